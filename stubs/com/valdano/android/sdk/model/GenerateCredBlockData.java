// Stand-in for the UPI payment SDK's credential request model: key code, XML payload, allowed credentials, UI settings, salt, pay info, token and language.
package com.valdano.android.sdk.model;

import com.google.gson.Gson;

public class GenerateCredBlockData {
    public String mType;
    public String mKeyCode;
    public String mXmlPayLoad;
    public String mToken;
    public String mLanguagePref;
    public Salt mSalt;
    public PayeeInfo mPayInfo;
    public CredAllowed mCredAllowed;
    public UiConfiguration mUiConfiguration;

    public static class Salt {
        private String txnId;
        private String txnAmount;
        private String deviceId;
        private String appId;
        private String mobileNumber;
        private String payerAddr;
        private String payeeAddr;

        public String getTxnID() {
            return txnId;
        }

        public String getTxnAmount() {
            return txnAmount;
        }

        public void setTxnAmount(String txnAmount) {
            this.txnAmount = txnAmount;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getPayerAddr() {
            return payerAddr;
        }

        public String getPayeeAddr() {
            return payeeAddr;
        }

        public String toJsonString() {
            return new Gson().toJson(this);
        }
    }

    public static class PayeeInfo {
        private String payeeName;
        private String note;
        private String account;
        private String refUrl;

        public String getPayeeName() {
            return payeeName;
        }

        public String getNote() {
            return note;
        }

        public String getAccount() {
            return account;
        }

        public String getRefUrl() {
            return refUrl;
        }
    }

    public static class CredAllowed {
        private String type;
        private String subtype;

        public String toJson() {
            return new Gson().toJson(this);
        }
    }

    public static class UiConfiguration {
        private String payerBankName;

        public String toJsonString() {
            return new Gson().toJson(this);
        }
    }
}
