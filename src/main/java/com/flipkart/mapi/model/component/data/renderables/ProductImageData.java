package com.flipkart.mapi.model.component.data.renderables;

/**
 * Holds a product id and an image URL. Either stays null when its key is absent from the JSON.
 */
public class ProductImageData {

	
    public String productId;

	
    public String imageUrl;



	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @return the productId
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @param productId
	 *            the productId to set
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}



}
