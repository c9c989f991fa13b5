package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of new_dialog_exit_02 that the exit dialog uses. */
class DialogExit02Binding(
    @JvmField val root: ConstraintLayout,
    @JvmField val clAd: ConstraintLayout,
    @JvmField val ivClose: AppCompatImageView,
    @JvmField val tvConfirm: AppCompatTextView,
    @JvmField val vTopBar: View
)
