// Stand-in for the Juspay SDK's JuspayCallback.
package in.juspay.hypersdk.core;

import android.content.Intent;

public interface JuspayCallback {
    void onResult(int requestCode, int resultCode, Intent data);
}
