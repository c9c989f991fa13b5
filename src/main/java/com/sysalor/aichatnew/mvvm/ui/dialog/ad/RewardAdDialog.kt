/*
 * Shows a dialog that offers either watching a rewarded ad or opening the VIP screen, and tells a
 * caller-set close listener whether a reward was earned. initView binds the views, fills the
 * free-times text, starts the gift animation, takes any cached ad for the placement and registers
 * an ad broadcast receiver. Tapping the ad row shows the cached ad or, if there is none, starts a
 * load guarded by isLock and a timeout coroutine. The receiver's close event passes the rewarded
 * flag to the listener and dismisses the dialog. dismissDialog and onDestroyView both unregister
 * the receiver and null it, so only the first of them unregisters it.
 */
package com.sysalor.aichatnew.mvvm.ui.dialog.ad

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.activity.ViewBindings
import com.sysalor.ad.AdLoad
import com.sysalor.ad.AdManager
import com.sysalor.ad.adbase.AdBroadcastReceiver
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.interfaces.AdBroadcast
import com.sysalor.aichat.app.fresh.R
import com.sysalor.aichat.db.entity._u6dfu6e2u6e4u6e6u6e3
import com.sysalor.aichat.remote.AppRemoteConfigs
import com.sysalor.aichat.ui.dialog.BaseDialogFragment
import com.sysalor.aichat.ui.dialog.feedback._u6dfu6e4u6e0u6e7
import com.sysalor.aichatnew.mvvm.ui.activity.vip.VipActivity
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.DimenUtil
import com.sysalor.common.util.ToastUtil
import com.google.android.gms.common.util.concurrent._u6dfu6e2u6e3u6e4u6e4
import com.google.firebase.sessions.api._u6dfu6dfu6e8u6e6u6e7
import com.itextpdf.xmp._u6e2u6e7u6e2u6e4
import databinding.RewardAdBinding
import e7._u6dfu6e4u6e7u6e6u6e4
import g7._u6dfu6e8u6e5
import intents.PositionIntentContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.gallery4._u6dfu6e1u6e1u6e4u6e3

class RewardAdDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Set while a load is in progress. onClick ignores the VIP and ad rows while it is true, and
     * the timeout coroutine clears it.
     */
    private var isLock = false
    private var binding: RewardAdBinding? = null
    /**
     * Ad taken from AdManager's cache in initView. When it is null, tapping the ad row starts a
     * load instead of showing an ad.
     */
    private var adCache: AdResult.SuccessAdResult? = null
    private var adPlacementId: String = _u6dfu6e8u6e5.`_۟ۢۢۧۨ`(ENCODED_TEXT, 50, 30, 533)
    /**
     * Both jobs start as plain Job instances, so the cancel calls in onClick and onDestroyView
     * work before any coroutine has been launched.
     */
    private var loadJob: Job = Job()
    private var countDownJob: Job = Job()
    /**
     * Receives the rewarded flag when the ad closes; onDestroyView clears it.
     */
    private var onCloseListener: ((rewarded: Boolean) -> Unit)? = null
    private var isLoad = false
    /**
     * Set only by the receiver's reward event and read when the ad closes.
     */
    private var rewarded = false

    /**
     * Kept so dismissDialog or onDestroyView can unregister it. Each nulls it afterwards, so
     * whichever runs second skips unregistering.
     */
    private var adReceiver: AdBroadcastReceiver? = null

    /**
     * Registered in a field initializer, so it exists before the fragment starts. Whatever result
     * VipActivity returns, the dialog is dismissed.
     */
    private val vipMainSubscriptionActivityLauncher = registerForActivityResult(
        PositionIntentContract(
            VipActivity::class.java
        )
    ) {
        dismissDialog()
    }

    /**
     * Builds the free-times label from a remote config integer that defaults to 2, and styles the
     * count with a colour and an 18sp size.
     */
    private fun setFreeTimesText() {
        val ctx = activity ?: return

        val freeTimes = AppRemoteConfigs.getInstance()
            .getInt(_u6dfu6e2u6e3u6e4u6e4.`_ۣ۟ۢ۟۟`(ENCODED_TEXT, 99, 26, 537), 2)
        val freeTimesText = String.format(getString(R.string.reward_free_times), freeTimes)
        val timesText = freeTimes.toString()
        val sb = SpannableStringBuilder(freeTimesText)
        val pressed = freeTimesText.indexOf(timesText)
        // endIndex equals pressed plus the length of the count. For example, if the count 2 sits
        // at index 5, pressed is 5 and the spans cover [5, 6).
        val endIndex = timesText.length - (0 - pressed)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.reward_free_times))
        val sizeSpan = AbsoluteSizeSpan((DimenUtil.sp2px(context, 18)))
        // Without a match the spans start at the beginning of the text
        val startIndex = if (pressed < 0) 0 else pressed
        sb.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.replace(startIndex, endIndex, timesText)
        binding?.tvFreeTimes?.text = sb
    }


    /**
     * Shows the loading text, marks the dialog busy and starts the timeout before launching the
     * load, so the timeout coroutine can later cancel loadJob.
     */
    private fun loadAd() {
        binding?.tvRetry?.text = getString(R.string.ad_loading)
        isLock = true
        timeoutListener()
        loadJob = lifecycleScope.launch {
            // Prefers the activity held by AdLoad and falls back to this fragment's activity.
            val activity = AdLoad.activity ?: requireActivity()
            AdLoad.loadAd(activity, adPlacementId).collect {
            }
        }
    }

    /**
     * Shows the cached ad when there is one; otherwise starts loadAd.
     */
    private fun showRewardAd() {
        adCache?.let {
            AdLoad.showRewardedInterstitialAd(
                activity,
                it,
                AdBroadcast(_u6dfu6e1u6e1u6e4u6e3.`_ۣ۟ۧۦۨ`(ENCODED_TEXT, 180, 19, 3103)),
            )
        } ?: loadAd()
    }

    private fun initAdListener() {
        // isLoad is set even when there is no activity and the receiver is not registered.
        isLoad = true

        val activity = activity ?: return
        val receiver = AdBroadcastReceiver.registerAdReceiver(
            activity,
            _u6dfu6e4u6e0u6e7.`_۟ۤۦۧ`(ENCODED_TEXT, 80, 19, 1382)
        )
        adReceiver = receiver
        // Closing the ad reports the reward flag to the close listener and dismisses the dialog.
        // A reward only sets the flag.
        receiver?.addAdListener {
            onAdClose {
                onCloseListener?.invoke(rewarded)
                dismissDialog()
            }
            onAdRewarded {
                rewarded = true
            }
        }
    }

    /**
     * Once delay(238) finishes on the IO dispatcher, the rest runs back on the lifecycle scope's
     * dispatcher. It restores the retry text, clears isLock, cancels the load and shows a toast.
     */
    private fun timeoutListener() {
        countDownJob = lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                delay(238)
            }
            binding?.tvRetry?.text = getString(R.string.vip_lib_retry)
            isLock = false
            this@RewardAdDialog.loadJob.cancel(null)
            ToastUtil.longBottom(R.string.a110)
        }
    }

    /**
     * Unregisters the receiver before dismissing. dismissAllowingStateLoss lets this run even
     * after the fragment's state has been saved.
     */
    private fun dismissDialog() {
        lifecycleScope.launch {
            adReceiver?.let {
                activity?.unregisterReceiver(it)
                adReceiver = null
            }
            this@RewardAdDialog.dismissAllowingStateLoss()
        }
    }

    override fun initView(view: View) {
        // Bind the layout's views; a missing one aborts with its resource name
        var id = R.id.cl_content
        // Each lookup sets id first, so when one fails the thrown message names the missing view's
        // resource.
        val viewBinding = run bind@{
            // Views that are looked up here but not kept must still exist, or binding fails.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
            id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind null
            id = R.id.iv_decor
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind null
            id = R.id.iv_gift
            val ivGift = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind null
            id = R.id.ll_ad
            val llAd = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@bind null
            id = R.id.ll_vip
            val llVip = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@bind null
            id = R.id.tv_desc
            val tvDesc = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind null
            id = R.id.tv_free_times
            val tvFreeTimes = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind null
            id = R.id.tv_hint
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind null
            id = R.id.tv_retry
            val tvRetry = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@bind null
            RewardAdBinding(view as ConstraintLayout, ivClose, ivGift, llAd, llVip, tvDesc, tvFreeTimes, tvRetry)
        } ?: throw NullPointerException(
            _u6e2u6e7u6e2u6e4.`_۟ۢۧۡ`(ENCODED_TEXT, 227, 31, 1807) + view.resources.getResourceName(id)
        )
        // binding must be set before the click listeners and setFreeTimesText, because they write
        // through it.
        binding = viewBinding

        analysis(_u6dfu6e4u6e7u6e6u6e4.`_ۨۡ۟ۦ`(ENCODED_TEXT, 218, 9, 340))
        binding?.ivClose?.setOnClickListener(this)
        binding?.llVip?.setOnClickListener(this)
        binding?.llAd?.setOnClickListener(this)
        setFreeTimesText()

        // Scales the gift from 1 to 1.3 around its centre over 1000 ms, then back, forever.
        val animation = ScaleAnimation(
            1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        binding?.ivGift?.startAnimation(animation)
        // Takes a ready ad for the placement, if any, so a tap can show it without loading.
        adCache = AdManager.getInstance().getCache(adPlacementId)
        initAdListener()
    }

    override fun layoutId(): Int {
        return R.layout.dialog_reward_ad
    }

    /**
     * Close cancels any load and dismisses. The VIP and ad rows do nothing while isLock is set.
     */
    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.iv_close -> {
                loadJob.cancel(null)
                dismissDialog()
            }
            R.id.ll_vip -> {
                if (!isLock) {
                    vipMainSubscriptionActivityLauncher.launch(11003)
                }
            }
            R.id.ll_ad -> {
                analysis(_u6dfu6e2u6e4u6e6u6e3.`_۟ۤۢۦۥ`(ENCODED_TEXT, 258, 10, 1862))
                if (!isLock) {
                    showRewardAd()
                }
            }
        }
    }

    /**
     * Releases everything the dialog set up: the listener, both coroutines, the receiver if
     * dismissDialog has not unregistered it yet, and the binding. All of this happens before the
     * view is destroyed.
     */
    override fun onDestroyView() {
        analysis(_u6dfu6dfu6e8u6e6u6e7.`_ۡۧۥ`(ENCODED_TEXT, 268, 9, 846))
        onCloseListener = null
        loadJob.cancel()
        countDownJob.cancel()
        adReceiver?.let {
            activity?.unregisterReceiver(it)
            adReceiver = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Lets the back press and taps outside close the dialog, and stretches its window to fill
        // the screen.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The listener is set by the caller; it receives true only if a reward event arrived before
     * the ad closed.
     */
    fun getOnCloseListener(): ((rewarded: Boolean) -> Unit)? = onCloseListener


    fun setOnCloseListener(value: ((rewarded: Boolean) -> Unit)?) {
        onCloseListener = value
    }

    companion object {
        // Encoded string data, read by the decoder calls in this class
        private val ENCODED_TEXT = shortArrayOf(
            1855, 1832, 1834, 1828, 1854, 1849, 1832, 1855, 1803, 1826, 1855, 1804, 1838,
            1849, 1828, 1851, 1828, 1849, 1844, 1823, 1832, 1854, 1848, 1825, 10091, 1892, 1863, 1901, 1901, 1901, 1901,
            1901, 1901, 1901, 1901, 1901, 1901, 1901, 1901, 1840, 1863, 1901, 1901, 1901, 1901, 1901, 1901, 1901, 1901,
            1840, 627, 615, 624, 624, 586, 613, 633, 628, 635, 586, 615, 624, 610, 628, 615, 625, 624, 625, 604, 635,
            609, 624, 615, 614, 609, 636, 609, 636, 628, 633, 1280, 1300, 1283, 1283, 1302, 1290, 1287, 1288, 1337,
            1300, 1283, 1280, 1300, 1283, 1301, 1294, 1337, 1287, 1282, 603, 636, 631, 636, 639, 624, 621, 582, 632,
            637, 582, 619, 636, 622, 632, 619, 637, 624, 631, 638, 582, 602, 630, 620, 631, 621, 2737, 2726, 2736, 2732,
            2742, 2737, 2720, 2726, 2736, 2797, 2724, 2726, 2743, 2704, 2743, 2737, 2730, 2733, 2724, 2795, 2705, 2797,
            2736, 2743, 2737, 2730, 2733, 2724, 2797, 2745, 2801, 2803, 2807, 2794, 2422, 2431, 2402, 2429, 2417, 2404,
            2360, 2422, 2431, 2402, 2429, 2417, 2404, 2364, 2352, 2362, 2417, 2402, 2423, 2403, 2361, 3193, 3181, 3194,
            3194, 3183, 3187, 3198, 3185, 3136, 3181, 3194, 3193, 3181, 3194, 3180, 3191, 3136, 3198, 3195, 445, 417,
            416, 442, 493, 505, 3292, 3270, 3299, 3292, 3269, 2128, 2125, 2125, 2134, 2164, 2123, 2119, 2133, 27868,
            24891, 28308, 21477, 267, -26335, -27082, 25351, 24148, 1858, 1894, 1916, 1916, 1894, 1889, 1896, 1839,
            1917, 1898, 1918, 1914, 1894, 1917, 1898, 1899, 1839, 1913, 1894, 1898, 1912, 1839, 1912, 1894, 1915, 1895,
            1839, 1862, 1867, 1845, 1839, 27342, 26409, 26758, 22007, 1817, -29052, 28749, 1817, 30719, 22205, 28358,
            25377, 27790, 20991, 785, -25797, -27604, 21053, -26973
        )
    }
}
