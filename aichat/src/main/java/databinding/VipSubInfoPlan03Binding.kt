package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zhpan.bannerview.BannerViewPager

/** The views of fragment_vip_sub_info_3 that the plan page uses. */
class VipSubInfoPlan03Binding(
    @JvmField val root: ConstraintLayout,
    @JvmField val clPay: ConstraintLayout,
    @JvmField val includeLoading: View,
    @JvmField val ivPayBtnFlash: AppCompatImageView,
    @JvmField val ivRightIcon: AppCompatImageView,
    @JvmField val rvProducts: RecyclerView,
    @JvmField val tvTips: AppCompatTextView,
    @JvmField val viewPager: BannerViewPager
)
