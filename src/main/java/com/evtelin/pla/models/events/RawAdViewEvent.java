/*
 * Holds one raw visibility sample of an ad view: its size, position, timestamp and a view hash. No
 * field here has a serialized name. sendAdViewEvent turns the tracked view into a sendable
 * AdViewEvent. It copies this sample's listing identifiers and placement and adds the timing and
 * visibility figures the caller has computed.
 */
package com.evtelin.pla.models.events;

import android.graphics.Rect;

import tracker.ProductActions;

public class RawAdViewEvent extends InteractionEvent {
	
	private final String TAG = "AD_SDK_LOG";
	private final String eventName = "adViewChange";
	private int width;
	private int height;
	private long eventDate;
	private Rect position;
	/**
	 * An int from the caller that can tell which view produced the sample. This class never
	 * compares it.
	 */
	private int viewHash;
	
	public RawAdViewEvent(String responseId, String listingId, String bannerId, int width, int height, 
			long eventDate, String impressionId, Rect position, 
			AdUnit adUnit, PageView pageView, int viewHash, String marketplaceId) {
		super(responseId, listingId, bannerId, impressionId, pageView, adUnit, marketplaceId);
		this.width = width;
		this.height = height;
		this.eventDate = eventDate;
		this.position = position;
		this.viewHash = viewHash;
	}

	public long getEventDate() {
		return eventDate;
	}

	public int getHeight() {
		return height;
	}

	public Rect getPosition() {
		return position;
	}

	public int getViewHash() {
		return viewHash;
	}

	public int getWidth() {
		return width;
	}
	
	/**
	 * The caller supplies the view start, end time, duration and maximum visible share. Only the
	 * identifiers and placement come from this object. The width, height, position and eventDate
	 * fields are not passed on.
	 */
	public void sendAdViewEvent(String viewStartTime, String eventTime, long duration, long maxViewPercentage) {
		ProductActions.send(new AdViewEvent(getResponseId(), getListingId(), getBannerId(), 
				getImpressionId(), getPageView(), getAdUnit(), viewStartTime, eventTime, 
				duration, maxViewPercentage, getMarketplaceId()));
	}
	
	public void setEventDate(long eventDate) {
		this.eventDate = eventDate;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPosition(Rect position) {
		this.position = position;
	}

	public void setViewHash(int viewHash) {
		this.viewHash = viewHash;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
