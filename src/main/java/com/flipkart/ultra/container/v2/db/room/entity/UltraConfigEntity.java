/*
 * Plain data holder for one client's cached Ultra configuration, with three checks over it:
 * whether it is degraded, whether it carries an error, and whether it has the minimum content
 * needed to be used.
 */
package com.flipkart.ultra.container.v2.db.room.entity;

import com.flipkart.ultra.container.v2.db.model.JSInterfaceWhitelist;
import com.flipkart.ultra.container.v2.db.model.UltraDegrade;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItemList;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatform;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatformList;

import java.util.ArrayList;

public class UltraConfigEntity {
    /**
     * Id the config was asked for; responseClientId holds the id the server returned, and the two
     * may differ.
     */
    public final String requestClientId;
    public final String responseClientId;
    public SupportedPlatformList supportedPlatformList;
    public UltraMenuItemList menuItems;
    public String title;
    public String logo;
    public boolean showOfferFlag;
    public String primaryPermissionText;
    public String secondaryPermissionText;
    public String permittedWebViewUrl;
    public String permittedIntentUrl;
    public int webViewWindowLimit;
    public UltraDegrade ultraDegrade;
    /**
     * Error entities keep these defaults, since only the mapping from a server response overwrites
     * them.
     */
    public boolean showBackConfirmation = false;
    public boolean showAllPermissions = false;
    public boolean showSplash = true;
    public boolean enableSSLChecks = true;
    public JSInterfaceWhitelist jsInterfaceWhitelist;
    public String error;
    public long expiresAt;

    public UltraConfigEntity(String requestClientId, String responseClientId) {
        this.requestClientId = requestClientId;
        this.responseClientId = responseClientId;
    }

    /**
     * False when no degrade info is present, so a missing field never counts as degraded.
     */
    public boolean isDegraded() {
        return ultraDegrade != null && ultraDegrade.isDegraded;
    }

    public boolean isError() {
        return error != null;
    }

    public boolean isValid() {
        // Needs title, logo and a non-empty platform list; an entity built only to carry an error
        // has none of these and is not valid.
        if (title != null && logo != null && supportedPlatformList != null) {
            ArrayList<SupportedPlatform> supportedPlatforms = supportedPlatformList.supportedPlatforms;
            return supportedPlatforms != null && !supportedPlatforms.isEmpty();
        }
        return false;
    }
}
