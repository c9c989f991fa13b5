package app.testing

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** MediaStore for tests: one SQLite table of rows, each row's bytes in a file named by its id. */
class FakeMediaStore : ContentProvider() {
    private val db = SQLiteDatabase.create(null).apply {
        execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, title TEXT, mime_type TEXT, _data TEXT, _size INTEGER DEFAULT 1," +
                " width INTEGER, height INTEGER, date_modified INTEGER, bucket_id TEXT, bucket_display_name TEXT, relative_path TEXT)"
        )
    }
    val dir: File = File.createTempFile("media", "").apply { delete(); mkdirs() }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        db.query("files", projection, selection, args, null, null, sort)

    /** As MediaStore does, takes a LIMIT clause ("40 offset 80") from the query arguments. */
    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancel: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle()
        val limit = args.getString("android:query-arg-sql-limit")?.let { " LIMIT $it" } ?: ""
        return db.rawQuery(
            "SELECT ${projection?.joinToString() ?: "*"} FROM files WHERE ${args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION) ?: "1"}" +
                " ORDER BY ${args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER) ?: "_id"}$limit",
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)
        )
    }

    /** When set, every insert fails as on a full or locked store. */
    var refuse = false

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        if (refuse) null else ContentUris.withAppendedId(uri, db.insert("files", null, values))
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    fun file(uri: Uri) = File(dir, uri.lastPathSegment!!)

    /** The bytes of the row whose display name ends with suffix. */
    fun fileEndingWith(suffix: String): File? =
        db.rawQuery("SELECT _id FROM files WHERE _display_name LIKE ?", arrayOf("%$suffix")).use { if (it.moveToFirst()) File(dir, it.getString(0)) else null }

    /** Adds a real PNG image of width x height in folder (a relative path such as "DCIM/Camera/"). */
    fun addImage(folder: String, name: String, width: Int, height: Int): Uri {
        val bucket = folder.trimEnd('/').substringAfterLast('/')
        val values = ContentValues().apply {
            put("_display_name", name); put("mime_type", "image/png"); put("_data", "/sdcard/$folder$name")
            put("width", width); put("height", height); put("date_modified", 1L)
            put("bucket_id", bucket.hashCode().toString()); put("bucket_display_name", bucket); put("relative_path", folder)
        }
        val uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file(uri))
        return uri
    }

    companion object {
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

        /** Runs the main looper until done() holds, for up to 10 s of work on other threads. */
        fun waitUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }
    }
}
