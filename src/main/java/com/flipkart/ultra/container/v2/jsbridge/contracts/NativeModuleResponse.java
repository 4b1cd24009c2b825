/*
 * Generic Gson-mapped payload pairing a request id and grant token with a result of caller-chosen
 * type T.
 */
package com.flipkart.ultra.container.v2.jsbridge.contracts;

import com.google.gson.annotations.SerializedName;

public class NativeModuleResponse<T> {
    @SerializedName("requestId")
    public String requestId;

    @SerializedName("grantToken")
    public String grantToken;

    @SerializedName("result")
    public T result;

}
