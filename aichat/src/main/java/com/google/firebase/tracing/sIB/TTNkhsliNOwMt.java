/*
 * Holds a fixed set of text values as public static String fields: class and method names, map or
 * property keys, locale and charset names, operator names and message fragments for concatenation.
 * Nothing in the class reads or combines them, so other code reads each field directly by name.
 * The fields are not final, so any class can reassign one, and every later reader then sees the
 * new value.
 */
package com.google.firebase.tracing.sIB;

public class TTNkhsliNOwMt {

    public static String signalName = "signal";

    /**
     * Starts with a space, so appending it to a word gives the word, a space and an opening
     * bracket.
     */
    public static String bracketPrefix = " [";

    public static String keyManagerRegistryName = "com.google.crypto.tink.KeyManagerRegistry";

    public static String shadowOffsetXKey = "shadowstyle.offsetx";

    public static String readOnlyCollectionMessage = "Operation is not supported for read-only collection";

    public static String pokeByteArrayName = "pokeByteArray";

    public static String timestampKey = "timestamp";

    public static String variableKey = "VARIABLE";

    public static String duplicateValuesKey = "duplicateValues";

    public static String applyWidthHeightFormatsName = "applyWidthHeightFormats";

    public static String tjOperatorName = "TJ";

    public static String expiresInSecsKey = "ExpiresInSecs";

    /**
     * Ends in a colon and a space, so a value appended to it follows the colon after one space.
     */
    public static String grantIdPrefix = "GrantId: ";

    public static String taskAlreadyCanceledMessage = "Task is already canceled";

    public static String a4SmallPaperName = "A4_SMALL_PAPER";

    public static String iso8859_9Name = "ISO8859_9";

    public static String adLoaderBuildErrorMessage = "Failed to build AdLoader.";

    public static String processingPrefix = "Processing ";

    public static String biGYearMonthKey = "_BI_gYearMonth";

    public static String storedInfoMissingMessage = "Stored info not exists: ";

    public static String siLKLocale = "si-LK";

    public static String copiesKey = "copies";

    public static String goTo3DViewName = "GoTo3DView";

    public static String alignBordersAndEdgesName = "alignBordersAndEdges";

    public static String dumpPropsFlag = "-dumprops";

    public static String punctKey = "punct";

    public static String emptyString = "";

    public static String cacheHitRefreshNeededKey = "cache-hit-refresh-needed";

    public static String diskLruCacheWrapperName = "DiskLruCacheWrapper";

    public static String messengerFallbackMessage = "Messenger failed, fallback to startService";

    /**
     * Begins with a closing parenthesis and a space, so it completes text that already opened a
     * parenthesis.
     */
    public static String base64ContentSuffix = ") in base64 content";

    public static String thisTemplate = "<this>";

    public static String pubIdKey = "pubid";

    public static String emptyString2 = "";

    public static String steelBlueName = "STEEL_BLUE";

    public static String setXorModeMessage = "setXORMode not supported";

    public static String negativeButtonTextKey = "NEGATIVE_BUTTON_TEXT_KEY";
}
