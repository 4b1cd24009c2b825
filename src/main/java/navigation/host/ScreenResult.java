/*
 * Carries the request code, result code and returned Intent of a finished screen; only the
 * constructor sets the fields, and the getters expose them.
 */
package navigation.host;

import android.content.Intent;

public class ScreenResult {

    private int resultCode;

    private int requestCode;

    private Intent data;


    /**
     * The arguments take requestCode before resultCode, the reverse of the field declaration
     * order.
     */
    public ScreenResult(int requestCode,int resultCode, Intent data) {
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
