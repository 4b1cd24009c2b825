/*
 * Image request for the image loader that adds a configuration id and width and height values to
 * the base RukminiRequest, and sets the placeholder images used while loading and when there is no
 * image. Instances travel through a Parcel: writeToParcel appends configId, width and height after
 * the base class's data, and the Parcel constructor reads them back in that same order. Every
 * request returns headers from ProductActions rather than a per-instance map.
 */
package com.flipkart.shopsy.satyabhama;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.errors.ProductActions;

import com.flipkart.satyabhama.models.RukminiRequest;
import com.flipkart.shopsy.R;

import java.util.Map;

public class FkRukminiRequest extends RukminiRequest {

    /**
     * Gson reads and writes width and height under the keys tempWidth and tempHeight, not under
     * the field names.
     */
    @SerializedName("tempWidth")
    private int width;
    @SerializedName("tempHeight")
    private int height;
    private String configId;

    public static final Parcelable.Creator<FkRukminiRequest> CREATOR = new Parcelable.Creator<FkRukminiRequest>() {
        @Override
        public FkRukminiRequest createFromParcel(Parcel source) {
            return new FkRukminiRequest(source);
        }

        @Override
        public FkRukminiRequest[] newArray(int size) {
            return new FkRukminiRequest[size];
        }
    };

    /**
     * Both constructors call setDefaultAttributes, so a request built from a URL and one rebuilt
     * from a Parcel get the same placeholder images.
     */
    public FkRukminiRequest(String url) {
        super(url);
        setDefaultAttributes();
    }

    private void setDefaultAttributes() {
        setDefaultResourceId(R.drawable.default_product_list_image);
        setNullResourceId(R.drawable.default_null_product_image);
    }

    @Deprecated
    public String getConfigId() {
        return configId;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ProductActions.getRukminiRequestHeaders();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Deprecated
    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.configId);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * The reads must mirror writeToParcel exactly: first the base fields, then configId, width,
     * height. Any change in order or type on one side corrupts the other side.
     */
    protected FkRukminiRequest(Parcel in) {
        super(in);
        setDefaultAttributes();
        this.configId = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }
}
