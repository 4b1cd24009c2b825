/*
 * Wraps a list of review details under the JSON key reviewDetailList.
 */
package review.model;

import java.util.ArrayList;

import review.ReviewDetail;

import com.google.gson.annotations.SerializedName;

public class ReviewDetailList {

    @SerializedName("reviewDetailList")
    public ArrayList<ReviewDetail> reviewDetailList; 

    /**
     * Starts the list empty so callers can add to it without a null check.
     */
    public ReviewDetailList() {
        this.reviewDetailList = new ArrayList<ReviewDetail>();
    }
}
