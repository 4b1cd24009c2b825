/*
 * Sends wishlist add and fetch requests through the app's MAPI HTTP service and sends both calls'
 * results to the same two hooks: a successful ResultWrapper goes to onResponseReceived, which each
 * subclass must supply, and an ErrorInfo goes to onErrorReceived.
 */
package com.flipkart.shopsy.datahandler;

import android.text.TextUtils;

import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.init.FlipkartApplication;
import error.ErrorInfo;
import app.network3.ResultCallback2;
import app.pagedresult.ResultWrapper;

import java.util.List;

public abstract class WishListHandler {


    /**
     * Joins the selected ids into one comma-separated string, so ["a", "b"] is sent as "a,b";
     * analyticData must be non-null because its map is read before the request is queued.
     */
    public void addToWishList(List<String> selectedList, final AnalyticData analyticData) {
        FlipkartApplication.getMAPIHttpService().addToWishlist(TextUtils.join(",", selectedList), analyticData.getAnalyticDataMap())
                .enqueue(new ResultCallback2<ResultWrapper, Object>() {
            @Override
            public void errorReceived(ErrorInfo errorInfo) {
                onErrorReceived(errorInfo);
            }

            @Override
            public void onSuccess(ResultWrapper response) {
                onResponseReceived(response);
            }
        });
    }

    public void getWishList(final int startIndex, final int count, final int indexType, final AnalyticData analyticData) {
        FlipkartApplication.getMAPIHttpService().getWishlist(startIndex, count, indexType, analyticData.getAnalyticDataMap())
                .enqueue(new ResultCallback2<ResultWrapper, Object>() {
            @Override
            public void errorReceived(ErrorInfo errorInfo) {
                onErrorReceived(errorInfo);
            }

            @Override
            public void onSuccess(ResultWrapper response) {
                onResponseReceived(response);
            }
        });
    }

    public abstract void onResponseReceived(ResultWrapper response);

    /**
     * Ignores errors unless a subclass overrides it.
     */
    public void onErrorReceived(ErrorInfo errorInfo) {

    }
}
