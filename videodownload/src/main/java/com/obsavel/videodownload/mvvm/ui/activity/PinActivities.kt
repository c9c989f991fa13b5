/*
 * Three small screens share one preference key and the safe box. SetPinActivity writes the PIN
 * under pin_info and PutPinActivity reads it back to compare. Each posts its event, starts
 * SafeBoxActivity and then finishes. InstructionsActivity only routes each of its two buttons to
 * one detail screen with a numeric type extra.
 */
package com.obsavel.videodownload.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.maincomponent.event.MyEvent
import org.greenrobot.eventbus.EventBus
import video.studio.base.util.MyPreferenceUtilTwoImpl
import com.obsavel.videodownload.mvp.ui.activity.InstructionsDetailActivity

/** Sets the safe box PIN (pref pin_info), posts MyEvent.SET_PIN_SUCCESS and opens the safe box. */
class SetPinActivity : BaseActivity() {
    companion object {
        @JvmStatic fun start(context: Context) = context.startActivity(Intent(context, SetPinActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)
        findViewById<Button>(R.id.btnPinOk).setOnClickListener {
            val pin = findViewById<EditText>(R.id.etPin).text.toString()
            // Only length is checked: "123" is refused with a toast, while "1234" or any longer
            // text is saved as typed.
            if (pin.length < 4) {
                Toast.makeText(this, R.string.str_pin_short, Toast.LENGTH_SHORT).show()
            } else {
                MyPreferenceUtilTwoImpl.saveStringValue(this, "pin_info", pin)
                EventBus.getDefault().post(MyEvent(MyEvent.SET_PIN_SUCCESS, null))
                SafeBoxActivity.start(this)
                // finish() after starting the safe box drops this screen, so Back from the safe
                // box does not return to the PIN form.
                finish()
            }
        }
    }
}

/** Asks for the safe box PIN; the right one posts MyEvent.SAFE_UNLOCK_SUCCESS and opens the safe box. */
class PutPinActivity : BaseActivity() {
    companion object {
        @JvmStatic fun start(context: Context) = context.startActivity(Intent(context, PutPinActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)
        findViewById<Button>(R.id.btnPinOk).setOnClickListener {
            // The typed text must equal the stored string exactly. On a mismatch the screen stays
            // open with a toast, so the user can try again.
            if (findViewById<EditText>(R.id.etPin).text.toString() == MyPreferenceUtilTwoImpl.getStringValue(this, "pin_info")) {
                EventBus.getDefault().post(MyEvent(MyEvent.SAFE_UNLOCK_SUCCESS, null))
                SafeBoxActivity.start(this)
                finish()
            } else {
                Toast.makeText(this, R.string.str_pin_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/** How to download: one entry per site, each opening its instructions. */
class InstructionsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instructions)
        findViewById<Button>(R.id.btnInstructionsIns).setOnClickListener { open(1) }
        findViewById<Button>(R.id.btnInstructionsFacebook).setOnClickListener { open(2) }
    }

    /**
     * The Ins button sends type 1 and the Facebook button sends type 2, both under the extra key
     * type.
     */
    private fun open(type: Int) =
        startActivity(Intent(this, InstructionsDetailActivity::class.java).putExtra("type", type))
}
