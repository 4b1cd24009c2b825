/*
 * Describes one data set: its browse data type, a list of FilterRule entries, an id, a ttl and a
 * shuffle flag, all exposed read-only.
 */
package app.widget3;

import com.google.gson.annotations.SerializedName;
import com.flipkart.mapi.model.browse.BrowseDataType;

import java.util.List;

public class ProteusData {
    @SerializedName("ttl")
    public long ttl;
    @SerializedName("type")
    public BrowseDataType type;
    @SerializedName("data")
    public List<FilterRule> data;
    @SerializedName("dataId")
    public int dataId;
    @SerializedName("enableShuffle")
    public boolean enableShuffle;

    public BrowseDataType getBrowseDataType() {
        return this.type;
    }

    /**
     * Returns the data list itself, typed as FilterRule entries despite the getter name, and null
     * when the key is absent.
     */
    public List<FilterRule> getBrowseProductDataList() {
        return this.data;
    }

    public int getDataId() {
        return this.dataId;
    }

    public long getTtl() {
        return this.ttl;
    }

    public boolean isEnableShuffle() {
        return this.enableShuffle;
    }
}
