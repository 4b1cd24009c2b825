// Stand-in for the UPI payment SDK's credential error model (code and message as JSON).
package com.valdano.android.sdk.model;

import com.google.gson.Gson;

public class CredBlockErrorResponse {
    private final String code;
    private final String message;

    public CredBlockErrorResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
