package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of activity_vip_free_trial that the free-trial offer uses. */
class VipFreeTrialBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val clStart: ConstraintLayout,
    @JvmField val includeLoading: View,
    @JvmField val ivClose: AppCompatImageView,
    @JvmField val ivRightIcon: AppCompatImageView,
    @JvmField val tvDesc: AppCompatTextView,
    @JvmField val tvFreeTrialInfo: AppCompatTextView,
    @JvmField val tvStartDesc: AppCompatTextView
)
