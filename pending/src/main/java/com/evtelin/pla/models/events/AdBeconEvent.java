package com.evtelin.pla.models.events;

import serialization.FieldAlias;

import java.util.List;

import hashing.IdHasher;

public class AdBeconEvent extends AdEvent {

	public static class AdUnit {
		@FieldAlias("bannerId")
		public String bannerId;
		@FieldAlias("impressionId")
		public String impressionId;
	}
	
	@FieldAlias("event")
	private final String eventName = "adBeacon";
	@FieldAlias("adunits")
	List<AdUnit> adUnits;
	
	public AdBeconEvent(String responseId, List<AdUnit> adUnits) {
		super(responseId);
		this.adUnits = adUnits;
		priority = 0;
		// The id depends only on responseId, so beacons built for the same response share one id.
		this.setId(IdHasher.hash(responseId));
	}
}
