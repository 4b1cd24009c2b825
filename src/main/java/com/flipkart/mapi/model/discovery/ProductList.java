/*
 * Holds a list of product id strings, read from the JSON key "productList", together with a
 * separate product count; nothing here keeps the count equal to the list size.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductList {
    @SerializedName("productList")
    public ArrayList<String> productIds = new ArrayList<>();

    public int numberOfProduct;


    public int getNumberOfProduct() {
        return this.numberOfProduct;
    }

    public ArrayList<String> getProductIds() {
        // Lazily replaces a null list, so this getter never returns null.
        if (this.productIds == null) {
            this.productIds = new ArrayList<>();
        }
        return productIds;
    }

    public void setNumberOfProduct(int numberOfProduct) {
        this.numberOfProduct = numberOfProduct;
    }

    public void setProductIds(ArrayList<String> productIds) {
        this.productIds = productIds;
    }

}
