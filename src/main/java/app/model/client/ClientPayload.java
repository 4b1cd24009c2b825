/*
 * Gson-mapped client payload whose fields travel under short JSON keys given by SerializedName.
 * The two tracking maps are created empty for each instance, so code that builds a payload can put
 * entries without a null check.
 */
package app.model.client;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.model8.Widget;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientPayload implements Serializable {

    /**
     * Expose only matters when the Gson instance is built to skip fields lacking it; the
     * SerializedName value is the wire key.
     */
    @SerializedName("q")
    @Expose
    public String query;

    @SerializedName("rid")
    @Expose
    public String requestId;

    @SerializedName("pid")
    @Expose
    public String pageId;

    @SerializedName("tck")
    @Expose
    public Map<String, String> tracking;

    @SerializedName("ftck")
    @Expose
    public Map<String, String> fallbackTracking;

    @SerializedName("sp")
    @Expose
    public List<Widget> sponsorList;

    @SerializedName("fb")
    @Expose
    public FallbackData fallback;

    {
        // Runs before any constructor body, so both maps exist on every new instance.
        tracking = new HashMap<>();
        fallbackTracking = new HashMap<>();
    }

}
