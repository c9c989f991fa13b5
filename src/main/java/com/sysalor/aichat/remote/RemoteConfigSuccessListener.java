package com.sysalor.aichat.remote;

import app.MainApplication;

import com.sysalor.common.analytics.AnalyticsKt;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlinx.coroutines.f_2;
import kotlinx.coroutines.z0_2;

public final class RemoteConfigSuccessListener implements OnSuccessListener {

    /**
     * One shared, stateless instance, created in the static block.
     */
    public static final RemoteConfigSuccessListener instance;

    @Override
    public final void onSuccess( Object result) {
        FirebaseRemoteConfigs.Companion companion = FirebaseRemoteConfigs.Companion;
        // Logs the success event before passing the init work to f_2.i. The result argument is
        // never read.
        AnalyticsKt.analysis(MainApplication.holder.isReady(), new String[]{"Firebase_请求成功"});

        f_2.i(z0_2.c, null, null, new FirebaseRemoteConfigs$initialize$1$1(null), 3);

    }

    static {
        RemoteConfigSuccessListener listener = new RemoteConfigSuccessListener();
        instance = listener;
    }
}
