/*
 * Plain data holder for one address result, filled by Gson from JSON; three fields use hyphenated
 * JSON keys through SerializedName, and every getter returns its field unchanged, with nothing
 * computed or checked.
 */
package app.address;

import com.google.gson.annotations.SerializedName;

public class AddressRecord {

    public int statusCode,confidence;

    public String pincode, country, locality, state;

    /**
     * Gson matches only the key "source-id" here, so a JSON key spelled sourceId would leave this
     * field null.
     */
    @SerializedName("source-id")
    public String sourceId;

    @SerializedName("source-type")
    public String sourceType;

    @SerializedName("village-town-city")
    public String villageTownCity;


    public int getConfidence(){
        return confidence;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getCountry() {
        return country;
    }

    public String getLocality() {
        return locality;
    }

    public String getPincode() {
        return pincode;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getState() {
        return state;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getVillageTownCity() {
        return villageTownCity;
    }

}
