/*
 * Holds a third singleton pool of mutable string constants, published to Java through @JvmField as
 * static fields. The fields share no state with each other. Nothing here runs beyond assigning
 * their initial values when the object is first initialized.
 */
package kotlin.time.iBv

object IawRmstXw {
    @JvmField var AVaFlATbGowbJA = "TCOM"

    @JvmField var AiYJIxhucUk = "pageOverThenDown"

    @JvmField var DboOEG = "[SeriesToChartGroup]\n"

    /**
     * A format pattern with two %s placeholders that String.format fills in order. A caller must
     * supply at least two arguments, because fewer throws MissingFormatArgumentException.
     */
    @JvmField var EtRKMv = "%s is not a super class of %s"

    @JvmField var FdbTehz = "(TODO: Unexpected type: "

    @JvmField var GjlzprgBvtMOsL = "VerifyError"

    @JvmField var GvvFTSoXWIewS = "Invalid column index ("

    @JvmField var HTXk = "ISO8859_5"

    @JvmField var LJEFnFuAAi = "notification_open"

    @JvmField var LMvKOXk = "DynamiteModule"

    @JvmField var NAqRO =
        "gads:recursive:adapter_response_info:enabled"

    @JvmField var NDHTlfF = "Starting in-app billing setup."

    @JvmField var OGEnAAuT = "symbol"

    @JvmField var OQqQRBJbOsGSMc = "source2 is null"

    @JvmField var Seb = "x-amz-security-token"

    @JvmField var SujyHAqoyodCBHc =
        "App exception callback received from Analytics listener."

    @JvmField var TeAsQNLnfvO = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var TjIRpRZuKav =
        "Alg.Alias.AlgorithmParameters.2.16.840.1.101.3.4.1.26"

    @JvmField var TsnxEVOJcX = ""

    @JvmField var VuzlhSYJX = ")"

    @JvmField var WvIaZqb = "requireActivity()"

    @JvmField var XfylCuBZhUCzS = "ro"

    @JvmField var XvsNUPXVprOJDGk = "zzD"

    @JvmField var YohGQnHZ = "pairs"

    @JvmField var ZhHwgzzBSxv = "cacheControl"

    /**
     * The @ signs are ordinary characters in a Kotlin literal, since only a dollar sign would
     * start a template.
     */
    @JvmField var bMvFDorYkq = "if @0 0 @2"

    @JvmField var boEVen = "license"

    @JvmField var gFbid = "request"

    @JvmField var gPLh = "DEAD_CLIENT"

    @JvmField var hOuTVzGhwxum =
        "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2"

    @JvmField var hrA = "prefetch is null"

    @JvmField var iIdkdCwVmiZSn = ""

    @JvmField var iStoE = " (Service: "

    /**
     * Shares its text with TeAsQNLnfvO, but the two are separate fields and can diverge after
     * reassignment.
     */
    @JvmField var jXkuRLCq = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var pxyjwzGdWQYbxO = "h"

    @JvmField var qfgFiNPRZHbUjY = "No location header to follow redirect."

    @JvmField var uIPdQR = "RIGHT"

    @JvmField var yhGnZPNArRC =
        "the callback has already been registered"

    @JvmField var zCEMvOVuiGoueH = "AnalyticsConfiguration"

    @JvmField var zvU = "Parsing HTTP Response: "
}
