// Stand-in for Firebase Crashlytics: nothing is reported.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
    }

    public void setCustomKey(String key, String value) {
    }

    public void log(String message) {
    }

    /**
     * The exception is discarded here, whereas Crashlytics would report it as non-fatal.
     */
    public void recordException(Throwable throwable) {
    }
}
