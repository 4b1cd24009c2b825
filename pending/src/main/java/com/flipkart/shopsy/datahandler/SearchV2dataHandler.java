/*
 * Runs a discovery search and hands the result to subclasses through resultReceived; failures go
 * to onErrorReceived, which does nothing unless overridden. doSearch stores the request, its
 * analytics data and a base URL built from the request, then starts a SearchTask. The task's
 * background step returns no data, so onPostExecute issues the search through the app HTTP
 * service, using the URL from buildSearchUrl. When a response arrives, performUpdate turns its ad
 * and regular products into compressed database records and writes them on a serial background
 * runner. cancelRequests stops both the task and the pending network call.
 */
package com.flipkart.shopsy.datahandler;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.flipkart.logging.AppLogger;
import app.session.Call2;
import app.network3.ResultCallback2;
import error.ErrorInfo;
import com.flipkart.mapi.model.discovery.DiscoveryData;
import com.flipkart.mapi.model.productInfo.ProductInfo;
import app.cart.model.ApiEnvelope;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.datahandler.model.SearchRequest;
import com.flipkart.shopsy.db.FlipkartProductInfoDao;
import com.flipkart.shopsy.db.ProductInfoRecord;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.CompressionUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.AsyncRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SearchV2dataHandler {
    /**
     * Set only when SearchTask issues the network call, so it and getResponseWrapperFkCall stay
     * null until then.
     */
    Call2<ApiEnvelope<DiscoveryData>, ApiEnvelope<Object>> responseCall;
    Context context;
    private SearchTask searchTask;
    AnalyticData analyticData = null;
    private String baseUrl;
    private SearchRequest searchRequest;

    public SearchV2dataHandler(Context context) {
        this.context = context;
    }

    /**
     * Appends the search query id and the search session id when each is non-empty. With base
     * "?q=x" and ids "A" and "B" this yields "?q=x&sqid=A&ssid=B"; with both ids empty the base
     * comes back unchanged. It reads baseUrl and searchRequest, so doSearch must have run first.
     */
    String buildSearchUrl() {
        String searchUrl = baseUrl;
        if (!TextUtils.isEmpty(searchRequest.getSearchQueryId())) {
            searchUrl += "&sqid=" + searchRequest.getSearchQueryId();
        }
        if (!StringUtils.isNullOrEmpty(searchRequest.getSearchSessionId())) {
            searchUrl += "&ssid=" + searchRequest.getSearchSessionId();
        }
        return searchUrl;
    }

    public abstract void resultReceived(DiscoveryData discoveryResponse);

    public void onErrorReceived(ErrorInfo clientError) {
    }

    /**
     * The task is cancelled only while its status is RUNNING, so a pending or finished task is
     * left alone. The network call is cancelled whenever one exists, because it is started later
     * from onPostExecute.
     */
    public void cancelRequests() {
        if (searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING) {
            searchTask.cancel(true);
        }
        if (responseCall != null) {
            responseCall.cancel();
        }
    }

    /**
     * These fields are assigned before the task starts because onPostExecute reads analyticData,
     * baseUrl and searchRequest when it builds the network call. A second call overwrites them and
     * starts a new task.
     */
    public void doSearch(SearchRequest searchRequest, AnalyticData analyticData) {
        this.analyticData = analyticData;
        baseUrl = StringUtils.generateURI(searchRequest);
        this.searchRequest = searchRequest;
        searchTask = new SearchTask();
        searchTask.execute(baseUrl);
    }

    public Call2<ApiEnvelope<DiscoveryData>, ApiEnvelope<Object>> getResponseWrapperFkCall() {
        return responseCall;
    }

    public byte[] serialize(Object obj) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(out);
        os.writeObject(obj);
        return out.toByteArray();
    }

    /**
     * onPostExecute runs on the main thread, so both resultReceived in the non-null branch and the
     * network call setup happen there.
     */
    class SearchTask extends AsyncTask<String, Void, DiscoveryData> {
        @Override
        protected DiscoveryData doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(DiscoveryData response) {
            // A non-null result goes straight to the subclass. A null one, which is what
            // doInBackground returns here, falls through to the network search.
            if (response != null) {
                resultReceived(response);
            } else {
                //No response from the task, make an api call.
                responseCall = FlipkartApplication.getMAPIHttpService()
                        .doSearchV2("2/discover/getSearch" + buildSearchUrl(), analyticData.getAnalyticDataMap());

                // Errors are routed to onErrorReceived and successful data to resultReceived.
                // performUpdate also persists the products contained in the response.
                responseCall.enqueue(new ResultCallback2<DiscoveryData, Object>() {
                    @Override
                    public void errorReceived(ErrorInfo error) {
                        onErrorReceived(error);
                    }

                    @Override
                    public void onSuccess(DiscoveryData response) {
                        resultReceived(response);
                    }

                    @Override
                    public void performUpdate(DiscoveryData discoveryResponse) {
                        // The superclass step runs first. The caching below mutates the same
                        // response objects, stamping each product with the write time in seconds
                        // and the response request id before serialising it.
                        super.performUpdate(discoveryResponse);
                        if (discoveryResponse != null) {
                            Map<String, ProductInfo> productInfoMap = discoveryResponse.getProductInfoMap();
                            List<ProductInfoRecord> productInfoRecords = new ArrayList<>();

                            //Ads products are collected before the regular product info map
                            if (discoveryResponse.getAdsResponse() != null) {
                                // Ad products come from a separate map. Their records use the
                                // product id as the record key and the map key as the fourth
                                // field, whereas regular products below use the map key and the
                                // preferred listing id.
                                Map<String, ProductInfo> registeredAdsProductMap = discoveryResponse.getAdsResponse().productInfoMap;
                                if (registeredAdsProductMap != null) {
                                    for (Map.Entry<String, ProductInfo> entry : registeredAdsProductMap.entrySet()) {
                                        if (!StringUtils.isNullOrEmpty(entry.getKey())) {
                                            ProductInfo product = entry.getValue();
                                            if (product != null) {
                                                long writeTime = ScreenUtils.getCurrentLinuxTimeInSeconds();
                                                product.setLastUpdatedTimeStamp(writeTime);
                                                product.setRequestId(discoveryResponse.getRequestId());

                                                // The product is serialised to a string by the app
                                                // serializer, encoded as UTF-8 and then compressed,
                                                // so readers must decompress, decode and deserialise
                                                // in that order.
                                                byte[] payload = SerializerProvider.getSerializer(context).serialize(product).getBytes(Charset.forName("UTF-8"));
                                                ProductInfoRecord productInfoRecord = new ProductInfoRecord(product.getProductId(), writeTime, CompressionUtils.compress(payload), entry.getKey());
                                                productInfoRecords.add(productInfoRecord);
                                            }
                                        }
                                    }
                                }

                            }

                            // Regular products are added after the ads, so ad records come first
                            // in the list. Entries with an empty key or a null value are skipped
                            // in both loops.
                            if (productInfoMap != null) {
                                for (String skey : productInfoMap.keySet()) {
                                    if (!StringUtils.isNullOrEmpty(skey)) {
                                        ProductInfo product = productInfoMap.get(skey);
                                        if (product != null) {
                                            long writeTime = ScreenUtils.getCurrentLinuxTimeInSeconds();
                                            product.setLastUpdatedTimeStamp(writeTime);
                                            product.setRequestId(discoveryResponse.getRequestId());

                                            byte[] payload = SerializerProvider.getSerializer(context).serialize(product).getBytes(Charset.forName("UTF-8"));
                                            ProductInfoRecord productInfoRecord = new ProductInfoRecord(skey, writeTime, CompressionUtils.compress(payload), product.getPreferredListingId());
                                            productInfoRecords.add(productInfoRecord);
                                        }
                                    }
                                }
                            }

                            // The database write is skipped when nothing qualified. Otherwise it
                            // runs on the serial async runner, off the calling thread, and any
                            // exception is logged rather than reaching the callback.
                            if (productInfoRecords.size() > 0) {
                                AsyncRunner.runAsyncSerial(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            FlipkartProductInfoDao dao = new FlipkartProductInfoDao(context);
                                            dao.createInBulk(productInfoRecords, true);
                                        } catch (Exception e) {
                                            AppLogger.printStackTrace(e);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }
}
