/*
 * Builds an activity-result contract for the given activity class and hands it to
 * BaseActivityResultLauncher, so callers launch with an Int position and get back a Boolean.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import com.sysalor.router.launcher.BaseActivityResultLauncher

/** Opens a screen with the clicked position ("intent_click_position"); true when it ends with RESULT_OK. */
class BooleanResultLauncher(caller: ActivityResultCaller, activityClass: Class<out Activity>) :
    BaseActivityResultLauncher<Int, Boolean>(caller, object : ActivityResultContract<Int, Boolean>() {
        override fun createIntent(context: Context, input: Int) =
            Intent(context, activityClass).putExtra("intent_click_position", input)

        /**
         * Any other code, including RESULT_CANCELED from the back button, gives false; the
         * returned intent is ignored.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
    })
