/*
 * Records how long an ad was visible and its largest visible share. RawAdViewEvent builds it when
 * it reports a finished view.
 */
package com.evtelin.pla.models.events;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.utils.HashUtils;

public class AdViewEvent extends InteractionEvent {

	@SerializedName("event")
	private String eventName = "adView";
	@SerializedName("viewStartTime")
	private String viewStartTime;
	@SerializedName("duration")
	private long duration;
	@SerializedName("maxViewPercentage")
	private long maxViewPercentage;
	
	public AdViewEvent(String responseId, String listingId, String bannerId, String impressionId, 
			PageView pageView, AdUnit adUnit, String viewStartTime, String eventTime, long duration, 
			long maxViewPercentage, String marketplaceId) {
		super(responseId, listingId, bannerId, impressionId, pageView, adUnit, marketplaceId);
		this.viewStartTime = viewStartTime;
		this.duration = duration;
		this.maxViewPercentage = maxViewPercentage;
		// The id hashes getEventTime() before the next line overwrites it. So the id uses the
		// construction-time clock, not the eventTime argument. It also replaces the id
		// ListingAdEvent set, which used the same three values.
		this.setId(HashUtils.md5(getResponseId()+getBannerId()+getEventTime()));
		// A null eventTime here leaves the serialized eventTime null.
		this.setEventTime(eventTime);
	}
}
