package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of new_dialog_exit_01 that the exit dialog uses. */
class DialogExit01Binding(
    @JvmField val root: ConstraintLayout,
    @JvmField val clAd: ConstraintLayout,
    @JvmField val tvCancel: AppCompatTextView,
    @JvmField val tvConfirm: AppCompatTextView,
    @JvmField val vTopBar: View
)
