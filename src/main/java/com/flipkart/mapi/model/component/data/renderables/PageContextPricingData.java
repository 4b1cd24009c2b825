/*
 * Holds a price list, a total discount, a delivery charge and a final price, and moves them across
 * Android Parcels. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: the list, the discount double, the delivery charge, then the final price. If one side
 * changes without the other, every later field is misread. Each Price inside is parcelled by Price
 * itself.
 */
package com.flipkart.mapi.model.component.data.renderables;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PageContextPricingData implements Parcelable {

    public Price deliveryCharge;
    public Price finalPrice;
    public List<Price> prices;
    public Double totalDiscount;

    public static final Creator<PageContextPricingData> CREATOR = new Creator<PageContextPricingData>() {
        public PageContextPricingData createFromParcel(Parcel parcel) {
            PageContextPricingData pricingData = new PageContextPricingData();
            // readList appends into this fresh ArrayList and uses Price's class loader for the
            // Parcelable elements.
            ArrayList<Price> prices = new ArrayList();
            parcel.readList(prices, Price.class.getClassLoader());
            pricingData.setPrices(prices);
            pricingData.setTotalDiscount(parcel.readDouble());
            pricingData.setDeliveryCharge((Price) parcel.readParcelable(Price.class.getClassLoader()));
            pricingData.setFinalPrice((Price) parcel.readParcelable(Price.class.getClassLoader()));
            return pricingData;
        }

        // Creates a sized array for the Parcelable framework, with every slot starting as null.
        public PageContextPricingData[] newArray(int i) {
            return new PageContextPricingData[i];
        }
    };

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    public int describeContents() {
        return 0;
    }

    public Price getDeliveryCharge() {
        return this.deliveryCharge;
    }

    public Price getFinalPrice() {
        return this.finalPrice;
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

    public void setPrices(List<Price> list) {
        this.prices = list;
    }

    public void setTotalDiscount(Double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    /**
     * The flags argument is passed unchanged to each nested writeParcelable call.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.prices);
        Double totalDiscount = this.totalDiscount;
        // A missing total discount is written as -1.
        parcel.writeDouble(totalDiscount == null ? -1.0d : totalDiscount.doubleValue());
        parcel.writeParcelable(this.deliveryCharge, i);
        parcel.writeParcelable(this.finalPrice, i);
    }
}
