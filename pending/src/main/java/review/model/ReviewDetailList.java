package review.model;

import java.util.ArrayList;

import serialization.SerializedKey;

public class ReviewDetailList {

    /**
     * Serialized key matches the field name; the constructor starts it empty, not null.
     */
    @SerializedKey("reviewDetailList")
    public ArrayList<ReviewDetail> reviewDetailList; 

    public ReviewDetailList() {
        this.reviewDetailList = new ArrayList<ReviewDetail>();
    }
}
