/*
 * Shows the progress layout and finishes as soon as it is paused, so leaving or covering it closes
 * it rather than keeping it in the back stack.
 */
package com.obsavel.videodownload.ads.util;


import android.app.Activity;
import android.os.Bundle;

import com.facebook.videodownload.videodownloaderforfacebook.R;

public class AdProgressActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
    }

    @Override
    public void onPause() {
        super.onPause();
        finish();
    }
}
