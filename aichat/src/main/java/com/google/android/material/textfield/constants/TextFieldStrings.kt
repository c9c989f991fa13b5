/*
 * Provides named text values as public vars of one Kotlin object. Each one is exposed to Java as a
 * static field through @JvmField, so no accessor sits between callers and the value. The fields
 * are filled when the class initializes, and any caller may overwrite them later. No methods exist
 * and no call order is required.
 */
package com.google.android.material.textfield.constants

/**
 * Constant string values.
 */
object TextFieldStrings {
    @JvmField
    public var failedToParseFilesMessage: String = "The following files failed to parse:"

    @JvmField
    public var debugInfoOtherPrivateDirtyKey: String = "debug_info_other_private_dirty"

    @JvmField
    public var scratchpadExtractorErrorMessage: String = "Error creating Scratchpad Extractor"

    @JvmField
    public var activityOptionsBundleKey: String = "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE"

    @JvmField
    public var unknownWidthModeMessage: String = "Unknown width mode is set: "

    @JvmField
    public var bottomLeftName: String = "BOTTOM_LEFT"

    @JvmField
    public var cnNingxiaName: String = "CN_Ningxia"

    @JvmField
    public var isNullSuffix: String = " is null."

    @JvmField
    public var errorParsingExpressionMessage: String = "error parsing expression"

    /**
     * This is a SimpleDateFormat-style pattern: an unpadded 12-hour hour, two-digit minutes and
     * seconds, and an AM/PM marker. For example, 13:05:09 formats as "1:05:09 PM" in an English
     * locale.
     */
    @JvmField
    public var timeFormatPattern: String = "h:mm:ss a"

    @JvmField
    public var bucketIdKey: String = "bucketId"

    /**
     * {0} is a java.text.MessageFormat placeholder. MessageFormat.format(closingFormat, "stream")
     * gives "closing stream".
     */
    @JvmField
    public var closingFormat: String = "closing {0}"

    @JvmField
    public var returnPrefix: String = "return "

    @JvmField
    public var clientName: String = "Client"

    @JvmField
    public var internalErrorMessage: String = "Internal error"

    @JvmField
    public var qNameSetName: String = "QNameSet"

    @JvmField
    public var clsidaTypeName: String = "stclsida7datype"

    @JvmField
    public var coroutineResumeErrorMessage: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    public var errorMsgSeparator: String = ",errorMsg:"

    @JvmField
    public var extendSessionKey: String = "extend_session"

    @JvmField
    public var extLstName: String = "extLst"

    @JvmField
    public var isNonagonName: String = "isNonagon"

    @JvmField
    public var hermeticFileOverridesName: String = "HermeticFileOverrides"

    @JvmField
    public var kyrgyzName: String = "Kyrgyz"

    @JvmField
    public var googleMessageIdKey: String = "google.message_id"

    @JvmField
    public var cp1252Charset: String = "Cp1252"

    @JvmField
    public var wordNamespace: String = "urn:schemas-microsoft-com:office:word"

    @JvmField
    public var suggestIcon1Key: String = "suggest_icon_1"

    /**
     * The leading indentation and the padding before "=" are part of the value, so appended values
     * line up in a column, for example "    .name      = Sheet1".
     */
    @JvmField
    public var nameDumpLabel: String = "    .name      = "

    @JvmField
    public var zeroGraySpec: String = "0 g"

    @JvmField
    public var getArrayOfAllPrefix: String = "Gets array of all "
}
