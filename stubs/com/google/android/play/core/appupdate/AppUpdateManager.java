// Stand-in for Play in-app updates (the store service): the store's update service. This store holds no newer version unless one is published
// with publish() (a test does); a started flexible flow has downloaded by the next main-thread turn.
package com.google.android.play.core.appupdate;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    static final AppUpdateManager INSTANCE = new AppUpdateManager();
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private int availableVersionCode;
    /** Flows started and updates completed so far. */
    public int flowsStarted;
    public int updatesCompleted;

    /** Puts a newer version in the store. */
    public void publish(int versionCode) { availableVersionCode = versionCode; }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(availableVersionCode), null);
    }

    public void registerListener(InstallStateUpdatedListener listener) { listeners.add(listener); }

    public void unregisterListener(InstallStateUpdatedListener listener) { listeners.remove(listener); }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, ActivityResultLauncher<IntentSenderRequest> launcher, AppUpdateOptions options) {
        if (info.updateAvailability() != com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE) return false;
        flowsStarted++;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (InstallStateUpdatedListener l : new ArrayList<>(listeners)) l.onStateUpdate(new InstallState(InstallStatus.DOWNLOADED));
        });
        return true;
    }

    public Task<Void> completeUpdate() {
        updatesCompleted++;
        availableVersionCode = 0;
        return new Task<>(null, null);
    }
}
