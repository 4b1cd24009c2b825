/*
 * Permits every url, so the denial message is never needed and is empty.
 */
package com.flipkart.ultra.container.v2.whitelist;

public class AllowAllUrlWhiteList implements URLWhiteList {
    @Override
    public boolean isPermitted(String url) {
        return true;
    }

    @Override
    public String getAccessDeniedMessage() {
        return "";
    }
}
