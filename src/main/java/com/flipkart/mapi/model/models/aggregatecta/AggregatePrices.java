/*
 * Plain holder for an aggregated price breakdown: a parent price entry, a list of attached price
 * entries, an exchange price and an integer total. The fields are package-private so
 * AggregatePricesTypeAdapter can set them directly, and the getters and setters add no checks.
 */
package com.flipkart.mapi.model.models.aggregatecta;

import com.flipkart.rome.datatypes.response.product.Price;

import java.util.List;

public class AggregatePrices
{

	PriceTitle parentPrice ;
	List<PriceTitle> attachPrices;
	Price exchangePrice;
	int totalPrice;

	public List<PriceTitle> getAttachPrices() {
		return attachPrices;
	}
	public Price getExchangePrice() {
		return exchangePrice;
	}
	public PriceTitle getParentPrice() {
		return parentPrice;
	}
	public int getTotalPrice() {
		return totalPrice;
	}
	public void setAttachPrices(List<PriceTitle> attachPrices) {
		this.attachPrices = attachPrices;
	}
	public void setExchangePrice(Price exchangePrice) {
		this.exchangePrice = exchangePrice;
	}
	public void setParentPrice(PriceTitle parentPrice) {
		this.parentPrice = parentPrice;
	}
	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}



}
