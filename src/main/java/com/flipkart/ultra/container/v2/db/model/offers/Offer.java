/*
 * Represents one offer that Gson can read from JSON through its annotations and that Android
 * components can pass around as a Parcelable. The public constructor or Gson fills the fields, and
 * getters and setters expose them. writeToParcel flattens the fields and the protected Parcel
 * constructor, reached through CREATOR, rebuilds them. Both parcel methods must keep the same
 * field order and types, because a Parcel carries values by position, not by name.
 */
package com.flipkart.ultra.container.v2.db.model.offers;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class Offer implements Parcelable {

    /**
     * Numeric id, separate from the string offerId below; both travel through JSON and the parcel.
     */
    @SerializedName(value = "id")
    private long id;

    /**
     * activeFrom and activeTill are stored as doubles, but their setters take long values.
     */
    @SerializedName(value = "activeFrom")
    private double activeFrom;

    @SerializedName(value = "activeTill")
    private double activeTill;

    @SerializedName(value = "offerId")
    private String offerId;

    @SerializedName(value = "offerSubText")
    private String offerSubText;

    @SerializedName(value = "offerText")
    private String offerText;

    @SerializedName(value = "clientId")
    private String clientId;

    @SerializedName(value = "dynamicOfferLogoUrl")
    private String dynamicOfferLogoUrl;

    @SerializedName(value = "staticOfferLogoUrl")
    private String staticOfferLogoUrl;

    @SerializedName(value = "active")
    private boolean active;

    /**
     * The Java name differs from the JSON key, so Gson fills this field from offerDetails.
     */
    @SerializedName(value = "offerDetails")
    private String offerDetailLink;


    /**
     * Parameter order differs from both the field order and the parcel order: clientId comes
     * before activeFrom and activeTill, and active comes before the two logo URLs, so callers must
     * match arguments by position with care.
     */
    public Offer(long id, String offerId, String offerSubText, String offerText, String clientId, double activeFrom, double activeTill,
                 boolean active, String dynamicOfferLogoUrl, String staticOfferLogoUrl, String offerDetailLink) {
        this.id = id;
        this.offerId = offerId;
        this.offerSubText = offerSubText;
        this.offerText = offerText;
        this.clientId = clientId;
        this.activeFrom = activeFrom;
        this.activeTill = activeTill;
        this.active = active;
        this.dynamicOfferLogoUrl = dynamicOfferLogoUrl;
        this.staticOfferLogoUrl = staticOfferLogoUrl;
        this.offerDetailLink = offerDetailLink;
    }

    public double getActiveFrom() {
        return activeFrom;
    }

    public double getActiveTill() {
        return activeTill;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDynamicOfferLogoUrl() {
        return dynamicOfferLogoUrl;
    }

    public long getId() {
        return id;
    }

    public String getOfferDetailLink() {
        return offerDetailLink;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferSubText() {
        return offerSubText;
    }

    public String getOfferText() {
        return offerText;
    }

    public String getStaticOfferLogoUrl() {
        return staticOfferLogoUrl;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Widens the long to a double, so only whole values can be set here; fractional times come
     * only from the constructor, JSON or the parcel.
     */
    public void setActiveFrom(long activeFrom) {
        this.activeFrom = activeFrom;
    }

    public void setActiveTill(long activeTill) {
        this.activeTill = activeTill;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDynamicOfferLogoUrl(String dynamicOfferLogoUrl) {
        this.dynamicOfferLogoUrl = dynamicOfferLogoUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOfferDetailLink(String offerDetailLink) {
        this.offerDetailLink = offerDetailLink;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferSubText(String offerSubText) {
        this.offerSubText = offerSubText;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public void setStaticOfferLogoUrl(String staticOfferLogoUrl) {
        this.staticOfferLogoUrl = staticOfferLogoUrl;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened offer contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, activeFrom, activeTill, six strings, the active byte, then
        // offerDetailLink; the Parcel constructor reads in exactly this sequence.
        dest.writeLong(this.id);
        dest.writeDouble(this.activeFrom);
        dest.writeDouble(this.activeTill);
        dest.writeString(this.offerId);
        dest.writeString(this.offerSubText);
        dest.writeString(this.offerText);
        dest.writeString(this.clientId);
        dest.writeString(this.dynamicOfferLogoUrl);
        dest.writeString(this.staticOfferLogoUrl);
        // active is written as a single byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.offerDetailLink);
    }

    /**
     * Reads values back in the order writeToParcel wrote them; reordering either side would shift
     * every later field into the wrong slot.
     */
    protected Offer(Parcel in) {
        this.id = in.readLong();
        this.activeFrom = in.readDouble();
        this.activeTill = in.readDouble();
        this.offerId = in.readString();
        this.offerSubText = in.readString();
        this.offerText = in.readString();
        this.clientId = in.readString();
        this.dynamicOfferLogoUrl = in.readString();
        this.staticOfferLogoUrl = in.readString();
        this.active = in.readByte() != 0;
        this.offerDetailLink = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Offer objects and arrays when
     * unparceling.
     */
    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            // Returns an array of nulls of the requested length for the caller to fill.
            return new Offer[size];
        }
    };

}
