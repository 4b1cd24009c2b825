/*
 * Adds the listing, banner and impression ids shared by all per-ad events. It sets a default id
 * from response id, banner id and event time.
 */
package com.evtelin.pla.models.events;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.utils.HashUtils;

public class ListingAdEvent extends AdEvent {
	
	@SerializedName("listingId")
	private String listingId;
	@SerializedName("bannerId")
	private String bannerId;
	@SerializedName("impressionId")
	private String impressionId;

	public ListingAdEvent(String responseId, String listingId, String bannerId, String impressionId, String marketplaceId) {
		super(responseId);
		this.listingId = listingId;
		this.bannerId = bannerId;
		this.impressionId = impressionId;
		// bannerId must be assigned above this line, or its null value goes into the hash.
		// eventTime is already set by AdEvent's constructor. Null parts concatenate as "null".
		this.setId(HashUtils.md5(getResponseId()+getBannerId()+getEventTime()));
		// Done here so every per-ad subclass gets the marketplace without setting it again.
		this.setMarketplaceId(marketplaceId);
	}

	public String getBannerId() {
		return bannerId;
	}

	public String getImpressionId() {
		return impressionId;
	}

	public String getListingId() {
		return listingId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public void setImpressionId(String impressionId) {
		this.impressionId = impressionId;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}
}
