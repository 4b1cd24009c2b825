/*
 * Wraps one map of string maps that Gson reads from the santaOffer key.
 */
package app.offers;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public class OfferConfig {
    @SerializedName("santaOffer")
    public Map<String, Map<String, String>> santaOffer = new LinkedHashMap<>();

    /**
     * Replaces a null map, such as one passed to the setter, with a new empty one, so this getter
     * never returns null.
     */
    public Map<String, Map<String, String>> getSantaOffer() {
        if (santaOffer == null) {
            santaOffer = new LinkedHashMap<>();
        }
        return santaOffer;
    }

    public void setSantaOffer(Map<String, Map<String, String>> santaOffer) {
        this.santaOffer = santaOffer;
    }
}
