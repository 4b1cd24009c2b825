/*
 * Gson-mapped authentication error body whose fields sit under a top-level "RESPONSE" object, with
 * the getters reading through that object.
 */
package com.flipkart.chat.ui.builder.model;

import com.google.gson.annotations.SerializedName;

public class AuthenticationErrorResponse
{
    @SerializedName(value = "RESPONSE")
    private AuthenticationErrorResponseInner response;

    /**
     * Returns 0 both when RESPONSE is missing and when it lacks errorCode, because an int field
     * defaults to 0.
     */
    public int getErrorCode()
    {
        if (response != null)
        {
            return response.errorCode;
        }
        return 0;
    }

    public String getErrorMessage()
    {
        if (response != null && response.errorMessage != null)
        {
            return response.errorMessage;
        }
        return null;
    }

    private static class AuthenticationErrorResponseInner
    {
        @SerializedName(value = "errorCode")
        int errorCode;
        @SerializedName(value = "errorMessage")
        String errorMessage;
    }
}
