package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of activity_svip_pay_redeem that the payment-recovery offer uses. */
class ActivitySvipPayRedeemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val clStart: ConstraintLayout,
    @JvmField val includeLoading: View,
    @JvmField val ivClose: AppCompatImageView,
    @JvmField val ivRightIcon: AppCompatImageView,
    @JvmField val tvFreeTrial: AppCompatTextView,
    @JvmField val tvPrice: AppCompatTextView,
    @JvmField val tvStartDesc: AppCompatTextView,
    @JvmField val tvTime: AppCompatTextView
)
