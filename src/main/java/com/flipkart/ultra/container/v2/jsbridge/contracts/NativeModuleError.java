/*
 * Gson-mapped error payload carrying a numeric code, a message and the request id it answers.
 */
package com.flipkart.ultra.container.v2.jsbridge.contracts;

import com.google.gson.annotations.SerializedName;

public class NativeModuleError {
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("requestId")
    public String requestId;
}
