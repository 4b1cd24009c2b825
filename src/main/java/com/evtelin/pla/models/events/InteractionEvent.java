/*
 * Adds to a listing event where on screen it happened, as a page-view type and an ad-unit layout.
 * AdViewEvent, AdViewInteractionEvent and RawAdViewEvent all pass both values through this
 * constructor.
 */
package com.evtelin.pla.models.events;

import com.google.gson.annotations.SerializedName;

public class InteractionEvent extends ListingAdEvent {

	/**
	 * Tells the summary form of an ad from its detail form. toString returns the constant name.
	 */
	public enum AdUnit {
		SUMMARY,
		DETAIL;
		
		@Override
		public String toString() {
			return name();
		}
	}

	/**
	 * The layout or screen that showed the ad. toString returns the constant name.
	 */
	public enum PageView {
		LIST_VIEW, 
		GRID_VIEW, 
		LIST_FILL, 
		PRODUCT_DETAIL_DRAWER,
		PRODUCT_DETAIL_VIEW;
		
		@Override
		public String toString() {
			return name();
		}
	}

	@SerializedName("pageView")
	private PageView pageView;
	@SerializedName("adUnit")
	private AdUnit adUnit;

	public InteractionEvent(String responseId, String listingId, String bannerId, String impressionId, 
			PageView pageView, AdUnit adUnit, String marketplaceId) {
		// The super call sets the id and marketplace before the two fields below are assigned, so
		// neither affects the id.
		super(responseId, listingId, bannerId, impressionId, marketplaceId);
		this.pageView = pageView;
		this.adUnit = adUnit;
	}

	public AdUnit getAdUnit() {
		return adUnit;
	}

	public PageView getPageView() {
		return pageView;
	}
}
