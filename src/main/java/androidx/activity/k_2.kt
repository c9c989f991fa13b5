/*
 * Holds a target object and a branch number; run() casts the target to the type its branch needs,
 * so a mismatched pair fails with ClassCastException only when run. Most branches forward to a
 * single call. Branch 2 clears tracking state under two locks, branch 6 opens a store page for
 * this app, and branch 7 polls for a device id. Branch 7 sleeps in a loop for up to about 20
 * seconds, holding the thread that runs it.
 */
package androidx.activity

import a6.`j_2$a`

import android.content.Intent
import android.net.Uri
import android.os.SystemClock

import com.sysalor.ad.adbase.IdleTaskExecutor
import com.sysalor.aichat.mvvm.ui.adapter.ChatAdapter
import com.sysalor.aichatnew.mvvm.ui.activity.chat.voice.ChatVoiceActivity
import com.sysalor.aichatnew.mvvm.ui.dialog.ChatAddFreeCountDialog
import com.sysalor.aichatnew.mvvm.ui.fragment.guide.GuideThirdFragment
import com.google.common.io.CharSource
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal

import java.io.BufferedReader
import java.io.InputStream
import java.util.Arrays

import t8.a_2
import t8.l_2

/**
 * Runs one of several deferred actions on [d], selected by [c].
 */
class k_2(@JvmField val d: Any, @JvmField val c: Int) : Runnable {

    override fun run() {
        when (c) {
            0 -> {
                (d as OnBackPressedDispatcher).b()
            }
            1 -> {
                (d as androidx.emoji2.text.k_2.b_2).c()
            }
            2 -> {
                val tracker = d as androidx.room.j_2
                // The tracker's lock is taken before h's, and h.b is cleared and h.d set inside
                // h's lock, so other code locking h sees both changes together.
                synchronized(tracker) {
                    tracker.f = false
                    val h = tracker.h
                    synchronized(h) {
                        Arrays.fill(h.b, false)
                        h.d = true
                    }
                }
            }
            3 -> {
                (d as androidx.room.m_2).c.a()
            }
            4 -> {
                l2.h_2.b(d as InputStream)
            }
            5 -> {
                IdleTaskExecutor.runTask(d as a_2<*>)
            }
            6 -> {
                val adapter = d as ChatAdapter
                val context = adapter.context
                // The store URI is built from this app's own package name, so it always points at
                // this app's listing.
                val packageName = adapter.context.packageName
                try {
                    val intent =
                        Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$packageName"))
                    intent.setClassName(
                        "com.android.vending",
                        "com.google.android.finsky.activities.MarketDeepLinkHandlerActivity"
                    )
                    intent.addFlags(268435456)
                    intent.addFlags(2097152)
                    intent.addFlags(67108864)
                    // If the named store activity is not installed, startActivity throws and the
                    // catch only prints it, so nothing is shown.
                    context.startActivity(intent)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val callBack = d as l_2<String, *>
                EnjoyStaInternal.getInstance().eventRegisterDevice(null)
                val currentTimeMillis = System.currentTimeMillis()
                // Polls for up to 20 seconds until a device id is available.
                while (System.currentTimeMillis() - currentTimeMillis <= 20000) {
                    // Each pass sleeps before checking, so the first check comes about 1 s in and,
                    // with the 20000 ms limit, roughly 20 checks happen; if none returns a
                    // non-empty id, the branch returns without calling callBack.
                    SystemClock.sleep(1000L)
                    val uuid = EnjoyStaInternal.getInstance().getUuid(true)
                    if (uuid.isNotEmpty()) {
                        // callBack runs at most once, on this same thread, with the first
                        // non-empty id.
                        callBack.invoke(uuid)
                        return
                    }
                }
            }
            8 -> {
                val activity = d as ChatVoiceActivity
                activity.updateUi(1004)
            }
            9 -> {
                ChatAddFreeCountDialog.runDelayedTask(d as ChatAddFreeCountDialog)
            }
            10 -> {
                val fragment = d as GuideThirdFragment
                val mediaPlayer = fragment.mediaPlayer
                // With no player set on the fragment, nothing starts.
                if (mediaPlayer != null) {
                    mediaPlayer.start()
                }
            }
            11 -> {
                CharSource.a(d as BufferedReader)
            }
            else -> {
                // Every c not matched above, including negative values and values above 11, ends
                // here.
                val outer = (d as `j_2$a`).`this$0`
                outer.b()
            }
        }
    }
}
