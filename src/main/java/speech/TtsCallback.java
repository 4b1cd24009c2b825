package speech;

import android.content.Context;

/** The host of a speech engine: gives it a context and hears of its errors. */
public interface TtsCallback {

    Context getContext();

    void onError(String message);
}
