/*
 * A flat record of listing, seller, delivery-estimate and availability attributes for one product,
 * moved between Android components by parcel or by Java serialization. The parcel layout does not
 * follow declaration order: both directions use a fixed sequence of sixteen leading flag bytes,
 * then strings, counts, boxed numbers, more flags, the nested ListingPreservationState, lists and
 * trailing strings. createFromParcel and writeToParcel must list the same fields in the same
 * order. Primitive booleans, ints and doubles travel as raw values, while the boxed Integer,
 * Double and Long fields use writeValue and readValue, so null is kept.
 */
package com.flipkart.rome.datatypes.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrackingDataV2 implements Serializable, Parcelable {

    public boolean preferredSellerWSR;

    public boolean wsrSellerPresent;

    public boolean visualBrowseEnabled;

    public String productStatus;

    public String listingId;

    public String sellerId;

    public String sellerName;

    public String slaText;

    @Expose
    @SerializedName("sProductSuffix")
    public String sProductSuffix;

    public String sproduct;

    public int sellerCount;

    public Integer ratingCount;

    public Integer reviewCount;

    public Integer slaMaxDays;

    public Integer slaMinDays;

    public String slaType;

    public Double slaFee;

    public String returnPolicy;

    public String offerSummaryDetail;

    public String findingMethod;

    public String detailedFindingMethod;

    public double sellerRating;

    public Long slaTime;

    public boolean fbfAvailable;

    public boolean preBookAvailable;

    public boolean codAvailable;

    public String importanceType;

    /**
     * Written with writeParcelable, so it is read back through the ListingPreservationState class
     * loader, and a null state stays null.
     */
    public ListingPreservationState listingPreservationState;

    /**
     * Written with writeList, which stores each element with writeValue; string elements need no
     * custom class loader when they are read back.
     */
    public List<String> offerIds;

    public String saleId;

    public String offersAvailability;

    public String asmDisplayState;

    public String summaryCallouts;

    public boolean colorPickerAvailable;

    public String lockinBenefits;

    public List<String> hyperlocalShopIds;

    /**
     * These thirteen flags are declared after the other fields, but in the parcel they come right
     * after the first three flags, in the order listed here.
     */
    public boolean serviceable;
    public boolean faAvailable;
    public boolean nbfcAvailable;
    public boolean paeAvailable;
    public boolean bnplAvailable;
    public boolean prexoAvailable;
    public boolean listingPreserved;
    public boolean fasterDeliveryAvailable;
    public boolean videoAvailable;
    public boolean multipleDeliveryAvailable;
    public boolean abbAvailable;
    public boolean digitalAvailable;
    public boolean tdOffersAvailable;

    public TrackingDataV2() {
    }

    public static final Parcelable.Creator<TrackingDataV2> CREATOR = new Parcelable.Creator<TrackingDataV2>() {
        @Override
        public TrackingDataV2 createFromParcel(Parcel in) {
            TrackingDataV2 data = new TrackingDataV2();
            // The first sixteen bytes are the flags, and any non-zero byte becomes true. A new
            // flag must be added at the same position here and in writeToParcel, or every later
            // field reads shifted data.
            data.preferredSellerWSR = in.readByte() != 0;
            data.wsrSellerPresent = in.readByte() != 0;
            data.visualBrowseEnabled = in.readByte() != 0;
            data.serviceable = in.readByte() != 0;
            data.faAvailable = in.readByte() != 0;
            data.nbfcAvailable = in.readByte() != 0;
            data.paeAvailable = in.readByte() != 0;
            data.bnplAvailable = in.readByte() != 0;
            data.prexoAvailable = in.readByte() != 0;
            data.listingPreserved = in.readByte() != 0;
            data.fasterDeliveryAvailable = in.readByte() != 0;
            data.videoAvailable = in.readByte() != 0;
            data.multipleDeliveryAvailable = in.readByte() != 0;
            data.abbAvailable = in.readByte() != 0;
            data.digitalAvailable = in.readByte() != 0;
            data.tdOffersAvailable = in.readByte() != 0;
            data.productStatus = in.readString();
            data.listingId = in.readString();
            data.sellerId = in.readString();
            data.sellerName = in.readString();
            data.slaText = in.readString();
            data.sProductSuffix = in.readString();
            data.sproduct = in.readString();
            // sellerCount is a primitive int written with writeInt, so it is never null, unlike
            // the boxed counts that follow.
            data.sellerCount = in.readInt();
            // readValue with a null loader returns a boxed Integer, or null when the field was
            // null at write time. The cast throws if the value at this position has another type.
            data.ratingCount = (Integer) in.readValue(null);
            data.reviewCount = (Integer) in.readValue(null);
            data.slaMaxDays = (Integer) in.readValue(null);
            data.slaMinDays = (Integer) in.readValue(null);
            data.slaType = in.readString();
            // slaFee is written with writeValue as a Double, so the cast here must stay Double; in
            // the same way, slaTime below must stay Long.
            data.slaFee = (Double) in.readValue(null);
            data.returnPolicy = in.readString();
            data.offerSummaryDetail = in.readString();
            data.findingMethod = in.readString();
            data.detailedFindingMethod = in.readString();
            data.sellerRating = in.readDouble();
            data.slaTime = (Long) in.readValue(null);
            data.fbfAvailable = in.readByte() != 0;
            data.preBookAvailable = in.readByte() != 0;
            data.codAvailable = in.readByte() != 0;
            data.importanceType = in.readString();
            // readParcelable returns null if writeToParcel wrote a null state.
            data.listingPreservationState = in.readParcelable(ListingPreservationState.class.getClassLoader());
            // The list comes back as an ArrayList built from the values writeList stored, or as
            // null if offerIds was null.
            data.offerIds = in.readArrayList(List.class.getClassLoader());
            data.saleId = in.readString();
            data.offersAvailability = in.readString();
            data.asmDisplayState = in.readString();
            data.summaryCallouts = in.readString();
            data.colorPickerAvailable = in.readByte() != 0;
            data.lockinBenefits = in.readString();
            data.hyperlocalShopIds = in.readArrayList(List.class.getClassLoader());
            return data;
        }

        @Override
        public TrackingDataV2[] newArray(int size) {
            return new TrackingDataV2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors createFromParcel: sixteen flag bytes, each 1 or 0, in the same order as the
        // reads.
        dest.writeByte((byte) (preferredSellerWSR ? 1 : 0));
        dest.writeByte((byte) (wsrSellerPresent ? 1 : 0));
        dest.writeByte((byte) (visualBrowseEnabled ? 1 : 0));
        dest.writeByte((byte) (serviceable ? 1 : 0));
        dest.writeByte((byte) (faAvailable ? 1 : 0));
        dest.writeByte((byte) (nbfcAvailable ? 1 : 0));
        dest.writeByte((byte) (paeAvailable ? 1 : 0));
        dest.writeByte((byte) (bnplAvailable ? 1 : 0));
        dest.writeByte((byte) (prexoAvailable ? 1 : 0));
        dest.writeByte((byte) (listingPreserved ? 1 : 0));
        dest.writeByte((byte) (fasterDeliveryAvailable ? 1 : 0));
        dest.writeByte((byte) (videoAvailable ? 1 : 0));
        dest.writeByte((byte) (multipleDeliveryAvailable ? 1 : 0));
        dest.writeByte((byte) (abbAvailable ? 1 : 0));
        dest.writeByte((byte) (digitalAvailable ? 1 : 0));
        dest.writeByte((byte) (tdOffersAvailable ? 1 : 0));
        dest.writeString(productStatus);
        dest.writeString(listingId);
        dest.writeString(sellerId);
        dest.writeString(sellerName);
        dest.writeString(slaText);
        dest.writeString(sProductSuffix);
        dest.writeString(sproduct);
        // From here on, the write order must match the read sequence exactly, because a Parcel
        // carries no field names.
        dest.writeInt(sellerCount);
        dest.writeValue(ratingCount);
        dest.writeValue(reviewCount);
        dest.writeValue(slaMaxDays);
        dest.writeValue(slaMinDays);
        dest.writeString(slaType);
        dest.writeValue(slaFee);
        dest.writeString(returnPolicy);
        dest.writeString(offerSummaryDetail);
        dest.writeString(findingMethod);
        dest.writeString(detailedFindingMethod);
        dest.writeDouble(sellerRating);
        dest.writeValue(slaTime);
        dest.writeByte((byte) (fbfAvailable ? 1 : 0));
        dest.writeByte((byte) (preBookAvailable ? 1 : 0));
        dest.writeByte((byte) (codAvailable ? 1 : 0));
        dest.writeString(importanceType);
        dest.writeParcelable(listingPreservationState, flags);
        dest.writeList(offerIds);
        dest.writeString(saleId);
        dest.writeString(offersAvailability);
        dest.writeString(asmDisplayState);
        dest.writeString(summaryCallouts);
        dest.writeByte((byte) (colorPickerAvailable ? 1 : 0));
        dest.writeString(lockinBenefits);
        dest.writeList(hyperlocalShopIds);
    }
}
