/*
 * The application object installs MultiDex and keeps a process-wide static reference to itself,
 * plus whatever activity is stored through setCurrentActivity. When DebugUtil reports a debug
 * build, it switches on DebugConfig.isDebug. Companion.getInstance and getContext give static
 * access to that reference.
 */
package com.obsavel.maincomponent.app;

import android.app.Activity;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.obsavel.maincomponent.util.DebugConfig;
import common.module.main.util.DebugUtil;

public class VideoDownApplication extends MultiDexApplication {

    public static volatile VideoDownApplication instance;
    public static final Companion companion = new Companion();
    /** The same companion, under the name its callers use. */
    public static final Companion Companion = companion;

    public Activity currentActivity;

    public final Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public final void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // This must run after super.attachBaseContext, so that the base context exists, and before
        // onCreate, so that classes in the secondary dex files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Context applicationContext = this.getApplicationContext();

        if (DebugUtil.Companion.isDebug(applicationContext)) {
            // The flag is only ever set to true here. When the check fails, DebugConfig.isDebug
            // keeps whatever value it already had.
            DebugConfig.isDebug = true;
        }

    }

    public static final class Companion {
        public final VideoDownApplication getInstance() {
            if (VideoDownApplication.instance == null) {
                // The null test is repeated inside the companion lock so that two racing callers
                // cannot both create an instance. The volatile field makes the stored reference
                // visible to other threads.
                synchronized(VideoDownApplication.companion) {
                    if (VideoDownApplication.instance == null) {
                        VideoDownApplication.instance = new VideoDownApplication();
                    }
                }
            }

            VideoDownApplication application = VideoDownApplication.instance;
            return application;
        }

        public final android.content.Context getContext() {
            return getInstance().getApplicationContext();
        }

        private Companion() {
        }
    }
}
