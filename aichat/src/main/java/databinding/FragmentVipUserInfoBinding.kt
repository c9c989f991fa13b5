package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of fragment_vip_user_info that the membership page uses. */
class FragmentVipUserInfoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val tvCancelSubscription: AppCompatTextView,
    @JvmField val tvTime: AppCompatTextView,
    @JvmField val viewPlaceHolder: View
)
