package com.flipkart.ultra.container.v2.whitelist;

/**
 * Decides which urls (or hosts) a mini-app may open or expose the JS bridge to.
 */
public interface URLWhiteList {
    boolean isPermitted(String url);

    /**
     * The text shown when a url is refused.
     */
    String getAccessDeniedMessage();
}
