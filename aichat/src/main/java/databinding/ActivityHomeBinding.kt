package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sysalor.common.view.roboto.RobotoMediumTextView

/** The views of activity_home that the home screen uses. */
class ActivityHomeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val clHomeChat: ConstraintLayout,
    @JvmField val clHomeHistory: ConstraintLayout,
    @JvmField val clHomeSettings: ConstraintLayout,
    @JvmField val clHomeTools: ConstraintLayout,
    @JvmField val clHomeVoice: ConstraintLayout,
    @JvmField val flHome: FrameLayout,
    @JvmField val ivHomeVoice: AppCompatImageView,
    @JvmField val llFistVoiceTips: LinearLayout,
    @JvmField val tvFistVoiceTipsTitle: RobotoMediumTextView
)
