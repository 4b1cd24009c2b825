/*
 * Lists a mini-app's shortcuts, supported platforms, launch URL, logo and title, its permitted web
 * view and intent URLs, and a JS interface whitelist. It also holds a ttl and boxed flags for
 * disabling, splash, offers, permissions and back-press confirmation. Each boxed flag can be null
 * as well as true or false.
 */
package model;

import java.io.Serializable;
import java.util.List;

/**
 * A partner mini-app's configuration as the app-config endpoint sends it.
 */
public class AppConfig implements Serializable {
    public List<ConfigMenuItem> shortCuts;
    public Boolean disableApp;
    public String permittedWebViewUrl;
    public Boolean showAllPermission;
    public String disableString;
    public List<ConfigSupportedPlatform> supportedPlatforms;
    public Long ttl;
    public String url;
    public String logo;
    public String title;
    public Boolean hideSplash;
    public List<String> jsInterfaceWhitelist;
    public Boolean showOffersOnStartUp;
    public Boolean showOfferFlag;
    public Boolean showBackPressConfirmation;
    public String permittedIntentUrl;
}
