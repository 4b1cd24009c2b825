/*
 * Plain holder pairing a price with a title string; PriceTitleTypeAdapter fills its
 * package-private fields directly.
 */
package com.flipkart.mapi.model.models.aggregatecta;

import com.flipkart.rome.datatypes.response.product.Price;

public class PriceTitle
{

	Price price;
	String title;
	public Price getPrice() {
		return price;
	}
	public String getTitle() {
		return title;
	}
	public void setPrice(Price price) {
		this.price = price;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
