// Stand-in for the UPI payment SDK's pay-info entry (a name and value sent to the bank's library).
package com.valdano.android.sdk.model;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayInfo {
    private String name;
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public JSONObject toJsonObject() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("name", name);
        map.put("value", value);
        return new JSONObject(map);
    }
}
