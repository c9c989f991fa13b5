package com.sysalor.aichat.remote;

import app.MainApplication;

import com.sysalor.common.analytics.AnalyticsKt;
import com.google.android.gms.tasks.OnSuccessListener;

public final class RemoteConfigSuccessListener implements OnSuccessListener {

    /**
     * One shared, stateless instance, created in the static block.
     */
    public static final RemoteConfigSuccessListener instance;

    @Override
    public final void onSuccess( Object result) {
        FirebaseRemoteConfigs.Companion companion = FirebaseRemoteConfigs.Companion;
        // Logs the success event before passing the init work to FirebaseRemoteConfigs.onFetched. The result argument is
        // never read.
        AnalyticsKt.analysis(MainApplication.holder.getInstance(), new String[]{"Firebase_请求成功"});

        companion.onFetched();

    }

    static {
        RemoteConfigSuccessListener listener = new RemoteConfigSuccessListener();
        instance = listener;
    }
}
