package com.obsavel.maincomponent.util;

/** The one debug flag, switched on by VideoDownApplication for debuggable builds. */
public final class DebugConfig {
    public static boolean isDebug;
}
