/*
 * Holds product, pricing, media and attribute data for a store entry. It is bound to JSON through
 * the @SerializedName keys and can be written to an Android Parcel. writeToParcel writes sixteen
 * values in a fixed order, and CREATOR reads them back in exactly that order. Both must change
 * together, or every later value is read from the wrong slot. jsonData is transient, so Gson skips
 * it, but the parcel carries it as JSON text that is parsed back into an object.
 */
package com.flipkart.mapi.model.component.data.renderables.vas;

import app.ui.BaseComponent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.mapi.model.component.PageRequestContext;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.Titles;

import java.util.ArrayList;
import java.util.List;

public class VasStoreData extends BaseComponent implements Parcelable {

    @SerializedName("productId")
    public String productId;
    @SerializedName("storeTitle")
    public String storeTitle;
    @SerializedName("listingId")
    public String listingId;
    @SerializedName("vertical")
    public String vertical;
    @SerializedName("titles")
    public Titles titles;
    /**
     * No JSON key annotation; it travels through the parcel as 1 or 0.
     */
    public boolean hasLogged;
    @SerializedName("pricing")
    public PriceData pricing;
    /**
     * Also unannotated; the parcel stores it with writeList.
     */
    public List<Integer> optionIndices;
    @SerializedName("media")
    public Media media;
    @SerializedName("storePageRequestContext")
    public PageRequestContext pageRequestContext;
    @SerializedName("attributes")
    public ArrayList<VasAttribute> attributes;
    @SerializedName("additionalMessages")
    public ArrayList<String> additionalMessages;
    @SerializedName("analyticsData")
    public AnalyticsData analyticsData;
    /**
     * Transient fields are excluded by Gson's default binding, so this is set only through
     * setJsonData; the parcel still carries it.
     */
    public transient JsonObject jsonData;
    /**
     * Starts false and is carried through the parcel as 1 or 0, like hasLogged.
     */
    public boolean isSelected = false;

    public static final Creator<VasStoreData> CREATOR = new Creator<VasStoreData>() {
        @Override
        public VasStoreData createFromParcel(Parcel source) {
            JsonParser jsonParser = new JsonParser();
            VasStoreData vasStoreData = new VasStoreData();
            vasStoreData.setProductId(source.readString());
            vasStoreData.setStoreTitle(source.readString());
            vasStoreData.setListingId(source.readString());
            vasStoreData.setVertical(source.readString());
            vasStoreData.setTitles(source.<Titles>readParcelable(Titles.class.getClassLoader()));
            // Only 1 counts as true, matching the 1 or 0 that writeToParcel writes.
            vasStoreData.setHasLogged(source.readInt() == 1);
            vasStoreData.setPricing(source.<PriceData>readParcelable(PriceData.class.getClassLoader()));
            // readList fills a fresh list, so the model gets an ArrayList even when the written
            // list was another List type.
            final List<Integer> optionIndices = new ArrayList<>();
            source.readList(optionIndices, Integer.class.getClassLoader());
            vasStoreData.setOptionIndices(optionIndices);
            // media was written as Serializable, so it comes back through readSerializable and a
            // cast.
            vasStoreData.setMedia((Media) source.readSerializable());
            vasStoreData.setPageRequestContext(source.<PageRequestContext>readParcelable(PageRequestContext.class.getClassLoader()));
            final List<VasAttribute> attributes = new ArrayList<>();
            source.readList(attributes, VasAttribute.class.getClassLoader());
            // The cast holds because attributes was created as an ArrayList just above.
            vasStoreData.setAttributes((ArrayList<VasAttribute>) attributes);
            final List<String> additionalMessages = new ArrayList<>();
            source.readStringList(additionalMessages);
            vasStoreData.setAdditionalMessages((ArrayList<String>) additionalMessages);
            // type is assigned directly, in the slot writeToParcel used for it after
            // additionalMessages.
            vasStoreData.type = source.readString();
            vasStoreData.setAnalyticsData(source.<AnalyticsData>readParcelable(AnalyticsData.class.getClassLoader()));
            String jsonDataString = source.readString();
            // The text written from jsonData.toString() is parsed back; getAsJsonObject requires
            // it to be a JSON object.
            vasStoreData.setJsonData(jsonParser.parse(jsonDataString).getAsJsonObject());
            vasStoreData.setIsSelected(source.readInt() == 1);
            return vasStoreData;
        }

        @Override
        public VasStoreData[] newArray(int i) {
            return new VasStoreData[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the read order in CREATOR; change both together.
        dest.writeString(this.productId);
        dest.writeString(this.storeTitle);
        dest.writeString(this.listingId);
        dest.writeString(this.vertical);
        dest.writeParcelable(this.titles, flags);
        // Booleans go in as ints, 1 for true and 0 for false.
        dest.writeInt(this.hasLogged ? 1 : 0);
        dest.writeParcelable(this.pricing, flags);
        dest.writeList(this.optionIndices);
        dest.writeSerializable(this.media);
        dest.writeParcelable(this.pageRequestContext, flags);
        dest.writeList(this.attributes);
        dest.writeStringList(this.additionalMessages);
        dest.writeString(this.type);
        dest.writeParcelable(this.analyticsData, flags);
        // jsonData must be set before parcelling, since toString is called on it directly.
        dest.writeString(this.jsonData.toString());
        dest.writeInt(this.isSelected ? 1 : 0);
    }

    public List<String> getAdditionalMessages() {
        return additionalMessages;
    }

    public AnalyticsData getAnalyticsData() {
        return analyticsData;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<VasAttribute> getAttributes() {
        return attributes;
    }

    public String getListingId() {
        return listingId;
    }

    public Media getMedia() {
        return media;
    }

    public List<Integer> getOptionIndices() {
        return optionIndices;
    }

    public PageRequestContext getPageRequestContext() {
        return pageRequestContext;
    }

    public PriceData getPricing() {
        return pricing;
    }

    public String getProductId() {
        return productId;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public Titles getTitles() {
        return titles;
    }

    public String getVertical() {
        return vertical;
    }

    public boolean isHasLogged() {
        return hasLogged;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAdditionalMessages(ArrayList<String> additionalMessages) {
        this.additionalMessages = additionalMessages;
    }

    public void setAnalyticsData(AnalyticsData analyticsData) {
        this.analyticsData = analyticsData;
    }

    /**
     * Stores the given list itself, without a copy.
     */
    public void setAttributes(ArrayList<VasAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setHasLogged(boolean hasLogged) {
        this.hasLogged = hasLogged;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setJsonData(JsonObject jsonData) {
        this.jsonData = jsonData;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setOptionIndices(List<Integer> optionIndices) {
        this.optionIndices = optionIndices;
    }

    public void setPageRequestContext(PageRequestContext pageRequestContext) {
        this.pageRequestContext = pageRequestContext;
    }

    public void setPricing(PriceData pricing) {
        this.pricing = pricing;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

    public void setTitles(Titles titles) {
        this.titles = titles;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }
}
