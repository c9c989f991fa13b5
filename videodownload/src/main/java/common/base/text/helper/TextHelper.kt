/*
 * Small string helpers, plus a one-step way to build an ad debug message and pass it on.
 * appendAndReport appends the id and then the message to the caller's builder, which changes that
 * builder. The reporter shows the text only when the debug switch is on.
 */
package common.base.text.helper

import android.content.Context
import android.util.Log
import common.feature.config.debug.AdDebugReporter

/** Log lines and the ad debug report. */
object TextHelper {
    @JvmStatic fun log(tag: String, message: String) = Log.d(tag, message)
    @JvmStatic fun joinWith(a: String, b: String) = a + b
    @JvmStatic fun builder(prefix: String) = StringBuilder(prefix)
    @JvmStatic fun concatBuilder(prefix: String, value: Int, suffix: String) = StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic fun appendAndReport(builder: StringBuilder, id: String?, message: String, reporter: AdDebugReporter, context: Context?) =
        reporter.report(context, builder.append(id).append(message).toString())
}
