/*
 * Holds an error message and a nullable Integer code, filled field by field by its stream adapter.
 */
package com.flipkart.chat.core;

public class ChatRegisterErrorResponse {

    public String errorMessage;
    public Integer errorCode;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
