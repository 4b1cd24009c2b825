/*
 * Holds the query-string separators and the parameter names that
 * UltraRenderEngine.Builder.setParams leaves out of the URL.
 */
package com.flipkart.ultra.container.v2.engine;

import java.util.Arrays;
import java.util.List;

public class Constants {
    public static final String paramIdentifier = "?";
    public static final String paramAppender = "&";
    private Constants() {
    }

    public static final List<String> nonContextParams
            = Arrays.asList("clientId", "referrer", "appEntryMethod");
}
