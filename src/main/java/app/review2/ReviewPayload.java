/*
 * Gson model of string attributes plus sellerInfo and sellerUGC maps, keyed by string to
 * SellerInfo and ProductReviews; all three start as empty maps.
 */
package app.review2;

import com.google.gson.annotations.SerializedName;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReviewPayload {
    public Map<String, String> attributes = new LinkedHashMap<>();

    @SerializedName("sellerInfo")
    public Map<String, SellerInfo> sellerInfo = new LinkedHashMap<>();

    @SerializedName("sellerUGC")
    public Map<String, ProductReviews> sellerUGC = new LinkedHashMap<>();

}
