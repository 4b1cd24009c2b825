/*
 * Models a titled node with an id, a product count and a list of nested child nodes of the same
 * type, so instances form a tree; the JSON key "child" maps to childMetaInfo.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MetaInfo {

    public String id;
    public String title;
    public int totalProduct;
    @SerializedName("child")
    public ArrayList<MetaInfo> childMetaInfo = new ArrayList<>();

    public ArrayList<MetaInfo> getChildMetaInfo() {
        // Replaces a null list, such as one left by setChildMetaInfo(null), with an empty one so
        // callers can iterate without a null check.
        if (this.childMetaInfo == null) this.childMetaInfo = new ArrayList<>();
        return childMetaInfo;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalProduct() {
        return totalProduct;
    }

    public void setChildMetaInfo(ArrayList<MetaInfo> childMetaInfo) {
        this.childMetaInfo = childMetaInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalProduct(int totalProduct) {
        this.totalProduct = totalProduct;
    }

    public ArrayList<MetaInfo> children;
}
