// Stand-in for Play in-app updates (the store service): what the store knows of a newer version.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int availableVersionCode;

    AppUpdateInfo(int availableVersionCode) {
        this.availableVersionCode = availableVersionCode;
    }

    public int availableVersionCode() { return availableVersionCode; }

    public int updateAvailability() {
        return availableVersionCode > 0 ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int type) { return availableVersionCode > 0; }
}
