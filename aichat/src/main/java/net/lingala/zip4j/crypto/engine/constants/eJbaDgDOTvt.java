/*
 * Holds a flat set of unrelated string literals as public static fields: SQL statements, error and
 * log message fragments, labels, type names and short tokens that other code reads directly. The
 * fields are not final, so any code can reassign one at runtime, and every later reader then sees
 * the new value.
 */
package net.lingala.zip4j.crypto.engine.constants;

public class eJbaDgDOTvt {
    public static String AFqxmOPqUD = ".xsb";
    public static String AHzpCToK = "tableStyles";
    public static String BuGU = "imperio";
    public static String GlfiIIfJi = "put";
    public static String GtFgpyKFYBHRrCQ = "dkSlateGray";
    public static String JjIwVTCaXAzE = "context.applicationContext.packageManager";
    public static String LwUq = "fFamily";
    public static String MpGhGLPjEu = "TRIBAL_3";
    public static String MpjQiEi = "Tags: ";

    /**
     * Two positional placeholders, bound in order: the new output value first, then the id of the
     * row to update.
     */
    public static String OHETWFxOggujGv = "UPDATE workspec SET output=? WHERE id=?";
    public static String PvYleSNTUNVvOO = "darkGray";
    /**
     * Ends with a space so that a numeric index can be appended directly after it.
     */
    public static String QCHDZlZQToQuzfV =
            "Newly created entry didn't create value for index ";
    public static String QtcVnKzlvgHAr = "context";
    public static String QuwTBHpWUnZgELL = ", blendPreviousFrame=";
    public static String SVUHv = "DOM Level 3 Not implemented";
    public static String TnjhxYfwQMWBlZ = "Location";
    public static String VzPtY = "tms";
    public static String WVWm = "expired_event_params";
    public static String WuLdIXDxen = "android.support.v4.media.session.IMediaSession";
    /**
     * IF NOT EXISTS lets the statement run repeatedly without failing once the table exists, and
     * the composite primary key allows only one row per pair of app_id and name.
     */
    public static String
            XJtrswcusO = "CREATE TABLE IF NOT EXISTS events ( app_id TEXT NOT NULL, name TEXT NOT NULL, lifetime_count INTEGER NOT NULL, current_bundle_count INTEGER NOT NULL, last_fire_timestamp INTEGER NOT NULL, PRIMARY KEY (app_id, name)) ;";

    public static String XptgtXzvCMSIaNd = "SplineStart found multiple times!";
    /**
     * Message prefix; the count actually found is appended after the colon.
     */
    public static String YHzJx = "Expected 2 path parts for namespace and id, found :";
    public static String ZEnvDFY = ", label=";

    public static String aaEMDk = "FHCRC";
    public static String dwIxlpEDOrpjQR = "cp";
    public static String gOt = "TERNARY";
    public static String iLvmBL = "Error logging Session Start event to DataTransport: ";

    public static String ipntaarXVmch = "+";
    /**
     * Type URL prefix; a name appended to it forms a full type URL.
     */
    public static String lGznRNPSfRjdm = "type.googleapis.com/google.crypto.";
    public static String pyvxgpegTOfZ = "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2";
    public static String rQEZRCt = "PENDING";

    public static String tXhLp = "cvc-datatype-valid.1.2.3";

    /**
     * Error text for a range whose lower key exceeds its upper key.
     */
    public static String ueqrdJbNzEtqn = "fromKey must be <= toKey";

    public static String vZDn = "path is null";

    public static String yTOGKkBXgCAjj = "PACKAGES";

    public static String zNyYjQFEOgOs = "sync";

    public static String zbhrBs = "=?";
}
