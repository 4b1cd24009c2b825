package app.model4;

import app.catalog.RatingInfo;

import app.catalog.StringList;

import wrapper.ValueWrapper;

/**
 * Seller entry with an id and a listing id, plus wrapped StringList names and callouts and wrapped
 * RatingInfo ratings.
 */
public class SellerInfoItem extends BaseModel{

    public String id;
    public ValueWrapper<StringList> names;
    public ValueWrapper<RatingInfo> rating;

    public ValueWrapper<RatingInfo> sellerInfo;
    public ValueWrapper<StringList> sellerCallouts;
    public String listingId;
}
