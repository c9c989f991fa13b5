/*
 * Keeps a second singleton of string constants. @JvmField exposes each one to Java callers as a
 * plain public static field, with no getter or setter generated. Every field is a var, so any code
 * may replace a value at runtime, and all later readers of that field see the replacement. No
 * member here reads, validates or combines the values.
 */
package com.google.android.material.imageview.aiZt

object GSCninD {
    @JvmField var AoUn = "ACTION_CUT"

    /**
     * The backslash stops Kotlin from treating the dollar sign as a string template, so the stored
     * text begins with a literal dollar sign.
     */
    @JvmField var CNeRncSMl = "\$optWindow"

    @JvmField var ESQlgvaSPx = "settings"

    @JvmField var FCDZphojztfcwOt = "reason"

    @JvmField var Fuw = "REMOTE_CONFIG_LOAD"

    @JvmField var GZLd = "CP864"

    /**
     * Ends in a colon and a space, leaving room for values appended after it by concatenation.
     */
    @JvmField var HSFyXWqNZ = "endIndex < beginIndex: "

    @JvmField var JqERvnMYLmWmw = "SafeAtomicHelper is broken!"

    @JvmField var KhvkLXpE = "App.getApp().getString(R.string.p711)"

    @JvmField var KrEyUYCD = "yMax"

    @JvmField var NjqTXXtuZuagqP = "Primus"

    @JvmField var PJLaKXiQJhl =
        "Cannot invalidate item decorations during a scroll or layout"

    @JvmField var PiKFPP = "cornsilk"

    @JvmField var QMTYspNtOmfZ = "CUBESET"

    @JvmField var SPLnWYre = "#document"

    @JvmField var SPZDR = "#008 Must be called on the main UI thread."

    @JvmField var SXgHgRnlQcYuUMX = "protected "

    @JvmField var SpKIpHuNkxKFAkT = "owner.viewModelStore"

    @JvmField var Sxgt = "android."

    @JvmField var TKRc = "notBetween"

    @JvmField var TkbiRLDiV = "CREATE_NULL_AS_BLANK"

    @JvmField var UsocRR = "Tag"

    @JvmField var WcwgUsieXIqGj = "offsetCentralDir"

    @JvmField var XnPWU = "The main looper is not available"

    @JvmField var YIFaVZhvlsuKX = "JAVA_VM_NAME"

    @JvmField var YRqETbsgJJNT = "star12"

    @JvmField var YcjUnekZeJ =
        "android.support.v4.media.session.IMediaControllerCallback"

    /**
     * Its text also appears in fields of the other objects in this document, and each copy is
     * independent state.
     */
    @JvmField var amxdrBIAeJeNFPG = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var arEBkFxZeMN = "<Section type="

    @JvmField var cYBjQXQLuJdFYwb = "Fetch was throttled."

    @JvmField var fiIWdgUXHacA = "transport_contexts"

    @JvmField var hWFjnEEYzQDPpU =
        "Determining Crashlytics installation ID..."

    @JvmField var iDmWxhjLwU = "<set-?>"

    @JvmField var iIRuUzgKv = "thirdSubtotalColumn"

    @JvmField var iXOUJbMcwDreSJp = "NOT_APPLICABLE"

    @JvmField var ilTmIzCQjLt = "lightGray"

    @JvmField var jeWutANTsKbyX = "requestHeaders"

    @JvmField var kVGHBZCbjqCQB =
        "Discarding data. Failed to send event to service to bundle"

    @JvmField var ktqqpMJWeFitpWy = "handmade1"

    @JvmField var lYtDvD = "curvedConnector5"

    @JvmField var ljg = "XT1033"

    @JvmField var lyOX = "GooglePlayServicesErrorDialog"

    @JvmField var nTVWcMEbUdGxR = ", token="

    /**
     * The value is split across two source lines for length only and is still one string with no
     * line break.
     */
    @JvmField var oNXIJxxEqIIDj =
        "http://schemas.openxmlformats.org/spreadsheetml/2006/main"

    @JvmField var ofwDlGR = "inferenceCommonLogEvent"

    @JvmField var rRUQgdkw = "regroupid"

    @JvmField var rkEyKSglP = "stop"

    @JvmField var upFY =
        "cannot normalize time zone without both time and timezone"

    @JvmField var vmeooRRObnQcY = "Missing required view with ID: "

    @JvmField var wOmttJzS = "Operation not supported"
}
