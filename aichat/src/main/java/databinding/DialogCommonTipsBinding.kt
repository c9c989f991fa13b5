package databinding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of dialog_common_tips. */
class DialogCommonTipsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnCancel: AppCompatTextView,
    @JvmField val tvContent: AppCompatTextView,
    @JvmField val btnSure: AppCompatTextView
)
