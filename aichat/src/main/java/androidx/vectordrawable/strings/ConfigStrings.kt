/*
 * Groups mutable string constants, mostly lookup keys, class names and message prefixes, as static
 * fields reachable from Java through @JvmField. Several fields hold identical text yet are
 * independent variables, so reassigning one leaves its twins unchanged.
 */
package androidx.vectordrawable.strings

object ConfigStrings {

    @JvmField var placementKey = "it.placement"
    /**
     * Starts with a comma and space and ends with an equals sign, so it sits between an earlier
     * value and the token that follows it.
     */
    @JvmField var tokenSeparator = ", token="
    @JvmField var bindingServiceMessage = "Binding to service"
    @JvmField var getInstanceExpression = "getInstance()"
    @JvmField var directoryKey = "directory"
    @JvmField var twoChannelTag = "2ch"
    @JvmField var materialKey = "Material"
    @JvmField var iacuteEntity = "Iacute"
    @JvmField var adIdPutFailedMessage = "Failed putting Ad ID."
    @JvmField var emptyText = ""
    @JvmField var labelSeparator = ": "
    @JvmField var eccCurveName = "ECC_SECG_P256K1"
    @JvmField var viewPagerClassName = "androidx.viewpager.widget.ViewPager"
    @JvmField var peachPuffColorName = "peachPuff"
    @JvmField var initialCapacityMessage = "initial capacity was already set to "
    @JvmField var iteratorKey = "iterator"
    @JvmField var admobName = "AdMob"
    @JvmField var offsetKey = "offset"
    @JvmField var sslSocketKey = "sslSocket"
    @JvmField var xmlNamespaceUri = "http://www.w3.org/XML/1998/namespace"
    @JvmField var concurrencyLevelKey = "concurrencyLevel"
    @JvmField var productDetailsKey = "PRODUCT_DETAILS"
    @JvmField var fidDeleteFailedMessage = "Bad config while trying to delete FID"
    @JvmField var summaryBelowKey = "summaryBelow"
    /**
     * Same text as missingViewIdError; whatever identifies the missing view is appended after the
     * trailing space.
     */
    @JvmField var missingViewIdPrefix = "Missing required view with ID: "
    @JvmField var zzeKey = "zze"
    @JvmField var bytesDownloadedKey = "bytes.downloaded"
    /**
     * A one-character string holding a double quote, written with an escape inside the Kotlin
     * literal.
     */
    @JvmField var doubleQuote = "\""
    @JvmField var listKey = "List"
    @JvmField var unrecognizedEnumName = "UNRECOGNIZED"
    @JvmField var emptyLabel = ""
    @JvmField var deliveredPriorityKey = "google.delivered_priority"
    @JvmField var flowersModernKey = "flowersModern1"
    @JvmField var initialImageUriCountKey = "initialImageUriCount"
    @JvmField var cttextTypeKey = "cttext7f5btype"
    @JvmField var missingViewIdError = "Missing required view with ID: "
    @JvmField var emptyValue = ""
    /**
     * Starts and ends with spaces so it can sit between an earlier value and the minor version
     * that follows.
     */
    @JvmField var versionMinorSeparator = " / version minor: "
    @JvmField var subjectSegmentationModuleName = "OPTIONAL_MODULE_SUBJECT_SEGMENTATION_INFERENCE"
    @JvmField var resumeBeforeInvokeError = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var aacMimeType = "audio/mp4a-latm"
    @JvmField var md5RsaSignatureAlias = "Alg.Alias.Signature.MD5/RSA"
    @JvmField var keyIdPrefix = "KeyId: "
    @JvmField var asn1Name = "ASN.1"
}
