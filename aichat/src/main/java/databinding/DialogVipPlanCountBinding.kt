package databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of new_dialog_vip_plan_count that the dialog uses. */
class DialogVipPlanCountBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val ivDialogVipPlanCountClose: AppCompatImageView,
    @JvmField val tvDialogVipPlanCountDes: AppCompatTextView,
    @JvmField val tvDialogVipPlanCountOk: AppCompatTextView
)
