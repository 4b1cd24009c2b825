package app.search2;

import serialization.FieldAlias;

import com.flipkart.android.configmodel.CompressionConfig;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageSearchConfig {

    @FieldAlias("enabledLensGroupIds")
    public ArrayList<String> enabledLensGroupIds;

    @FieldAlias("leftGroupIds")
    public ArrayList<String> leftGroupIds;

    @FieldAlias("rightGroupIds")
    public ArrayList<String> rightGroupIds;

    @FieldAlias("imageSearchCompressionConfig")
    public CompressionConfig imageSearchCompressionConfig;

    @FieldAlias("imageSearchAction")
    public RenderableAction imageSearchAction;

    @FieldAlias("imageSearchReqParams")
    public Map<String, String> imageSearchReqParams;

    /**
     * Only the three lists and the request-parameter map get empty defaults.
     * imageSearchCompressionConfig and imageSearchAction stay null until assigned, so readers must
     * check them.
     */
    public ImageSearchConfig() {
        enabledLensGroupIds = new ArrayList<>();
        leftGroupIds = new ArrayList<>();
        rightGroupIds = new ArrayList<>();
        imageSearchReqParams = new HashMap<>();
    }
}
