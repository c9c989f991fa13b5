/*
 * Every subclass uses the loading_dialog_style theme and inflates its layout in the constructor,
 * so its views can be found right after construction.
 */
package video.studio.app.mvvm.ui.dialog

import android.app.Dialog
import android.content.Context
import androidx.annotation.LayoutRes
import com.facebook.videodownload.videodownloaderforfacebook.R

/** A dialog showing one layout. */
open class AppDialog(context: Context, @LayoutRes layout: Int) : Dialog(context, R.style.loading_dialog_style) {
    init {
        setContentView(layout)
    }
}
