/*
 * Groups five long timeout values, each bound by @SerializedName to an upper-case JSON key; as
 * primitives, any value whose key is absent stays 0.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

public class TimeoutConfig {
    @SerializedName("PRODUCT_DISCOVERY_ENTRIES_TIMEOUT")
    public long productDiscoveryEntriesTimeout;
    @SerializedName("PRODUCT_INFO_ENTRIES_TIMEOUT")
    public long productInfoEntriesTimeout;
    @SerializedName("PRODUCT_UGC_ENTRIES_TIMEOUT")
    public long productUgcEntriesTimeout;
    @SerializedName("SELLER_INFO_ENTRIES_TIMEOUT")
    public long sellerInfoEntriesTimeout;
    @SerializedName("FACET_TIMEOUT")
    public long facetTimeout;
}
