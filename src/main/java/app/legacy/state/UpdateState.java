/*
 * Serializable record of launch and update state plus device, build and locale details. Under
 * Gson, the five @Expose fields use the JSON names given in @SerializedName.
 */
package app.legacy.state;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateState implements Serializable {
    /**
     * A boxed Boolean, so unlike the two update flags it can be null when absent.
     */
    @Expose
    @SerializedName("isFirstLaunch")
    public Boolean firstLaunch;
    @Expose
    @SerializedName("isAppUpdated")
    public boolean appUpdated;
    @Expose
    @SerializedName("isOSUpdated")
    public boolean osUpdated;
    public String version;
    public String deviceId;
    public String buildNumber;
    public String locale;
    public String region;
    @Expose
    @SerializedName("prip")
    public String pripCode;
    @Expose
    @SerializedName("securityPatchInfo")
    public String securityPatch;

    public String label;
    public long timestamp;
}
