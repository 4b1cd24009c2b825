/*
 * Lets a fragment return a result bundle with an OK or cancel status, and defines key names for
 * those bundles.
 */
package com.flipkart.chat.ui.builder.callbacks;

import android.os.Bundle;

public interface FragmentResult {
    String RESULT_TYPE = "result_type";
    String RESULT = "result";
    enum ResultStatus {
        RESULT_OK,
        RESULT_CANCEL
    }
    void setResult(Bundle result, ResultStatus status);
}
