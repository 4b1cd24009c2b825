/*
 * Holds price details on top of BaseModel and parcels six of its fields: the price list, total
 * discount, delivery charge, final price, per-unit attributes and the show-discount flag.
 * writeToParcel writes them in that order and createFromParcel must read them in the same order.
 * Nested Price objects parcel themselves, and per-unit attributes are read with their own class's
 * loader.
 */
package com.flipkart.mapi.model.component.data.renderables;

import android.os.Parcel;
import android.os.Parcelable;

import app.catalog.ExtendedCollection;
import app.product.model.ProductContentData;
import app.model4.BaseModel;
import com.flipkart.rome.datatypes.response.product.PricePerUnitAttributes;

import java.util.ArrayList;
import java.util.List;

public class PriceData extends BaseModel implements Parcelable {

    public Price deliveryCharge;
    public Price finalPrice;
    public PricePerUnitAttributes pricePerUnit;
    public List<Price> prices;
    public Double totalDiscount;
    /**
     * Boxed, so unlike Price's primitive flag it can hold null.
     */
    public Boolean showDiscountAsAmount;
    public List<ExtendedCollection> priceDescriptions;
    public String finalSavingsText;
    public Double discountAmount;
    public ProductContentData plusPriceInfo;

    public static final Parcelable.Creator<PriceData> CREATOR = new Parcelable.Creator<PriceData>() {
        public PriceData createFromParcel(Parcel parcel) {
            PriceData pricingData = new PriceData();
            ArrayList<Price> prices = new ArrayList();
            parcel.readList(prices, Price.class.getClassLoader());
            pricingData.setPrices(prices);
            // Reads the discount double from the position writeToParcel gives it, right after the
            // price list.
            pricingData.setTotalDiscount(parcel.readDouble());
            pricingData.setDeliveryCharge((Price) parcel.readParcelable(Price.class.getClassLoader()));
            pricingData.setFinalPrice((Price) parcel.readParcelable(Price.class.getClassLoader()));
            pricingData.setPricePerUnit((PricePerUnitAttributes) parcel.readParcelable(PricePerUnitAttributes.class.getClassLoader()));
            // The flag travels as an int, and only 1 gives true while anything else gives false.
            boolean showDiscountAsAmount = false;
            if (parcel.readInt() == 1) {
                showDiscountAsAmount = true;
            }
            // The field is a Boolean but is always set non-null here, so a null flag, written as
            // 0, comes back as false.
            pricingData.setShowDiscountAsAmount(showDiscountAsAmount);
            return pricingData;
        }

        public PriceData[] newArray(int i) {
            return new PriceData[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    public Price getDeliveryCharge() {
        return this.deliveryCharge;
    }

    public Price getFinalPrice() {
        return this.finalPrice;
    }

    public PricePerUnitAttributes getPricePerUnit() {
        return this.pricePerUnit;
    }

    public List<Price> getPrices() {
        return this.prices;
    }

    public Double getTotalDiscount() {
        return this.totalDiscount;
    }

    public void setDeliveryCharge(Price price) {
        this.deliveryCharge = price;
    }

    public void setFinalPrice(Price price) {
        this.finalPrice = price;
    }

    public void setPricePerUnit(PricePerUnitAttributes pricePerUnitAttributes) {
        this.pricePerUnit = pricePerUnitAttributes;
    }

    public void setPrices(List<Price> list) {
        this.prices = list;
    }

    /**
     * Takes a Boolean, so null can be stored, and writeToParcel treats null like false.
     */
    public void setShowDiscountAsAmount(Boolean showDiscountAsAmount) {
        this.showDiscountAsAmount = showDiscountAsAmount;
    }

    public void setTotalDiscount(Double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.prices);
        Double totalDiscount = this.totalDiscount;
        // A missing total discount is written as -1.
        parcel.writeDouble(totalDiscount == null ? -1.0d : totalDiscount.doubleValue());
        parcel.writeParcelable(this.deliveryCharge, i);
        parcel.writeParcelable(this.finalPrice, i);
        // Written with the same flags, and the read side casts the result to
        // PricePerUnitAttributes, so the value must be that type or null.
        parcel.writeParcelable(this.pricePerUnit, i);
        // Boolean.TRUE.equals avoids unboxing, so a null flag writes 0 instead of throwing.
        parcel.writeInt(Boolean.TRUE.equals(this.showDiscountAsAmount) ? 1 : 0);
    }
}
