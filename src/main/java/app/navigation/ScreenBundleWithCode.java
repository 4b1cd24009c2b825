/*
 * Pairs a Bundle with an int code in public mutable fields.
 */
package app.navigation;

import android.os.Bundle;

public class ScreenBundleWithCode {
    public Bundle bundle;
    public int code;
    public ScreenBundleWithCode(Bundle bundle, int code){
        this.bundle = bundle;
        this.code = code;
    }
}
