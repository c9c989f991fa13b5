package databinding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of new_dialog_free_plan_update that the dialog uses. */
class FreePlanUpdateBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val tvDes: AppCompatTextView,
    @JvmField val tvOk: AppCompatTextView
)
