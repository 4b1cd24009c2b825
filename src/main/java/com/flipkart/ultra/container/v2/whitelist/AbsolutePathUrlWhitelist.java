/*
 * Allows only urls that appear verbatim in the list given at construction.
 */
package com.flipkart.ultra.container.v2.whitelist;

import java.util.List;

/**
 * Permits exactly the listed entries, compared whole and case-sensitively.
 */
public class AbsolutePathUrlWhitelist implements URLWhiteList {
    private final List<String> permitted;

    public AbsolutePathUrlWhitelist(List<String> permitted) {
        this.permitted = permitted;
    }

    @Override
    public boolean isPermitted(String url) {
        // A null url or a null list refuses everything, and contains compares with equals, so
        // "a.com/x" does not permit "a.com/x/".
        return url != null && permitted != null && permitted.contains(url);
    }

    @Override
    public String getAccessDeniedMessage() {
        return "This page is not permitted";
    }
}
