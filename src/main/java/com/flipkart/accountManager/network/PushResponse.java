/*
 * Pairs the code of a push request with whether the push succeeded, both set at construction and
 * changeable later.
 */
package com.flipkart.accountManager.network;

/**
 * PushResponse: Response obtained after posting the push request.
 */
public class PushResponse {
    private String requestCode;
    private boolean isSuccessful;

    public PushResponse(String requestCode, boolean isSuccessful) {
        this.requestCode = requestCode;
        this.isSuccessful = isSuccessful;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }
}
