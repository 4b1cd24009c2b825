/*
 * Sends add, remove and fetch calls for a comparison basket through the app's MAPI HTTP service
 * and reports each outcome to one NorriNoCallback. Every call is enqueued asynchronously. Its
 * failure branch goes through handleError and its success branch through handleBasketResponse, so
 * all three calls share one set of rules for the norriNoMaxLimit cap, which comes from the
 * implemented NorriNoApi interface. Nothing is reported when the listener is null.
 */
package app.compare;

import app.cart.model.ApiEnvelope;
import app.compare.api.NorriNoApi;
import app.compare.api.NorriNoCallback;
import comparison.Basket;
import comparison.CompareRequest;
import comparison.ProductContext;
import app.network3.ResultCallback2;
import error.ErrorInfo;

import android.content.Context;
import android.text.TextUtils;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.NetworkUtils;

import java.net.UnknownHostException;
import java.util.List;

public class NorriNoRepository implements NorriNoApi {

    /**
     * Set only by the constructor. It may be null, in which case every response and error is
     * dropped.
     */
    private NorriNoCallback listener;


    public NorriNoRepository(NorriNoCallback listener) {
        this.listener = listener;
    }

    /**
     * Reports a failed call with its status, message and any basket found in the error body. A
     * basket holding at least norriNoMaxLimit products triggers onBasketCapacityExceeded
     * before onFailure.
     */
    void handleError(ErrorInfo<ApiEnvelope<Basket>> errorBean) {
        if (listener != null) {
            // The error body may still carry the basket, which is passed to onFailure and checked
            // against the cap. A missing envelope or response leaves it null.
            Basket basket = errorBean.envelope != null && errorBean.envelope.response != null ? errorBean.envelope.response : null;
            if (basket != null && basket.products != null && basket.products.size() >= norriNoMaxLimit) {
                listener.onBasketCapacityExceeded(basket);
            }
            String errorMessage = errorBean.message;
            Context context = FlipkartApplication.getAppContext();
            // The no_connection string replaces the message only when the host could not be
            // resolved, the server gave no message and the device reports no network. Otherwise
            // the server's message is kept, even if it is empty.
            if (errorBean.throwable instanceof UnknownHostException && context != null && TextUtils.isEmpty(errorMessage) && !NetworkUtils.isNetworkAvailable(context)) {
                errorMessage = context.getResources().getString(R.string.no_connection);
            }
            listener.onFailure(errorBean.responseCode, errorMessage, basket);
        }
    }

    /**
     * The basket id is the given type, and maxCount sends the same cap this class checks responses
     * against.
     */
    @Override
    public void addProductToNorriNo(String type, List<ProductContext> productContexts) {
        CompareRequest request = new CompareRequest();
        request.basketId = type;
        request.productContexts = productContexts;
        request.maxCount = norriNoMaxLimit;

        FlipkartApplication.getMAPIHttpService().addToNorriNo(request).enqueue(new ResultCallback2<Basket, Basket>() {

            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<Basket>> errorBean) {
                super.errorReceived(errorBean);
                handleError(errorBean);
            }

            @Override
            public void onSuccess(Basket basket) {
                handleBasketResponse(basket);
            }
        });
    }

    /**
     * A success can still be reported as a failure. With a limit of 4, a productCount of 5 calls
     * onFailure(400, null, basket), preceded by onBasketCapacityExceeded only if the products list
     * itself holds more than 4 entries. A productCount of 4, or a null basket, goes to onSuccess.
     */
    void handleBasketResponse(Basket basket) {
        if (listener != null) {
            if (basket != null && basket.productCount > norriNoMaxLimit) {
                if (basket != null && basket.products != null && basket.products.size() > norriNoMaxLimit) {
                    listener.onBasketCapacityExceeded(basket);
                }
                listener.onFailure(400, null, basket);
            } else
                listener.onSuccess(basket);
        }
    }

    /**
     * A null or empty id array sends nothing and tells the listener nothing. Otherwise the ids are
     * joined with commas, so {"a", "b"} is sent as "a,b".
     */
    @Override
    public void deleteProductFromNorriNo(String basketType, String[] idList) {
        if (idList != null && idList.length > 0) {
            String basketItemIDs = TextUtils.join(",", idList);
            FlipkartApplication.getMAPIHttpService().removeFromNorriNo(basketType, basketItemIDs).enqueue(new ResultCallback2<Basket, Basket>() {

                @Override
                public void errorReceived(ErrorInfo<ApiEnvelope<Basket>> errorBean) {
                    super.errorReceived(errorBean);
                    handleError(errorBean);
                }

                @Override
                public void onSuccess(Basket basket) {
                    handleBasketResponse(basket);
                }
            });
        }
    }

    @Override
    public void fetchNorriNo(String basketType) {
        FlipkartApplication.getMAPIHttpService().fetchNorriNo(basketType).enqueue(new ResultCallback2<Basket, Basket>() {

            @Override
            public void errorReceived(ErrorInfo<ApiEnvelope<Basket>> errorBean) {
                super.errorReceived(errorBean);
                handleError(errorBean);
            }

            @Override
            public void onSuccess(Basket basket) {
                handleBasketResponse(basket);
            }
        });
    }
}
