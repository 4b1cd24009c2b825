package videorequests;

import java.io.Serializable;

/**
 * Model read and written by AssetIdAdapter.
 */
public class AssetIdRequest implements Serializable {
    public String assetId;
}
