// Stand-in for the UPI payment SDK's model of one credential the bank's library returns (type, sub-type, encrypted data).
package com.valdano.android.sdk.model;

public class CredResponse {
    public String type;
    public String subType;
    public Data data;

    public static class Data {
        public String code;
        public String ki;
        public String encryptedBase64String;
    }
}
