/*
 * Collects message fragments, names and format patterns as public vars on one Kotlin object. The
 * @JvmField marker means each value is a plain static field, which Java code reads or overwrites
 * directly. Initial values are assigned when the object's class is initialized. After that, any
 * assignment from any caller changes what every later reader sees. No methods are defined, so the
 * object imposes no order of use.
 */
package com.google.android.material.bottomsheet.constants

/**
 * Constant string values.
 */
object BottomSheetStrings {
    @JvmField
    public var uint32ListPackedName: String = "UINT32_LIST_PACKED"

    @JvmField
    public var lawnGreenName: String = "LAWN_GREEN"

    @JvmField
    public var nextIsNullMessage: String = "next is null"

    @JvmField
    public var label6Name: String = "Label 6"

    @JvmField
    public var schemaorgTypeSystemName: String = "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2"

    /** Markup delimiter ASCII Apostrophe (U+0027 APOSTROPHE). */
    @JvmField
    public var singleQuote: String = "'"

    @JvmField
    public var imageQualityLogEvent: String = "imageQualityAnalysisOptionalModuleLogEvent"

    /**
     * The text ends with " | " so that further flag names can be appended after it.
     */
    @JvmField
    public var flagPartFinalRestPrefix: String = "FLAG_PART_FINALREST | "

    @JvmField
    public var unknownAesCmacVariantMessage: String = "Unknown AesCmacParametersParameters.Variant: "

    @JvmField
    public var keywordsName: String = "Keywords"

    /**
     * The value carries a charset parameter along with the media type. An exact string comparison
     * with a bare "application/x-www-form-urlencoded" header will therefore not match it.
     */
    @JvmField
    public var formUrlEncodedContentType: String = "application/x-www-form-urlencoded; charset=UTF-8"

    @JvmField
    public var primeName: String = "Prime"

    @JvmField
    public var eac3JocMimeType: String = "audio/eac3-joc"

    /**
     * This is the wording of the NullPointerException that Kotlin raises when a null value is cast
     * with "as" to the non-null type android.os.Vibrator.
     */
    @JvmField
    public var vibratorCastMessage: String = "null cannot be cast to non-null type android.os.Vibrator"

    /**
     * This is a String.format pattern with two %s slots, filled in order. For example,
     * String.format(kGreaterThanNFormat, 5, 3) yields "k (5) > n (3)".
     */
    @JvmField
    public var kGreaterThanNFormat: String = "k (%s) > n (%s)"

    /** Apache POI input validation runtime exception. */
    @JvmField
    public var notOle2OrOoxmlMessage: String = "Your File was neither an OLE2 file, nor an OOXML file"

    @JvmField
    public var basicWhiteDotsName: String = "basicWhiteDots"

    @JvmField
    public var sheetNameParamMessage: String = "sheet name param value was not specified"

    /**
     * The prefix ends with "=", so a number of seconds is appended directly, for example
     * "stale-while-revalidate=30" as a Cache-Control directive.
     */
    @JvmField
    public var staleWhileRevalidatePrefix: String = "stale-while-revalidate="

    @JvmField
    public var componentOpenPrefix: String = "Component<"

    @JvmField
    public var colorStandardName: String = "color-standard"

    @JvmField
    public var xmlAnySimpleTypeName: String = "org.apache.xmlbeans.XmlAnySimpleType"

    @JvmField
    public var currentCacheSizeBytesKey: String = "currentCacheSizeBytes"

    @JvmField
    public var moveToRangeEndName: String = "moveToRangeEnd"

    @JvmField
    public var loadingOnUiThreadMessage: String = "Loading on UI thread"

    @JvmField
    public var coralName: String = "coral"

    @JvmField
    public var minDateName: String = "minDate"

    @JvmField
    public var errorHostIdName: String = "Error/HostId"

    @JvmField
    public var dateLabel: String = "Date"

    @JvmField
    public var timePickerOverrideThemeResIdKey: String = "TIME_PICKER_OVERRIDE_THEME_RES_ID"

    @JvmField
    public var utcName: String = "UTC"

    @JvmField
    public var emptyText1: String = ""

    @JvmField
    public var tabNotAttachedMessage: String = "Tab not attached to a TabLayout"

    @JvmField
    public var parameterName: String = "parameter"

    @JvmField
    public var todayName: String = "today"

    @JvmField
    public var viewHolderName: String = "viewHolder"

    @JvmField
    public var playBillingLibraryVersionKey: String = "playBillingLibraryVersion"

    @JvmField
    public var modelDownloadedLogEvent: String = "isModelDownloadedLogEvent"

    @JvmField
    public var comparatorPrefix: String = "Comparator "

    @JvmField
    public var firstDataColName: String = "firstDataCol"

    @JvmField
    public var onDeviceLanguageIdentifierCloseName: String = "ON_DEVICE_LANGUAGE_IDENTIFICATION_CLOSE"

    @JvmField
    public var tzmName: String = "tzm"

    @JvmField
    public var fullHangulName: String = "fullHangul"

    @JvmField
    public var referrerMissingParamsMessage: String = "Activity created with data 'referrer' without required params"

    @JvmField
    public var anonymousParameterName: String = "<anonymous parameter 0>"

    /**
     * The text starts with ")" to close a parenthesis opened earlier in the composed message, and
     * it ends with a space so the code appended next stays separated, for example "...). Response
     * Code: 404".
     */
    @JvmField
    public var responseCodeSuffix: String = "). Response Code: "
}
