/*
 * Serves as the shared base for ad tracking events. Gson serializes its fields. The constructor
 * stamps the response id, the current time and any device advertising info that ProductActions
 * holds. Subclasses then add their own fields and compute an id. Because the constructor runs
 * first, eventTime is already set by the time a subclass hashes it into the id.
 */
package com.evtelin.pla.models.events;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import tracker.ProductActions;

public class AdEvent extends BaseEventModel {
	@SerializedName("id")
	private String id;
	@SerializedName("marketplaceId")
	private String marketplaceId;
	@SerializedName("responseId")
	private String responseId;
	@SerializedName("eventTime")
	private String eventTime;
	@SerializedName("deviceAdId")
	private String deviceAdId;
	@SerializedName("sdkAdId")
	private String sdkAdId;
	@SerializedName("dontTrack")
	private boolean dontTrack;
	
	public AdEvent(String responseId) {
		this.responseId = responseId;
		this.eventTime = now();
		// Without device info, deviceAdId and sdkAdId stay null and dontTrack stays false.
		if (ProductActions.getDeviceInfo() != null) {
			deviceAdId = ProductActions.getDeviceInfo()
					.getAdId();
			sdkAdId = ProductActions.getDeviceInfo().getSdkAdId();
			dontTrack = ProductActions.getDeviceInfo().getDoNotTrack();
		}
	}
	
	// Formats as ISO-8601 with a colon in the zone offset (e.g. +05:30)
	private String fromCalendar(final Calendar calendar) {
	    final Date date = calendar.getTime();
	    final String formatted = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date);
	    // The pattern before the zone is always 23 characters, and the zone adds 5 more, such as
	    // "+0530". Index 26 therefore falls after the sign and the two hour digits. This depends
	    // on the year printing as exactly four digits.
	    return formatted.substring(0, 26) + ":" + formatted.substring(26);
	}
	
	private String now() {
	    // The result uses the device's default time zone and locale as they are when the event is
	    // built.
	    return fromCalendar(GregorianCalendar.getInstance());
	}
	
	public String getDeviceAdId() {
		return deviceAdId;
	}
	
	public String getEventTime() {
		return eventTime;
	}

	public String getId() {
		return id;
	}

	public String getMarketplaceId() {
		return marketplaceId;
	}

	public String getResponseId() {
		return responseId;
	}
	
	public String getSdkAdId() {
		return sdkAdId;
	}

	public boolean isDontTrack() {
		return dontTrack;
	}

	public void setDeviceAdId(String deviceAdId) {
		this.deviceAdId = deviceAdId;
	}

	public void setDontTrack(boolean dontTrack) {
		this.dontTrack = dontTrack;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMarketplaceId(String marketplaceId) {
		this.marketplaceId = marketplaceId;
	}

	public void setResponseId(String responseId) {
		this.responseId = responseId;
	}
	
	public void setSdkAdId(String sdkAdId) {
		this.sdkAdId = sdkAdId;
	}
}
