/*
 * Holds shared string literals used elsewhere as keys, messages, SQL statements, class names and
 * separators. Each field is public static and not final, so any code can reassign it, and every
 * later reader then sees the new value. Nothing here computes anything: callers read the fields
 * directly by name.
 */
package constants;

public class StringConstants {

    /**
     * The ^ and $ anchors make this match the whole input: the literal prefix, sixteen digits, a
     * tilde, then ten digits. For example, ca-app-pub-1234567890123456~1234567890 matches, but the
     * same text with one digit fewer in either group does not.
     */
    public static String adMobAppIdPattern = "^ca-app-pub-[0-9]{16}~[0-9]{10}$";

    public static String payloadTooBigValue = "PAYLOAD_TOO_BIG";

    public static String collectionKey = "collection";

    /**
     * It starts and ends with a space, so it can be joined between two other strings without
     * adding separators.
     */
    public static String withExecutorSuffix = " with executor ";

    /**
     * emptyText1 through emptyText4 are four separate fields with the same text, so reassigning
     * one leaves the other three unchanged.
     */
    public static String emptyText1 = "";

    public static String keyGeneratorAlias = "Alg.Alias.KeyGenerator.1.2.840.113549.2.8";

    public static String packedValue = "PACKED";

    public static String rootViewKey = "rootView";

    public static String htValue = "HT";

    public static String sngStrikeKey = "sngStrike";

    /**
     * The text ends right after "Type, name" with no punctuation, so anything appended follows
     * directly after that word.
     */
    public static String nameValidationMessage = "Name must consist of letters, digits or _ (underscores). Type, name";

    /**
     * The trailing newline ends the header's own line when the text is written out.
     */
    public static String window2Header = "[WINDOW2]\n";

    public static String dimensionsErrorPrefix = "Unable to determine dimensions for: ";

    public static String closingBracket = "]";

    public static String emptyText2 = "";

    public static String googlePlayServicesPackage = "com.google.android.gms";

    public static String invalidContentTypePrefix = "invalid content type - ";

    /**
     * remoteCallErrorMessage2 holds exactly the same text, so an equals comparison matches either
     * field.
     */
    public static String remoteCallErrorMessage = "#007 Could not call remote method.";

    public static String source3NullMessage = "source3 is null";

    public static String isVipKey = "isVip";

    public static String ideographZodiacKey = "ideographZodiac";

    public static String linearSigmaKey = "linear sigma";

    public static String dvKey = "dv";

    public static String crc32cHashingName = "Hashing.crc32c()";

    /**
     * IF NOT EXISTS lets this statement run again on a database that already has the index without
     * raising an error.
     */
    public static String workNameIndexSql = "CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)";

    public static String accentCallout1Key = "accentCallout1";

    public static String scaleKey = "scale";

    public static String sha384Name = "sha384";

    public static String previousFragmentIdKey = "previousFragmentId";

    public static String zhCnLocale = "zh_cn";

    public static String invokeJavascriptError = "Unable to invokeJavascript";

    /**
     * The line break comes before "p = ", so a value appended afterwards sits on its own indented
     * line.
     */
    public static String fillPolygonDebugPrefix = "fillPolygon(Polygon):\n  p = ";

    public static String alternRockKey = "AlternRock";

    public static String commaSeparator = ", ";

    public static String webpExtension = ".webp";

    public static String emptyText3 = "";

    public static String binaryRc4BuilderClass = "org.apache.poi.poifs.crypt.binaryrc4.BinaryRC4EncryptionInfoBuilder";

    public static String thisPlaceholder = "<this>";

    public static String remoteCallErrorMessage2 = "#007 Could not call remote method.";

    public static String grantedValue = "granted";

    public static String pdfAnnotationKey = "PDFANNOTATION";

    public static String slashSeparator = "/";

    public static String alreadyResumedMessage = "Already resumed";

    /**
     * Like the index statement, IF NOT EXISTS makes re-running this harmless when table app2
     * already exists. app_id is the primary key, so a second row with the same app_id is rejected.
     */
    public static String createApp2TableSql = "CREATE TABLE IF NOT EXISTS app2 ( app_id TEXT NOT NULL, first_open_count INTEGER NOT NULL, PRIMARY KEY (app_id));";

    public static String rotationYKey = "rotationY";

    public static String progressKey = "progress";

    /**
     * The leading and trailing spaces let this sit between two names inside a longer message.
     */
    public static String holdLockMessage = " MUST NOT hold lock on ";

    public static String msgDurationSuffix = ", msgDuration=";

    public static String moveFromRangeStartKey = "moveFromRangeStart";

    public static String interfaceKey = "Interface";

    public static String windows1254Charset = "windows-1254";

    public static String halfKatakanaKey = "halfKatakana";

    public static String nanValue = "NaN";

    public static String fingerprintKey = "fingerprint";

    public static String emptyText4 = "";

    /**
     * It ends with an opening single quote, so whatever is appended next starts inside the quotes.
     */
    public static String tooManyArgumentsPrefix = "Too many arguments to function '";

    public static String offsetSeparator = " offset ";

    public static String p0Key = "p0";

    public static String scotsGaelicName = "Scots Gaelic";

    public static String gifMimeType = "image/gif";

    public static String dataKey = "data";

}
