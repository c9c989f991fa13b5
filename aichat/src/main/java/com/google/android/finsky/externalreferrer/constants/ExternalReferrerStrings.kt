/*
 * Groups unrelated text values as public mutable fields of a single Kotlin object. The @JvmField
 * marker exposes each one as a static field that Java code can use without an accessor. The values
 * are set once, when the class initializes, and stay that way until some caller assigns a new one.
 * The object holds no other state and offers no methods, so no call order applies.
 */
package com.google.android.finsky.externalreferrer.constants

/**
 * Constant string values.
 */
object ExternalReferrerStrings {
    @JvmField
    public var translationXName: String = "translationX"

    @JvmField
    public var csaSiteLinksName: String = "csa_siteLinks"

    /**
     * This prefix opens a parenthesis that it never closes. outOfRangeSuffix begins with the
     * matching ")", so the two fit around an inserted value, for example "Unknown operand class ("
     * + 7 + ") is out of range".
     */
    @JvmField
    public var unknownOperandClassPrefix: String = "Unknown operand class ("

    @JvmField
    public var outOfRangeSuffix: String = ") is out of range"

    @JvmField
    public var aws4Prefix: String = "AWS4"

    @JvmField
    public var oneString: String = "1"

    @JvmField
    public var copyUseNewLocaleFlag: String = "COPY_USE_NEW_LOCALE"

    @JvmField
    public var nullElementMessage: String = "Null is not a valid element"

    @JvmField
    public var authParamsLabel: String = " authParams="

    @JvmField
    public var unableToFormatMessage: String = "Unable to format "

    @JvmField
    public var valueName: String = "VALUE"

    @JvmField
    public var pollFailedName: String = "POLL_FAILED"

    @JvmField
    public var greenName: String = "Green"

    @JvmField
    public var coroutineResumeError: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    public var inconsistentStatePrefix: String = "Inconsistent state "

    @JvmField
    public var cellRefTypeName: String = "stcellrefe4e0type"

    @JvmField
    public var emptyText1: String = ""

    @JvmField
    public var formatSuffix: String = "-format"

    @JvmField
    public var alphaName: String = "alpha"

    @JvmField
    public var boundsSeparator: String = " | Bounds:"

    @JvmField
    public var functionGroupIdKey: String = "functionGroupId"

    @JvmField
    public var bytesSuffix: String = " bytes"

    @JvmField
    public var sourceIdentityPrefix: String = "SourceIdentity: "

    /**
     * This is a regex character class that matches exactly one character. It covers the C0
     * controls U+0000 to U+001F, then DEL and the C1 controls U+007F to U+009F, and finally any
     * character Java's Character.isWhitespace accepts, through \p{javaWhitespace}. The doubled
     * backslashes leave single backslashes in the string, so the regex engine reads the escapes
     * rather than the Kotlin compiler. As an example, replacing every match in "a\tb c" with
     * nothing removes the tab and the space and gives "abc".
     */
    @JvmField
    public var controlCharPattern: String = "[\\u0000-\\u001F\\u007F-\\u009F\\p{javaWhitespace}]"

    @JvmField
    public var mName: String = "M"

    @JvmField
    public var outerShadowEffectType: String = "ctoutershadoweffect7b5dtype"

    @JvmField
    public var txt2musicInfoPrefix: String = "Txt2musicInfo(isInstrumental="

    @JvmField
    public var futureHeaderLabel: String = " [FUTURE HEADER]\n"

    @JvmField
    public var wordprocessingMlNamespace: String = "http://schemas.openxmlformats.org/wordprocessingml/2006/main"

    @JvmField
    public var outerThisFieldName: String = "this\$0"

    /**
     * This field has the same text as coroutineResumeError, but each field can be reassigned
     * without affecting the other.
     */
    @JvmField
    public var coroutineInvokeError: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    public var pdfName: String = "PDF"

    @JvmField
    public var measurementConfigCacheTimeKey: String = "measurement.config.cache_time"

    /** Right parenthesis formatting symbol (U+0029 RIGHT PARENTHESIS). */
    @JvmField
    public var closeParen: String = ")"

    @JvmField
    public var intentClickPositionKey: String = "intent_click_position"

    /** CSS color declaration describing Cornsilk hexadecimal values (#FFF8DC). */
    @JvmField
    public var cornsilkName: String = "cornsilk"

    @JvmField
    public var pivotStyleLight23Name: String = "PivotStyleLight23"

    @JvmField
    public var buildToStringName: String = "build.toString()"
}
