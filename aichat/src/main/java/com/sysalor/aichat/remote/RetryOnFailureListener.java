/*
 * Retries a remote-config fetch after a failure: it waits 300 ms on the thread that delivers the
 * callback, then asks FirebaseRemoteConfigs to fetch again with one fewer retry left.
 */
package com.sysalor.aichat.remote;

import android.os.SystemClock;

import com.google.android.gms.tasks.OnFailureListener;

public final class RetryOnFailureListener implements OnFailureListener {
    /**
     * The number of retries left for the fetch that failed.
     */
    public final int retryCount;
    public final FirebaseRemoteConfigs remoteConfigs;

    public RetryOnFailureListener( int retryCount,  FirebaseRemoteConfigs remoteConfigs) {
        this.remoteConfigs = remoteConfigs;
        this.retryCount = retryCount;
    }

    @Override
    public final void onFailure( Exception it) {
        int retries = this.retryCount;
        FirebaseRemoteConfigs configs = this.remoteConfigs;
        SystemClock.sleep(300L);
        // For example, a listener built with 3 starts the next fetch with 2.
        configs.fetchConfig(retries - 1);

    }
}
