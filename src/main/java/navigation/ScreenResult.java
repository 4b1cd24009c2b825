/*
 * Immutable result of a returned screen: request code, result code and Intent are set once in the
 * constructor and only read through getters. The Intent is kept exactly as given, including null.
 */
package navigation;

import android.content.Intent;

public class ScreenResult {

    private int requestCode;
    private int resultCode;
    private Intent data;

    public ScreenResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent getData() {
        return data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

}
