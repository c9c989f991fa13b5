/*
 * Holds a single SQLiteOpenHelper for the process and offers simple statement and query helpers
 * over it. initDatabase must run before db or any helper is used, because db force-unwraps the
 * helper. Repeat calls with the same application context do nothing. onUpgrade reruns the create
 * statement; because of IF NOT EXISTS, existing rows are kept.
 */
package shared.app.core.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's SQLite file (file.db): table file_info holds one row per download. */
object DatabaseManager {
    private var helper: SQLiteOpenHelper? = null
    private var context: Context? = null

    /** Throws while no database is open. */
    @JvmStatic fun checkDatabase() {
        checkNotNull(helper) { "database not open" }
    }

    @JvmStatic fun initDatabase(context: Context, name: String, version: Int) {
        // The check compares application contexts, so calls from different activities reuse the
        // same helper, and the name and version passed by later calls are ignored.
        if (helper != null && this.context === context.applicationContext) return
        this.context = context.applicationContext
        helper = object : SQLiteOpenHelper(context.applicationContext, name, null, version) {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL(
                "CREATE TABLE IF NOT EXISTS file_info (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "file_path TEXT, download_url TEXT, download_type INTEGER)"
            )

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = onCreate(db)
        }
    }

    @JvmStatic val db: SQLiteDatabase get() = helper!!.writableDatabase

    /**
     * Each argument is converted with toString for rawQuery, and a null stays null. Returns true
     * when at least one row comes back.
     */
    @JvmStatic fun exists(sql: String, args: Array<out Any?>): Boolean =
        db.rawQuery(sql, args.map { it?.toString() }.toTypedArray()).use { it.moveToFirst() }

    /**
     * Throws SQLException on failure; execSQL below returns false instead.
     */
    @JvmStatic fun execute(sql: String, args: Array<out Any?>) = db.execSQL(sql, args)

    /** Runs a statement; false when it fails. */
    @JvmStatic fun execSQL(sql: String, args: Array<out Any?>): Boolean = try {
        execute(sql, args)
        true
    } catch (e: android.database.SQLException) {
        false
    }

    @JvmStatic fun queryInt(sql: String, args: Array<String>?): Int =
        db.rawQuery(sql, args).use { if (it.moveToFirst()) it.getInt(0) else 0 }
}
