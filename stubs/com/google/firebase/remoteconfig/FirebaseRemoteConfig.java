// Stand-in for Firebase Remote Config: serves the defaults the app or a test sets; no server.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    /** How many fetches still fail (no network); a test may set it. */
    public int failuresLeft;
    /** Fetches asked for so far. */
    public int fetches;

    /** With no server, a fetch activates the values already held. */
    public Task<Boolean> fetchAndActivate() {
        fetches++;
        if (failuresLeft > 0) {
            failuresLeft--;
            return new Task<>(null, new java.io.IOException("no network"));
        }
        return new Task<>(true, null);
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> e : defaults.entrySet()) values.put(e.getKey(), String.valueOf(e.getValue()));
        return new Task<>(null, null);
    }

    /** An empty string when the key has no value, as the real service answers. */
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
