/*
 * Carries the context of a page and copies it through an Android Parcel. The fields are ids, image
 * and link strings, pricing, rating, analytics, titles, tracking and SEO objects, an offer-tag
 * flag, an address count and a marketplace string. writeToParcel and CREATOR walk these fields in
 * one fixed sequence. Strings use writeString, nested objects use writeParcelable, and the flag
 * and count travel as ints. Any change to the field list must be made in both methods at the same
 * position. For JSON, StagFactory hands this type to PageContextResponseAdapter.
 */
package com.flipkart.mapi.model.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.mapi.model.component.data.renderables.PageContextPricingData;
import com.flipkart.mapi.model.models.TrackingDataV2Shopsy;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.seo.v3.Seo;

public class PageContextResponse implements Parcelable {
    /**
     * Each read pairs with the write at the same position in writeToParcel. If the two drift by
     * one slot, a string slot is read as an int or a parcelable, and every later field is
     * corrupted.
     */
    public static final Parcelable.Creator<PageContextResponse> CREATOR = new Parcelable.Creator<PageContextResponse>() {
        @Override
        public PageContextResponse createFromParcel(Parcel source) {
            PageContextResponse data = new PageContextResponse();
            data.setProductId(source.readString());
            data.setListingId(source.readString());
            data.setImageUrl(source.readString());
            data.setItemId(source.readString());
            data.setSmartUrl(source.readString());
            // Each nested object is read with its own class's loader so that readParcelable can
            // find the concrete class. A null recorded by writeParcelable comes back as null.
            data.setPricing((PageContextPricingData) source.readParcelable(PageContextPricingData.class.getClassLoader()));
            data.setAnalyticsData((AnalyticsData) source.readParcelable(AnalyticsData.class.getClassLoader()));
            data.setRating((PageContextRatingData) source.readParcelable(PageContextRatingData.class.getClassLoader()));
            // Only a stored 1 gives true. writeToParcel stores only 1 or 0, so the flag
            // round-trips exactly.
            data.setEnableOfferTag(source.readInt() == 1);
            data.setFetchId(source.readString());
            data.setTitles((Titles) source.readParcelable(Titles.class.getClassLoader()));
            data.setTrackingDataV2((TrackingDataV2Shopsy) source.readParcelable(TrackingDataV2Shopsy.class.getClassLoader()));
            data.setSeo((Seo) source.readParcelable(Seo.class.getClassLoader()));
            // addressCount returns as the written int, which is 0 if it was never set.
            data.setAddressCount(source.readInt());
            data.setMarketplace(source.readString());
            return data;
        }

        @Override
        public PageContextResponse[] newArray(int size) {
            return new PageContextResponse[size];
        }
    };
    /**
     * These public fields stay null, zero or false until the creator, a setter or a JSON adapter
     * fills them.
     */
    public int addressCount;
    public AnalyticsData analyticsData;
    public boolean enableOfferTag;
    public String fetchId;
    public String imageUrl;
    public String itemId;
    public String listingId;
    public String marketplace;
    public PageContextPricingData pricing;
    public String productId;
    public PageContextRatingData rating;
    public Seo seo;
    public String smartUrl;
    public Titles titles;
    public TrackingDataV2Shopsy trackingDataV2;

    public int getAddressCount() {
        return this.addressCount;
    }

    public AnalyticsData getAnalyticsData() {
        return this.analyticsData;
    }

    public String getFetchId() {
        return this.fetchId;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getListingId() {
        return this.listingId;
    }

    public String getMarketplace() {
        return this.marketplace;
    }

    public PageContextPricingData getPricing() {
        return this.pricing;
    }

    public String getProductId() {
        return this.productId;
    }

    public PageContextRatingData getRating() {
        return this.rating;
    }

    public Seo getSeo() {
        return this.seo;
    }

    public String getSmartUrl() {
        return this.smartUrl;
    }

    public Titles getTitles() {
        return this.titles;
    }

    public TrackingDataV2Shopsy getTrackingDataV2() {
        return this.trackingDataV2;
    }

    public boolean isEnableOfferTag() {
        return this.enableOfferTag;
    }

    public void setAddressCount(int addressCount) {
        this.addressCount = addressCount;
    }

    public void setAnalyticsData(AnalyticsData analyticsData) {
        this.analyticsData = analyticsData;
    }

    public void setEnableOfferTag(boolean enableOfferTag) {
        this.enableOfferTag = enableOfferTag;
    }

    public void setFetchId(String fetchId) {
        this.fetchId = fetchId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setMarketplace(String marketplace) {
        this.marketplace = marketplace;
    }

    public void setPricing(PageContextPricingData pricing) {
        this.pricing = pricing;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRating(PageContextRatingData rating) {
        this.rating = rating;
    }

    public void setSeo(Seo seo) {
        this.seo = seo;
    }

    public void setSmartUrl(String smartUrl) {
        this.smartUrl = smartUrl;
    }

    public void setTitles(Titles titles) {
        this.titles = titles;
    }

    public void setTrackingDataV2(TrackingDataV2Shopsy trackingDataV2) {
        this.trackingDataV2 = trackingDataV2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is productId, listingId, imageUrl, itemId, smartUrl, pricing,
        // analyticsData, rating, enableOfferTag, fetchId, titles, trackingDataV2, seo,
        // addressCount, marketplace. createFromParcel reads the same list.
        dest.writeString(this.productId);
        dest.writeString(this.listingId);
        dest.writeString(this.imageUrl);
        dest.writeString(this.itemId);
        dest.writeString(this.smartUrl);
        // writeParcelable records a null as null, so any nested object may be absent without
        // breaking the sequence.
        dest.writeParcelable(this.pricing, flags);
        dest.writeParcelable(this.analyticsData, flags);
        dest.writeParcelable(this.rating, flags);
        // The boolean is stored as 1 for true and 0 for false, which is the encoding the creator
        // tests against 1.
        dest.writeInt(this.enableOfferTag ? 1 : 0);
        dest.writeString(this.fetchId);
        dest.writeParcelable(this.titles, flags);
        dest.writeParcelable(this.trackingDataV2, flags);
        dest.writeParcelable(this.seo, flags);
        dest.writeInt(this.addressCount);
        dest.writeString(this.marketplace);
    }
}
