/*
 * Holds the identifiers of one browse ad. Gson's SerializedName maps each field to its JSON key,
 * and the Parcelable methods let Android components pass the object between them. writeToParcel
 * and the Parcel constructor handle the six strings in the same fixed order, so the two must be
 * changed together. The class does not implement AdUnit itself; IndexedBrowseAdUnit wraps it to
 * provide that contract.
 */
package com.evtelin.pla.models.adunit;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class BrowseAdUnit implements Parcelable {

    @SerializedName("responseId")
    String responseId;
    @SerializedName("impressionId")
    String impressionId;
    @SerializedName("bannerId")
    String bannerId;
    @SerializedName("listingId")
    String listingId;
    @SerializedName("productId")
    String productId;
    @SerializedName("marketplaceId")
    String marketplaceId;

    /**
     * Leaves marketplaceId null. It can be filled in later by setMarketplaceId, by Gson, or by
     * reading from a Parcel.
     */
    public BrowseAdUnit(String responseId, String impressionId, String bannerId, String listingId, String productId) {
        this.responseId = responseId;
        this.impressionId = impressionId;
        this.bannerId = bannerId;
        this.listingId = listingId;
        this.productId = productId;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. If either side were
     * reordered, values would land in the wrong fields; for example, the stored bannerId could end
     * up in impressionId.
     */
    public BrowseAdUnit(Parcel in) {
        responseId = in.readString();
        impressionId = in.readString();
        bannerId = in.readString();
        listingId = in.readString();
        productId = in.readString();
        marketplaceId = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(responseId);
        parcel.writeString(impressionId);
        parcel.writeString(bannerId);
        parcel.writeString(listingId);
        parcel.writeString(productId);
        parcel.writeString(marketplaceId);
    }

    /**
     * Parcel readers, such as readParcelable in IndexedBrowseAdUnit, use this to rebuild
     * instances. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<BrowseAdUnit> CREATOR = new Creator<BrowseAdUnit>() {
        @Override
        public BrowseAdUnit createFromParcel(Parcel in) {
            return new BrowseAdUnit(in);
        }

        @Override
        public BrowseAdUnit[] newArray(int size) {
            return new BrowseAdUnit[size];
        }
    };

    public String getBannerId() {
        return bannerId;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public String getListingId() {
        return listingId;
    }

    public String getMarketplaceId() {
        return marketplaceId;
    }

    public String getProductId() {
        return productId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setImpressionId(String impressionId) {
        this.impressionId = impressionId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setMarketplaceId(String marketplaceId) {
        this.marketplaceId = marketplaceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }
}
