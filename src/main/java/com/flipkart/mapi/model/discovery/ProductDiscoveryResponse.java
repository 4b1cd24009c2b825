/*
 * Holds one product discovery payload: a request id inherited from RequestInfo, a product ads
 * block, a string-keyed map of ProductItem entries, a search section and a pin widget. The map and
 * pin widget getters store a fresh empty object into a null field before returning it, so callers
 * can add to the result directly. The ads and search getters return the field as it is, which may
 * be null.
 */
package com.flipkart.mapi.model.discovery;

import ads.ProductAdsResponse;
import com.google.gson.annotations.SerializedName;
import app.request.RequestInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductDiscoveryResponse extends RequestInfo
{
    @SerializedName("ads")
    public ProductAdsResponse ads;

    @SerializedName("product")
    public Map<String, ProductItem> product = new LinkedHashMap<>();

    @SerializedName("search")
    public SearchResponse search = new SearchResponse();

    public PinWidget showPin = new PinWidget();

    public ProductAdsResponse getAdsResponse()
    {
        return this.ads;
    }

    public Map<String, ProductItem> getProductInfoMap()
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

    public void setAdsResponse(ProductAdsResponse productAdsResponse)
    {
        this.ads = productAdsResponse;
    }

    public void setProductInfoMap(Map<String, ProductItem> map)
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
