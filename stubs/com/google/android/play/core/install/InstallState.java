// Stand-in for Play in-app updates (the store service): where a download stands.
package com.google.android.play.core.install;

public class InstallState {
    private final int status;

    public InstallState(int status) { this.status = status; }

    public int installStatus() { return status; }
}
