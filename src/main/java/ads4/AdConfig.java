/*
 * Holds ad settings that Gson fills from JSON keys matching each field name; keys missing from the
 * JSON leave zero or null.
 */
package ads4;

import com.google.gson.annotations.SerializedName;

public class AdConfig {

    @SerializedName("minViewVisiblePercentage")
    public int minViewVisiblePercentage;

    @SerializedName("minViewVisibleTime")
    public int minViewVisibleTime;

    @SerializedName("valvaBexBaseUrl")
    public String valvaBexBaseUrl;

    @SerializedName("batchSize")
    public int batchSize;

    @SerializedName("batchTimeout")
    public int batchTimeout;
}
