/*
 * Flat record of public fields that is both Serializable and Parcelable. writeToParcel and
 * CREATOR.createFromParcel form one protocol: they write and read all the fields in the same
 * sequence, so a field that is added, removed or moved must change both methods at the same spot.
 * Booleans travel as single bytes, nullable boxed numbers go through writeValue so that null
 * survives, and the string lists are written as generic lists.
 */
package com.flipkart.mapi.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.rome.datatypes.response.product.ListingPreservationState;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrackingDataV2Shopsy implements Serializable, Parcelable {

    @com.google.gson.annotations.Expose
    @SerializedName(
            value = "sProductSuffix"
    )
    public String sProductSuffix;

    public String sproduct;
    public String productStatus;
    public boolean preferredSellerWSR;
    public String listingId;
    public String sellerId;
    public String sellerName;
    public boolean wsrSellerPresent;
    public String slaText;
    public int sellerCount;
    public boolean visualBrowseEnabled;
    public boolean serviceable;
    public boolean faAvailable;
    public boolean nbfcAvailable;
    public boolean paeAvailable;
    public boolean bnplAvailable;
    public boolean prexoAvailable;
    /**
     * Boxed so that an absent count can stay null; for the same reason these are parcelled with
     * writeValue instead of writeInt.
     */
    public Integer ratingCount;
    public Integer reviewCount;
    public boolean listingPreserved;
    public boolean fasterDeliveryAvailable;
    public boolean videoAvailable;
    public Integer slaMaxDays;
    public Integer slaMinDays;
    public String slaType;
    public Double slaFee;
    public String returnPolicy;
    public String offerSummaryDetail;
    public boolean multipleDeliveryAvailable;
    public String findingMethod;
    public String detailedFindingMethod;
    /**
     * A primitive double, so it cannot carry null and reads back as 0.0 when it was never set.
     */
    public double sellerRating;
    public boolean abbAvailable;
    public Long slaTime;
    public boolean digitalAvailable;
    public boolean fbfAvailable;
    public boolean preBookAvailable;
    public boolean codAvailable;
    public String importanceType;
    public ListingPreservationState listingPreservationState;
    public List<String> offerIds;
    public String saleId;
    public String offersAvailability;
    public String asmDisplayState;
    public String summaryCallouts;
    public boolean colorPickerAvailable;
    public boolean tdOffersAvailable;
    public String lockinBenefits;
    public List<String> hyperlocalShopIds;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first sixteen booleans go out as a block of bytes, 1 for true and 0 for false;
        // fbfAvailable, preBookAvailable, codAvailable and colorPickerAvailable come later, so
        // their place in the sequence matters as much as their value.
        dest.writeByte((byte) (this.preferredSellerWSR ? 1 : 0));
        dest.writeByte((byte) (this.wsrSellerPresent ? 1 : 0));
        dest.writeByte((byte) (this.visualBrowseEnabled ? 1 : 0));
        dest.writeByte((byte) (this.serviceable ? 1 : 0));
        dest.writeByte((byte) (this.faAvailable ? 1 : 0));
        dest.writeByte((byte) (this.nbfcAvailable ? 1 : 0));
        dest.writeByte((byte) (this.paeAvailable ? 1 : 0));
        dest.writeByte((byte) (this.bnplAvailable ? 1 : 0));
        dest.writeByte((byte) (this.prexoAvailable ? 1 : 0));
        dest.writeByte((byte) (this.listingPreserved ? 1 : 0));
        dest.writeByte((byte) (this.fasterDeliveryAvailable ? 1 : 0));
        dest.writeByte((byte) (this.videoAvailable ? 1 : 0));
        dest.writeByte((byte) (this.multipleDeliveryAvailable ? 1 : 0));
        dest.writeByte((byte) (this.abbAvailable ? 1 : 0));
        dest.writeByte((byte) (this.digitalAvailable ? 1 : 0));
        dest.writeByte((byte) (this.tdOffersAvailable ? 1 : 0));
        // writeString accepts null, and readString hands it back as null.
        dest.writeString(this.productStatus);
        dest.writeString(this.listingId);
        dest.writeString(this.sellerId);
        dest.writeString(this.sellerName);
        dest.writeString(this.slaText);
        dest.writeString(this.sProductSuffix);
        dest.writeString(this.sproduct);
        // A primitive int written with writeInt, unlike the boxed counts that follow.
        dest.writeInt(this.sellerCount);
        // writeValue puts a type tag before each value, so a null Integer comes back as null; the
        // reader must cast to the same boxed type that was written.
        dest.writeValue(this.ratingCount);
        dest.writeValue(this.reviewCount);
        dest.writeValue(this.slaMaxDays);
        dest.writeValue(this.slaMinDays);
        dest.writeString(this.slaType);
        dest.writeValue(this.slaFee);
        dest.writeString(this.returnPolicy);
        dest.writeString(this.offerSummaryDetail);
        dest.writeString(this.findingMethod);
        dest.writeString(this.detailedFindingMethod);
        dest.writeDouble(this.sellerRating);
        dest.writeValue(this.slaTime);
        dest.writeByte((byte) (this.fbfAvailable ? 1 : 0));
        dest.writeByte((byte) (this.preBookAvailable ? 1 : 0));
        dest.writeByte((byte) (this.codAvailable ? 1 : 0));
        dest.writeString(this.importanceType);
        // writeParcelable records the class name before the object's data, which is why the reader
        // passes ListingPreservationState's class loader; a null state is written and read back as
        // null.
        dest.writeParcelable(this.listingPreservationState, flags);
        // writeList stores the size and then each element through writeValue; a null list is
        // written as size -1 and comes back as null.
        dest.writeList(this.offerIds);
        dest.writeString(this.saleId);
        dest.writeString(this.offersAvailability);
        dest.writeString(this.asmDisplayState);
        dest.writeString(this.summaryCallouts);
        dest.writeByte((byte) (this.colorPickerAvailable ? 1 : 0));
        dest.writeString(this.lockinBenefits);
        // Last value in the sequence; the reader ends with hyperlocalShopIds at the same position.
        dest.writeList(hyperlocalShopIds);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<TrackingDataV2Shopsy> CREATOR = new Parcelable.Creator<TrackingDataV2Shopsy>() {
        @Override
        public TrackingDataV2Shopsy createFromParcel(Parcel source) {
            // Starts from the no-argument constructor and fills each field in exactly the order
            // writeToParcel wrote it; a single read out of place shifts every later read.
            TrackingDataV2Shopsy trackingDataV2Shopsy = new TrackingDataV2Shopsy();
            // Any byte other than 0 reads as true, matching the 1/0 encoding on the write side.
            trackingDataV2Shopsy.preferredSellerWSR = source.readByte() != 0;
            trackingDataV2Shopsy.wsrSellerPresent = source.readByte() != 0;
            trackingDataV2Shopsy.visualBrowseEnabled = source.readByte() != 0;
            trackingDataV2Shopsy.serviceable = source.readByte() != 0;
            trackingDataV2Shopsy.faAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.nbfcAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.paeAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.bnplAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.prexoAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.listingPreserved = source.readByte() != 0;
            trackingDataV2Shopsy.fasterDeliveryAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.videoAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.multipleDeliveryAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.abbAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.digitalAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.tdOffersAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.productStatus = source.readString();
            trackingDataV2Shopsy.listingId = source.readString();
            trackingDataV2Shopsy.sellerId = source.readString();
            trackingDataV2Shopsy.sellerName = source.readString();
            trackingDataV2Shopsy.slaText = source.readString();
            trackingDataV2Shopsy.sProductSuffix = source.readString();
            trackingDataV2Shopsy.sproduct = source.readString();
            trackingDataV2Shopsy.sellerCount = source.readInt();
            // A null class loader is enough for boxed numbers, which the parcel decodes without
            // loading app classes; the cast must match the written type, e.g. Integer for
            // ratingCount and Double for slaFee.
            trackingDataV2Shopsy.ratingCount = (Integer) source.readValue(null);
            trackingDataV2Shopsy.reviewCount = (Integer) source.readValue(null);
            trackingDataV2Shopsy.slaMaxDays = (Integer) source.readValue(null);
            trackingDataV2Shopsy.slaMinDays = (Integer) source.readValue(null);
            trackingDataV2Shopsy.slaType = source.readString();
            trackingDataV2Shopsy.slaFee = (Double) source.readValue(null);
            trackingDataV2Shopsy.returnPolicy = source.readString();
            trackingDataV2Shopsy.offerSummaryDetail = source.readString();
            trackingDataV2Shopsy.findingMethod = source.readString();
            trackingDataV2Shopsy.detailedFindingMethod = source.readString();
            trackingDataV2Shopsy.sellerRating = source.readDouble();
            trackingDataV2Shopsy.slaTime = (Long) source.readValue(null);
            trackingDataV2Shopsy.fbfAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.preBookAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.codAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.importanceType = source.readString();
            trackingDataV2Shopsy.listingPreservationState = source.readParcelable(ListingPreservationState.class.getClassLoader());
            // readArrayList returns an ArrayList of whatever elements were stored, so the String
            // element type is not enforced on the way in.
            trackingDataV2Shopsy.offerIds = source.readArrayList(List.class.getClassLoader());
            trackingDataV2Shopsy.saleId = source.readString();
            trackingDataV2Shopsy.offersAvailability = source.readString();
            trackingDataV2Shopsy.asmDisplayState = source.readString();
            trackingDataV2Shopsy.summaryCallouts = source.readString();
            trackingDataV2Shopsy.colorPickerAvailable = source.readByte() != 0;
            trackingDataV2Shopsy.lockinBenefits = source.readString();
            trackingDataV2Shopsy.hyperlocalShopIds = source.readArrayList(List.class.getClassLoader());
            return trackingDataV2Shopsy;
        }

        // Required by Parcelable.Creator to build typed arrays; the entries start as null.
        @Override
        public TrackingDataV2Shopsy[] newArray(int size) {
            return new TrackingDataV2Shopsy[size];
        }
    };

}
