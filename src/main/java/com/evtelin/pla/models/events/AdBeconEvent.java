/*
 * Describes the beacon event for one ad response. It carries the banner and impression ids of
 * every ad unit that response returned. Its id is the MD5 of the response id.
 */
package com.evtelin.pla.models.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.flipkart.shopsy.utils.HashUtils;

public class AdBeconEvent extends AdEvent {

	/**
	 * One entry in the serialized "adunits" list. It pairs a banner id with its impression id.
	 */
	public static class AdUnit {
		@SerializedName("bannerId")
		public String bannerId;
		@SerializedName("impressionId")
		public String impressionId;
	}
	
	@SerializedName("event")
	private final String eventName = "adBeacon";
	@SerializedName("adunits")
	List<AdUnit> adUnits;
	
	public AdBeconEvent(String responseId, List<AdUnit> adUnits) {
		super(responseId);
		this.adUnits = adUnits;
		// Sets a field inherited from the base model to zero; the shown code gives it no meaning.
		priority = 0;
		this.setId(HashUtils.md5(responseId));
	}
}
