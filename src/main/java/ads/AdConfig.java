package ads;

import com.google.gson.annotations.SerializedName;

/**
 * Plain field holder; any field left unset reads 0 for the ints and null for valvaBexBaseUrl.
 */
public class AdConfig {
   @SerializedName("batchSize")
    public int batchSize;
    @SerializedName("minViewVisibleTime")
    public int minViewVisibleTime;
    @SerializedName("minViewVisiblePercentage")
    public int minViewVisiblePercentage;
    @SerializedName("batchTimeout")
    public int batchTimeout;
    @SerializedName("valvaBexBaseUrl")
    public String valvaBexBaseUrl;
}
