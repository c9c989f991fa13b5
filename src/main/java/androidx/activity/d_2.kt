/*
 * Each instance pairs a target object with a branch number. run() casts the target to the type
 * that branch expects, so a target and number that do not match fail with ClassCastException only
 * when the Runnable executes. Both fields are vals set in the constructor, so one instance always
 * repeats the same action. Branches 2 and 7 can block for a long time, the first while fetching
 * and parsing a font and the second until recording stops, so they hold whichever thread runs
 * them.
 */
package androidx.activity

import androidx.appcompat.widget.Toolbar
import androidx.core.os.l_2
import androidx.emoji2.text.n_2

import com.airbnb.lottie.LottieDrawable
import com.sysalor.aichat.mvvm.ui.activity.voice.ChatVoiceActivity
import com.sysalor.aichat.mvvm.ui.view.recorder.AudioRecorderButton
import com.sysalor.aichatnew.mvvm.ui.activity.chat.music.ChatMusicActivity
import com.sysalor.aichatnew.mvvm.ui.service.MusicPlayService
import com.google.firebase.installations.FirebaseInstallations
import com.zhpan.bannerview.BannerViewPager

import java.util.Objects

import x.h_2
import x.o_2

/**
 * Runs one of several deferred actions on [d], selected by [c].
 */
class d_2(@JvmField val d: Any, @JvmField val c: Int) : Runnable {

    override fun run() {
        when (c) {
            0 -> {
                (d as ComponentActivity).invalidateMenu()
            }
            1 -> {
                (d as Toolbar).collapseActionView()
            }
            2 -> {
                val loader = d as androidx.emoji2.text.k_2.b_2
                // loader.d serves as the lock for every read of loader.h in this branch; with
                // loader.h null there is nothing to report to, so the load is skipped and
                // loader.b() is not called.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.d()
                    val resultCode = fontInfo.e
                    if (resultCode == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    // Any non-zero result code, including 2, becomes an exception here, so the
                    // catch below reports it to loader.h and still calls loader.b().
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The value of this expression is the n_2 built from the typeface and
                    // metadata. Each l_2.a_2.a call is paired with an l_2.a_2.b in a finally,
                    // inner before outer, so the pairs stay balanced even when opening the file or
                    // reading metadata throws.
                    val loadEmojiFont = try {
                        l_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        // Throws NullPointerException when loader.c is null, which the outer catch
                        // reports like any other failure.
                        Objects.requireNonNull(loader.c)
                        val buildTypeface = h_2.a.b(loader.a, arrayOf(fontInfo), 0)
                        val mmapFile = o_2.e(loader.a, fontInfo.a)
                        // Both the typeface and the opened file are required; either one being
                        // null ends the load as a failure.
                        if (mmapFile == null || buildTypeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            l_2.a_2.a("EmojiCompat.MetadataRepo.create")
                            val createMetadata = androidx.emoji2.text.m_2.a(mmapFile)
                            n_2(buildTypeface, createMetadata)
                        } finally {
                            l_2.a_2.b()
                        }
                    } finally {
                        l_2.a_2.b()
                    }
                    // loader.h is read again under the lock because the load ran unlocked; if it
                    // is now null the result is dropped, but loader.b() still runs.
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.b(loadEmojiFont)
                        }
                    }
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.a(t)
                        }
                    }
                    loader.b()
                }
            }
            3 -> {
                (d as androidx.room.m_2).c.a()
            }
            4 -> {
                val drawable = d as LottieDrawable
                val callback = drawable.callback
                // Nothing happens when the drawable has no callback attached.
                if (callback != null) {
                    callback.invalidateDrawable(drawable)
                }
            }
            6 -> {
                val activity = d as ChatVoiceActivity
                activity.updateUi(1004)
            }
            7 -> {
                val button = d as AudioRecorderButton
                // Advances the recording time by 0.1 every 100 ms while recording.
                while (button.isRecording) {
                    try {
                        Thread.sleep(100L)
                        button.recordTime += 0.1f
                        button.timeHandler.sendEmptyMessage(273)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            8 -> {
                ChatMusicActivity.runDelayedTask(d as ChatMusicActivity)
            }
            9 -> {
                com.sysalor.aichatnew.mvvm.ui.activity.chat.voice.ChatVoiceActivity.runDelayedTask(d as com.sysalor.aichatnew.mvvm.ui.activity.chat.voice.ChatVoiceActivity)
            }
            10 -> {
                val service = d as MusicPlayService
                try {
                    // The play state is updated first, before the player is torn down.
                    service.updatePlayState(service.playState)
                    val mediaPlayer = service.mediaPlayer
                    // The service stops itself only when a player existed; with mediaPlayer
                    // already null only the state update runs. If reset or release throws, the
                    // remaining steps are skipped and the exception is only printed.
                    if (mediaPlayer != null) {
                        mediaPlayer.reset()
                        val mediaPlayer2 = service.mediaPlayer
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.release()
                        }
                        service.mediaPlayer = null
                        service.stopSelf()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> {
                FirebaseInstallations.b(d as FirebaseInstallations)
            }
            else -> {
                // Every c not matched above, including 5 and any value outside 0..11, lands here.
                BannerViewPager.c(d as BannerViewPager)
            }
        }
    }
}
