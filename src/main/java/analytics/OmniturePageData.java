/*
 * Collects Adobe Analytics (Omniture) tracking values for the app's current page into two
 * concurrent maps: trackingMap holds page-state data and trackingActionMap holds action data. Each
 * addPageParams call prefixes the page name and type, fills trackingMap with session, login,
 * customer and pincode values, and records the new page as the "last page" for the next call.
 * configureAppMeasurement adds device-level keys and sets the Adobe user identifier. Callers read
 * the maps through the getters and reset them with the clear methods.
 */
package analytics;

import device.DeviceInfo;

import android.content.Context;
import android.text.TextUtils;

import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.NetworkUtils;

import com.adobe.mobile.Config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OmniturePageData {
    /**
     * Action-level values, written only by setOmnitureActionData and the two
     * setLoginStatusAndPageTypeAction methods, and emptied by clearActionMap.
     */
    private ConcurrentHashMap<String, Object> trackingActionMap;
    /**
     * Page-level values; keys are only added or overwritten by the methods here, so a key that is
     * not rewritten keeps its old value until clearMap.
     */
    private ConcurrentHashMap<String, Object> trackingMap;
    
    /**
     * Prefixed page name and type from the previous addPageParams call, or whatever
     * saveLastPageTypeName stored; both start as the None values.
     */
    private String saved_lastPageName;
    private String saved_lastPageType;

    public OmniturePageData() {
        this.saved_lastPageName = PageName.None.toString();
        this.saved_lastPageType = PageType.None.toString();
        this.trackingMap = new ConcurrentHashMap<>();
        this.trackingActionMap = new ConcurrentHashMap<>();
    }

    /**
     * Takes already-prefixed names and writes every page key through setOmniturePageData, so null
     * or empty values are skipped and leave any earlier entry in place.
     */
    private void populatePageData(String pageName, String pageType, String pageReferrer, String lastPageName, String lastPageType) {
        if (this.trackingMap != null) {
            AppPreferences appPreferences = AppPreferences.instance();
            setOmniturePageData("event1", "1");
            setOmniturePageData("pageType", pageType);
            setOmniturePageData("pageType", pageType);
            setOmniturePageData("pageName", pageName);
            setOmniturePageData("loginStatus", getLoginStatus());
            String customerStatus = getCustomerStatus();
            // A null status means a logged-out user or an unset preference; eVar98 is then not
            // written, so a value from an earlier call stays.
            if (customerStatus != null) {
                setOmniturePageData("eVar98", customerStatus);
            }
            setOmniturePageData("lastPageType", lastPageType);
            setOmniturePageData("lastPageName", lastPageName);
            if (!TextUtils.isEmpty(pageReferrer)) {
                setOmniturePageData("siteSection", pageReferrer);
                setOmniturePageData("siteSection", pageReferrer);
            }
            // accountId is set only while logged in and is not removed on logout, only by
            // clearMap.
            if (FlipkartApplication.getSessionManager().isLoggedIn()) {
                setOmniturePageData("accountId", FlipkartApplication.getSessionManager().getUserAccountId());
            }
            // The user's pincode wins over the system one; when both are empty, finalPincode is
            // left as it was.
            if (!TextUtils.isEmpty(appPreferences.getUserPinCode())) {
                setOmniturePageData("finalPincode", appPreferences.getUserPinCode());
            } else if (!TextUtils.isEmpty(appPreferences.getSysPinCode())) {
                setOmniturePageData("finalPincode", appPreferences.getSysPinCode());
            }
            setOmniturePageData("appState", pageName);
        }
    }

    public OmniturePageData addPageParams(String pageName, PageType pageType, String pageReferrer, String prefix) {
        // Uses the enum constant's name(), so PageType.None becomes "None" before prefixing.
        return addPageParams(pageName, pageType.name(), pageReferrer, prefix);
    }

    public void clearActionMap() {
        if (this.trackingActionMap != null) {
            this.trackingActionMap.clear();
        }
    }

    public void clearMap() {
        // Removes every key, including androidId, clientPlatform, appVersionNumber and networkType
        // from configureAppMeasurement, so that method must run again before those are needed.
        if (this.trackingMap != null) {
            this.trackingMap.clear();
        }
    }

    public void configureAppMeasurement(Context context) {
        AppPreferences appPreferences = AppPreferences.instance();
        String visitorId = appPreferences.getOmnitureVisitorId();
        // A new visitor id is taken from the device id when none is stored or the "new id" flag is
        // false; saving the flag as true makes later calls reuse the stored id.
        if (TextUtils.isEmpty(visitorId) || !appPreferences.getIsNewOmnitureVisitorId()) {
            visitorId = DeviceInfo.getDeviceId();
            AppPreferences.PreferenceEditor editor = appPreferences.edit();
            editor.saveOmnitureVisitorId(visitorId);
            editor.saveIsNewOmnitureVisitorId(true).apply();
        }
        Config.setUserIdentifier(visitorId);
        setOmniturePageData("androidId", visitorId);
        setOmniturePageData("clientPlatform", "android");
        setOmniturePageData("appVersionNumber", Integer.toString(DeviceInfo.getAppVersionNumber()));
        setOmniturePageData("networkType", NetworkUtils.getNetworkTypeVerbose(context));
    }

    public String getLastPageName() {
        return (this.saved_lastPageName == null ? PageName.None.toString() : this.saved_lastPageName);
    }

    public String getLoginStatus() {
        if (!FlipkartApplication.getSessionManager().isLoggedIn()) {
            return "logout";
        }
        // Google and Facebook map to their own strings; every other login type reports
        // "login:exampleshop".
        switch (FlipkartApplication.getSessionManager().getLastLoginType()) {
            case Google:
                return "login:google";
            case Facebook:
                return "login:facebook";
            default:
                return "login:exampleshop";
        }
    }

    private String getCustomerStatus() {
        Boolean isCustomer = AppPreferences.instance().getIsCustomer();
        // Needs both a logged-in session and a stored preference; e.g. logged in with isCustomer
        // false gives "Non-Customer".
        if (FlipkartApplication.getSessionManager().isLoggedIn() && isCustomer != null) {
            return (isCustomer.booleanValue() ? "Customer" : "Non-Customer");
        }
        return null;
    }

    public Map<String, Object> getTrackingActionMap() {
        return this.trackingActionMap;
    }

    public Map<String, Object> getTrackingMap() {
        // Returns the live map, so a caller that changes it changes this object's state.
        return this.trackingMap;
    }

    public String getValueFromTrackingDataMap(String key) {
        String value = "";
        // Returns "" for an empty key, a missing key, or a non-String value.
        if (!TextUtils.isEmpty(key) && this.trackingMap != null && this.trackingMap.containsKey(key)) {
            Object mapValue = this.trackingMap.get(key);
            if (mapValue instanceof String) {
                value = (String)mapValue;
            }
        }
        return value;
    }

    public void saveLastPageTypeName(String lastPageName, String lastPageType) {
        // Overrides what the next addPageParams call reports as lastPageName and lastPageType.
        this.saved_lastPageName = lastPageName;
        this.saved_lastPageType = lastPageType;
    }

    public OmniturePageData setLastPageEvar() {
        if (this.trackingMap != null) {
            ConcurrentHashMap<String, Object> map = this.trackingMap;
            String lastPageName = this.saved_lastPageName;
            // Writes straight to the map instead of through setOmniturePageData, so an empty saved
            // name is stored as is.
            lastPageName = (lastPageName == null ? PageName.None.toString() : lastPageName);
            map.put("lastPageName", lastPageName);
            map = this.trackingMap;
            Object lastPageType = this.saved_lastPageType;
            // When the saved type is null the PageType.None enum itself is stored, which
            // getValueFromTrackingDataMap reads back as "".
            lastPageType = (lastPageType == null ? PageType.None : lastPageType);
            map.put("lastPageType", lastPageType);
        }
        return this;
    }

    public void setLoginStatusAndPageType(String pageType, String loginStatus, String PageType) {
        // E.g. pageType "PLP" with an empty loginStatus stores "EXAMPLESHOP:PLP", replacing the
        // pageType that addPageParams wrote.
        if (TextUtils.isEmpty(loginStatus)) {
            loginStatus = "EXAMPLESHOP";
        }
        setOmniturePageData("pageType", loginStatus + ":" + pageType);
    }

    public void setLoginStatusAndPageTypeAction(String pageType, String loginStatus, String PageType) {
        if (TextUtils.isEmpty(loginStatus)) {
            loginStatus = "EXAMPLESHOP";
        }
        setOmnitureActionData("pageType", loginStatus + ":" + pageType);
    }

    public void setLoginStatusAndPageTypeActionForUltra(String pageType, String loginStatus, String PageType) {
        // Produces exactly the same action-map entry as setLoginStatusAndPageTypeAction.
        if (TextUtils.isEmpty(loginStatus)) {
            loginStatus = "EXAMPLESHOP";
        }
        setOmnitureActionData("pageType", loginStatus + ":" + pageType);
    }

    public OmniturePageData setOmnitureActionData(String key, String value) {
        if (!TextUtils.isEmpty(value) && this.trackingActionMap != null) {
            this.trackingActionMap.put(key, value);
        }
        return this;
    }

    public OmniturePageData setOmniturePageData(String key, String value) {
        // An empty value is ignored rather than stored, so it cannot clear an existing key.
        if (!TextUtils.isEmpty(value) && this.trackingMap != null) {
            this.trackingMap.put(key, value);
        }
        return this;
    }

    public OmniturePageData addPageParams(String pageName, String pageType, String pageReferrer, String prefix) {
        // E.g. pageName "home", pageType "HomePage" and a null prefix give "EXAMPLESHOP:home" and
        // "EXAMPLESHOP:HomePage".
        if (TextUtils.isEmpty(prefix)) {
            prefix = "EXAMPLESHOP";
        }
        pageName = prefix + ":" + pageName;
        pageType = prefix + ":" + pageType;
        // The saved values are read before being replaced, so the map gets the previous page as
        // "last" and this page becomes "last" for the next call.
        populatePageData(pageName, pageType, pageReferrer, this.saved_lastPageName, this.saved_lastPageType);
        this.saved_lastPageName = pageName;
        this.saved_lastPageType = pageType;
        return this;
    }
}
