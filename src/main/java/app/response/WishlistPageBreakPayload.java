package app.response;

import app.model8.BaseEntity;

import java.util.List;

/**
 * The payload of a wishlist page-break row: the product ids of the next page, the screen it loads
 * into, and its load status (LOADING, FAILURE, ...).
 */
public class WishlistPageBreakPayload extends BaseEntity {
    public List<String> productIds;
    public String screenName;
    public String screenType;
    public String status;
    public String message;
}
