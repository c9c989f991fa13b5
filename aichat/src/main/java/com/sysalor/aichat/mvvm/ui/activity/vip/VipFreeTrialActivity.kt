/*
 * Shows a full-screen trial or offer screen for one paid product and starts a purchase when the
 * start area is tapped. onCreate binds views by hand, sets the content, calls super.onCreate, then
 * starts the icon animation, the product load, the click listeners and the default description, in
 * that order. The product is fetched on the IO dispatcher and its price, trial and offer terms are
 * then written into the text views on the main thread. The click handler pays for whatever
 * viewModel.productLiveData holds. Payment results close the screen on success or may open the
 * redeem flow on failure or cancel. The binding and the animator are shared state and are cleared
 * in onDestroy.
 */
package com.sysalor.aichat.mvvm.ui.activity.vip

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.MainApplication
import databinding.VipFreeTrialBinding
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.pay.data.ProductData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipFreeTrialActivity : BaseVipActivity(), View.OnClickListener {


    private var binding: VipFreeTrialBinding?=null


    private var anim: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only on Android 8.0 (API 26) is the orientation left unlocked; every other version is
        // forced to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        // Inflated without a parent, so the root's XML layout params are not applied;
        // window.setLayout below sizes the window instead.
        val view = layoutInflater.inflate(R.layout.activity_vip_free_trial, null, false)
        // id of the view being looked up, reported when it is missing
        var viewId = R.id.cl_start
        // viewId is updated before each lookup, so when one returns null, return@run falls through
        // to the throw with that id. guide_end, guide_start, iv_icon and tv_start are only checked
        // for presence and are not kept in the binding.
        run {
            val clStart = view.findViewById<View>(viewId) as ConstraintLayout? ?: return@run
            viewId = R.id.guide_end
            view.findViewById<View>(viewId) as Guideline? ?: return@run
            viewId = R.id.guide_start
            view.findViewById<View>(viewId) as Guideline? ?: return@run
            viewId = R.id.include_loading
            val includeLoading = view.findViewById<View>(viewId) ?: return@run
            viewId = R.id.iv_close
            val ivClose = view.findViewById<View>(viewId) as AppCompatImageView? ?: return@run
            viewId = R.id.iv_icon
            view.findViewById<View>(viewId) as AppCompatImageView? ?: return@run
            viewId = R.id.iv_right_icon
            val ivRightIcon = view.findViewById<View>(viewId) as AppCompatImageView? ?: return@run
            viewId = R.id.tv_desc
            val tvDesc = view.findViewById<View>(viewId) as AppCompatTextView? ?: return@run
            viewId = R.id.tv_free_trial_info
            val tvFreeTrialInfo = view.findViewById<View>(viewId) as AppCompatTextView? ?: return@run
            viewId = R.id.tv_start
            view.findViewById<View>(viewId) as AppCompatTextView? ?: return@run
            viewId = R.id.tv_start_desc
            val tvStartDesc = view.findViewById<View>(viewId) as AppCompatTextView? ?: return@run

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = VipFreeTrialBinding(
                root, clStart, includeLoading, ivClose, ivRightIcon,
                tvDesc, tvFreeTrialInfo, tvStartDesc
            )
            // Content and binding are in place before super.onCreate runs and before any init
            // method touches binding.
            setContentView(root)
            super.onCreate(savedInstanceState)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // initVipInfo suspends on its IO call, so setFreeTrailMessage fills tvDesc first. The
            // product result may then overwrite tvDesc, either when there is no offer or when the
            // type is "offer".
            initFlashAnim()
            initVipInfo()
            initListener()
            setFreeTrailMessage()
            return
        }
        // Reached only when a lookup above failed; the message names the last id tried.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun pageName() = R.string.anal_free_trial

    /**
     * 获取计费信息
     */
    private fun getPayInfoSecond(data: ProductData) {

        // The price suffix is "/" plus the cycle label. For example, price "9.99" with label
        // "week" gives "9.99/week", and an empty label leaves just "9.99".
        val cycle = data.cycle.toDays(data.cycleCount)
        val cycleText = viewModel.cycleLabel(cycle)
        val pricePeriodLabel = if (cycleText.isNotEmpty()) "/$cycleText" else ""
        // The three checks are independent. A type other than "freeTrial" or "offer" matches none
        // of them, so the texts set earlier stay as they are.
        if(data.offer == null){
            setNoOfferMessage("${data.price}${pricePeriodLabel}")
            binding?.tvStartDesc?.text = ""
        }

        // 产品类型是free trail
        if (data.offer?.type == "freeTrial") {
            binding?.tvStartDesc?.text = MainApplication.holder.instance.getString(R.string.trial_ends_vip_after,
                pricePeriodLabel,data.price
            )
        }

        // 产品类型是offer
        if (data.offer?.type == "offer") {
            // A missing offer cycle or count is treated as 0 days before the label lookup.
            val offerCycleText = viewModel.cycleLabel(data.offer?.cycle?.toDays(data.offer?.cycleCount?:0)?:0)
            binding?.tvDesc?.text = MainApplication.holder.instance.getString(R.string.z164,
                offerCycleText,
                data.offer?.price,
                data.price,
                pricePeriodLabel
            )
            binding?.tvStartDesc?.text = ""
        }
    }

    /**
     * 初始化动画
     */
    private fun initFlashAnim() {
        // The coroutine is tied to the lifecycle, so the delayed start is dropped if the activity
        // is destroyed within 500 ms.
        lifecycleScope.launch {
            //初始化后延迟500 开始动画
            delay(500)
            startAnim()
        }
    }
    /**
     * 初始化点击事件
     */
    private fun initListener() {
        binding?.ivClose?.setOnClickListener(this)
        binding?.clStart?.setOnClickListener(this)
    }

    /**
     * 初始化PVip的信息
     */
    private fun initVipInfo() {
        lifecycleScope.launch {
            // A null product skips the whole apply block, so every text keeps its default.
            withContext(Dispatchers.IO) {
                viewModel.fetchProduct("detainmant_guide_app_pay_id")
            }?.apply {
                viewModel.updateProduct(this)

                val visible = this.hasFreeTrialPeriod()
                // The trial info line is hidden unless the product has a free trial period.
                binding?.tvFreeTrialInfo?.isGone = !visible
                binding?.tvFreeTrialInfo?.text = viewModel.describe(this)

                // 设置描述文案
                getPayInfoSecond(this)
            }

        }
    }

    private fun setFreeTrailMessage() {
        val free = getString(R.string.free)
        val firstText = getString(R.string.z104, free)
        val spannable = SpannableStringBuilder(firstText)
        // The highlight covers the "free" word inside the formatted sentence. If the word sits at
        // index 6 and is 4 characters long, the spans cover 6 to 10.
        val startIndex = firstText.indexOf(free)
        val endIndex = startIndex + free.length

        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_E0A318)),
            if (startIndex >= 0) startIndex else 0,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(20, true),
            if (startIndex >= 0) startIndex else 0,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.replace((if (startIndex >= 0) startIndex else 0), endIndex, getString(R.string.free))
        binding?.tvDesc?.text = spannable
    }

    private fun setNoOfferMessage(price: String) {
        // The second format argument is passed as an empty string. The price found in the result
        // is then colored and enlarged the same way as the "free" word.
        val firstText = getString(R.string.a250, price, "")
        val spannable = SpannableStringBuilder(firstText)
        val startIndex = firstText.indexOf(price)
        val endIndex = startIndex + price.length

        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_E0A318)),
            if (startIndex >= 0) startIndex else 0,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(20, true),
            if (startIndex >= 0) startIndex else 0,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.replace((if (startIndex >= 0) startIndex else 0), endIndex, price)
        binding?.tvDesc?.text = spannable
    }

    /**
     * 开始闪一闪的动画
     */
    @SuppressLint("Recycle")
    private fun startAnim() {
        // The icon oscillates between its current offset and that offset plus the x33 dimension.
        // Each direction takes 350 ms, and it repeats until it is cancelled.
        val startX = binding?.ivRightIcon?.translationX ?: 0f
        val endX = startX + resources.getDimension(R.dimen.x33)
        anim = ObjectAnimator.ofFloat(
            binding?.ivRightIcon,
            "translationX",
            startX, endX
        ).apply {
            this.duration = 350
            this.repeatMode = ObjectAnimator.REVERSE
            this.repeatCount = ObjectAnimator.INFINITE
            this.start()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After closing, the fade-in enter animation runs with no exit animation.
        overridePendingTransition(R.anim.anim_alpha_in, 0)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> {
                onBackPressed()
            }

            R.id.cl_start -> {
                // Taps are ignored until a product has been stored in the view model.
                val data = viewModel.productLiveData.value
                if (data == null) {
                    return
                } else {
                    pay(data.id, data.type)
                }
            }
        }
    }

    override fun viewLoading(show: Boolean) {
        super.viewLoading(show)
        // Visibility is toggled on the lifecycle's main dispatcher, whichever thread calls this.
        lifecycleScope.launch {
            binding?.includeLoading?.isVisible = show
        }
    }

    override fun paySuccess() {
        onBackPressed()
    }

    override fun payFail() {
        showVipRedeem();
    }

    override fun payCancel() {
        showVipRedeem();
    }

    override fun onPause() {
        // The pause in onPause is undone in onResume, but only for an animator that reports itself
        // running. An animator still waiting on the 500 ms delay is left alone.
        anim?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (anim?.isRunning == true) {
            anim?.resume()
        }
    }

    override fun onDestroy() {
        // The animator is stopped and released, and the binding is nulled. Coroutines that finish
        // later then reach binding?. calls that do nothing.
        anim?.removeAllListeners()
        anim?.cancel()
        anim = null
        binding=null
        super.onDestroy()

    }

    private fun showVipRedeem() {
        // The redeemability check runs on the IO dispatcher, and the launcher is called from that
        // same coroutine with the argument -2.
        lifecycleScope.launch(Dispatchers.IO) {
            if (viewModel.checkRedeemable()) {
                vipRedeemLauncher.launch(-2) {
                    onRedeemResult(it)
                }
            }
        }
    }
    /**
     * Only a successful redeem closes the screen; a failure keeps it open.
     */
    private fun onRedeemResult(success: Boolean) {
        if (success) {
            onBackPressed()
        }
    }
}
