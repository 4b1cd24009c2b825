/*
 * Holds an int code and a String status code with plain getters and setters; until set, code is 0
 * and STATUS_CODE is null.
 */
package com.flipkart.chat.ui.builder.sync;

public class ContactsUploadResponse {
    private int code;
    private String STATUS_CODE;

    public int getCode() {
        return code;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }
}
