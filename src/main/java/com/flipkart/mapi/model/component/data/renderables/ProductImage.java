/*
 * Plain holder pairing a product id with an image URL; ProductImageTypeAdapter reads and writes
 * both public fields directly, not through the setters.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class ProductImage {


    public String productId;
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }


}
