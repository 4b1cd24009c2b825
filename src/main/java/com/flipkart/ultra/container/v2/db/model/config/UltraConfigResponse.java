/*
 * Public-field configuration holder that groups a client id, two permission texts, a degrade
 * state, menu items, logo and title, display toggles, supported platforms, a JS interface
 * whitelist, an SSL-check switch and two permitted URLs.
 */
package com.flipkart.ultra.container.v2.db.model.config;

import com.flipkart.ultra.container.v2.db.model.JSInterfaceWhitelist;
import com.flipkart.ultra.container.v2.db.model.UltraDegrade;
import com.flipkart.ultra.container.v2.db.model.menu.UltraMenuItemList;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatformList;

public class UltraConfigResponse {

    public long ttl;
    public String clientId;
    public String primaryPermissionText;
    public String secondaryPermissionText;
    public UltraDegrade ultraDegrade;
    public UltraMenuItemList menuItems;
    public String logo;
    public String title;
    /**
     * These initializers make showAllPermissions, showBackConfirmation, showSplash and
     * enableSSLChecks start as true unless overwritten, while showOfferFlag starts false and every
     * object field starts null.
     */
    public boolean showAllPermissions = true;
    public boolean showBackConfirmation = true;
    public boolean showSplash = true;
    public boolean showOfferFlag;
    public SupportedPlatformList supportedPlatformList;
    public JSInterfaceWhitelist jsInterfaceWhitelist;
    public boolean enableSSLChecks = true;
    public String permittedWebViewUrl;
    public String permittedIntentUrl;
}
