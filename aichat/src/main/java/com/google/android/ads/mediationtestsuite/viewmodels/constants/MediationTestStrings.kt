/*
 * Keeps a fixed set of text values in one Kotlin object so other code can refer to them by name.
 * Each entry is a public var marked @JvmField, so it is stored in a static field of the object's
 * class, and Java callers read and write it directly, with no getter or setter. Every field gets
 * its initial text when the object's class is first initialized. Because the fields are vars, any
 * caller can reassign one, and every later reader, in Kotlin or Java, then sees the new text. The
 * object has no methods and needs no particular order of calls.
 */
package com.google.android.ads.mediationtestsuite.viewmodels.constants

/**
 * Constant string values.
 */
object MediationTestStrings {
    @JvmField
    public var firebaseInstallationsIdKey: String = "firebaseInstallations.id"

    @JvmField
    public var hspaLabel: String = "HSPA"

    @JvmField
    public var rowIdColumn: String = "rowid"

    @JvmField
    public var footerTag: String = "footer"

    @JvmField
    public var guillemetLeftName: String = "guilsinglleft"

    @JvmField
    public var charactersName: String = "Characters"

    @JvmField
    public var customXmlInsRangeEndTag: String = "customXmlInsRangeEnd"

    /** MIME type string used for VOB and SUB bitmap subtitle formats. */
    @JvmField
    public var vobsubMimeType: String = "application/vobsub"

    @JvmField
    public var coroutineResumeMessage: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    public var emptyText1: String = ""

    @JvmField
    public var adPersonalizationOffMessage: String = "Turning off ad personalization due to account type"

    @JvmField
    public var odmlImageType: String = "ODML_IMAGE"

    @JvmField
    public var regTag: String = "reg"

    @JvmField
    public var emptyText2: String = ""

    @JvmField
    public var sslSocketName: String = "sslSocket"

    /**
     * The backslash before the dollar sign stops Kotlin from reading $0 as a string template. The
     * stored text is therefore this$0, which is the name javac gives to the hidden field that
     * holds an inner class's enclosing instance.
     */
    @JvmField
    public var outerThisFieldName: String = "this\$0"

    @JvmField
    public var eventName: String = "event"

    @JvmField
    public var createPrefix: String = "create():"

    /** Regular expression layout representing standard timestamps (YYYY-MM-DD HH:MM:SS). */
    @JvmField
    public var dateTimePattern: String = "^(\\d{4})-(\\d{2})-(\\d{2})\\s(\\d{2}):(\\d{2}):(\\d{2})$"

    @JvmField
    public var closeBracket: String = "]"

    @JvmField
    public var dateName: String = "Date"

    @JvmField
    public var permEndName: String = "permEnd"

    @JvmField
    public var unparcelErrorMessage: String = "Could not unparcel the extra data."

    @JvmField
    public var assetIdKey: String = "asset_id"

    @JvmField
    public var viewIntentAction: String = "android.intent.action.VIEW"

    @JvmField
    public var appStoreRenewEvent: String = "app_store_subscription_renew"

    @JvmField
    public var chartPartPath: String = "/xl/charts/chart#.xml"

    @JvmField
    public var emptyText3: String = ""

    @JvmField
    public var invalidShadowBoundsMessage: String = "Invalid shadow bounds. Check that the treatments result in a valid path."

    /**
     * The four leading spaces and the padding before the equals sign are part of the value. A
     * value appended to it therefore lines up in a column dump, for example "    .objectType
     * = 3".
     */
    @JvmField
    public var objectTypeDumpLabel: String = "    .objectType           = "

    @JvmField
    public var gb2312Charset: String = "GB2312"

    @JvmField
    public var imageUriName: String = "imageUri"

    @JvmField
    public var referrerBroadcastTag: String = "referrer broadcast"

    @JvmField
    public var eventEmitterErrorMessage: String = "Event emitter exception."

    @JvmField
    public var onePixelName: String = "onePixel"

    /**
     * This field holds exactly the same text as coroutineResumeMessage, but the two are separate
     * fields. Reassigning one leaves the other unchanged, so code that compares against one of
     * them will not follow a change made to the other.
     */
    @JvmField
    public var coroutineInvokeMessage: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    public var recognisedExtensionPrefix: String = "Recognised extension '"

    @JvmField
    public var viewName: String = "view"

    @JvmField
    public var openBrace: String = "{"

    @JvmField
    public var queryInfoDisabledMessage: String = "QueryInfo generation has been disabled."

    @JvmField
    public var actionSetSelection: String = "ACTION_SET_SELECTION"

    @JvmField
    public var pkgName: String = "pkg"

    @JvmField
    public var moveFromRangeEndName: String = "moveFromRangeEnd"

    @JvmField
    public var commonSettingsName: String = "common_settings"

    @JvmField
    public var ocrHomeworkName: String = "ocrhomework"

    @JvmField
    public var iso88598Charset: String = "ISO8859_8"

    /**
     * The text ends inside an opened parenthesis and an opened quote. No field in this object
     * holds the closing characters, so whatever text is appended after it has to supply them.
     */
    @JvmField
    public var xmlValidationFactoryMessage: String = "No XMLValidationSchemaFactory implementation class specified or accessible (via system property '"
}
