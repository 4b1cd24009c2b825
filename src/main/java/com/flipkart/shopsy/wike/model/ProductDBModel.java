/*
 * Holds one product row read with the column projection below, and moves it between Android
 * components as a Parcel. A Parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the nine fields in the same order and with the same int or
 * string calls. Adding a field means changing both methods and the projection.
 */
package com.flipkart.shopsy.wike.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDBModel implements Parcelable {
    public static final Creator<ProductDBModel> CREATOR = new Creator<ProductDBModel>() {
        @Override
        public ProductDBModel createFromParcel(Parcel source) {
            // Every field is overwritten by a value read from the parcel, so the -1 default of
            // dataStateId survives only for instances built directly.
            ProductDBModel inst = new ProductDBModel();
            inst.id = source.readInt();
            inst.dataStateId = source.readInt();
            inst.productId = source.readString();
            inst.listingId = source.readString();
            inst.productType = source.readInt();
            inst.position = source.readInt();
            inst.data = source.readString();
            inst.action = source.readString();
            inst.adsMetaData = source.readString();
            return inst;
        }

        @Override
        public ProductDBModel[] newArray(int size) {
            return new ProductDBModel[size];
        }
    };
    private static String[] PROJECTION = null;
    public int id;
    public int dataStateId = -1;
    public String productId;
    public String listingId;
    public int productType = 0;
    public int position;
    public String data;
    public String action;
    public String adsMetaData;

    /**
     * Builds the column array on the first call and returns that same shared array afterwards, so
     * a caller that edits it changes it for every later query. The nine names line up one to one
     * with the fields in declaration order.
     */
    public static String[] getProductDbProjection() {
        if (PROJECTION == null) {
            PROJECTION = new String[]{
                    "_id",
                    "data_state_id",
                    "product_id",
                    "listing_id",
                    "product_type",
                    "position",
                    "data",
                    "action",
                    "ads_Meta_data"
            };
        }
        return PROJECTION;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only ints and strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.dataStateId);
        parcel.writeString(this.productId);
        parcel.writeString(this.listingId);
        parcel.writeInt(this.productType);
        parcel.writeInt(this.position);
        parcel.writeString(this.data);
        parcel.writeString(this.action);
        parcel.writeString(this.adsMetaData);
    }
}
