/*
 * Shows one product offer on a full-window screen and starts payment for it when the start area is
 * tapped. onCreate binds the views by hand, then loads the product off the main thread and fills
 * the price, period and description text from it. After a 500 ms wait, the right icon slides back
 * and forth without end. onPause and onResume pause and resume that animation, and onDestroy
 * cancels it. The binding is cleared in onDestroy, so the coroutines that write to views reach it
 * only through safe calls.
 */
package com.sysalor.aichat.mvvm.ui.activity.vip

import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import databinding.ActivitySvipPayRedeemBinding
import com.sysalor.aichat.app.old.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SvipPayRedeemActivity : BaseVipActivity(), View.OnClickListener {

    companion object {}

    /**
     * Returns a string resource id, not the text itself.
     */
    override fun pageName(): Int {
        return R.string.anal_payment_recovery
    }

    private var binding: ActivitySvipPayRedeemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // 8.0 (API 26) 上不设置竖屏方向
        if (SDK_INT != 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_svip_pay_redeem, null, false)
        // 手动绑定布局，缺少必需的视图时抛出异常
        var missingId = R.id.cl_start
        run {
            val clStart = view.findViewById<View>(missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.cl_vip_info
            view.findViewById<View>(missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.cv_root
            view.findViewById<View>(missingId) as CardView? ?: return@run
            missingId = R.id.guide_end
            view.findViewById<View>(missingId) as Guideline? ?: return@run
            missingId = R.id.guide_start
            view.findViewById<View>(missingId) as Guideline? ?: return@run
            missingId = R.id.include_loading
            val includeLoading = view.findViewById<View>(missingId) as View? ?: return@run
            missingId = R.id.iv_close
            val ivClose = view.findViewById<View>(missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.iv_icon
            view.findViewById<View>(missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.iv_right_icon
            val ivRightIcon = view.findViewById<View>(missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.tv_free_trial
            val tvFreeTrial = view.findViewById<View>(missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tv_free_trial_info
            view.findViewById<View>(missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tv_price
            val tvPrice = view.findViewById<View>(missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tv_start
            view.findViewById<View>(missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tv_start_desc
            val tvStartDesc = view.findViewById<View>(missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tv_time
            val tvTime = view.findViewById<View>(missingId) as AppCompatTextView? ?: return@run

            // This is an unchecked cast, so a layout whose root is not a ConstraintLayout fails
            // here with a ClassCastException.
            val root = view as ConstraintLayout
            binding = ActivitySvipPayRedeemBinding(
                root, clStart, includeLoading, ivClose,
                ivRightIcon, tvFreeTrial, tvPrice, tvStartDesc, tvTime
            )
            setContentView(root)
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            // lifecycleScope runs on the main thread, so startAnim runs there once withContext
            // returns, at least 500 ms after onCreate.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // 延迟 500ms 后再播放动画
                    delay(500L)
                }

                startAnim()
            }

            initVipInfo()
            initListener()
            // Returning here skips the throw, which is reached only when a lookup fails.
            return
        }
        throw NullPointerException(androidx.vectordrawable.strings.ConfigStrings.missingViewIdPrefix + view.resources.getResourceName(missingId))
    }


    private fun initListener() {
        binding?.run {
            clStart.setOnClickListener(this@SvipPayRedeemActivity)
            ivClose.setOnClickListener(this@SvipPayRedeemActivity)
        }
    }

    private fun initVipInfo() {
        lifecycleScope.launch {
            val product = withContext(Dispatchers.IO) {
                viewModel.fetchProduct("svip_payment_fail_guide_app_pay_id")
            }
            // When no product comes back, the texts keep their layout values, and taps on start do
            // nothing because onClick finds no product.
            if (product != null) {
                viewModel.updateProduct(product)

                // With no offer, the plain price is shown with the product's own cycle length, and
                // the free-trial label is hidden.
                if (product.offer == null) {
                    val d1 = product.cycle.toDays(product.cycleCount)
                    binding?.tvFreeTrial?.visibility = View.GONE
                    binding?.tvPrice?.text = product.price
                    binding?.tvTime?.text = viewModel.formatDays(d1)
                } else {
                    // A missing cycle gives 0 days, and a missing cycleCount passes 0 to toDays.
                    val d1 = product.offer?.cycle?.toDays(product.offer?.cycleCount ?: 0) ?: 0
                    // Any other offer type leaves the price and time texts as laid out. For a free
                    // trial, the day count stands in the price slot: for example, d1 = 7 shows "7"
                    // followed by the days string.
                    when (product.offer?.type) {
                        "freeTrial" -> {
                            binding?.tvFreeTrial?.visibility = View.VISIBLE
                            binding?.tvPrice?.text = d1.toString()
                            binding?.tvTime?.text = getString(R.string.days)
                        }

                        "offer" -> {
                            binding?.tvFreeTrial?.visibility = View.GONE
                            binding?.tvPrice?.text = product?.offer?.price
                            binding?.tvTime?.text = viewModel.formatDays(d1)
                        }
                    }
                }
                // Set for every non-null product, whichever branch ran above.
                binding?.tvStartDesc?.text = viewModel.describe(product)
            }
        }
    }

    private fun startAnim() {
        val curX = binding?.ivRightIcon?.translationX ?: 0f

        val d = resources.getDimension(R.dimen.x33)
        // The icon moves from its current offset by the x33 dimension and back. Each leg takes 350
        // ms, so one full cycle lasts 700 ms, and it repeats until cancelled.
        anim = ObjectAnimator.ofFloat(
            binding?.ivRightIcon, "translationX", curX, curX + d
        ).apply {
            duration = 350L
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
        anim?.start()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                onBackPressed()
            }
            R.id.cl_start -> {
                // Pays with whatever product the view model holds. A tap before it holds one is
                // ignored.
                viewModel.productLiveData.value?.let {
                    pay(it.id, it.type)
                }
            }
        }
    }

    override fun viewLoading(show: Boolean) {
        super.viewLoading(show)

        lifecycleScope.launch {
            // The visibility change runs in a coroutine on the main thread, not inside this call
            // itself.
            binding?.includeLoading?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only a successful payment closes the screen. A cancelled or failed payment leaves it open.
     */
    override fun paySuccess() {
        onBackPressed()
    }

    override fun payCancel() {
    }

    override fun payFail() {
    }

    private var anim: ObjectAnimator? = null

    override fun onDestroy() {
        // Listeners are removed and the animation is cancelled before the binding is dropped, so
        // the animator no longer drives the icon.
        anim?.removeAllListeners()
        anim?.cancel()
        anim = null
        binding = null
        super.onDestroy()
    }

    override fun onPause() {
        anim?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // During the first 500 ms, anim is still null, so nothing is resumed.
        if (anim?.isRunning == true) {
            anim?.resume()
        }
    }

    /**
     * Starts as false and changes only through setVipPage.
     */
    private var isVipPage = false
    override fun isVipPage() = isVipPage

    override fun setVipPage(isVipPage: Boolean) {
        this.isVipPage = isVipPage
    }
}
