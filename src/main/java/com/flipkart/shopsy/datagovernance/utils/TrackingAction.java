/*
 * Mutable holder of screen and navigation tracking values: screen type, screen name, page key, tab
 * key, offer ids and URL, each read and written through a plain getter and setter. The constructor
 * sets nothing, so every getter returns null until its setter runs.
 */
package com.flipkart.shopsy.datagovernance.utils;

public class TrackingAction {
    String screenType;
    String screenName;
    String pageKey;
    String tabKey;
    String offerIds;
    String url;

    public TrackingAction() {

    }

    public String getOfferIds() {
        return offerIds;
    }

    public String getPageKey() {
        return pageKey;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getTabKey() {
        return tabKey;
    }

    public String getUrl() {
        return url;
    }

    public void setOfferIds(String offerIds) {
        this.offerIds = offerIds;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
