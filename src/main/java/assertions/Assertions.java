package assertions;

import android.util.Log;

/** Soft checks: a failed check is logged and the caller goes on with its own null handling. */
public final class Assertions {

    private Assertions() {
    }

    public static void assertNotNull(String message, Object object) {
        if (object == null) {
            Log.e("Assertions", message);
        }
    }
}
