/*
 * Records from the microphone for as long as the button is held down. Pressing starts a
 * MediaRecorder writing AAC in MPEG-4 to a new file under the cache's voice folder and shows
 * RecordingDialog. Lifting or cancelling the touch stops and releases the recorder and measures
 * how long it ran. A recording under one second is deleted while a short tip shows for a second. A
 * longer one dismisses the dialog, tells the helper's callback, and passes the path and seconds to
 * onRecorded.
 */
package com.sysalor.aichat.mvvm.ui.view.recorder

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import app.recorder.RecordHelper
import app.recorder.RecordingDialog
import java.io.File

/** Hold to record: the recording ends on release and is handed on unless it is shorter than a second. */
class AudioRecorderButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * Its recording flag tells stop whether a recording actually started.
     */
    private val helper = RecordHelper()
    private val dialog = RecordingDialog(context)
    private var recorder: MediaRecorder? = null
    /**
     * The wall-clock millisecond at which recording began; stop uses it to work out the length.
     */
    private var startTime = 0L

    /** The file of the recording under way. */
    var filePath: String? = null
        private set

    /**
     * Receives the file path and the length in seconds, and only for recordings of at least one
     * second.
     */
    var onRecorded: ((path: String, seconds: Float) -> Unit)? = null

    /**
     * Touches are handled directly, without a click, so performClick is never called.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stop()
        }
        // Returning true for ACTION_DOWN is what keeps the UP and CANCEL events coming to this
        // view.
        return true
    }

    private fun start() {
        // Each file is named after the current millisecond, and the voice folder is created if it
        // is missing.
        val file = File(context.cacheDir, "voice/${System.currentTimeMillis()}.m4a").also { it.parentFile?.mkdirs() }
        filePath = file.absolutePath
        recorder = MediaRecorder().apply {
            // apply is inline, so the return below leaves start itself. On failure the recorder is
            // released and never stored, the flag stays false, and the dialog does not show.
            try {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            } catch (e: Exception) {
                release()
                return
            }
        }
        startTime = System.currentTimeMillis()
        helper.recording = true
        dialog.show()
    }

    private fun stop() {
        // Ignores an UP or CANCEL that arrives without a running recording, such as one after a
        // failed start.
        if (!helper.recording) return
        helper.recording = false
        // MediaRecorder.stop throws when too little was recorded, for instance on a very short
        // press, so the throw is swallowed and release still runs.
        runCatching { recorder?.stop() }
        recorder?.release()
        recorder = null
        // Held for 850 ms, this gives 0.85, which is under 1 and so is dropped as too short.
        val seconds = (System.currentTimeMillis() - startTime) / 1000f
        if (seconds < 1f) {
            dialog.showTooShortTip()
            // The dialog stays up for one second so the too-short tip can be read.
            postDelayed({ dialog.dismiss() }, 1000)
            filePath?.let { File(it).delete() }
            return
        }
        dialog.dismiss()
        // The helper's callback is told first, then onRecorded gets the path and length.
        helper.callback?.onComplete()
        filePath?.let { onRecorded?.invoke(it, seconds) }
    }
}
