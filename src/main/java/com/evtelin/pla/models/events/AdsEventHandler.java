/*
 * Offers static entry points for events tied to a whole ad response or a purchase, not to one
 * listing. Each builds the event and passes it straight to ProductActions.send.
 */
package com.evtelin.pla.models.events;

import com.evtelin.pla.models.adunit.IndexedBrowseAdUnit;
import com.evtelin.pla.models.conversion.Order;
import com.evtelin.pla.models.response.SearchAdResponse;

import java.util.ArrayList;
import java.util.List;

import tracker.ProductActions;

public class AdsEventHandler {
	
	/**
	 * ConversionEvent hashes orders.hashCode() into its id, so a null list throws before anything
	 * is sent.
	 */
	public static void sendAdConversionEvent(String userAccountId, List<Order> orders) {
		ProductActions.send(new ConversionEvent(userAccountId, orders));
	}
	
	public static void sendAdResponseBeaconEvent(SearchAdResponse response) {
		String responseId = response.getResposeId();
		List<AdBeconEvent.AdUnit> adUnits = new ArrayList<AdBeconEvent.AdUnit>();
		// Keeps the response's unit order. An empty unit list still sends a beacon with an empty
		// "adunits" array.
		for (IndexedBrowseAdUnit adUnit: response.getBrowseAdUnits()) {
			AdBeconEvent.AdUnit au = new AdBeconEvent.AdUnit();
			au.impressionId = adUnit.getBrowseAdUnit().getImpressionId();
			au.bannerId = adUnit.getBrowseAdUnit().getBannerId();
			adUnits.add(au);
		}
		AdEvent event = new AdBeconEvent(responseId, adUnits);
		// Set after construction because AdBeconEvent's constructor takes no marketplace id.
		event.setMarketplaceId(response.getMarketplaceId());
		ProductActions.send(event);
	}
}
