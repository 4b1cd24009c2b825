/*
 * Sends lead events for one browse ad unit. Each method builds a LeadEvent from the unit's
 * response, listing, banner, impression and marketplace ids, adds a fixed activity, and hands it
 * to ProductActions.send.
 */
package com.evtelin.pla.models.events;

import com.evtelin.pla.models.adunit.BrowseAdUnit;

import tracker.ProductActions;

public class AdUnitEventsHandler {

	/**
	 * Read on every send, so the ids come from the unit's state at that moment.
	 */
	BrowseAdUnit browseAdUnit;
	public AdUnitEventsHandler(BrowseAdUnit browseAdUnit) {
		this.browseAdUnit = browseAdUnit;
	}
	
	public void sendAddCartLeadEvent() {
		ProductActions.send(new LeadEvent(browseAdUnit.getResponseId(), browseAdUnit.getListingId(), 
				browseAdUnit.getBannerId(), browseAdUnit.getImpressionId(), LeadEvent.Activity.ADD_CART, 
				browseAdUnit.getMarketplaceId()));
	}
	
	public void sendBuyNowLeadEvent() {
		ProductActions.send(new LeadEvent(browseAdUnit.getResponseId(), browseAdUnit.getListingId(), 
				browseAdUnit.getBannerId(), browseAdUnit.getImpressionId(), LeadEvent.Activity.BUY_NOW, 
				browseAdUnit.getMarketplaceId()));
	}
}
