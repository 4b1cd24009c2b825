/*
 * Holds one delivery option's text, image URL, charge and fast or free flags, which Gson fills
 * from the JSON keys named in the SerializedName annotations.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class DeliveryInfo3 {
	@SerializedName("fasterDelivery")
	public boolean fasterDelivery;
	@SerializedName("text")
	public String text;
	@SerializedName("imageUrl")
	public String imageUrl;
	@SerializedName("charge")
	public Price charge;
	
	@SerializedName("freeDelivery")
	public boolean freeDelivery;

	/**
	 * Accessor names differ from the fields they touch: getPrice and setPrice use charge, while
	 * getUrl and setUrl use imageUrl.
	 */
	public Price getPrice() {
		return charge;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return imageUrl;
	}

	public boolean isFasterDelivery() {
		return fasterDelivery;
	}

	public boolean isFreeDelivery() {
		return freeDelivery;
	}

	public void setFasterDelivery(boolean fasterDelivery) {
		this.fasterDelivery = fasterDelivery;
	}

	public void setFreeDelivery(boolean freeDelivery) {
		this.freeDelivery = freeDelivery;
	}

	public void setPrice(Price charge) {
		this.charge = charge;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
