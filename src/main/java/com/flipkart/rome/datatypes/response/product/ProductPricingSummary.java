/*
 * Groups a product's price totals with its individual Price entries and a PartPriceInfo, and
 * flattens all of it into a parcel or a Java serialization stream. The three totals are boxed
 * Integers written with writeValue, so null values come back as null. The nested Price and
 * PartPriceInfo objects go through writeParcelable and the list through writeList, and each is
 * read back with its own class's loader.
 */
package com.flipkart.rome.datatypes.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.rome.datatypes.response.partorder.PartPriceInfo;

import java.io.Serializable;
import java.util.List;

public class ProductPricingSummary implements Serializable, Parcelable {
    public Integer totalDiscount;

    public Integer mrp;

    public Integer fsp;

    public Price minPrice;

    public Price finalPrice;

    public List<Price> prices;

    public PartPriceInfo partPriceInfo;

    public static final Parcelable.Creator<ProductPricingSummary> CREATOR = new Parcelable.Creator<ProductPricingSummary>() {
        @Override
        public ProductPricingSummary createFromParcel(Parcel in) {
            // No constructor is declared, so the implicit no-argument one is used. The fields are
            // then filled in the order writeToParcel wrote them.
            ProductPricingSummary summary = new ProductPricingSummary();
            summary.totalDiscount = (Integer) in.readValue(null);
            summary.mrp = (Integer) in.readValue(null);
            summary.fsp = (Integer) in.readValue(null);
            summary.minPrice = in.readParcelable(Price.class.getClassLoader());
            summary.finalPrice = in.readParcelable(Price.class.getClassLoader());
            summary.prices = in.readArrayList(Price.class.getClassLoader());
            summary.partPriceInfo = in.readParcelable(PartPriceInfo.class.getClassLoader());
            return summary;
        }

        @Override
        public ProductPricingSummary[] newArray(int size) {
            return new ProductPricingSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalDiscount);
        dest.writeValue(mrp);
        dest.writeValue(fsp);
        dest.writeParcelable(minPrice, flags);
        dest.writeParcelable(finalPrice, flags);
        dest.writeList(prices);
        dest.writeParcelable(partPriceInfo, flags);
    }
}
