// Stand-in for Play in-app updates (the store service): download states.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int DOWNLOADED = 11;
}
