// Stand-in for Play in-app updates (the store service): hears the download's progress.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
