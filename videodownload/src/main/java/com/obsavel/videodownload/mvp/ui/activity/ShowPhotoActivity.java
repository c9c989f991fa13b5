/*
 * Shows a swipeable pager of local media files passed in as a list of paths. Each existing video
 * becomes an inflated page with a thumbnail and a play button that opens the video player, and
 * each existing image becomes a zoomable PhotoView. Thumbnails and image bitmaps are produced on
 * background threads and handed back with runOnUiThread, so pages exist first and fill in later.
 * Paths that aren't on disk, or whose MIME type names neither video nor image, get no page.
 */
package com.obsavel.videodownload.mvp.ui.activity;

import com.obsavel.videodownload.mvvm.ui.activity.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.videodownload.videodownloaderforfacebook.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvp.ui.adapter.ViewPageAdapter;
import com.obsavel.ijkplayer_ui.VideoPlayerActivity;

import app.core.common.util.ThumbnailCache;
import app.core.common.util.VideoFileHelper;
import app.core.common.util.VideoFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShowPhotoActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Puts the paths under the filePaths extra that onCreate reads; with a null context the
         * launch is simply dropped.
         */
        public final void start(Context context, ArrayList<String> arrayList) {
            Intent intent = new Intent(context, ShowPhotoActivity.class);
            intent.putExtra("filePaths", arrayList);
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Decodes in two passes: the first reads only the image size into options, then a power-of-two
     * sample size is chosen so the decoded bitmap stays at least reqWidth by reqHeight, and the
     * second pass decodes with it.
     */
    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the factor only while halving once more still meets both sizes. Example: a
        // 4000x6000 image with 1080x1920 required gives 2000x3000 at factor 2, which passes;
        // factor 4 would give 1000 wide, below 1080, so inSampleSize stays 2.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_show);
        // Each path yields at most one page, added in list order.
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("filePaths");
        ArrayList arrayList = new ArrayList();
        for (String str : stringArrayListExtra) {
            // Paths to files that aren't on disk are skipped and get no page.
            if (VideoFileUtil.isFileExists(str)) {
                final File file = new File(str);
                String mimeType = VideoFileUtil.getMimeType(file.getName());
                // Video is tested first, so any MIME type containing video takes this branch, and
                // only the rest are tested for image.
                if (mimeType.contains("video")) {
                    // Inflated with the pager as parent for layout params but not attached,
                    // because false is passed; the view is later handed to the pager adapter.
                    final View inflate = LayoutInflater.from(this).inflate(R.layout.item_video_show, (ViewPager) _$_findCachedViewById(R.id.vpShowPhoto), false);
                    // Load the thumbnail off the main thread, using the cache when possible
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The cache is keyed by the full path.
                            Bitmap thumbnail = ThumbnailCache.get(file.getPath());
                            // On a cache miss the thumbnail is extracted from the file and cached
                            // only when extraction succeeds, so a failed file is tried again on a
                            // later open.
                            if (thumbnail == null) {
                                thumbnail = VideoFileUtil.getVideoThumbnail(file.getPath());
                                if (thumbnail != null) {
                                    ThumbnailCache.put(file.getPath(), thumbnail);
                                }
                            }
                            // Copied into a final local so the UI-thread runnable can capture it.
                            final Bitmap result = thumbnail;
                            ShowPhotoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null thumbnail leaves the image view unchanged.
                                    if (result != null) {
                                        ((AppCompatImageView) inflate.findViewById(R.id.ivVideoThumb)).setImageBitmap(result);
                                    }
                                }
                            });
                        }
                    }).start();
                    ((TextView) inflate.findViewById(R.id.tvVideoPlay)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The player data is built from the file when the button is tapped,
                            // not when the page is created.
                            VideoFileData videoFileData = VideoFileHelper.INSTANCE.fromFile(file);
                            VideoPlayerActivity.start(ShowPhotoActivity.this, videoFileData);
                        }
                    });
                    arrayList.add(inflate);
                } else {
                    // Recomputes the MIME type from the same file name, so it matches mimeType
                    // above.
                    String imageMimeType = VideoFileUtil.getMimeType(new File(str).getName());
                    if (imageMimeType.contains("image")) {
                        final PhotoView photoView = new PhotoView(this);
                        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Decoded off the main thread, scaled down towards the screen size.
                        final String path = str;
                        // The screen size in pixels is read on the main thread and passed into the
                        // worker as final values that bound the decode.
                        final int reqWidth = getResources().getDisplayMetrics().widthPixels;
                        final int reqHeight = getResources().getDisplayMetrics().heightPixels;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Bitmap bitmap = decodeSampled(path, reqWidth, reqHeight);
                                ShowPhotoActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        photoView.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        }).start();
                        // The view is added at once, so its page exists before its bitmap has been
                        // decoded.
                        arrayList.add(photoView);
                    }
                }
            }
        }
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.vpShowPhoto);
        // Pages reach the adapter in the same order as the paths that produced them, with skipped
        // paths left out.
        viewPager.setAdapter(new ViewPageAdapter(arrayList));
        ((TextView) _$_findCachedViewById(R.id.tvShowPhotoTitle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the title closes the screen.
                ShowPhotoActivity.this.finish();
            }
        });
    }
}
