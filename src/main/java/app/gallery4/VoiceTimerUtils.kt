package app.gallery4

import com.sysalor.aichatnew.mvvm.ui.activity.chat.voice.ChatVoiceActivity
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2
import com.google.firebase.iid.internal._u6dfu6e1u6e6

import java.io.ByteArrayOutputStream
import java.util.TimerTask

object VoiceTimerUtils {
    @JvmStatic var enabled = false

    /** Decode a run of obfuscated chars: each char[i] = (char)(data[offset+i] ^ key). */
    @JvmStatic
    fun decodeChars(data: ShortArray, offset: Int, len: Int, key: Int): String {
        val sb = CharArray(len)
        for (i in 0 until len) {
            // Each char is the short XOR key, keeping the low 16 bits; e.g. 0x48 xor 0x20 gives
            // 0x68, 'h'. offset+len must not exceed data.size.
            sb[i] = (data[offset + i].toInt() xor key).toChar()
        }
        return String(sb)
    }

    /** XORs a constant with the value looked up for an encoded key. */
    @JvmStatic
    fun timerOpcode(): Int = 0x1ac89e xor _u6dfu6e6u6e8u6e5u6e2.`_ۡۨ۟ۤ_3`("\u06e8\u06df\u06e0")

    /**
     * Decode an obfuscated string from two tables.
     * Builds the hex table "0123456789abcde" and a random table of digits
     * XORed with their position, reads hex pairs through the hex table,
     * then XORs the bytes with the random table.
     */
    @JvmStatic
    fun decodeString(src: String): String {
        var hexTable = ""
        var seedTable = ""
        for (i in 0 until 15) {
            hexTable += Integer.toHexString(i)
            // Each entry is i XOR a random 0..9, so the table's length and contents change per
            // call; e.g. i=12, r=3 appends "15".
            seedTable += (i xor (Math.random() * 10).toInt()).toString()
        }
        val out = ByteArrayOutputStream(src.length / 2)
        // Reads at negative indices, so a non-empty source throws here.
        while (src.length > 0) {
            out.write((hexTable.indexOf(src[-2]) shl 4) or hexTable.indexOf(src[-1]))
        }
        val bytes = out.toByteArray()
        val raw = bytes.size
        val extLen = seedTable.length
        var k = 0
        while (k < raw) {
            // k % extLen repeats the seed table when there are more bytes than seed chars.
            bytes[k] = (bytes[k].toInt() xor seedTable[k % extLen].toInt()).toByte()
            k++
        }
        return String(bytes)
    }

    /** Stop the activity's timer if the check returns a negative value. */
    @JvmStatic
    fun deactivateIfFlag(activity: Any?, timerTask: Any?, mask: Int, marker: Any?) {
        // A zero or positive result leaves the timer running.
        if (_u6dfu6e1u6e6.`_۟۠ۧۦۡ`() < 0) {
            // Throws ClassCastException unless activity is a ChatVoiceActivity; timerTask may be
            // null.
            val chatVoiceActivity = activity as ChatVoiceActivity
            val task = timerTask as TimerTask?
            // Bit 0 of the mask selects the default timer task.
            if ((mask and 1) != 0) chatVoiceActivity.stopTimer() else chatVoiceActivity.stopTimer(task)
        }
    }
}
