/*
 * Holds offer settings read through Gson, where the JSON key "santaOffer" maps to nested string
 * maps; the getter swaps a null map for an empty one.
 */
package offers;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public class OfferConfig {

	@SerializedName("santaOffer")
	public Map<String, Map<String, String>> santaOffers = new LinkedHashMap<String, Map<String, String>>();
	
	public Map<String, Map<String, String>> getSantaOffer() {
		if (santaOffers == null) {
			santaOffers = new LinkedHashMap<String, Map<String, String>>();
		} 
		return santaOffers;
	}

	public void setSantaOffer(Map<String, Map<String, String>> map) {
		this.santaOffers = map;
	}

}
