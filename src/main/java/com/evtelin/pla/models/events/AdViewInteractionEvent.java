/*
 * Reports a user interaction with an ad. It records the gesture, the widget touched and how much
 * of the ad was visible. The listing, page-view and ad-unit fields come from InteractionEvent. The
 * id is recomputed after super so its input order differs from the one ListingAdEvent uses.
 */
package com.evtelin.pla.models.events;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.utils.HashUtils;

public class AdViewInteractionEvent extends InteractionEvent {
	
	/**
	 * toString returns the bare constant name, such as "TAP".
	 */
	public enum Activity {
		SCROLL,
		TAP,
		SWIPE,
		PINCH,
		ZOOM;
		
		@Override
		public String toString() {
			return name();
		}
	}
	
	/**
	 * Each constant names a UI element where the interaction happened. toString returns the
	 * constant name unchanged.
	 */
	public enum Widget {
		LIST_ITEM,
		GRID_ITEM,
		FILL_LIST,
		PRODUCT_PAGE_IMAGE_GALLERY,
		PRODUCT_PAGE_MORE_SELLERS,
		PRODUCT_PAGE_SUMMARY,
		PRODUCT_PAGE_SPECIFICATION,
		PRODUCT_PAGE_REVIEW,
		PRODUCT_PAGE_SELLER_INFO,
		PRODUCT_PAGE_ADD_CART,
		PRODUCT_PAGE_BUY_NOW,
		PRODUCT_PAGE_SWATCH,
		PRODUCT_PAGE_OTHER_VARIANTS,
		PRODUCT_PAGE_CHECK_PINCODE,
		PRODUCT_PAGE_SELLER_TAB,
		PRODUCT_PAGE_DETAILS_TAB,
		PRODUCT_PAGE_REVIEW_TAB,
		PRODUCT_PAGE_SELLER_OPTIONS,
		PRODUCT_PAGE_SELLER_PRICE,
		PRODUCT_PAGE_SIMILAR_TAB,
		PRODUCT_PAGE_BOUGHT_TOGETHER,
		;
		
		@Override
		public String toString() {
			return name();
		}
	}
	
	@SerializedName("event")
	private final String eventName = "adInteraction";
	@SerializedName("activity")
	private Activity activity;
	@SerializedName("widget")
	private Widget widget;
	/**
	 * Taken as given; nothing here checks that it falls within 0 to 100.
	 */
	@SerializedName("visiblePercentage")
	private int visiblePercentage;
	
	public AdViewInteractionEvent(String responseId, String listingId, String bannerId, String impressionId, 
			PageView pageView, AdUnit adUnit, Activity activity, Widget widget, int visiblePercentage, String marketplaceId) {
		super(responseId, listingId, bannerId, impressionId, pageView, adUnit, marketplaceId);
		this.activity = activity;
		this.widget = widget;
		this.visiblePercentage = visiblePercentage;
		// Hashes response id, then time, then banner id. The order differs from ListingAdEvent's,
		// so the result replaces the id super already set with a different MD5.
		this.setId(HashUtils.md5(getResponseId()+getEventTime()+getBannerId()));
	}
}
