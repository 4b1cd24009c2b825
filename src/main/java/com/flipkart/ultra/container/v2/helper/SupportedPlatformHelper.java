/*
 * Picks the primary supported platform from a list. It returns null when the wrapper is null, its
 * inner list is null, or that list is empty, so callers must handle a null result.
 */
package com.flipkart.ultra.container.v2.helper;

import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatform;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatformList;

import java.util.ArrayList;

public class SupportedPlatformHelper {

    // Only the first supported platform of the list is used.
    public static SupportedPlatform getSupportedPlatform(SupportedPlatformList supportedPlatformList) {
        // The conditions short-circuit left to right, so size() is reached only after both null
        // checks pass.
        if (supportedPlatformList != null && supportedPlatformList.supportedPlatforms != null && supportedPlatformList.supportedPlatforms.size() > 0) {
            ArrayList<SupportedPlatform> platforms = supportedPlatformList.supportedPlatforms;
            return platforms.get(0);
        }
        return null;
    }
}
