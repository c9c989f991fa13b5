// Stand-in for Firebase Cloud Messaging: hands out one local registration token per run.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return new Task<>(token, null);
    }
}
