package databinding

import android.widget.LinearLayout
import com.sysalor.common.view.roboto.RobotoBlackButton
import com.sysalor.common.view.roboto.RobotoMediumTextView

/** The views of dialog_common. */
class DialogCommonBinding(
    @JvmField val root: LinearLayout,
    @JvmField val btnCancel: RobotoBlackButton,
    @JvmField val tvContent: RobotoMediumTextView,
    @JvmField val btnSure: RobotoBlackButton
)
