/*
 * Holds a pool of string constants in one singleton. Each is a public mutable field that Kotlin
 * code reads through the object name and Java code reads as a static field of OtvyrvvqHbgWe.
 * Nothing here combines or checks the values, so callers decide how each one is used. Each field
 * is a var with no synchronization, so a value reassigned on one thread is not guaranteed to be
 * seen on another.
 */
package com.bumptech.glide.disklrucache.IKav

object OtvyrvvqHbgWe {
    /**
     * Holds one double-quote character, and the backslash escape keeps it from closing the
     * literal.
     */
    @JvmField var AiYYkUKpCIEDX = "\""

    @JvmField var CHVKjSrHnTB = "AndroidCAStore"

    @JvmField var EXDSMiYpfJPOyB = "spt"

    @JvmField var GrRtUBjdzyBy = "lineInv"

    /**
     * Contains a colon followed by a space, so text appended after it by concatenation is already
     * spaced.
     */
    @JvmField var HZR = ": "

    @JvmField var HctHqLhmCnRbhJ = "."

    @JvmField var HutILBIPjJrouuJ = "Voice"

    @JvmField var IIPUMDrN = "triggerEvent"

    @JvmField var KuKUaMUMDJHV = "' not found."

    @JvmField var MzSZgzPTudr = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var QssWArH = "payloads"

    @JvmField var SBoRhslVPYmkia = " was leaked. Did you forget to close a response body?"

    @JvmField var TZjR = ""

    @JvmField var VLHltDG = "enableAllNewFeaturesByDefault"

    @JvmField var VXXeANm = ", type="

    @JvmField var YgFyttfxde = "UTF-8"

    @JvmField var aRftaTJLJvnJ = "Custom event adapter called onAdLeftApplication."

    @JvmField var cGHtjrIacUjJQt = "Can't find drawing with id="

    @JvmField var cntihxjOHeOhOTA = ","

    @JvmField var dNdEQDGvGxqbAP = "JSON forbids NaN and infinities: "

    @JvmField var eWrKRZTAA = "i2"

    @JvmField var eYcXjRAn = "<anonymous parameter 0>"

    @JvmField var fJWsboGkkQ = "Product type must be provided."

    @JvmField var fJZDAvDollXnY = "e"

    @JvmField var gzUgcgrh = "UCCEE"

    @JvmField var hqtRR = "1.1"

    @JvmField var jXiHPvtRYqSn = "ar-arb"

    @JvmField var kwToXtZFAlpEV = "WINDOWS-1251"

    @JvmField var lnxnsjFbazS =
        "http://schemas.openxmlformats.org/spreadsheetml/2006/main"

    @JvmField var lqxhs = "Number of bits must be positive"

    @JvmField var mXdlivhqBsRq = "MsofbtBLIP"

    /**
     * Has the same text as MzSZgzPTudr but is a separate field, so reassigning one leaves the
     * other unchanged.
     */
    @JvmField var ogqCbQc = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var qJYVEW = "refers to non-existant master "

    @JvmField var sTSoXtVqGeaOYU = ", "

    @JvmField var txvZ = "format(format, *args)"

    @JvmField var ueh = "commentList"

    @JvmField var wqcFneagV = "thisRef"

    @JvmField var xBKhnHSAyZ = "index"

    @JvmField var xXjHOVuBW = "moveFromRangeStart"

    @JvmField var zKueYhvlG = "ea1JpnKorPeriod"

    @JvmField var AQEUovejxGdZm = "bidi"

    @JvmField var DZMuG = "\nFontBBox"

    @JvmField var DsOhhZnzhuLvNL = "this future"
}
