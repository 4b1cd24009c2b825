/*
 * Holds three string-keyed maps for labels, review responses and detail lists; each map is a
 * LinkedHashMap, so it keeps insertion order and starts empty, not null.
 */
package review.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReviewBundle {
    public Map<String, String> labels = new LinkedHashMap<String, String>();
    public Map<String, ReviewResponse> reviews = new LinkedHashMap<String, ReviewResponse>();
    public Map<String, ReviewDetailList> details = new LinkedHashMap<String, ReviewDetailList>();

    public ReviewBundle() {
    }
}
