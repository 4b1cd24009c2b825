/*
 * Holds an offer list together with a ttl, a show-at-launch flag and two logo URLs, built either
 * from all values or empty.
 */
package com.flipkart.ultra.container.v2.db.model.offers;

public class UltraOffersResponse {

    public UltraOffersResponse(double ttl, UltraOfferList offers, boolean showAtLaunch, String merchantLogoUrl, String fkLogoUrl) {
        // The double ttl is cast to long, which truncates toward zero, so 59.9 becomes 59.
        this.ttl = (long) ttl;
        this.offerList = offers;
        this.showAtLaunch = showAtLaunch;
        this.merchantLogoUrl = merchantLogoUrl;
        this.fkLogoUrl = fkLogoUrl;
    }

    /**
     * Leaves every field at its default value: false, 0 or null.
     */
    public UltraOffersResponse(){

    }

    public boolean showAtLaunch;

    public long ttl;

    public UltraOfferList offerList;

    public String merchantLogoUrl;

    public String fkLogoUrl;
}
