/*
 * Tells whether the app was built debuggable by testing FLAG_DEBUGGABLE in its application flags.
 */
package common.module.main.util

import android.content.Context
import android.content.pm.ApplicationInfo

class DebugUtil {
    companion object {
        fun isDebug(context: Context) = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
