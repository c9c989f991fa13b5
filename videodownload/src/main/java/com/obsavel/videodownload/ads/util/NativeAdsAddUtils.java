package com.obsavel.videodownload.ads.util;

import com.obsavel.videodownload.statistics.Analytics;
import vip.billing.common.pref.VipSharePreference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.google.android.gms.adx.formats.UnifiedNativeAd;
import com.google.android.gms.adx.formats.UnifiedNativeAdView;
import com.obsavel.videodownload.ads.AdUtil;
import com.obsavel.videodownload.ads.AdmobAdvancedNAdForHome;
import com.obsavel.videodownload.ads.AdmobAdvancedNAdForMyVideo;
import com.obsavel.videodownload.ads.AdmobDefAdvancedNAdForHome;
import com.obsavel.videodownload.ads.AdmobDefAdvancedNAdForMyVideo;
import com.obsavel.videodownload.ads.FaceBookNativeAdForHome;
import com.obsavel.videodownload.ads.FaceBookNativeAdForMyStudio;


import java.util.ArrayList;
import java.util.List;

/**
 * Fills a caller's container with one native ad for the home screen or the studio screen, taking
 * it from three sources in a fixed order of priority.
 */
public class NativeAdsAddUtils {

    public static NativeAdsAddUtils nativeAdsShowUtils;

    /**
     * 单例对象
     */
    public static NativeAdsAddUtils getInstance() {
        // Created lazily on the first call and reused by every later call.
        if (nativeAdsShowUtils == null) {
            nativeAdsShowUtils = new NativeAdsAddUtils();
        }
        return nativeAdsShowUtils;
    }

    public void addAdsForHome(Context mContext, RelativeLayout adContainer) {
        // When ads should be hidden the container is collapsed and no source is read, so no ready
        // ad is used up and no reload is started.
        if (VipSharePreference.isVip(mContext)) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        // The primary AdMob source wins, then the default AdMob source, then Facebook. If none has
        // a loaded ad, nothing changes and the container keeps whatever visibility and children it
        // already had.
        if (AdmobAdvancedNAdForHome.getInstance().isLoaded()) {
            // All three home branches log the same event, so the statistic does not tell the
            // sources apart.
            Analytics.getInstance(mContext).onEvent("AD_BANNER_SHOW", "首页原生广告展示");
            addAdmobNativeAdsForHome(mContext, adContainer);
            // The flag is cleared as soon as the ad has been placed, so this branch is not taken
            // again until a new ad is marked loaded. It is cleared even when the add method found
            // no ad and hid the container.
            AdmobAdvancedNAdForHome.getInstance().setIsLoaded(false);
            // The primary source reloads with its own channel. The default and Facebook sources
            // below reload with only the context and an empty string.
            AdmobAdvancedNAdForHome.getInstance().initNativeAdvcancedAd(mContext, AdmobAdvancedNAdForHome.getInstance().getChannel(), "");
        } else if (AdmobDefAdvancedNAdForHome.getInstance().isLoaded()) {
            Analytics.getInstance(mContext).onEvent("AD_BANNER_SHOW", "首页原生广告展示");
            addAdmobDefNativeAdsForHome(mContext, adContainer);
            AdmobDefAdvancedNAdForHome.getInstance().setIsLoaded(false);
            AdmobDefAdvancedNAdForHome.getInstance().initNativeAdvcancedAd(mContext, "");
        } else if (FaceBookNativeAdForHome.getInstance().isLoaded()) {
            Analytics.getInstance(mContext).onEvent("AD_BANNER_SHOW", "首页原生广告展示");
            addFacebookNativeAdsForHome(mContext, adContainer);
            FaceBookNativeAdForHome.getInstance().setIsLoaded(false);
            FaceBookNativeAdForHome.getInstance().initNativeAd(mContext, "");
        }
    }

    public void addAdsForMyStudio(Context mContext, RelativeLayout adContainer) {
        if (VipSharePreference.isVip(mContext)) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        if (AdmobAdvancedNAdForMyVideo.getInstance().isLoaded()) {
            // The studio screen logs under a key ending in LOAD, although the event fires here
            // when an ad is shown.
            Analytics.getInstance(mContext).onEvent("AD_STUDIO_LOAD", "工作室原生广告展示");
            addAdmobNativeAds(mContext, adContainer);
            AdmobAdvancedNAdForMyVideo.getInstance().setIsLoaded(false);
            AdmobAdvancedNAdForMyVideo.getInstance().initNativeAdvcancedAd(mContext, AdmobAdvancedNAdForMyVideo.getInstance().getChannel(), "");
        } else if (AdmobDefAdvancedNAdForMyVideo.getInstance().isLoaded()) {
            Analytics.getInstance(mContext).onEvent("AD_STUDIO_LOAD", "工作室原生广告展示");
            addAdmobDefNativeAds(mContext, adContainer);
            AdmobDefAdvancedNAdForMyVideo.getInstance().setIsLoaded(false);
            AdmobDefAdvancedNAdForMyVideo.getInstance().initNativeAdvcancedAd(mContext, "");
        } else if (FaceBookNativeAdForMyStudio.getInstance().isLoaded()) {
            Analytics.getInstance(mContext).onEvent("AD_STUDIO_LOAD", "工作室原生广告展示");
            addFacebookNativeAds(mContext, adContainer);
            FaceBookNativeAdForMyStudio.getInstance().setIsLoaded(false);
            FaceBookNativeAdForMyStudio.getInstance().initNativeAd(mContext, "");
        }
    }

    //构造原生广告
    private void addFacebookNativeAds(Context newContext, RelativeLayout adContainerNew) {
        //原生广告 mystudio
        com.facebook.ads.NativeAd nativeAd = FaceBookNativeAdForMyStudio.getInstance().getNextNativeAd();
        // A null ad only hides the container. The caller has still cleared the loaded flag and
        // started a reload.
        if (nativeAd != null) {
            // Detaches the ad from any views it was registered with earlier, so it can be bound to
            // the freshly inflated layout.
            nativeAd.unregisterView();
            String mPalcementId = FaceBookNativeAdForMyStudio.getInstance().mPalcementId;
            // Inflated with no parent, so the root's layout params only take effect once it is
            // added to the container below.
            NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(newContext).inflate(R.layout.item_fb_install_mystudio, null);
            RelativeLayout rl_ad = nativeAdLayout.findViewById(R.id.rl_ad);
            // Stays 0 when there is no context, and 0 never matches the width check.
            int displaywidth = 0;
            if (newContext != null) {
                displaywidth = newContext.getResources().getDisplayMetrics().widthPixels;
            }
            // Only a screen exactly 480 pixels wide gets the grey background. Every other width,
            // for example 720 or 1080, keeps the layout's own background.
            if (displaywidth == 480) {
                rl_ad.setBackgroundColor(ContextCompat.getColor(newContext, R.color.color_E5E5E5));
            }
            TextView tv_ad_name = nativeAdLayout.findViewById(R.id.tv_ad_name);
            TextView tv_ad_paper = nativeAdLayout.findViewById(R.id.tv_ad_paper);
            TextView btn_fb_install = nativeAdLayout.findViewById(R.id.btn_fb_install);
            LinearLayout ad_choices = nativeAdLayout.findViewById(R.id.ad_choices);
            AdIconView iv_ad_cover = nativeAdLayout.findViewById(R.id.iv_ad_cover);
            // Media is fetched before the views are registered for interaction.
            nativeAd.downloadMedia();
            tv_ad_name.setText(AdUtil.showAdNametitle(newContext,
                    nativeAd.getAdvertiserName(), "fb", "", mPalcementId));
            tv_ad_paper.setText(nativeAd.getAdBodyText());
            // INVISIBLE rather than GONE keeps the button's space, so the card layout does not
            // shift when there is no call to action.
            btn_fb_install.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
            btn_fb_install.setText(nativeAd.getAdCallToAction());
            ad_choices.setVisibility(View.VISIBLE);
            // Cleared before adding, so the ad choices slot always holds exactly one options view.
            ad_choices.removeAllViews();
            AdOptionsView adOptionsView = new AdOptionsView(newContext, nativeAd, nativeAdLayout);
            // Index 0 puts the options view ahead of any other children in the slot.
            ad_choices.addView(adOptionsView, 0);
            // Only the ad choices slot and the button react to taps. The text and the cover do
            // not.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(ad_choices);
            clickableViews.add(btn_fb_install);
            // The studio card registers with an icon view and no media view. The home card below
            // also passes a media view.
            nativeAd.registerViewForInteraction(rl_ad, iv_ad_cover, clickableViews);
            adContainerNew.removeAllViews();
            adContainerNew.addView(nativeAdLayout);
            adContainerNew.setVisibility(View.VISIBLE);
        } else {
            adContainerNew.setVisibility(View.GONE);
        }
    }

    //构造原生广告
    private void addFacebookNativeAdsForHome(Context newContext, RelativeLayout adContainerNew) {
        //原生广告 home
        com.facebook.ads.NativeAd nativeAd = FaceBookNativeAdForHome.getInstance().getNextNativeAd();
        if (nativeAd != null) {
            nativeAd.unregisterView();
            String mPalcementId = FaceBookNativeAdForHome.getInstance().mPalcementId;
            NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(newContext).inflate(R.layout.item_fb_install_home, null);
            RelativeLayout rl_ad = nativeAdLayout.findViewById(R.id.rl_ad);
            int displaywidth = 0;
            if (newContext != null) {
                displaywidth = newContext.getResources().getDisplayMetrics().widthPixels;
            }
            if (displaywidth == 480) {
                rl_ad.setBackgroundColor(ContextCompat.getColor(newContext, R.color.color_E5E5E5));
            }
            TextView tv_ad_name = nativeAdLayout.findViewById(R.id.tv_ad_name);
            TextView tv_ad_paper = nativeAdLayout.findViewById(R.id.tv_ad_paper);
            TextView btn_fb_install = nativeAdLayout.findViewById(R.id.btn_fb_install);
            // This looks up the same view as rl_ad, so the whole card is the view registered for
            // the ad.
            RelativeLayout ivAdImage = nativeAdLayout.findViewById(R.id.rl_ad);
            LinearLayout ad_choices = nativeAdLayout.findViewById(R.id.ad_choices);
            MediaView mAdMedia = nativeAdLayout.findViewById(R.id.ivAdImage);
            AdIconView ivAdIcon = nativeAdLayout.findViewById(R.id.ivAdIcon);
            nativeAd.downloadMedia();
            tv_ad_name.setText(AdUtil.showAdNametitle(newContext,
                    nativeAd.getAdvertiserName(), "fb", "", mPalcementId));
            tv_ad_paper.setText(nativeAd.getAdBodyText());
            btn_fb_install.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
            btn_fb_install.setText(nativeAd.getAdCallToAction());
            ad_choices.setVisibility(View.VISIBLE);
            ad_choices.removeAllViews();
            AdOptionsView adOptionsView = new AdOptionsView(newContext, nativeAd, nativeAdLayout);
            ad_choices.addView(adOptionsView, 0);
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(ad_choices);
            clickableViews.add(btn_fb_install);
            // Unlike the studio card, this passes the media view as well as the icon.
            nativeAd.registerViewForInteraction(ivAdImage, mAdMedia, ivAdIcon, clickableViews);
            adContainerNew.removeAllViews();
            adContainerNew.addView(nativeAdLayout);
            adContainerNew.setVisibility(View.VISIBLE);
        } else {
            adContainerNew.setVisibility(View.GONE);
        }
    }

    //构造原生广告
    private void addAdmobNativeAds(Context newContext, RelativeLayout adContainerNew) {
        //原生广告 mystudio
        UnifiedNativeAd unifiedNativeAd =
                AdmobAdvancedNAdForMyVideo.getInstance().getNativeAppInstallAd();
        if (unifiedNativeAd != null) {
            String mPalcementId = AdmobAdvancedNAdForMyVideo.getInstance().mPalcementId;
            UnifiedNativeAdView unifiedNativeAdView =
                    (UnifiedNativeAdView) LayoutInflater.from(newContext).inflate(R.layout.item_admob_install_mystudio, null);
            RelativeLayout rl_ad = unifiedNativeAdView.findViewById(R.id.rl_ad);
            int displaywidth = 0;
            if (newContext != null) {
                displaywidth = newContext.getResources().getDisplayMetrics().widthPixels;
            }
            if (displaywidth == 480) {
                rl_ad.setBackgroundColor(ContextCompat.getColor(newContext, R.color.color_E5E5E5));
            }
            // The asset views are handed to the ad view before setNativeAd is called, so the ad
            // view knows which child shows each asset when the ad is bound.
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tv_ad_name));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.tv_ad_paper));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.iv_ad_cover));

            ((TextView) unifiedNativeAdView.getHeadlineView()).
                    setText(
                            AdUtil.showAdNametitle(newContext,
                                    ""
                                            + unifiedNativeAd.getHeadline(), "ad",
                                    AdmobAdvancedNAdForMyVideo.getInstance().getChannel(), mPalcementId));
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
            // An ad without an icon shows the placeholder drawable instead of an empty view.
            if (unifiedNativeAd.getIcon() != null) {
                ((ImageView) unifiedNativeAdView.getIconView())
                        .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageResource(R.drawable.exit_empty_photo);
            }
            // The call-to-action view is registered, but its text is not set here, so it keeps the
            // text from the layout.
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btn_fb_install));

            // Binding comes last, after every asset view has been set and filled.
            unifiedNativeAdView.setNativeAd(unifiedNativeAd);

            // Removing the old children first means the container only ever holds the newest ad.
            adContainerNew.removeAllViews();
            adContainerNew.addView(unifiedNativeAdView);
            adContainerNew.setVisibility(View.VISIBLE);
        } else {
            // A null ad collapses the container, and the caller has still started a reload.
            adContainerNew.setVisibility(View.GONE);
        }
    }

    //构造原生广告
    private void addAdmobNativeAdsForHome(Context newContext, RelativeLayout adContainerNew) {
        //原生广告 home
        UnifiedNativeAd unifiedNativeAd =
                AdmobAdvancedNAdForHome.getInstance().getNativeAppInstallAd();
        if (unifiedNativeAd != null) {
            String mPalcementId = AdmobAdvancedNAdForHome.getInstance().mPalcementId;
            UnifiedNativeAdView unifiedNativeAdView =
                    (UnifiedNativeAdView) LayoutInflater.from(newContext).inflate(R.layout.item_admob_install_home, null);
            RelativeLayout rl_ad = unifiedNativeAdView.findViewById(R.id.rl_ad);
            int displaywidth = 0;
            if (newContext != null) {
                displaywidth = newContext.getResources().getDisplayMetrics().widthPixels;
            }
            if (displaywidth == 480) {
                rl_ad.setBackgroundColor(ContextCompat.getColor(newContext, R.color.color_E5E5E5));
            }
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tv_ad_name));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.tv_ad_paper));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.iv_ad_cover));
            // Only the home layout has a main image view, so only the home variants set and fill
            // one.
            unifiedNativeAdView.setImageView(unifiedNativeAdView.findViewById(R.id.ivAdImage));

            ((TextView) unifiedNativeAdView.getHeadlineView()).
                    setText(
                            AdUtil.showAdNametitle(newContext,
                                    ""
                                            + unifiedNativeAd.getHeadline(), "ad",
                                    AdmobAdvancedNAdForHome.getInstance().getChannel(), mPalcementId));
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
            if (unifiedNativeAd.getIcon() != null) {
                ((ImageView) unifiedNativeAdView.getIconView())
                        .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageResource(R.drawable.exit_empty_photo);
            }
            // Only the first image is shown. A null or empty list falls back to the placeholder,
            // so the image view is never left blank.
            if (unifiedNativeAd.getImages() != null && unifiedNativeAd.getImages().size() > 0) {
                ((ImageView) unifiedNativeAdView.getImageView())
                        .setImageDrawable(unifiedNativeAd.getImages().get(0).getDrawable());
            } else {
                ((ImageView) unifiedNativeAdView.getImageView()).setImageResource(R.drawable.exit_empty_photo);
            }
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btn_fb_install));

            unifiedNativeAdView.setNativeAd(unifiedNativeAd);

            adContainerNew.removeAllViews();
            adContainerNew.addView(unifiedNativeAdView);
            adContainerNew.setVisibility(View.VISIBLE);
        } else {
            adContainerNew.setVisibility(View.GONE);
        }
    }

    //构造admob默认原生广告
    private void addAdmobDefNativeAds(Context newContext, RelativeLayout adContainerNew) {
        //原生广告 mystudio
        UnifiedNativeAd unifiedNativeAd =
                AdmobDefAdvancedNAdForMyVideo.getInstance().getNativeAppInstallAd();
        if (unifiedNativeAd != null) {
            // Both default sources pass "def" as the channel to the title helper, where the
            // primary sources pass the channel of their own source.
            String mPalcementId = AdmobDefAdvancedNAdForMyVideo.getInstance().mPalcementId;
            UnifiedNativeAdView unifiedNativeAdView =
                    (UnifiedNativeAdView) LayoutInflater.from(newContext).inflate(R.layout.item_admob_install_mystudio, null);
            RelativeLayout rl_ad = unifiedNativeAdView.findViewById(R.id.rl_ad);
            int displaywidth = 0;
            if (newContext != null) {
                displaywidth = newContext.getResources().getDisplayMetrics().widthPixels;
            }
            if (displaywidth == 480) {
                rl_ad.setBackgroundColor(ContextCompat.getColor(newContext, R.color.color_E5E5E5));
            }
            // This is the same binding order as the primary studio ad: asset views first, then
            // text and icon, then the call to action, then setNativeAd.
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tv_ad_name));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.tv_ad_paper));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.iv_ad_cover));


            ((TextView) unifiedNativeAdView.getHeadlineView()).
                    setText(AdUtil.showAdNametitle(newContext,
                            "" + unifiedNativeAd.getHeadline(), "ad", "def", mPalcementId));
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
            if (unifiedNativeAd.getIcon() != null) {
                ((ImageView) unifiedNativeAdView.getIconView())
                        .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageResource(R.drawable.exit_empty_photo);
            }
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btn_fb_install));

            unifiedNativeAdView.setNativeAd(unifiedNativeAd);

            adContainerNew.removeAllViews();
            adContainerNew.addView(unifiedNativeAdView);
            adContainerNew.setVisibility(View.VISIBLE);
        } else {
            adContainerNew.setVisibility(View.GONE);
        }
    }

    //构造admob默认原生广告
    private void addAdmobDefNativeAdsForHome(Context newContext, RelativeLayout adContainerNew) {
        //原生广告 home
        UnifiedNativeAd unifiedNativeAd =
                AdmobDefAdvancedNAdForHome.getInstance().getNativeAppInstallAd();
        if (unifiedNativeAd != null) {
            String mPalcementId = AdmobDefAdvancedNAdForHome.getInstance().mPalcementId;
            UnifiedNativeAdView unifiedNativeAdView =
                    (UnifiedNativeAdView) LayoutInflater.from(newContext).inflate(R.layout.item_admob_install_home, null);
            RelativeLayout rl_ad = unifiedNativeAdView.findViewById(R.id.rl_ad);
            int displaywidth = 0;
            if (newContext != null) {
                displaywidth = newContext.getResources().getDisplayMetrics().widthPixels;
            }
            if (displaywidth == 480) {
                rl_ad.setBackgroundColor(ContextCompat.getColor(newContext, R.color.color_E5E5E5));
            }
            // This is the same binding order as the primary home ad, including the main image
            // view.
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.tv_ad_name));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.tv_ad_paper));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.iv_ad_cover));
            unifiedNativeAdView.setImageView(unifiedNativeAdView.findViewById(R.id.ivAdImage));


            ((TextView) unifiedNativeAdView.getHeadlineView()).
                    setText(AdUtil.showAdNametitle(newContext,
                            "" + unifiedNativeAd.getHeadline(), "ad", "def", mPalcementId));
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
            if (unifiedNativeAd.getIcon() != null) {
                ((ImageView) unifiedNativeAdView.getIconView())
                        .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageResource(R.drawable.exit_empty_photo);
            }
            // As with the primary home ad, only the first image is used, and a null or empty list
            // shows the placeholder.
            if (unifiedNativeAd.getImages() != null && unifiedNativeAd.getImages().size() > 0) {
                ((ImageView) unifiedNativeAdView.getImageView())
                        .setImageDrawable(unifiedNativeAd.getImages().get(0).getDrawable());
            } else {
                ((ImageView) unifiedNativeAdView.getImageView()).setImageResource(R.drawable.exit_empty_photo);
            }
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.btn_fb_install));

            // Bound only after the call-to-action view has been registered.
            unifiedNativeAdView.setNativeAd(unifiedNativeAd);

            adContainerNew.removeAllViews();
            adContainerNew.addView(unifiedNativeAdView);
            adContainerNew.setVisibility(View.VISIBLE);
        } else {
            adContainerNew.setVisibility(View.GONE);
        }
    }
}
