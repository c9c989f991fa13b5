package launcher

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import com.sysalor.router.launcher.BaseActivityResultLauncher
import intents.ActivityClassIntentContract

/** Opens a screen with the extras of an intent and hands back the intent it returns. */
@Suppress("UNCHECKED_CAST")
class IntentResultLauncher(caller: ActivityResultCaller, activityClass: Class<out Activity>) :
    BaseActivityResultLauncher<Intent, Intent>(caller, ActivityClassIntentContract(activityClass) as ActivityResultContract<Intent, Intent>)
