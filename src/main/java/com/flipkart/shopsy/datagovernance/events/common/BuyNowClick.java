/*
 * Builds event "BNC" for a buy-now click from an ImpressionInfo, a listing id and an optional
 * React Native ReadableMap payload. The payload is converted to a Gson JsonObject, and each
 * recognised key is copied into the field serialized under that same short key, so the outgoing
 * JSON mirrors the payload's names. Keys with no matching case are dropped, and missing keys leave
 * their fields null.
 */
package com.flipkart.shopsy.datagovernance.events.common;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

import com.facebook.react.bridge.ReadableMap;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.utils.ReadableMapJsonConverterKt;

import java.util.Set;

public class BuyNowClick extends DGEvent {
    @SerializedName(value = "iid")
    private String impressionId;
    @SerializedName(value = "biid")
    private String baseImpressionId;
    @SerializedName(value = "ubi")
    private String useBaseImpressionId;
    @SerializedName(value = "lid")
    private String listingId;
    @SerializedName(value = "src")
    private String source;
    @SerializedName(value = "sla")
    private  JsonArray sla;
    @SerializedName(value = "ppd")
    private JsonObject productPriceDetails;
    @SerializedName(value = "pls")
    private JsonObject productListingSummary;
    @SerializedName(value = "fsn")
    private String fsn;
    @SerializedName(value = "dfm")
    private String detailedFindingMethod;
    @SerializedName(value = "cmd")
    private JsonObject CouponMetaData;
    @SerializedName(value = "pr")
    private JsonObject productRating;
    @SerializedName(value = "pi")
    private JsonObject policyInfo;
    @SerializedName(value = "pc")
    private JsonObject parentContext;
    @SerializedName(value = "os")
    private JsonObject offersShown;
    @SerializedName(value = "cd")
    private JsonObject cncData;
    @SerializedName(value = "bd")
    private String brand;


    public BuyNowClick(ImpressionInfo impressionInfo, String listingId,  ReadableMap payload) {
        // A null impressionInfo leaves the three impression fields null rather than throwing.
        this.impressionId = (impressionInfo != null) ? impressionInfo.impressionId : null;
        this.baseImpressionId = (impressionInfo != null) ? impressionInfo.baseImpressionId : null;
        this.useBaseImpressionId = (impressionInfo != null) ? impressionInfo.useBaseImpression : null;
        this.listingId = listingId;
        // Without a payload only the impression and listing fields are set; every payload-derived
        // field stays null.
        if (payload == null)
            return;
        JsonObject jsonObject = ReadableMapJsonConverterKt.convertMapToJson(payload, false);
        Set<String> keys= jsonObject.keySet();
        // Loops over an array copy of the key set.
        Object[] keysArray = keys.toArray();

        for (int i = 0; i < keysArray.length; i++){
            String key = keysArray[i].toString();
            // An empty key matches no case, so skipping it only saves the switch.
            if (key.isEmpty())
                continue;
            // Each case name equals the target field's SerializedName; for example, a payload of
            // {"src":"s1","bd":"b1","x":1} sets source to "s1" and brand to "b1", ignores "x", and
            // leaves every other field null.
            switch (key) {
                case "src":
                    // getAsString throws if the value is a JSON object or JSON null, which aborts
                    // the whole constructor; the same holds for "fsn", "dfm" and "bd".
                    this.source = jsonObject.get(key).getAsString();
                    break;
                case "pi":
                    // getAsJsonObject casts the member, so a value of any other JSON type throws
                    // ClassCastException; the other object-valued keys behave the same.
                    this.policyInfo = jsonObject.getAsJsonObject(key);
                    break;
                case "sla":
                    // getAsJsonArray likewise casts, so "sla" must hold a JSON array.
                    this.sla = jsonObject.getAsJsonArray(key);
                    break;
                case "pr":
                    this.productRating = jsonObject.getAsJsonObject(key);
                    break;
                case "ppd":
                    this.productPriceDetails = jsonObject.getAsJsonObject(key);
                    break;
                case "pls":
                    this.productListingSummary = jsonObject.getAsJsonObject(key);
                    break;
                case "pc":
                    this.parentContext = jsonObject.getAsJsonObject(key);
                    break;
                case "fsn":
                    this.fsn = jsonObject.get(key).getAsString();
                    break;
                case "dfm":
                    this.detailedFindingMethod = jsonObject.get(key).getAsString();
                    break;
                case "cmd":
                    this.CouponMetaData = jsonObject.getAsJsonObject(key);
                    break;
                case "cd":
                    this.cncData = jsonObject.getAsJsonObject(key);
                    break;
                case "os":
                    this.offersShown = jsonObject.getAsJsonObject(key);
                    break;
                case "bd":
                    this.brand = jsonObject.get(key).getAsString();
                    break;

            }
        }
    }

    @Override
    public String getEventName() {
        return "BNC";
    }
}
