/*
 * Four error codes, each annotated with the JSON string that ErrorCodeAdapter also maps it to and
 * from.
 */
package com.flipkart.mapi.model.varys;

import com.google.gson.annotations.SerializedName;

public enum ErrorCode {
    @SerializedName("Error_1000")
    UPLOAD_LIMIT_EXCEEDED,
    @SerializedName("Error_1001")
    BACKOFF,
    @SerializedName("Error_1002")
    ACCESS_TOKEN_EXPIRED,
    @SerializedName("Error_2001")
    CLIENT_ERROR
}
