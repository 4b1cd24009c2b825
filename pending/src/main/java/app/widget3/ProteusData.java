package app.widget3;

import Mg.c_2;
import com.flipkart.mapi.model.browse.BrowseDataType;

import java.util.List;

/**
 * ttl is a long and dataId an int; both read 0 when unset, and enableShuffle reads false.
 */
public class ProteusData {
    @c_2("ttl")
    public long ttl;
    @c_2("type")
    public BrowseDataType type;
    @c_2("data")
    public List<FilterRule> data;
    @c_2("dataId")
    public int dataId;
    @c_2("enableShuffle")
    public boolean enableShuffle;

    public BrowseDataType getBrowseDataType() {
        return this.type;
    }

    /**
     * Returns the data list as stored, possibly null, under a name that differs from the field.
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
