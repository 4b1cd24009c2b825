/*
 * Callback receiving an activity's request code and result Intent, with no result code.
 */
package com.flipkart.ultra.container.v2.ui.callback;

import android.content.Intent;

public interface ActivityResultListener {
    void onResult(int requestCode, Intent data);
}
