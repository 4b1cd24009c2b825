/*
 * Holds image search settings that Gson fills from the JSON keys named in each @SerializedName.
 * The constructor starts the three id lists and the parameter map empty, so those fields stay
 * empty rather than null when their keys are absent, while the compression config and the action
 * stay null.
 */
package app.search2;

import com.google.gson.annotations.SerializedName;

import com.flipkart.android.configmodel.ImageCompressionConfig;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageSearchConfig {

    @SerializedName("enabledLensGroupIds")
    public ArrayList<String> enabledLensGroupIds;

    @SerializedName("leftGroupIds")
    public ArrayList<String> leftGroupIds;

    @SerializedName("rightGroupIds")
    public ArrayList<String> rightGroupIds;

    @SerializedName("imageSearchCompressionConfig")
    public ImageCompressionConfig imageSearchCompressionConfig;

    @SerializedName("imageSearchAction")
    public RenderableAction imageSearchAction;

    @SerializedName("imageSearchReqParams")
    public Map<String, String> imageSearchReqParams;

    /**
     * Gson uses this no-argument constructor before it sets any field, but an explicit JSON null
     * still replaces these defaults with null.
     */
    public ImageSearchConfig() {
        enabledLensGroupIds = new ArrayList<>();
        leftGroupIds = new ArrayList<>();
        rightGroupIds = new ArrayList<>();
        imageSearchReqParams = new HashMap<>();
    }
}
