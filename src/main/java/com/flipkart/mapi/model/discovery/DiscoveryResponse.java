/*
 * Holds one discovery payload: a request id inherited from RequestInfo, an ads block, a
 * string-keyed map of product selections, a search section and a pin widget. The map and pin
 * widget getters put a fresh empty object into a null field before returning it, so callers can
 * fill the result directly. The ads and search getters return the field as it stands, which may be
 * null.
 */
package com.flipkart.mapi.model.discovery;

import ads.AdsResponse;
import com.google.gson.annotations.SerializedName;
import app.request.RequestInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class DiscoveryResponse extends RequestInfo
{
    @SerializedName("ads")
    public AdsResponse ads;

    /**
     * Starts as an empty LinkedHashMap, which keeps entries in the order they are put.
     */
    @SerializedName("product")
    public Map<String, ProductSelection> product = new LinkedHashMap<>();

    @SerializedName("search")
    public SearchResponse search = new SearchResponse();

    public PinWidget showPin = new PinWidget();

    public AdsResponse getAdsResponse()
    {
        return this.ads;
    }

    public Map<String, ProductSelection> getProductInfoMap()
    {
        if (this.product == null)
        {
            this.product = new LinkedHashMap<>();
        }
        return this.product;
    }

    public SearchResponse getSearchResponse()
    {
        return this.search;
    }

    public PinWidget getShowPin()
    {
        if (this.showPin == null)
        {
            this.showPin = new PinWidget();
        }
        return this.showPin;
    }

    public void setAdsResponse(AdsResponse adsResponse)
    {
        this.ads = adsResponse;
    }

    public void setProductInfoMap(Map<String, ProductSelection> map)
    {
        this.product = map;
    }

    public void setSearchResponse(SearchResponse searchResponse)
    {
        this.search = searchResponse;
    }

    public void setShowPin(PinWidget pinWidget)
    {
        this.showPin = pinWidget;
    }
}
