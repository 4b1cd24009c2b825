/*
 * Records a purchase-intent action, buy now or add to cart, on a listed ad. It keeps the id
 * ListingAdEvent computes.
 */
package com.evtelin.pla.models.events;

import com.google.gson.annotations.SerializedName;

public class LeadEvent extends ListingAdEvent {
	
	public enum Activity {
		BUY_NOW("buy_now"),
		ADD_CART("add_to_cart");
		
		private final String event;
		private Activity(String event) {
			this.event = event;
		}
		
		/**
		 * Returns the lower-case label, such as "add_to_cart" for ADD_CART, not the constant name.
		 */
		@Override
		public String toString() {
			return event;
		}
	}

	@SerializedName("event")
	private final String eventName = "adLead";
	@SerializedName("activity")
	private Activity activity;
	
	public LeadEvent(String responseId, String listingId, String bannerId, String impressionId, 
			Activity activity, String marketplaceId) {
		super(responseId, listingId, bannerId, impressionId, marketplaceId);
		this.activity = activity;
	}
}
