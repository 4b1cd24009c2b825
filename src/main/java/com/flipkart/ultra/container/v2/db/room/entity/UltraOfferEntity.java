/*
 * Plain data holder for one client's cached offers: the offer list, two logo URLs, a
 * show-at-launch flag, an error slot and an expiry time.
 */
package com.flipkart.ultra.container.v2.db.room.entity;

import com.flipkart.ultra.container.v2.db.model.offers.UltraOfferList;

public class UltraOfferEntity {
    public String clientId;
    public UltraOfferList offerList;
    public boolean showAtLaunch = false;
    public String error;
    public long expiresAt;
    public String merchantLogoUrl;
    public String fkLogoUrl;

    public UltraOfferEntity(String clientId) {
        this.clientId = clientId;
    }
}
