/*
 * Shows a subscription purchase screen with a fixed product list, an auto-playing carousel of
 * rights, and a pay button with a looping shine. initView checks every required view, builds the
 * binding, then wires the pay click, loads products and starts the animations, in that order,
 * since each step reads the binding. Picking a product stores it in the view model and toggles the
 * tips line. The pay button buys whichever adapter item is marked select. Animators and the
 * carousel follow onPause and onResume and are released in onDestroyView, where the binding is
 * cleared.
 */
package com.sysalor.aichat.mvvm.ui.fragment.vip

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainApplication
import databinding.VipSubInfoPlan03Binding
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.model.bean.vip.VipSubItemBean
import com.sysalor.aichat.mvvm.ui.activity.vip.VipActivity
import com.sysalor.aichat.mvvm.ui.adapter.vip.ProductAdapter03
import com.sysalor.aichat.mvvm.ui.adapter.vip.VipRightAdapter
import com.sysalor.common.util.ClickUtil
import com.zhpan.bannerview.BannerViewPager
import interpolator.FlashInterpolator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipSubInfoPlan03Fragment : BaseVipFragment(), View.OnClickListener {

    companion object

    private var productAdapter: ProductAdapter03? = null
    private var vipRightAdapter: VipRightAdapter? = null

    private var binding: VipSubInfoPlan03Binding? = null

    private var animatorSet: AnimatorSet? = null
    private var animator: ObjectAnimator? = null

    override fun initView(rootView: View) {

        // Look up every required view; the first missing one is reported by its id
        var id = R.id.cl_bottom_bar
        // The loop body runs once, and each break jumps to the error path below with id still
        // holding the view that was not found. Views that are only checked are not kept in the
        // binding.
        do {
            rootView.findViewById<View>(id) as ConstraintLayout? ?: break
            id = R.id.cl_pay
            val clPay = rootView.findViewById<View>(id) as ConstraintLayout? ?: break
            id = R.id.cl_pay_1
            rootView.findViewById<View>(id) as ConstraintLayout? ?: break
            id = R.id.cl_rights
            rootView.findViewById<View>(id) as ConstraintLayout? ?: break
            id = R.id.include_loading
            val includeLoading = rootView.findViewById<View>(id) as View? ?: break
            id = R.id.iv_logo
            rootView.findViewById<View>(id) as AppCompatImageView? ?: break
            id = R.id.iv_pay_btn_flash
            val ivPayBtnFlash = rootView.findViewById<View>(id) as AppCompatImageView? ?: break
            id = R.id.iv_pro
            rootView.findViewById<View>(id) as AppCompatImageView? ?: break
            id = R.id.iv_right_icon
            val ivRightIcon = rootView.findViewById<View>(id) as AppCompatImageView? ?: break
            id = R.id.rv_products
            val rvProducts = rootView.findViewById<View>(id) as RecyclerView? ?: break
            id = R.id.tv_pay
            rootView.findViewById<View>(id) as AppCompatTextView? ?: break
            id = R.id.tv_tips
            val tvTips = rootView.findViewById<View>(id) as AppCompatTextView? ?: break
            id = R.id.viewPager
            val viewPager = rootView.findViewById<View>(id) as BannerViewPager? ?: break

            binding = VipSubInfoPlan03Binding(
                rootView as ConstraintLayout, clPay, includeLoading, ivPayBtnFlash,
                ivRightIcon, rvProducts, tvTips, viewPager
            )

            initListener()

            initProducts()

            initFlashAnim()
            return
        } while (false)
        // Reached only through a break, so the resource name is that of the first missing view.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun initFlashAnim() {

        lifecycleScope.launch {
            // Both animations start 500 ms after setup on the fragment's lifecycle scope, so
            // nothing runs if that scope is cancelled first.
            delay(500)

            startFlashAnim()
            startAnim()
        }
    }

    private fun initProducts() {
        productAdapter = ProductAdapter03()
        // Both scroll directions are turned off, so the user cannot scroll the product list
        // itself.
        binding?.rvProducts?.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean = false

            override fun canScrollHorizontally(): Boolean = false
        }
        binding?.rvProducts?.adapter = productAdapter
        // Clicks on entries that are not VipSubItemBean are ignored; otherwise the row selection
        // and the bottom description follow the tapped item.
        productAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? VipSubItemBean ?: return@setOnItemClickListener
            //更新选中项
            productAdapter?.updateSelection(binding?.rvProducts, position)
            //更新价格
            setBottomDescribe(item)
        }

        lifecycleScope.launch {

            val productList =
                withContext(Dispatchers.IO) {
                    // The product list is fetched off the main thread, and the adapter is filled
                    // after returning to the main dispatcher.
                    viewModel.getVipProducts(false)
                }

            productAdapter?.setNewInstance(productList)

            //更新默认选中的价格
            val defaultVipSubItemBean = productAdapter?.data?.firstOrNull { it.select }
            // The default is the first item with select set. If none is set, null is passed, so
            // the view model's selected product is cleared and the tips stay visible.
            setBottomDescribe(defaultVipSubItemBean)
        }

        vipRightAdapter = VipRightAdapter()
        binding?.viewPager?.let {
            // Pages advance every 2000 ms with a 600 ms scroll, and neighbouring pages show at the
            // sides through the reveal width and page margin set below.
            it.setAutoPlay(true)

            it.setScrollDuration(600)

            it.setInterval(2000)

            it.setPageStyle(1)

            it.removeDefaultPageTransformer()

            it.removeMarginItemDecoration()

            it.setRevealWidth(resources.getDimensionPixelSize(R.dimen.dp_100))

            it.setPageMargin(resources.getDimensionPixelSize(R.dimen.dp_14))

            it.adapter = vipRightAdapter

            it.create(viewModel.getVipRights())
        }
    }

    /**
     * 点击后更新价格描述和tips
     */
    private fun setBottomDescribe(bean: VipSubItemBean?) {
        viewModel.setSelectedProduct(bean?.product)

        // Tips are hidden only when the title equals string p546; any other title, or a null bean,
        // shows them.
        if (bean?.title == MainApplication.holder.instance.getString(R.string.p546)) {
            binding?.tvTips?.visibility = View.INVISIBLE
        } else {
            binding?.tvTips?.visibility = View.VISIBLE
        }
    }

    private fun initListener() {
        binding?.clPay?.setOnClickListener(this)
    }

    private fun startAnim() {
        val startValue = binding?.ivRightIcon?.translationX ?: 0f
        // The icon moves right by the x33 dimension from its current offset and back, 350 ms each
        // way, repeating forever. If the binding is gone, the start is 0f and the target view is
        // null.
        val endValue = startValue + resources.getDimension(R.dimen.x33)
        animator = ObjectAnimator.ofFloat(binding?.ivRightIcon, "translationX", startValue, endValue)
            .apply {
                duration = 350
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
    }

    private fun startFlashAnim() {
        val flashView = binding?.ivPayBtnFlash ?: return

        val startValue = flashView.translationX
        // The shine ends at the x972 dimension minus half its own width; for example, 900 px and a
        // 60 px view give an end offset of 870 px.
        val endValue = (resources.getDimension(R.dimen.x972) - (flashView.width / 2))

        animatorSet = AnimatorSet()

        val animator = ObjectAnimator.ofFloat(flashView, "translationX", startValue, endValue).apply {
            duration = 1500
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = FlashInterpolator()
        }

        // The five alpha values are spread evenly over each 1500 ms cycle, so the shine fades in
        // during the first quarter of the progress, stays opaque, and fades out in the last
        // quarter.
        val animator2 = ObjectAnimator.ofFloat(flashView, "alpha", 0f, 1f, 1f, 1f, 0f).apply {
            duration = 1500
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }
        // Both animators share the same duration and restart mode, so slide and fade stay in step.
        // Being infinite, the set never ends by itself.
        animatorSet?.play(animator)?.with(animator2)

        animatorSet?.start()
    }

    override fun paySuccess() {
        (activity as? VipActivity)?.paySuccess()
    }

    override fun payFail() {
        (activity as? VipActivity)?.payFail()
    }

    override fun payCancel() {
        (activity as? VipActivity)?.payCancel()
    }

    override fun viewLoading(show: Boolean) {
        // Runs on the main thread and toggles both the activity's loading state and this
        // fragment's own overlay.
        lifecycleScope.launch {
            (activity as VipActivity).setShowLoading(show)
            binding?.includeLoading?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View?) {
        // A repeated fast tap on the same view id is dropped before any payment starts.
        if (ClickUtil.isFastDoubleClick(v?.id)) {
            return
        }
        when (v?.id) {
            R.id.cl_pay -> {
                // Payment uses the adapter's selected item, not the product stored in the view
                // model. Nothing happens when no item is selected.
                val selectVipSubInfoData = productAdapter?.data?.firstOrNull { it.select }
                selectVipSubInfoData?.let {
                    pay(it.product.id, it.product.type)
                }
            }
            else -> {
            }
        }
    }

    override fun pageName(): Int {
        return R.string.anal_buy
    }

    override fun layoutRes() = R.layout.fragment_vip_sub_info_3

    override fun initData() {
    }

    override fun onDestroyView() {
        // The carousel is stopped and both animators are cancelled and dropped before the binding
        // is cleared, so no running animation keeps the old views.
        binding?.viewPager?.onDestroy()

        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = null

        animator?.cancel()
        animator?.removeAllListeners()
        animator = null

        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Both animators are null until the delayed start has run, so an early pause touches
        // nothing.
        animator?.pause()

        animatorSet?.pause()

        binding?.viewPager?.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Only animators that report running are resumed; before the delayed start, both are null
        // and this step is skipped.
        if (animatorSet?.isRunning == true) {
            animatorSet?.resume()
        }

        if (animator?.isRunning == true) {
            animator?.resume()
        }

        binding?.viewPager?.onResume()
    }
}
