package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of fragment_svip_user_info that the SVIP membership page uses. */
class FragmentSvipUserInfoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val tvCancelSubscription: AppCompatTextView,
    @JvmField val tvTime: AppCompatTextView,
    @JvmField val viewBg: View
)
