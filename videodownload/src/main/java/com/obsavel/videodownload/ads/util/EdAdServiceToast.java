/*
 * Builds a long, centred toast from the layout_toast_style_1 view with the given text, and queues
 * it to show once the constructor returns.
 */
package com.obsavel.videodownload.ads.util;


import android.content.Context;
import android.view.Gravity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.videodownload.videodownloaderforfacebook.R;

public class EdAdServiceToast {

    public Toast mToast;

    /**
     * Shows whatever mToast holds when it runs, so a change to mToast made before then is what
     * appears.
     */
    final class ShowRunnable implements Runnable {
        ShowRunnable() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            Toast toast = EdAdServiceToast.this.mToast;
            if (toast != null) {
                toast.show();
            }
        }
    }

    public EdAdServiceToast(Context context, CharSequence text) {
        // tv_toast_content must be a TextView, or the cast below throws.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast_style_1, null);
        View findViewById = inflate.findViewById(R.id.tv_toast_content);
        ((TextView) findViewById).setText(text);
        this.mToast = new Toast(context);
        Toast toast = this.mToast;
        if (toast != null) {
            // 1 is Toast.LENGTH_LONG.
            toast.setDuration(1);
        }
        Toast toast2 = this.mToast;
        if (toast2 != null) {
            toast2.setGravity(Gravity.CENTER, 0, 0);
        }
        Toast toast3 = this.mToast;
        if (toast3 != null) {
            toast3.setView(inflate);
        }
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one. show() runs on a later turn of that loop.
        new Handler().post(new ShowRunnable());
    }

    /**
     * The returned object is already queued to show, so the caller does not call show().
     */
    public static EdAdServiceToast makeText(Context context, CharSequence text) {
        return new EdAdServiceToast(context, text);
    }
}
