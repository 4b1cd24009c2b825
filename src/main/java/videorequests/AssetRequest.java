package videorequests;

import java.io.Serializable;

/**
 * Model read and written by AssetAdapter.
 */
public class AssetRequest implements Serializable {
    public String assetId;
    public String parentAssetId;
    public String assetType;
    public String seasonNumber;
}
