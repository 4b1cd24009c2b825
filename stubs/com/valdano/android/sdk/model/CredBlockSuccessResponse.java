// Stand-in for the UPI payment SDK's model of the credentials the bank's library returns, read from JSON.
package com.valdano.android.sdk.model;

import com.google.gson.Gson;

import java.util.ArrayList;

public class CredBlockSuccessResponse {
    private ArrayList<CredResponse> credResponses = new ArrayList<>();

    public static CredBlockSuccessResponse fromJson(String json) {
        return new Gson().fromJson(json, CredBlockSuccessResponse.class);
    }

    public ArrayList<CredResponse> getCredResponses() {
        return credResponses;
    }

    public String getCredResponse(String type, String subType) {
        for (CredResponse response : credResponses) {
            if (type.equals(response.type) && subType.equals(response.subType)) {
                return response.data.encryptedBase64String;
            }
        }
        return null;
    }
}
