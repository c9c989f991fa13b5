/*
 * Keeps a pool of string values as static fields of the open class gBtCgbS, which other code reads
 * directly rather than through getters. Every field is a var in one shared companion, so a
 * reassignment from anywhere changes the value that all later readers see, and no write is
 * synchronized.
 */
package kotlin.jvm.AOQK

open class gBtCgbS {
    companion object {
        @JvmField var AHTMeh = "Actually not, but can't throw other exceptions due to RS"
        @JvmField var BDHfj = "EscherArrayProperty"
        /**
         * The trailing space is part of the value, so anything concatenated after it stays
         * separated from the colon.
         */
        @JvmField var BuuRbb = "Unknown message id: "
        @JvmField var CKqzLuvINZkUlR = "nopvr"
        @JvmField var DTzAgZO = "xs"
        @JvmField var DfRDVHtLGWP = "http://schemas.openxmlformats.org/wordprocessingml/2006/main"
        @JvmField var DpyBu = "free_plan_add"
        @JvmField var DsdzIqJfAWpCAD = "task"
        @JvmField var FNAwhvuR = "yyyy-MM-dd'T'HH:mm:ss"
        @JvmField var GNMdhZXIRelxn = "Invalid NURBS formula: "
        @JvmField var GpyxKfhjFTDzSqH = "null"
        @JvmField var JAAyWOproFr = "imgPath"
        @JvmField var JOUhJBXldDMWfD = "geometry.3dok"
        @JvmField var JiMMzQLveYdNKI = "Variant is not set"
        /**
         * The leading and trailing spaces let this value sit between two other strings in a
         * concatenation without the words running together.
         */
        @JvmField var KpxxT = " at path "
        @JvmField var KuUoFrntQnAoQ = "INTEGER"
        @JvmField var LWxDn = "id"
        @JvmField var MUodSRuwi = "Serializing "
        @JvmField var MmiBgIgDR = ""
        @JvmField var NBqTHFmvQ = "Allocated "
        @JvmField var NbOCE = "V_MPEGH/ISO/HEVC"
        @JvmField var Qjwx = "ExoPlayerImpl"
        @JvmField var QlIO = "table"
        @JvmField var RktwC = "REWARDED_INTERSTITIAL"
        @JvmField var TeroIEldZZc = "NotificationParams"
        @JvmField var UrOwVZdoInbkK = "exoPlayerReleased"
        @JvmField var VxeGqC = "Parameters can't be all 0."
        /**
         * The four leading spaces are part of the value and are kept in any concatenation.
         */
        @JvmField var WxykH = "    .isxdiSort ="
        @JvmField var XexbgrPyUiH = ".z0"
        @JvmField var ZsrGFvfsmKe = "Bounds"
        @JvmField var ZyuFPSPEGN = "Oriya"
        @JvmField var cNDgasmoFb = "gads:normalized_device_volume:enabled"
        @JvmField var dXHQgQ = "tupleCache"
        @JvmField var dXchGeAblie = "video"
        @JvmField var dXhbPWhATs = "user_attributes"
        @JvmField var dluhRiFWEdmNpD = "com.google.android.gms.ads.inernal.overlay.AdOverlayInfo"
        @JvmField var eGNOTn = "LOCAL_VARIABLE"
        @JvmField var ebOxspbPM = "Value cannot be null or empty!"
        @JvmField var gRIQPjHyvIaoLw = "STAR_32"
        @JvmField var hENwac = "value of key "
        @JvmField var hwHI = "null name"
        @JvmField var jlWVGBtMYhCPm = "Dropping invalid message"
        @JvmField var jtUOUcwdi = "bg1"
        @JvmField var kBhdXskfvvlFQc = "ReceiveChannel has more than one element."
        @JvmField var keVxjLjlHWx = "SSL_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA"
        @JvmField var kqQS = "Method not implemented !"
        @JvmField var ouvNWu = " parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {"
        @JvmField var rLoRsuKUkzl = "normalizedString"
        @JvmField var veURTrTwnhji = "picture"
        @JvmField var xQGQeFX = "CT"
        @JvmField var xWAxBUuBPT = "call to 'resume' before 'invoke' with coroutine"
        /**
         * Follows the Java Cryptography Architecture signature-name form: the digest, then "with",
         * then the key algorithm, with the PSS padding named after the slash.
         */
        @JvmField var xdZqFCzON = "SHA512withRSA/PSS"
    }
}
