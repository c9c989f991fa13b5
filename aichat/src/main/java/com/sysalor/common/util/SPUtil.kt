/*
 * Wraps SharedPreferences in private mode and opens the file through BaseContext.context on every
 * call, so that context must be set first. Reads are typed overloads that take a default. Writes
 * go through put, which picks the editor method by the value's runtime type.
 */
package com.sysalor.common.util

import android.content.Context
import android.content.SharedPreferences
import com.sysalor.common.BaseContext

/** The app's preferences: one default file, and named files for grouped values. */
object SPUtil {
    private const val FILE = "app_sp"

    private fun sp(file: String = FILE): SharedPreferences =
        BaseContext.context.getSharedPreferences(file, Context.MODE_PRIVATE)

    /**
     * A stored null string falls back to the default.
     */
    @JvmStatic
    fun getSP(key: String, def: String): String = sp().getString(key, def) ?: def

    /** A server's base address from the setting key; by default this machine (the string local_server). */
    @JvmStatic
    fun getServer(key: String): String = getSP(key, BaseContext.context.getString(com.sysalor.common.R.string.local_server))

    @JvmStatic
    fun getSP(key: String, def: Int): Int = sp().getInt(key, def)

    @JvmStatic
    fun getSP(key: String, def: Boolean): Boolean = sp().getBoolean(key, def)

    @JvmStatic
    fun getSP(key: String, def: Float): Float = sp().getFloat(key, def)

    @JvmStatic
    fun getSP(key: String, def: Long): Long = sp().getLong(key, def)

    @JvmStatic
    fun getSP(file: String, key: String, def: Int): Int = sp(file).getInt(key, def)

    @JvmStatic
    fun setSP(key: String, value: Any?) = put(sp(), key, value)

    @JvmStatic
    fun setSP(file: String, key: String, value: Any?) = put(sp(file), key, value)

    /**
     * Empties only the named file, never the default one.
     */
    @JvmStatic
    fun clear(file: String) = sp(file).edit().clear().apply()

    private fun put(sp: SharedPreferences, key: String, value: Any?) {
        val editor = sp.edit()
        // Types other than Int, Boolean, Float and Long are stored through toString(). A Double
        // 1.5 becomes "1.5" and must be read back with the String getter.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            // Null removes the key. For "user_id" this makes getUserId read "" and create a new
            // id.
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background, but readers in this process see the change at
        // once.
        editor.apply()
    }
}
