/*
 * Wraps the app's default SharedPreferences as one store of namespaced keys. Most keys are fixed
 * strings passed through ecomKey; some are built per call from a prefix plus a badge, category,
 * deeplink, host or the logged-in account id. Reads go through typed getters, each with its own
 * default, and writes go through the PreferenceEditor returned by edit(), which queues changes on
 * one Editor until apply() is called. initialize() must run before getAppLaunchDetails(): it
 * compares the stored app and OS versions with the device's and resets upgrade-related counters.
 * A/B data lives in static in-memory caches that setAbData refreshes and the lookup methods
 * rebuild lazily.
 */
package com.flipkart.shopsy.config;

import app.cart.model.FlagMap;

import app.crash.CrashLogger;

import device.DeviceInfo;

import app.log.Logger2;

import app.media2.MediaFileRule;

import app.model.Coordinates;
import app.model.checkout.CheckoutOffer;

import app.serialization.provider.JsonUtils2;

import app.storage3.MediaGroup;
import app.storage3.ProductMedia;

import app.urls.ServerUrls;

import cart.model.CartManager;

import host.routing.DcHostResolver;

import com.google.gson.JsonParseException;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.flipkart.android.configmodel.Badge;
import com.flipkart.android.configmodel.BottomNavConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.datagovernance.events.common.AbInfoWrapper;
import com.flipkart.shopsy.datagovernance.utils.PreviousPageLoadTime;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPreferences {

    /**
     * Handed out by instance() and replaceable through setInstance. The static A/B caches below do
     * not belong to any one instance, so they keep their contents when the instance is swapped.
     */
    private static AppPreferences sharedInstance;
    /**
     * Each key constant is its literal name prefixed by ecomKey's fixed namespace. Changing the
     * literal part orphans any value already stored under the old key, and the getter then falls
     * back to its default.
     */
    public static final String userPinCode = ecomKey("user_pin_code");
    private static final String loginRequestId = ecomKey("login_request_id");
    private static final String loginRemainingAttempts = ecomKey("login_remaining_attempts");
    private static final String versionNumber = ecomKey("version_number");
    private static final String versionName = ecomKey("version_name");
    private static final String omnitureVisitorId = ecomKey("omniture_visitor_id");
    private static final String lastPageType = ecomKey("last_page_type");
    private static final String isFirstTimeLoad = ecomKey("is_first_time_load");
    private static final String isFirstTimeProdListLoad = ecomKey("is_first_time_prod_list_load");
    private static final String browsePageDoubleTapTutorialShown = ecomKey("key_is_browsepage_double_tap_tutorial_shown");

    private static final String referrerValue = ecomKey("referrer_value");
    private static final String referrerChannel = ecomKey("referrer_channel");

    private static final String fcmToken = ecomKey("fcm_token");
    private static final String fcmIdSentToServer = ecomKey("fcm_id_sent_to_server");

    private static final String isNewOmnitureVisitorId = ecomKey("is_new_omniture_visitor_id");
    private static final String notificationIds = ecomKey("notification_ids");
    private static final String notificationMessageIds = ecomKey("notification_message_ids");


    private static final String isPoppingVisualCategoryFragment = ecomKey("is_popping_visual_category_fragment");
    private static final String isPoppingRefineByFragment = ecomKey("is_popping_refineby_fragment");

    private static final String isNokiaDevice = ecomKey("app_is_nokia_device");
    private static final String offerText = ecomKey("offer_terms_text");
    private static final String isPreburnApp = ecomKey("is_preburn_app");

    private static final String firstLoadTime = ecomKey("first_load_time");

    private static final String isReferrerSent = ecomKey("is_referrer_sent");
    private static final String isReferrerSentOmniture = ecomKey("is_referrer_sent_omniture");

    private static final String isPoppingAllRefineFragment = ecomKey("is_popping_allrefine_fragment");


    private static final String dismissPincodeWidget = ecomKey("dismiss_pincode_widget");

    private static final String isAppUpgradeNotificationShown = ecomKey("is_app_upgrade_notification_shown");
    private static final String isShowAppUpgradeNotification = ecomKey("is_show_app_upgrade_notification");

    private static final String appLaunchCounts = ecomKey("app_launch_counts");
    private static final String rateTheAppState = ecomKey("rate_the_app_state");
    private static final String isLoginShownOnFirstLoad = ecomKey("is_login_shown_on_first_load");
    private static final String lspShownOnFirstLaunchToBeSetAtContinue = ecomKey("lsp_shown_on_first_launch_to_be_set_at_continue");
    private static final String showLspOnAppInstall = ecomKey("show_lsp_on_app_install");
    private static final String isTruecallerEnabled = ecomKey("is_truecaller_enabled");


    private static final String appUpgradePromptShownCount = ecomKey("app_upgrade_prompt_show_count");
    private static final String isShowRateTheAppPopup = ecomKey("is_show_rate_the_app_popup");
    private static final String appRatePromptShownCount = ecomKey("app_rate_prompt_show_count");

    private static final String inAppUnreadCount = ecomKey("key_inapp_unread_count");
    private static final String inAppTotalCount = ecomKey("key_inapp_total_count");
    private static final String inAppGetCallTimestamp = ecomKey("key_inapp_getcall_timestamp");
    private static final String lastOsVersion = ecomKey("key_os_version");

    private static final String currentTabKey = ecomKey("current_tab_key_");

    private static final String isOrderSuccessful = ecomKey("is_order_successful");
    private static final String orderSuccessfulAppRateShownCount = ecomKey("order_successful_app_rate_shown_count");
    private static final String isUpdateWishlist = ecomKey("is_update_wishlist");

    private static final String topSearchesQueries = ecomKey("key_top_searches_queries");
    private static final String recentlyViewItems = ecomKey("recently_view_items");


    private static final String prevConfiguredUrls = ecomKey("prev_configured_urls");
    private static final String prevConfiguredUrlsHttpsEnabled = ecomKey("prev_configured_urls_https_enabled");
    /**
     * Read only by isApiMockingEnabled and mockApiHost, and written only through the editor
     * methods of the same names. The stored key is the short literal as written, after the
     * namespace prefix.
     */
    private static final String apiMockingEnabled = ecomKey("iame");
    private static final String mockApiHost = ecomKey("mapih");

    private static final String isDeviceRootedInfoSent = ecomKey("device_rooted_sent");

    private static final String ppv3WidgetDismissed = ecomKey("ppv3_widget_dismissed");
    private static final String searchHint = ecomKey("search_hint_text");

    private static final String isLastTimeAppCrash = ecomKey("is_last_time_app_crash");
    private static final String lastCrashTimeStamp = ecomKey("crash_time_stamp");
    private static final String abChecksum = ecomKey("ab_checksum");
    private static final String abData = ecomKey("ab_data");
    private static final String installId = ecomKey("install_id");
    private static final String locationAccessAskCount = ecomKey("location_access_ask_count");
    private static final String pagerTutorialEnabled = ecomKey("pager_tutorial_enabled");
    private static final String isFirstLaunch = ecomKey("is_first_launch");
    private static final String pullNotificationSyncKey = ecomKey("pull_notification_sync_key");
    private static final String locationChecksum = ecomKey("user_state_location_checksum");
    private static final String wishListChecksum = ecomKey("user_state_wishlist_checksum");
    private static final String cartChecksum = ecomKey("user_state_cart_checksum");
    private static final String notificationChecksum = ecomKey("user_state_notification_checksum");
    private static final String accountDetailsChecksum = ecomKey("user_state_account_details_checksum");
    private static final String abResponseChecksum = ecomKey("user_state_ab_checksum");
    /**
     * The cart is kept as one serialized map string. saveCartItems writes the item and basket
     * counts next to it, so the count getters can answer without deserializing the whole cart.
     */
    private static final String cartItems = ecomKey("cart_items_v4");
    private static final String cartItemsCount = ecomKey("cart_items_v4_count");
    private static final String basketItemsCount = ecomKey("basket_items_v4_count");
    private static final String shouldSendTrackingData = ecomKey("send_adwords_data");
    private static final String wishListSessionCount = ecomKey("key_wishlist_session_count");

    private static final String checkoutLoginCallbackUrl = ecomKey("key_checkout_callback_url");
    private static final String ddlAction = ecomKey("ddl_action");
    private static final String referralAction = ecomKey("ref_action");
    private static final String loginSkipped = ecomKey("login_skipped");

    private static final String reactTestLaunchAction = ecomKey("react_test_launch_action");
    private static final String shouldOpenReact = ecomKey("should_open_react");

    private static final String ultraUrl = ecomKey("ultra_url");
    private static final String ultraClient = ecomKey("ultra_client");
    private static final String ultraViewType = ecomKey("ultra_view_type");
    private static final String shouldOpenUltra = ecomKey("shouldOpenUltra");
    private static final String reactViewType = ecomKey("react_view_type");


    private static final String pincodeWidgetState = ecomKey("pincode_widget_state");

    private static final String sdkGenAdId = ecomKey("sdk_gen_ad_id");
    private static final String adId = ecomKey("sdk_ad_id");
    private static final String doNotTrack = ecomKey("sdk_ad_do_not_track");
    /**
     * Used as a suffix after a deeplink, so the full key is the deeplink followed by the
     * namespaced suffix. For deeplink "d" it is "d" + namespace + ".shortcut_created".
     */
    private static final String shortcutCreatedSuffix = ecomKey(".shortcut_created");
    private static final String reactNativeHash = ecomKey("reactNativeHash");

    private static final String bnplCeEnabled = ecomKey("key_bnpl_ce_enabled");
    private static final String checkEligibilityType = ecomKey("key_bnpl_ce_type");

    private static final String compareStateChanged = ecomKey("key_compare_state_changed");
    /**
     * Combined with a category name to form one key per category. The value is a string set, read
     * by getLocalNorriNoFor and written by setCompareLocalBasketFor.
     */
    private static final String compareLocalBasketPrefix = ecomKey("key_compare_local_basket_");

    private static final String shouldShowWidgetNameOverlay = ecomKey("key_show_widget_name_overlay");

    /**
     * Cap on how many launch timestamps saveRecentLaunchTimestamp keeps. It is read with a default
     * of 100 when nothing has been stored.
     */
    private static final String recentLaunchTimestampCount = ecomKey("app_recent_launches_ts_count");
    /**
     * Base key only. Both the reader and the writer pass it through userScopedKey, so each account
     * gets its own timestamp list.
     */
    private static final String recentLaunchTimestamps = ecomKey("app_recent_launches_timestamps");
    private static final String numPushNotificationInSysTray = ecomKey("no_pn_in_sys_tray");
    /**
     * Used as the logging tag, not as a preference key, so it carries no namespace prefix.
     */
    private static final String className = AppPreferences.class.getName();
    private static final String layoutVersion = ecomKey("layout_version");

    private static final String productPageViewCount = ecomKey("product_page_count_p2p");


    private static final String undownloadedJsResources = ecomKey("key_undownloaded_jsresource_urls");
    private static final String reactSwitchState = ecomKey("react_switch_state");

    private static final String lastFileCleanUpTime = ecomKey("last_file_cleanup_time");

    private static final String voiceOnboardCompleted = ecomKey("voice_onboard_completed");

    private static final String feedsStoryOnBoarded = ecomKey("Feeds_Story_On_Boarded");

    private static final String isCustomer = ecomKey("is_customer");
    private static final String enableBottomNavigationTooltip = ecomKey("Enable_Bottom_Navigation_Tooltip");


    /**
     * Latitude and longitude are stored as the raw long bits of the double, because
     * SharedPreferences has no double type and a float would lose precision.
     */
    private static final String latitude = ecomKey("latitude");
    private static final String longitude = ecomKey("longitude");

    private static final String inputWidgetPrefix = ecomKey("key_input_widget_prefix");

    //System-wide pin code
    public static final String sysPinCode = ecomKey("sys_pin_code");

    private static final String otpRegex = ecomKey("otp_regex");

    /**
     * Start of every badge key built by badgeKey.
     */
    private static final String badgePrefix = ecomKey("badge.");

    public static final String toolbarTip = ecomKey("toolbar_tip");
    public static final String zenleviaFilesVersion = ecomKey("zenlevia_files_version");

    public static final String enableWebViewDebugging = ecomKey("enable_webview_debugging");
    public static final String enableScreenshots = ecomKey("enable_screenshots");
    private static final String cartNudgeShown = ecomKey("is_cart_nudge_shown");

    private static final String tryItOnLipStickLastComplexionSelected = ecomKey("tryItOnLipStickLastComplexionSelected");
    /**
     * Prepended to a full badgeKey result. The stored key therefore carries the namespace twice,
     * once from this constant and once from badgePrefix.
     */
    private static final String badgeFirstImpressionLaunchCount = ecomKey("firstImpressionLaunchCount");

    static final String inAppUpdateStarted = ecomKey("inAppUpdateStartedBg");

    public static final String currentReactUGVersion = ecomKey("rn_ug_version");
    public static final String multiWidgetDatabaseVersion = ecomKey("mw_db_version");
    public static final String isFirstShare = ecomKey("is_first_share");
    public static final String hasSentInstall = ecomKey("has_sent_install");
    public static final String shopsyReferralLink = ecomKey("shopsy_referral_link");
    public static final String recentVisitedBranchLink = ecomKey("recent_visited_branch_link");
    public static final String notificationDataPacket = ecomKey("notification_data_packet");

    public static final String previousPageLoadTrace = ecomKey("previous_page_load_trace_entity");

    public static final String abIdSentList = ecomKey("ab_id_sent");

    public static final String nativeWidgetList = ecomKey("native_widget_list");

    private Context context;
    private AppLaunchDetails appLaunchDetails;

    public static final String voiceTooltip = ecomKey("search_by_voice_tooltip");
    public static final String reactTooltip = ecomKey("react_tooltip");
    public static final String autoSuggestResponseTime = ecomKey("auto_suggest_response_time");
    public static final String vellatroStaticPanelCount = ecomKey("vellatro_static_panel_count");

    private SharedPreferences preferences;

    /**
     * Parsed A/B response shared by every instance. getAbData loads it lazily from storage and
     * setAbData replaces it. A null value means it has not been loaded yet, or the last load
     * failed.
     */
    static MediaGroup abDataCache;
    /**
     * Maps each A/B extra name to a wrapper holding that extra's media key, type and value.
     * getInfoForAb builds it while locked on this map, and setAbData clears it under the same
     * lock.
     */
    static Map<String, AbInfoWrapper> abInfoCache = new HashMap<>();
    /**
     * Maps each A/B extra name directly to its value as a string. Null means not built yet, which
     * getValueForAb checks before building. setAbData sets it back to null so the next lookup
     * rebuilds from the new data.
     */
    static Map<String, String> abValueCache = null;

    static String getCartItemsCountKey() {
        return cartItemsCount;
    }

    static String getBasketItemsCountKey() {
        return basketItemsCount;
    }

    static String getPoppingVisualCategoryKey() {
        return isPoppingVisualCategoryFragment;
    }

    static String getPoppingAllRefineKey() {
        return isPoppingAllRefineFragment;
    }

    static String getLastPageTypeKey() {
        return lastPageType;
    }

    static String getShouldOpenUltraKey() {
        return shouldOpenUltra;
    }

    static String getUltraUrlKey() {
        return ultraUrl;
    }

    static String getUltraClientKey() {
        return ultraClient;
    }

    static String getInAppTotalCountKey() {
        return inAppTotalCount;
    }

    static String getAbChecksumKey() {
        return abChecksum;
    }

    static String getLocationChecksumKey() {
        return locationChecksum;
    }

    static String getNotificationChecksumKey() {
        return notificationChecksum;
    }

    static String getWishListSessionCountKey() {
        return wishListSessionCount;
    }

    static String getRateTheAppStateKey() {
        return rateTheAppState;
    }

    static String getLastOsVersionKey() {
        return lastOsVersion;
    }

    static String getLoginShownOnFirstLoadKey() {
        return isLoginShownOnFirstLoad;
    }

    static String getPagerTutorialEnabledKey() {
        return pagerTutorialEnabled;
    }

    static String getLoginRemainingAttemptsKey() {
        return loginRemainingAttempts;
    }

    static String getIsCustomerKey() {
        return isCustomer;
    }

    static String getIsFirstLaunchKey() {
        return isFirstLaunch;
    }

    static String getTryItOnLipStickKey() {
        return tryItOnLipStickLastComplexionSelected;
    }

    static String getLocationAccessAskCountKey() { return locationAccessAskCount; }

    /**
     * Joins the type and id with a middle dot after the badge prefix. For type "home" and id "b1"
     * the key is the namespace + "badge.home·b1".
     */
    private static String badgeKey(String type, String badgeId) {
        return badgePrefix + type + "·" + badgeId;
    }

    /**
     * Keyed by the host's default host from DcHostResolver, so hosts that resolve to the same
     * default share one stored id.
     */
    private static String heliosDcIdKey(String host) {
        return AppPreferences.ecomKey("key_helios_dc_id:" + DcHostResolver.getDefaultHost(host));
    }

    /**
     * Adapts the platform's two-argument change callback to the single-argument listener
     * interface. Only the changed key is passed on.
     */
    private static class PreferenceChangeForwarder implements OnSharedPreferenceChangeListener{
        private FlipkartPreferenceChangeListener listener;
        PreferenceChangeForwarder(FlipkartPreferenceChangeListener listener) {
            this.listener = listener;
        }
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            listener.onFlipkartPreferenceChange(key);
        }
    }

    /**
     * The platform keeps registered listeners only weakly. This map holds each forwarder strongly
     * while it is registered, and lets unregister find the exact forwarder object that was handed
     * to the platform.
     */
    private Map<FlipkartPreferenceChangeListener, PreferenceChangeForwarder> listenerMap = new HashMap<>();

    /**
     * Creates the instance lazily on the first call, checking twice around a class-level lock so
     * two threads racing on first use build it once. The constructor needs the application context
     * to be available already.
     */
    public static AppPreferences instance() {
        if (sharedInstance == null) {
            synchronized (AppPreferences.class) {
                if (sharedInstance == null) {
                    sharedInstance = new AppPreferences();
                }
            }
        }
        return sharedInstance;
    }

    public static void setInstance(AppPreferences preferences) {
        sharedInstance = preferences;
    }

    /**
     * Binds to the default SharedPreferences of the application context. setSharedPreferences can
     * later replace this store.
     */
    public AppPreferences() {
        context = FlipkartApplication.getAppContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    static String getOtpRegexKey() {
        return otpRegex;
    }

    /**
     * Every namespaced key goes through here. The prefix keeps these keys apart from the few raw
     * keys, such as "user_state_data", that are stored without it.
     */
    private static String ecomKey(String key) {
        return "com.flipkart.shopsy.ecom." + key;
    }

    //appends the logged in user's account id to the given key
    static String userScopedKey(String userActivityKey) {
        // For key "k" and account id "42" the result is "k-42". Each account therefore reads and
        // writes its own copy, and the key changes whenever the logged-in account changes.
        return userActivityKey + "-" + FlipkartApplication.getSessionManager().getUserAccountId();
    }

    /**
     * Stores true only when the manufacturer string is non-empty and matches the fixed name,
     * ignoring case. A null or empty manufacturer stores false.
     */
    private void updateNokiaDeviceFlag(PreferenceEditor editor) {
        String manufacturer = DeviceInfo.getManufacturer();
        if (!StringUtils.isNullOrEmpty(manufacturer) && manufacturer.equalsIgnoreCase("nokia")) {
            editor.saveNokiaDevice(true);
        } else {
            editor.saveNokiaDevice(false);
        }
    }

    static String getLoggingTag() {
        return className;
    }

    static String getShowLspOnAppInstallKey() {
        return showLspOnAppInstall;
    }

    static String getTruecallerEnabledKey() {
        return isTruecallerEnabled;
    }

    static String getOrderSuccessfulAppRateShownCountKey() {
        return orderSuccessfulAppRateShownCount;
    }

    static String getIsOrderSuccessfulKey() {
        return isOrderSuccessful;
    }

    static String getOmnitureVisitorIdKey() {
        return omnitureVisitorId;
    }

    static String getOfferTextKey() {
        return offerText;
    }

    /**
     * Deserializes the stored cart string on every call. On a JSON parse failure the exception is
     * logged and null is returned, so callers must handle null.
     */
    public HashMap<String, CheckoutOffer> getCartItems() {
        HashMap<String, CheckoutOffer> cartItems = null;
        try {
            cartItems = JsonUtils2.getSerializer(context).deserializeHashMap$String$CartItem(preferences.getString(AppPreferences.cartItems, ""));
        } catch (JsonParseException e) {
            Logger2.printStackTrace(e);
        }
        return cartItems;
    }

    public String getStringifiedCartItems() {
        return preferences.getString(cartItems, "");
    }

    public int getCartItemsCount() {
        return preferences.getInt(cartItemsCount, 0);
    }

    /**
     * A missing key yields a new empty set, not null.
     */
    public Set<String> getStringSet(String key) {
        return preferences.getStringSet(key, new HashSet<String>());
    }

    /**
     * The guard keeps the count at zero or above: a call at zero writes nothing.
     */
    public void decreaseNoOfPNInSysTray() {
        int noOfPnInSysTray = this.getNumPushNotificationInSysTray();
        if (noOfPnInSysTray > 0) {
            this.edit()
                    .putInt(AppPreferences.numPushNotificationInSysTray, noOfPnInSysTray - 1)
                    .apply();
        }
    }

    /**
     * Each call wraps a fresh Editor. Nothing written through it is persisted until apply() is
     * called on it or on the Editor its methods return.
     */
    public PreferenceEditor edit() {
        return new PreferenceEditor(context, preferences.edit());
    }

    /**
     * A stored value always wins. Only when the key has never been written does the result fall
     * back to the bottom-navigation config flag, and to false when that config is null.
     */
    public boolean enableToolTip() {
        BottomNavConfig bottomNavBarConfig = FlipkartApplication.getConfigManager().getBottomNavBarConfig();
        return preferences.getBoolean(enableBottomNavigationTooltip, bottomNavBarConfig != null && bottomNavBarConfig.enableToolTip);
    }

    /**
     * Filled in by initialize() from the stored and current version data. previousVersionNumber
     * keeps Integer.MIN_VALUE when no version was stored before.
     */
    public static class AppLaunchDetails {
        public boolean upgradeDetected = false;
        public boolean osVersionChanged = false;
        public int previousVersionNumber = Integer.MIN_VALUE;
        /** True on the first launch after a fresh install (no version was stored before). */
        public boolean isFirstAppLaunch = false;
        /** How this launch was started (source and medium), sent with the device registration. */
        public String launchSource;
        public String launchMedium;
    }

    /**
     * Defaults to a new empty set. saveABIdSentList writes the set and applies it at once.
     */
    public HashSet<String> getABIdSentList() {
        return (HashSet<String>) preferences.getStringSet(AppPreferences.abIdSentList, new HashSet<String>());
    }

    public int getAbChecksum() {
        return preferences.getInt(getAbChecksumKey(), 0);
    }

    /**
     * Synchronized, so concurrent first calls parse the stored JSON once. When parsing fails the
     * cache stays null and the next call tries again.
     */
    public synchronized MediaGroup getAbData() {
        if (abDataCache == null) {
            try {
                String s = preferences.getString(abData, "");
                abDataCache = JsonUtils2.getSerializer(context).deserializeAbResponse(s);
            } catch (JsonParseException e) {
                Logger2.debug("Trying here to get the data" + e.toString());
                Logger2.printStackTrace(e);
            }
        }

        return abDataCache;
    }

    public int getAbResponseChecksum() {
        return preferences.getInt(abResponseChecksum, 0);
    }

    public int getAccountDetailsChecksum() {
        return preferences.getInt(accountDetailsChecksum, 0);
    }

    public String getAdId() {
        return preferences.getString(adId, "");
    }

    public int getAppLaunchCounts() {
        return preferences.getInt(appLaunchCounts, 0);
    }

    /**
     * Throws until initialize() has run on this same instance.
     */
    public AppLaunchDetails getAppLaunchDetails() {
        if (appLaunchDetails == null) {
            throw new RuntimeException("Call Initialize before calling this function");
        }
        return appLaunchDetails;
    }

    public int getAppRatePromptShownCount() {
        return preferences.getInt(appRatePromptShownCount, 0);
    }

    public int getAppUpgradePromptShownCount() {
        return preferences.getInt(appUpgradePromptShownCount, 0);
    }

    public String getAppVersionName() {
        return preferences.getString(versionName, "");
    }

    /**
     * Integer.MIN_VALUE means no version was ever saved. initialize() relies on this to detect the
     * first launch.
     */
    public int getAppVersionNumber() {
        return preferences.getInt(versionNumber, Integer.MIN_VALUE);
    }

    /**
     * -1 means no response time has been recorded.
     */
    public long getAutoSuggestResponseTime() {
        return preferences.getLong(AppPreferences.autoSuggestResponseTime, -1);
    }

    public int getBasketItemsCount() {
        return preferences.getInt(AppPreferences.getBasketItemsCountKey(), 0);
    }

    public boolean getBoolean(String s) {
        return preferences.getBoolean(s, false);
    }

    /**
     * Missing keys read as 0 bits, which decode to 0.0. A location that was never stored therefore
     * comes back as (0.0, 0.0), the same as a real point at those coordinates.
     */
    public Coordinates getCachedLocation() {
        Coordinates coordinates = new Coordinates();
        coordinates.latitude = Double.longBitsToDouble(preferences.getLong(latitude, 0));
        coordinates.longitude = Double.longBitsToDouble(preferences.getLong(longitude, 0));
        return coordinates;
    }

    public int getCartChecksum() {
        return preferences.getInt(cartChecksum, 0);
    }

    public String getCheckEligibilityType() {
        return preferences.getString(checkEligibilityType, null);
    }

    /**
     * When no callback URL has been saved, it is built from the HTTPS base URL plus the checkout
     * init path.
     */
    public String getCheckoutLoginCallbackUrl() {
        return preferences.getString(checkoutLoginCallbackUrl,
                ServerUrls.httpsBaseUrl + "/checkout/init?");
    }

    public String getCurrentReactUGVersion() {
        return preferences.getString(currentReactUGVersion, "");
    }

    public String getCurrentTabKey() {
        return preferences.getString(currentTabKey, "");
    }

    public String getDDLAction() {
        return preferences.getString(ddlAction, "");
    }

    public boolean getDoNotTrack() {
        return preferences.getBoolean(doNotTrack, false);
    }

    public long getZenleviaFilesVersion() {
        return preferences.getLong(zenleviaFilesVersion, 0);
    }

    public boolean getFCMIdSentToServerStatus() {
        return preferences.getBoolean(fcmIdSentToServer, false);
    }

    public String getFCMToken() {
        return preferences.getString(fcmToken, "");
    }

    /**
     * Uses a raw key without the namespace prefix. setFineOverCoarsePermissionAskedCount writes
     * the same literal.
     */
    public int getFineOverCoarsePermissionAskedCount() {
        return preferences.getInt("fineOverCoarsePermissionAskedCount", 0);
    }

    /**
     * An empty badge id returns 0. A valid id that has never been recorded returns -1, so callers
     * can tell "not applicable" apart from "not yet seen".
     */
    public int getFirstBadgeLaunchNumber(Badge badgeData) {
        if(TextUtils.isEmpty(badgeData.badgeId)) {
            return 0;
        }
        return preferences.getInt(AppPreferences.badgeFirstImpressionLaunchCount + badgeKey(badgeData.identifier, badgeData.badgeId), -1);
    }

    public long getFirstLoadTime() {
        return preferences.getLong(firstLoadTime, 0);
    }

    public float getFloat(String s) {
        return preferences.getFloat(s, 0);
    }

    public String getHeliosDcId(String host) {
        return preferences.getString(heliosDcIdKey(host), null);
    }

    public long getInAppGetCallTimeStamp() {
        return preferences.getLong(inAppGetCallTimestamp, 0);
    }

    public int getInAppTotalCount() {
        return preferences.getInt(inAppTotalCount, 0);
    }

    public int getInAppUnreadCount() {
        return preferences.getInt(inAppUnreadCount, 0);
    }

    /**
     * Builds the cache on the first call while the map is empty. It walks every media item's
     * extras and maps each extra name to its media key, type and value. When two items share an
     * extra name, the later item overwrites the earlier. If the A/B data holds no extras, the map
     * stays empty and the scan runs again on every call.
     */
    public AbInfoWrapper getInfoForAb(String abId) {
        synchronized (abInfoCache) {
            if (abInfoCache.isEmpty()) {
                MediaGroup data = getAbData();
                if (data != null && !StringUtils.isNullOrEmpty(data.images)) {
                    List<ProductMedia> images = data.images;
                    int size = images.size();
                    for (int i = 0; i < size; i++) {
                        ProductMedia media = images.get(i);
                        Map<String, Object> extras = media.extras;
                        if (extras != null && !extras.isEmpty()) {
                            for (Map.Entry<String, Object> e : extras.entrySet()) {
                                abInfoCache.put(e.getKey(), new AbInfoWrapper(media.key, media.type, e.getValue().toString()));
                            }
                        }
                    }
                }
            }
            return abInfoCache.get(abId);
        }
    }

    public String getInstallId() {
        return preferences.getString(installId, "");
    }

    public int getInt(String s) {
        return preferences.getInt(s, 0);
    }

    /**
     * Three states: null when the key is absent, otherwise the stored boolean.
     * saveIsCustomer(null) removes the key to return to null.
     */
    public Boolean getIsCustomer() {
        if (preferences.contains(getIsCustomerKey()))
            return preferences.getBoolean(getIsCustomerKey(), false);
        else {
            // key not present in preferences
            return null;
        }
    }

    public boolean getIsDeviceRootedInfoSent() {
        return preferences.getBoolean(isDeviceRootedInfoSent, false);
    }

    public boolean getIsNewOmnitureVisitorId() {
        return preferences.getBoolean(isNewOmnitureVisitorId, false);
    }

    /**
     * Defaults to "+91". saveInputWidgetPrefix writes the same value for empty input, so the read
     * and write sides agree.
     */
    public String getKeyInputWidgetPrefix() {
        return preferences.getString(inputWidgetPrefix, "+91");
    }

    public Boolean getKeyLoginSkipped() {
        return preferences.getBoolean(loginSkipped, false);
    }

    public long getLastCrashTimeStamp() {
        return preferences.getLong(lastCrashTimeStamp, 0);
    }

    public long getLastFileCleanUpTimeStamp() {
        return preferences.getLong(lastFileCleanUpTime, 0);
    }

    public String getLastOsVersion() {
        return preferences.getString(lastOsVersion, "");
    }

    /**
     * The page type is stored as its enum ordinal, with None's ordinal as the default. Reordering
     * PageTypeUtils changes the meaning of values already stored.
     */
    public int getLastPageType() {
        return preferences.getInt(getLastPageTypeKey(), PageTypeUtils.None.ordinal());
    }

    /**
     * Indexes the enum by the stored ordinal. An ordinal outside the current enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    public PageTypeUtils getLastPageTypeInPageTypeUtil() {
        return PageTypeUtils.values()[getLastPageType()];
    }

    public int getLayoutVersion() {
        return preferences.getInt(layoutVersion, 0);
    }

    /**
     * Returns null for a category that has never been saved, unlike getStringSet, which returns an
     * empty set.
     */
    public Set<String> getLocalNorriNoFor(String category) {
        return preferences.getStringSet((compareLocalBasketPrefix + category), null);
    }

    public int getLocationAccessAskCount() {
        return preferences.getInt(getLocationAccessAskCountKey(), 0);
    }

    public int getLocationChecksum() {
        return preferences.getInt(getLocationChecksumKey(), 0);
    }

    /**
     * Null means no OTP request id has been saved.
     */
    public String getLoginOtpRequestId() {
        return preferences.getString(loginRequestId, null);
    }

    public int getLoginRemainingAttempts() {
        return preferences.getInt(getLoginRemainingAttemptsKey(), 0);
    }

    public long getLong(String s) {
        return preferences.getLong(s, 0l);
    }

    /**
     * -1 means no database version has been recorded.
     */
    public int getMultiWidgetDatabaseVersion() {
        return preferences.getInt(multiWidgetDatabaseVersion, -1);
    }

    public HashSet<String> getNativeWidgetList() {
        return (HashSet<String>) preferences.getStringSet(AppPreferences.nativeWidgetList, new HashSet<String>());
    }

    public int getNotificationChecksum() {
        return preferences.getInt(getNotificationChecksumKey(), 0);
    }

    public String getNotificationDataPacket() {
        return preferences.getString(notificationDataPacket, "");
    }

    public String getNotificationIds() {
        return preferences.getString(notificationIds, "");
    }

    public String getNotificationMessageIds() {
        return preferences.getString(notificationMessageIds, "");
    }

    public int getNumPushNotificationInSysTray() {
        return preferences.getInt(numPushNotificationInSysTray, 0);
    }

    public String getOTPRegex() {
        return preferences.getString(otpRegex, null);
    }

    public String getOfferText() {
        return preferences.getString(getOfferTextKey(), "");
    }

    public String getOmnitureInfo() {
        return preferences.getString("omniture_tracking_info", "");
    }

    public String getOmnitureTrackingBucketId() {
        return preferences.getString("omniture_bucket_id", "");
    }

    public String getOmnitureVisitorId() {
        return preferences.getString(getOmnitureVisitorIdKey(), "");
    }

    public int getOrderSuccessfulAppRateShownCount() {
        return preferences.getInt(getOrderSuccessfulAppRateShownCountKey(), 0);
    }

    /**
     * Any stored value other than 1 or 2, including 0 and a missing key, reads as 0. For example,
     * a stored 5 returns 0.
     */
    public int getPincodeWidgetState() {
        int state = preferences.getInt(pincodeWidgetState, 0);
        switch (state) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 0:
            default:
                return 0;
        }
    }

    public String getPrevConfiguredUrls() {
        return preferences.getString(prevConfiguredUrls, "");
    }

    public boolean getPrevConfiguredUrlsHttpsEnabled() {
        return preferences.getBoolean(prevConfiguredUrlsHttpsEnabled, false);
    }

    /**
     * setPreviousPageLoadTrace stores "" for a null trace, so the deserializer may receive an
     * empty string here.
     */
    public PreviousPageLoadTime getPreviousPageLoadTrace() {
        return JsonUtils2.getSerializer(context).deserializePreviousPageLoadTime(preferences.getString(previousPageLoadTrace, ""));
    }

    public int getProductPageViewCount() {
        return preferences.getInt(productPageViewCount, 0);
    }

    public String getPullNotificationSyncKey() {
        return preferences.getString(pullNotificationSyncKey, "");
    }

    public String getReactNativeHash() {
        return preferences.getString(reactNativeHash, "");
    }

    public String getReactTestLaunchAction() {
        return preferences.getString(reactTestLaunchAction, "");
    }

    public boolean getReactTooltipVisibilty() {
        return preferences.getBoolean(AppPreferences.reactTooltip, true);
    }

    public int getReactViewType() {
        return preferences.getInt(reactViewType, 1);
    }

    /**
     * Defaults to 100 entries.
     */
    public int getRecentLaunchTimestampCount() {
        return preferences.getInt(recentLaunchTimestampCount, 100);
    }

    /**
     * Reads the current account's list. saveRecentLaunchTimestamp writes it newest first.
     */
    public LinkedList<Long> getRecentLaunchTimestamps() {
        String key = AppPreferences.userScopedKey(recentLaunchTimestamps);
        String appLaunchTimestamps = preferences.getString(key, "");
        return JsonUtils2.getSerializer(context).deserializeLinkedList$Long(appLaunchTimestamps);
    }

    public String getRecentVisitedBranchLink() {
        return preferences.getString(recentVisitedBranchLink, "");
    }

    public String getRecentlyViewItems() {
        return preferences.getString(recentlyViewItems, "");
    }

    public String getReferralAction() {
        return preferences.getString(referralAction, "");
    }

    public String getReferrerChannel() {
        return preferences.getString(referrerChannel, "");
    }

    public String getReferrerValue() {
        return preferences.getString(referrerValue, "");
    }

    public String getSdkAdId() {
        return preferences.getString(sdkGenAdId, "");
    }

    public String getSearchHint() {
        return preferences.getString(searchHint, "");
    }

    public String getShopsyReferralLink() {
        return preferences.getString(shopsyReferralLink, "");
    }

    /**
     * True only in a build with the matching release flag and when the stored switch is on.
     * Otherwise the stored value is ignored.
     */
    public boolean getShouldOpenReact() {
        return ((FlipkartApplication.isReactReleaseBuild) && (preferences.getBoolean(shouldOpenReact, false)));
    }

    /**
     * Same rule as getShouldOpenReact, using the other build flag and key.
     */
    public boolean getShouldOpenUltra() {

        return ((FlipkartApplication.isUltraReleaseBuild) && (preferences.getBoolean(shouldOpenUltra, false)));
    }

    public String getString(String s) {
        return preferences.getString(s, "");
    }

    public String getSysPinCode() {
        return preferences.getString(sysPinCode, "");
    }

    public String getTopSearchesQueries() {
        return preferences.getString(topSearchesQueries, "");
    }

    public int getTryItOnLipStickLastComplexionSelected() {
        return preferences.getInt(tryItOnLipStickLastComplexionSelected, -1);
    }

    public String getUltraClient() {
        return preferences.getString(ultraClient, "");
    }

    public String getUltraUrl() {

        return preferences.getString(ultraUrl, "WebView");
    }

    public String getUltraViewType() {
        return preferences.getString(ultraViewType, "WEB");
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse. Callers
     * cannot tell these two cases apart.
     */
    public Map<String, MediaFileRule> getUndownloadedJsResources() {

        String mediaRulesString = preferences.getString(undownloadedJsResources, "");

        if (!TextUtils.isEmpty(mediaRulesString)) {
            Map<String, MediaFileRule> resources;
            try {
                Serializer serializer = JsonUtils2.getSerializer(context);
                resources = serializer.deserializeMap$String$WebResourceStaticFile(mediaRulesString);
            } catch (JsonParseException e) {
                return null;
            }
            return resources;
        } else
            return null;
    }

    public String getUserPinCode() {
        return preferences.getString(userPinCode, "");
    }

    public String getUserStateData() {
        return preferences.getString("user_state_data", "");
    }

    /**
     * Synchronized on the instance. Unlike getInfoForAb, the map is created before it is filled,
     * so an empty result is also cached. No rebuild happens until setAbData resets the cache to
     * null.
     */
    public synchronized String getValueForAb(String abId) {
        if (abValueCache == null) {
            abValueCache = new HashMap<>();
            MediaGroup data = getAbData();
            if (data != null && !StringUtils.isNullOrEmpty(data.images)) {
                List<ProductMedia> images = data.images;
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    ProductMedia media = images.get(i);
                    Map<String, Object> extras = media.extras;
                    if (extras != null && !extras.isEmpty()) {
                        for (Map.Entry<String, Object> e : extras.entrySet()) {
                            abValueCache.put(e.getKey(), e.getValue().toString());
                        }
                    }
                }
            }
        }
        return abValueCache.get(abId);
    }

    public int getVoiceTooltipShownCount() {
        return preferences.getInt(voiceTooltip, 0);
    }

    public int getWishListCheckSum() {
        return preferences.getInt(wishListChecksum, 0);
    }

    public int getWishListSessionCount() {
        return preferences.getInt(AppPreferences.getWishListSessionCountKey(), 0);
    }

    /**
     * Clears per-user state in one batch: both in-app counts drop to 0, recently viewed items
     * become "", the eligibility flag becomes false and the customer flag is removed. After this,
     * getIsCustomer returns null.
     */
    public void handleLogout() {
        PreferenceEditor editor = AppPreferences.instance().edit();
        editor.saveInAppUnreadCount(0);
        editor.saveInAppTotalCount(0);
        editor.saveRecentlyViewItems("");
        editor.setCEEnabledForUser(false);
        editor.saveIsCustomer(null);
        editor.apply();
    }

    public Boolean hasSentInstall() {
        return preferences.getBoolean(hasSentInstall, false);
    }

    /**
     * Reads the count, then writes it back increased by one. With 3 stored, 4 is applied.
     */
    public void increaseNoOfPNInSysTray() {
        int noOfPnInSysTray = this.getNumPushNotificationInSysTray();
        this.edit().putInt(AppPreferences.numPushNotificationInSysTray, noOfPnInSysTray + 1).apply();
    }

    /**
     * Same read-then-write pattern as increaseNoOfPNInSysTray, applied at once.
     */
    public void incrementProductPageViewCount() {
        this.edit().putInt(productPageViewCount, getProductPageViewCount() + 1).apply();
    }

    public void incrementVoiceTooltipShownCount() {
        this.edit().putInt(voiceTooltip, getVoiceTooltipShownCount() + 1).apply();
    }

    /**
     * Fills a new AppLaunchDetails and queues the matching writes on one editor, applied together
     * near the end. Any exception is caught and logged, and the details built so far are still
     * kept and returned. If the exception comes before apply, none of the queued writes are saved.
     */
    public AppLaunchDetails initialize() {

        AppLaunchDetails appLaunchDetails = new AppLaunchDetails();
        int currentAppVersionNumber;
        String currentAppVersionName;

        try {
            currentAppVersionNumber = DeviceInfo.getAppVersionNumber();
            currentAppVersionName = DeviceInfo.getAppVersionName();
            appLaunchDetails.previousVersionNumber = AppPreferences.instance().getAppVersionNumber();
            // With nothing stored, getAppVersionNumber returns the Integer.MIN_VALUE sentinel,
            // which marks a fresh install.
            appLaunchDetails.isFirstAppLaunch = appLaunchDetails.previousVersionNumber == Integer.MIN_VALUE;

            //update only if not default value
            if (appLaunchDetails.previousVersionNumber != Integer.MIN_VALUE
                    && appLaunchDetails.previousVersionNumber != currentAppVersionNumber) {
                // Any difference counts, not only an increase. A stored version of 100 with a
                // current version of 101 sets this flag, and so would 101 to 100.
                appLaunchDetails.upgradeDetected = true;
            }

            String previousOsVersion = AppPreferences.instance().getLastOsVersion();
            // Needs a non-empty previous value. When no OS version has been saved, this stays
            // false.
            appLaunchDetails.osVersionChanged = !TextUtils.isEmpty(previousOsVersion) && !DeviceInfo.getOsVersion().equals(previousOsVersion);
            PreferenceEditor editor = this.edit();
            String previousAppVersionName = AppPreferences.instance().getAppVersionName();
            // On a fresh install upgradeDetected is false, but the stored name is "", so a
            // non-empty current name differs and both the version number and the name are saved.
            if (appLaunchDetails.upgradeDetected || !TextUtils.equals(currentAppVersionName, previousAppVersionName)) {
                editor.saveAppVersionNumber(currentAppVersionNumber);
                editor.saveAppVersionName(currentAppVersionName);
            }


            updateNokiaDeviceFlag(editor);

            String manufacturer = DeviceInfo.getManufacturer();
            if (!StringUtils.isNullOrEmpty(manufacturer) && manufacturer.equalsIgnoreCase("nokia")) {
                editor.saveNokiaDevice(true);
            } else {
                editor.saveNokiaDevice(false);
            }

            // After an upgrade: the upgrade notice is queued to show again as not yet shown, the
            // rate and upgrade prompt counters, the launch count and the post-order rating count
            // return to 0, and the login-on-first-load and first product-list flags are set to
            // true.
            if (appLaunchDetails.upgradeDetected) {
                // show the upgrade notification to the user
                editor.saveIsShowAppUpgradeNotification(true);

                // the upgrade notification has not been shown yet
                editor.saveIsAppUpgradeNotificationShown(false);

                //set the prompt shown count to 0
                editor.saveAppRatePromptShownCount(0);

                //set the prompt shown count to 0
                editor.saveAppUpgradePromptShownCount(0);
                editor.setLoginShownOnFirstLoad(true);
                editor.saveAppLaunchCounts(0);

                // set the order successful,app rate shown to 0
                editor.saveOrderSuccessfulAppRateShownCount(0);

                //reset the first time prod list load flag
                editor.saveFirstTimeProdListLoad(true);
            }
            if (appLaunchDetails.osVersionChanged) {
                editor.saveCurrentOsVersion();
            }
            if (appLaunchDetails.previousVersionNumber < 680400) {
                editor.setAbData(null, 0);
            }
            // Cleared on every launch, so a compare change flagged in an earlier run does not
            // carry over.
            editor.setCompareStateChanged(false);
            editor.apply();

        } catch (Exception e) {
            // Uses the exception's text in the log message. The "Unknown Error" branch applies
            // only if toString() returns null.
            String message = String.format("An error occured while trying to get the version number [%s]",
                    (e.toString() == null) ? "Unknown Error" : e.toString());
            Logger2.debug(className, message);
        }
        // Stored even when the try block failed part-way. This is what lets getAppLaunchDetails
        // stop throwing after initialize() has run.
        this.appLaunchDetails = appLaunchDetails;
        return appLaunchDetails;
    }

    public boolean isApiMockingEnabled() {
        return preferences.getBoolean(AppPreferences.apiMockingEnabled, false);
    }

    public Boolean isAppUpgradeNotificationShown() {
        return preferences.getBoolean(isAppUpgradeNotificationShown, false);
    }

    /**
     * An empty badge id counts as already shown. Otherwise the badge is shown when saveBadgeShown
     * has stored a non-zero timestamp under its key.
     */
    public boolean isBadgeShown(Badge badgeData) {
        if(TextUtils.isEmpty(badgeData.badgeId)) {
            return true;
        }
        return preferences.getLong(AppPreferences.badgeKey(badgeData.identifier, badgeData.badgeId), 0) != 0;
    }

    public boolean isBnplCeEnabledForUser() {
        return preferences.getBoolean(bnplCeEnabled, false);
    }

    public Boolean isBrowsePageDoubleTapTutorialShown() {
        return preferences.getBoolean(browsePageDoubleTapTutorialShown, false);
    }

    public boolean isCartNudgeShown() {
        return preferences.getBoolean(cartNudgeShown, false);
    }

    public boolean isCompareStateChanged() {
        return preferences.getBoolean(compareStateChanged, false);
    }

    public boolean isFeedsStoryOnBoarded() {
        return preferences.getBoolean(feedsStoryOnBoarded, false);
    }

    /**
     * Defaults to true until setFirstLaunch stores false. isFirstShare, isFirstTimeLoad and
     * isFirstTimeProdListLoad below follow the same rule.
     */
    public boolean isFirstLaunch() {
        return preferences.getBoolean(AppPreferences.getIsFirstLaunchKey(), true);
    }

    public Boolean isFirstShare() {
        return preferences.getBoolean(isFirstShare, true);
    }

    public Boolean isFirstTimeLoad() {
        return preferences.getBoolean(isFirstTimeLoad, true);
    }

    public Boolean isFirstTimeProdListLoad() {
        return preferences.getBoolean(isFirstTimeProdListLoad, true);
    }

    public boolean isInAppUpdateStarted() {
        return preferences.getBoolean(inAppUpdateStarted, false);
    }

    public boolean isLastTimeAppCrash() {
        return preferences.getBoolean(isLastTimeAppCrash, false);
    }

    public Boolean isLoginShownOnFirstLoad() {
        return preferences.getBoolean(getLoginShownOnFirstLoadKey(), false);
    }

    public Boolean isLspShownOnFirstLaunchToBeSetAtContinue() {
        return preferences.getBoolean(lspShownOnFirstLaunchToBeSetAtContinue, false);
    }


    public Boolean isNokiaDevice() {
        return preferences.getBoolean(isNokiaDevice, false);
    }

    public boolean isOmnitureTrackingEnabled() {
        return preferences.getBoolean("is_omniture_tracking_enabled", true);
    }

    public Boolean isOrderSuccessful() {
        return preferences.getBoolean(getIsOrderSuccessfulKey(), false);
    }

    public boolean isPPV3WidgetDismissed() {
        return preferences.getBoolean(ppv3WidgetDismissed, false);
    }

    public boolean isPagerTutorialEnabled() {
        return preferences.getBoolean(AppPreferences.getPagerTutorialEnabledKey(), true);
    }

    public Boolean isPincodeWidgetDismissed() {
        return preferences.getBoolean(dismissPincodeWidget, false);
    }

    public Boolean isPoppingAllRefineFragment() {
        return preferences.getBoolean(getPoppingAllRefineKey(), false);
    }

    public Boolean isPoppingRefineByFragment() {
        return preferences.getBoolean(isPoppingRefineByFragment, false);
    }

    public Boolean isPoppingVisualCategoryFragment() {
        return preferences.getBoolean(getPoppingVisualCategoryKey(), false);
    }

    public Boolean isPreburnApp() {
        return preferences.getBoolean(isPreburnApp, false);
    }

    public boolean isReactSwitchedOn() {
        return preferences.getBoolean(reactSwitchState, true);
    }

    public Boolean isReferralSent() {
        return preferences.getBoolean(isReferrerSent, false);
    }

    public boolean isReferralSentOmniture() {
        return preferences.getBoolean(isReferrerSentOmniture, false);
    }

    /**
     * Reads the per-deeplink flag written by setShortcutCreated, using the same key built from the
     * deeplink and the suffix.
     */
    public boolean isShortCutCreated(String deeplink) {
        return preferences.getBoolean(deeplink + shortcutCreatedSuffix, false);
    }

    public Boolean isShowAppUpgradeNotification() {
        return preferences.getBoolean(isShowAppUpgradeNotification, true);
    }

    public Boolean isShowRateTheAppPopup() {
        return preferences.getBoolean(isShowRateTheAppPopup, true);
    }

    public Boolean isTruecallerEnabled() {
        return preferences.getBoolean(AppPreferences.getTruecallerEnabledKey(), false);
    }

    public Boolean isUpdateWishlist() {
        return preferences.getBoolean(isUpdateWishlist, false);
    }

    public Boolean isVernacSelected() {
        return preferences.getBoolean("is_vernac_selected", false);
    }

    public boolean isVoiceOnboardComplete() {
        return preferences.getBoolean(voiceOnboardCompleted, false);
    }

    public String mockApiHost() {
        return preferences.getString(mockApiHost, null);
    }

    /**
     * Wraps the listener in a new forwarder and remembers it in listenerMap before handing it to
     * the platform. unregister needs that exact forwarder object.
     */
    public void registerOnSharedPreferenceChangeListener(FlipkartPreferenceChangeListener listener) {
        PreferenceChangeForwarder forwarder =  new PreferenceChangeForwarder(listener);
        listenerMap.put(listener, forwarder);
        preferences.registerOnSharedPreferenceChangeListener(forwarder);
    }

    /**
     * Keeps a bounded, newest-first list of launch times for the current account, serialized as
     * JSON under a user-scoped key. When destroyExisting is true, the list is reset to "" instead.
     */
    public void saveRecentLaunchTimestamp(boolean destroyExisting) {
        String key = AppPreferences.userScopedKey(AppPreferences.recentLaunchTimestamps);
        Serializer serializer = JsonUtils2.getSerializer(context);
        if (destroyExisting) {
            // Writes "" rather than removing the key. The next non-destroying call then starts a
            // new list, falling back to an empty list if the deserializer returns null.
            edit().putString(key, "").apply();
        } else {
            LinkedList<Long> recentAppLaunchTimestamps = serializer.deserializeLinkedList$Long(preferences.getString(key, ""));
            if (recentAppLaunchTimestamps == null) {
                recentAppLaunchTimestamps = new LinkedList<>();
            }
            long launchTimestamp = System.currentTimeMillis();
            // Newest first, so trimming from the end drops the oldest entries.
            recentAppLaunchTimestamps.addFirst(launchTimestamp);
            Logger2.debug(className, "Saving recent launch timestamp: " + launchTimestamp);

            int recentLaunchTsCount = getRecentLaunchTimestampCount();
            // Trims the list to the stored cap. With a cap of 3 and a stored list [t3, t2, t1],
            // adding t4 gives [t4, t3, t2, t1], and one removeLast leaves [t4, t3, t2]. A cap of 0
            // empties the list.
            while (recentAppLaunchTimestamps.size() > recentLaunchTsCount) {
                recentAppLaunchTimestamps.removeLast();
            }
            String timestampString = serializer.serialize(recentAppLaunchTimestamps);
            edit().putString(key, timestampString).apply();
        }
    }

    /**
     * Uses its own editor and applies it at once, so it does not join any batch a caller has open.
     */
    public void saveUndownloadedJsResources(Map<String, MediaFileRule> mediaFileRuleMap) {
        Editor editor = preferences.edit();
        Serializer serializer = JsonUtils2.getSerializer(context);
        editor.putString(undownloadedJsResources, serializer.serializeMapWebResource(mediaFileRuleMap));
        editor.apply();
    }

    /**
     * Creates an editor, routes the action and applies it. Use the two-argument form to batch this
     * with other writes.
     */
    public void setRelevantAction(RenderableAction renderableAction) {
        PreferenceEditor editor = edit();
        setRelevantAction(renderableAction, editor);
        editor.apply();
    }

    /**
     * A screen type equal to the referral popup action, ignoring case, stores the referral action
     * and clears the login-skipped flag. Any other non-null type stores the action as the
     * deep-link action. A null screen type writes nothing.
     */
    public void setRelevantAction(RenderableAction renderableAction, PreferenceEditor editor) {
        String screenType = renderableAction.getScreenType();
        if (screenType != null) {
            if (screenType.equalsIgnoreCase(AppAction.referralPopup.toString())) {
                editor.setReferralAction(renderableAction);
                editor.setKeyLoginSkipped(false);
            } else {
                editor.setDDLAction(renderableAction);
            }
        }
    }

    /**
     * Later reads and new editors use the given store. The static A/B caches keep whatever they
     * loaded from the previous store.
     */
    public void setSharedPreferences(SharedPreferences sp) {
        preferences = sp;
    }

    public boolean shouldEnableScreenshots() {
        return preferences.getBoolean(enableScreenshots, false);
    }

    public boolean shouldEnableWebViewDebugging() {
        return preferences.getBoolean(enableWebViewDebugging, false);
    }

    public boolean shouldSendTrackingData() {
        return preferences.getBoolean(shouldSendTrackingData, false);
    }

    public boolean shouldShowWidgetNameOverlay() {
        return preferences.getBoolean(shouldShowWidgetNameOverlay, false);
    }

    public Boolean showLspOnAppInstall() {
        return preferences.getBoolean(showLspOnAppInstall, false);
    }

    /**
     * Removes the forwarder that was saved at registration and unregisters it from the platform.
     */
    public void unregisterOnSharedPreferenceChangeListener(FlipkartPreferenceChangeListener listener) {
        PreferenceChangeForwarder forwarder = listenerMap.remove(listener);
        preferences.unregisterOnSharedPreferenceChangeListener(forwarder);
    }

    /**
     * Writes through its own editor and applies at once.
     */
    public void updateLayoutVersion(int layoutversion){
        preferences.edit().putInt(layoutVersion,layoutversion).apply();
    }

    /**
     * Receives the raw key string of each changed preference, including keys this class does not
     * define.
     */
    public interface FlipkartPreferenceChangeListener {
        void onFlipkartPreferenceChange(String key);
    }

    /**
     * Holds one Editor plus a serializer for object values. Most methods queue a change and return
     * the underlying Editor, so callers can chain on it. Changes become persistent only when
     * apply() runs on this wrapper or on that Editor.
     */
    public static class PreferenceEditor {

        Editor editor;
        Serializer serializer;

        public PreferenceEditor(Context context, Editor edit) {
            editor = edit;
            serializer = JsonUtils2.getSerializer(context);
        }

        /**
         * Converts nested maps recursively and puts any other value directly. A JSONException at
         * this level, such as org.json rejecting a non-finite double, is logged and null is
         * returned. A failure inside a nested map is caught by that nested call, which yields null
         * for that entry.
         */
        private JSONObject toJsonObject(Map<String, Object> map) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Map) {
                        jsonObject.put(key, toJsonObject((Map) value));
                    } else {
                        jsonObject.put(key, value);
                    }
                }
            } catch (JSONException e) {
                CrashLogger.logCustomEventWithException(getLoggingTag(), "user_state_data", map.toString(), e);
                jsonObject = null;
            }
            return jsonObject;
        }

        /**
         * Saves every change queued on this editor asynchronously.
         */
        public void apply() {
            editor.apply();
        }

        public Editor changeWishListSessionCount(int count) {
            return editor.putInt(AppPreferences.getWishListSessionCountKey(), count);
        }

        public Editor checkoutLoginCallbackUrl(String callbackUrl) {
            return editor.putString(checkoutLoginCallbackUrl, callbackUrl);
        }

        public Editor isApiMockingEnabled(boolean isEnabled) {
            return editor.putBoolean(apiMockingEnabled, isEnabled);
        }

        public Editor mockApiHost(String host) {
            return editor.putString(mockApiHost, host);
        }

        public Editor putBoolean(String key, boolean b) {
            return editor.putBoolean(key, b);
        }

        public Editor putFloat(String key, float b) {
            return editor.putFloat(key, b);
        }

        public Editor putInt(String s, int i) {
            return editor.putInt(s, i);
        }

        public Editor putLong(String key, long l) {
            return editor.putLong(key, l);
        }

        public Editor putString(String s, String sValue) {
            return editor.putString(s, sValue);
        }

        public Editor remove(String s) {
            return editor.remove(s);
        }

        /**
         * Applies at once, which also saves every other change already queued on this same editor.
         */
        public Editor saveABIdSentList(HashSet<String> data) {
            editor.putStringSet(AppPreferences.abIdSentList, data).apply();
            return editor;
        }

        public Editor saveAbResponseChecksum(int abResponseChecksumVal) {
            return editor.putInt(abResponseChecksum, abResponseChecksumVal);
        }

        public Editor saveAccountDetailsChecksum(int accountDetailsChecksumVal) {
            return editor.putInt(accountDetailsChecksum, accountDetailsChecksumVal);
        }

        public Editor saveAdId(String adId) {
            return editor.putString(AppPreferences.adId, adId);
        }

        public Editor saveAppLaunchCounts(int count) {
            return editor.putInt(appLaunchCounts, count);
        }

        public Editor saveAppRatePromptShownCount(int count) {
            return editor.putInt(appRatePromptShownCount, count);
        }

        public Editor saveAppUpgradePromptShownCount(int count) {
            return editor.putInt(appUpgradePromptShownCount, count);
        }

        public Editor saveAppVersionName(String appVersionName) {
            return editor.putString(versionName, appVersionName);
        }

        public Editor saveAppVersionNumber(int appVersionNumber) {
            return editor.putInt(versionNumber, appVersionNumber);
        }

        /**
         * An empty badge id writes nothing. The key matches the one getFirstBadgeLaunchNumber
         * reads.
         */
        public Editor saveBadgeFirstImpressionLaunchCount(Badge badge, int count) {
            if(TextUtils.isEmpty(badge.badgeId)) {
                return editor;
            }
            editor.putInt(AppPreferences.badgeFirstImpressionLaunchCount + badgeKey(badge.identifier, badge.badgeId), count);
            return editor;
        }

        /**
         * Records the current time, which is never 0, so isBadgeShown reports true for this type
         * and id afterwards.
         */
        public Editor saveBadgeShown(String type, String badgeId) {
            editor.putLong(badgeKey(type, badgeId), System.currentTimeMillis());
            return editor;
        }

        public Editor saveBasketItemsCount(int basketItemCount) {
            return editor.putInt(getBasketItemsCountKey(), basketItemCount);
        }

        public Editor saveBrowsePageDoubleTapTutorialShown(Boolean isBrowsePageDoubleTapTutorialShown) {
            return editor.putBoolean(browsePageDoubleTapTutorialShown, isBrowsePageDoubleTapTutorialShown);
        }

        public Editor saveCartChecksum(int cartChecksumVal) {
            return editor.putInt(cartChecksum, cartChecksumVal);
        }

        /**
         * The cart string is applied at once, together with anything already queued. The two
         * counts are queued after that and need a later apply. A null map gives an item count of
         * 0.
         */
        public Editor saveCartItems(HashMap<String, CheckoutOffer> items) {
            editor.putString(AppPreferences.cartItems, serializer.serialize(items)).apply();
            saveCartItemsCount(items == null ? 0 : items.size());
            saveBasketItemsCount(CartManager.getCart().getBasketItemCount(items));
            return editor;
        }

        public Editor saveCartItemsCount(int cartItemCount) {
            return editor.putInt(getCartItemsCountKey(), cartItemCount);
        }

        public Editor saveCurrentOsVersion() {
            return editor.putString(getLastOsVersionKey(), DeviceInfo.getOsVersion());
        }

        public Editor saveCurrentTabKey(String appTabKey) {
            return editor.putString(currentTabKey, appTabKey);
        }

        public Editor saveDismissPincodeWidget(boolean shouldDismissPincodeWidget) {
            return editor.putBoolean(dismissPincodeWidget, shouldDismissPincodeWidget);
        }

        public Editor saveDoNotTrack(boolean adDoNotTrack) {
            return editor.putBoolean(doNotTrack, adDoNotTrack);
        }

        public Editor saveFCMIdSentToServerStatus(boolean fcmSentStatus) {
            return editor.putBoolean(fcmIdSentToServer, fcmSentStatus);
        }

        public Editor saveFCMToken(String fcmIdToken) {
            return editor.putString(fcmToken, fcmIdToken);
        }

        public Editor saveFirstTimeProdListLoad(Boolean isFirstTimeProdListLaunch) {
            return editor.putBoolean(isFirstTimeProdListLoad, isFirstTimeProdListLaunch);
        }

        public Editor saveHasSentInstall(Boolean sent) {
            return editor.putBoolean(hasSentInstall, sent);
        }

        /**
         * Pairs with getHeliosDcId, which returns null when nothing is stored under the key for
         * that host.
         */
        public Editor saveHeliosDCid(String dcId, String host) {
            String key = AppPreferences.heliosDcIdKey(host);
            editor.putString(key, dcId);
            return editor;
        }

        public Editor saveInAppGetCallTimeStamp(long inAppGetCallTimeStamp) {
            return editor.putLong(inAppGetCallTimestamp, inAppGetCallTimeStamp);
        }

        public Editor saveInAppTotalCount(int inAppTotalCount) {
            return editor.putInt(getInAppTotalCountKey(), inAppTotalCount);
        }

        public Editor saveInAppUnreadCount(int inAppUnreadCount) {
            return editor.putInt(AppPreferences.inAppUnreadCount, inAppUnreadCount);
        }

        /**
         * Null or empty input is stored as "+91", the same default getKeyInputWidgetPrefix uses.
         */
        public Editor saveInputWidgetPrefix(String inputPrefix) {
            return editor.putString(inputWidgetPrefix, TextUtils.isEmpty(inputPrefix) ? "+91" : inputPrefix);
        }

        public Editor saveInstallId(String instId) {
            return editor.putString(installId, instId);
        }

        public Editor saveIsAppUpgradeNotificationShown(Boolean isShowing) {
            return editor.putBoolean(AppPreferences.isAppUpgradeNotificationShown, isShowing);
        }

        /**
         * A null value removes the key, so getIsCustomer goes back to returning null, meaning
         * unknown.
         */
        public Editor saveIsCustomer(Boolean isCustomer) {
            if (isCustomer != null)
                return editor.putBoolean(AppPreferences.getIsCustomerKey(), isCustomer);
            else
                return editor.remove(AppPreferences.getIsCustomerKey());
        }

        public Editor saveIsDeviceRootedInfoSent(boolean isDeviceRootedAnalyticsSent) {
            return editor.putBoolean(isDeviceRootedInfoSent, isDeviceRootedAnalyticsSent);
        }

        public Editor saveIsFirstShare(Boolean isFirstShare) {
            return editor.putBoolean(AppPreferences.isFirstShare, isFirstShare);
        }

        public Editor saveIsFirstTimeLoad(Boolean flag) {
            return editor.putBoolean(AppPreferences.isFirstTimeLoad, flag);
        }

        public Editor saveIsNewOmnitureVisitorId(boolean isNew) {
            return editor.putBoolean(isNewOmnitureVisitorId, isNew);
        }

        public Editor saveIsOrderSuccessful(boolean isOrderSuccessful) {
            return editor.putBoolean(getIsOrderSuccessfulKey(), isOrderSuccessful);
        }

        public Editor saveIsPoppingAllRefineFragment(Boolean isPoppingAllRefine) {
            return editor.putBoolean(getPoppingAllRefineKey(), isPoppingAllRefine);
        }

        public Editor saveIsPoppingRefineByFragment(Boolean isPoppingRefine) {
            return editor.putBoolean(isPoppingRefineByFragment, isPoppingRefine);
        }

        public Editor saveIsPoppingVisualCategoryFragment(Boolean isPoppingVisualCategory) {
            return editor.putBoolean(getPoppingVisualCategoryKey(), isPoppingVisualCategory);
        }

        public Editor saveIsPreburnApp(Boolean isPreburn) {
            return editor.putBoolean(isPreburnApp, isPreburn);
        }

        public Editor saveIsShowAppUpgradeNotification(Boolean isShowing) {
            return editor.putBoolean(isShowAppUpgradeNotification, isShowing);
        }

        public Editor saveIsUpdateWishlist(Boolean isUpdateWishlist) {
            return editor.putBoolean(AppPreferences.isUpdateWishlist, isUpdateWishlist);
        }

        /**
         * Stores the enum ordinal, which getLastPageTypeInPageTypeUtil turns back into a value by
         * indexing.
         */
        public Editor saveLastPageType(PageTypeUtils pageType) {
            return editor.putInt(getLastPageTypeKey(), pageType.ordinal());
        }

        public Editor saveLastTimeAppCrash(Boolean lastTimeAppCrash) {
            return editor.putBoolean(isLastTimeAppCrash, lastTimeAppCrash);
        }

        public Editor saveLocationAccessAskCount(int locationAccessAskCountVal) {
            return editor.putInt(getLocationAccessAskCountKey(), locationAccessAskCountVal);
        }

        public Editor saveLocationChecksum(int locationChecksumVal) {
            return editor.putInt(getLocationChecksumKey(), locationChecksumVal);
        }

        public Editor saveLoginRemainingAttempts(int loginRemainingAttempts) {
            return editor.putInt(getLoginRemainingAttemptsKey(), loginRemainingAttempts);
        }

        public Editor saveLoginRequestId(String otpRequestId) {
            return editor.putString(loginRequestId, otpRequestId);
        }

        public Editor saveNativeWidgetList(HashSet<String> data){
            editor.putStringSet(AppPreferences.nativeWidgetList, data).apply();
            return editor;
        }

        public Editor saveNokiaDevice(boolean isNokiaDevice) {
            return editor.putBoolean(AppPreferences.isNokiaDevice, isNokiaDevice);
        }

        public Editor saveNotificationChecksum(int notificationChecksumVal) {
            return editor.putInt(getNotificationChecksumKey(), notificationChecksumVal);
        }

        public Editor saveNotificationDataPacket(String value) {
            return editor.putString(notificationDataPacket, value);
        }

        public Editor saveNotificationIds(String notificationId) {
            return editor.putString(notificationIds, notificationId);
        }

        public Editor saveNotificationMessageIds(String notificationMessageId) {
            return editor.putString(notificationMessageIds, notificationMessageId);
        }

        public Editor saveOTPRegex(String otpRegex) {
            editor.putString(getOtpRegexKey(), otpRegex);
            return editor;
        }

        public Editor saveOfferText(String offerText) {
            return editor.putString(getOfferTextKey(), offerText);
        }

        /**
         * Always queues the bucket id and the enabled flag under raw keys. The serialized info is
         * queued only when serialization yields a non-empty string, so an empty result leaves the
         * earlier stored info in place.
         */
        public Editor saveOmnitureTrackingInfo(FlagMap info) {
            String trackingInfo = serializer.serialize(info);
            editor.putString("omniture_bucket_id", info.key).putBoolean("is_omniture_tracking_enabled", info.flag);
            if(!TextUtils.isEmpty(trackingInfo)) {
                editor.putString("omniture_tracking_info", trackingInfo);
            }
            return editor;
        }

        public Editor saveOmnitureVisitorId(String omnitureVisitorId) {
            return editor.putString(getOmnitureVisitorIdKey(), omnitureVisitorId);
        }

        public Editor saveOrderSuccessfulAppRateShownCount(int orderSuccessfulAppRateShownCount) {
            return editor.putInt(getOrderSuccessfulAppRateShownCountKey(), orderSuccessfulAppRateShownCount);
        }

        public Editor savePrevConfiguredUrls(String urls) {
            return editor.putString(prevConfiguredUrls, urls);
        }

        public Editor savePrevConfiguredUrlsHttpsEnabled(boolean isHttpsEnabled) {
            return editor.putBoolean(prevConfiguredUrlsHttpsEnabled, isHttpsEnabled);
        }

        /**
         * Written under the current account's user-scoped key, so each account keeps its own
         * rating state.
         */
        public Editor saveRateTheAppState(String rateTheAppState) {
            String userScopedRateAppKey = AppPreferences.userScopedKey(getRateTheAppStateKey());
            return editor.putString(userScopedRateAppKey, rateTheAppState);
        }

        public Editor saveReactNativeHash(String hash) {
            return editor.putString(reactNativeHash, hash);
        }

        public Editor saveReactTooltipVisibilty(Boolean isVisible) {
            return editor.putBoolean(reactTooltip, isVisible);
        }

        public Editor saveRecentlyViewItems(String items) {
            return editor.putString(recentlyViewItems, items);
        }

        public Editor saveReferrerChannel(String referrerChannel) {
            return editor.putString(AppPreferences.referrerChannel, referrerChannel);
        }

        public Editor saveReferrerValue(String referrer) {
            return editor.putString(AppPreferences.referrerValue, referrer);
        }

        public Editor saveSdkAdId(String adId) {
            return editor.putString(sdkGenAdId, adId);
        }

        public Editor saveSearchHint(String hint) {
            return editor.putString(searchHint, hint);
        }

        public Editor saveSysPinCode(String pinCode) {
            return editor.putString(sysPinCode, pinCode);
        }

        public Editor saveTopSearchesQueries(String searchQueries) {
            return editor.putString(topSearchesQueries, searchQueries);
        }

        /**
         * Stores the raw long bits of each double. getCachedLocation decodes them back exactly.
         */
        public Editor saveUserLatLong(double latitude, double longitude) {
            editor.putLong(AppPreferences.latitude, Double.doubleToRawLongBits(latitude));
            editor.putLong(AppPreferences.longitude, Double.doubleToRawLongBits(longitude));
            return editor;
        }

        public Editor saveUserPinCode(String pinCode) {
            return editor.putString(userPinCode, pinCode);
        }

        /**
         * Writes the map as a JSON string under a raw key. If conversion returns null, nothing is
         * queued and the previous value remains.
         */
        public Editor saveUserStateData(Map profileMap) {
            JSONObject jsonObject = toJsonObject(profileMap);
            if (jsonObject != null) {
                return editor.putString("user_state_data", jsonObject.toString());
            }
            return editor;
        }

        public Editor saveWishListChecksum(int wishListChecksumVal) {
            return editor.putInt(wishListChecksum, wishListChecksumVal);
        }

        /**
         * A null argument is ignored. For non-null data, both derived caches are reset before the
         * shared cache is replaced, so the next lookup rebuilds from the new data. The in-memory
         * cache changes at once, while the checksum and the JSON are saved only when the editor is
         * applied.
         */
        public Editor setAbData(MediaGroup abData, int checkSum) {
            if (abData != null) {
                abValueCache = null;
                synchronized (abInfoCache) {
                    abInfoCache.clear();
                }
                AppPreferences.abDataCache = abData;
                editor.putInt(getAbChecksumKey(), checkSum);
                return editor.putString(AppPreferences.abData, serializer.serialize(abData));
            }
            return editor;
        }

        public Editor setAutoSuggestResponseTime(long responseTime) {
            return editor.putLong(autoSuggestResponseTime, responseTime);
        }

        public Editor setCEEnabledForUser(boolean isCustomerInCe) {
            return editor.putBoolean(bnplCeEnabled, isCustomerInCe);
        }

        public Editor setCartNudgeShown(boolean isCartNudgeShown) {
            return editor.putBoolean(cartNudgeShown, isCartNudgeShown);
        }

        public Editor setCheckEligibilityType(String checkEligibilityType) {
            return editor.putString(AppPreferences.checkEligibilityType, checkEligibilityType);
        }

        /**
         * Stores one set per category under the compare-basket prefix, read back by
         * getLocalNorriNoFor.
         */
        public Editor setCompareLocalBasketFor(String category,Set<String> pids) {
            return editor.putStringSet((compareLocalBasketPrefix + category), pids);
        }

        public Editor setCompareStateChanged(boolean changed) {
            return editor.putBoolean(compareStateChanged, changed);
        }

        public Editor setCurrentReactUGVersion(String UGVersion) {
            return editor.putString(AppPreferences.currentReactUGVersion, UGVersion);
        }

        /**
         * Serializes the action to a string. setReferralAction below does the same under its own
         * key.
         */
        public Editor setDDLAction(RenderableAction ddlAction) {
            String action = serializer.serialize(ddlAction);
            return editor.putString(AppPreferences.ddlAction, action);
        }

        public Editor setZenleviaFilesVersion(long zenleviaFilesVersion) {
            editor.putLong(AppPreferences.zenleviaFilesVersion, zenleviaFilesVersion);
            return editor;
        }

        public Editor setEnableBottomNavigationTooltip(boolean status) {
            return editor.putBoolean(enableBottomNavigationTooltip, status);
        }

        public Editor setFeedsStoryOnBoarded(boolean status) {
            return editor.putBoolean(feedsStoryOnBoarded, status);
        }

        public Editor setFineOverCoarsePermissionAskedCount(int fineOverCoarsePermissionAskedCount) {
            editor.putInt("fineOverCoarsePermissionAskedCount", fineOverCoarsePermissionAskedCount);
            return editor;
        }

        public Editor setFirstLaunch(boolean isFirstLaunch) {
            return editor.putBoolean(AppPreferences.getIsFirstLaunchKey(), isFirstLaunch);
        }

        public Editor setFirstLoadTime(long l) {
            return editor.putLong(firstLoadTime, l);
        }

        public Editor setInAppUpdateStarted(boolean inAppUpdateStartedVal) {
            return editor.putBoolean(inAppUpdateStarted, inAppUpdateStartedVal);
        }

        public Editor setIsVernacSelected(boolean isVernacSelected) {
            return editor.putBoolean("is_vernac_selected", isVernacSelected);
        }

        public Editor setKeyLoginSkipped(boolean isLoginSkipped) {
            return editor.putBoolean(loginSkipped, isLoginSkipped);
        }

        public Editor setLastCrashTimeStamp(long lastCrashTimeStamp) {
            return editor.putLong(AppPreferences.lastCrashTimeStamp, lastCrashTimeStamp);
        }

        public Editor setLastFileCleanUpTimeStamp(long lastFileCleanUpTimeStamp) {
            return editor.putLong(AppPreferences.lastFileCleanUpTime, lastFileCleanUpTimeStamp);
        }

        public Editor setLoginShownOnFirstLoad(boolean status) {
            return editor.putBoolean(getLoginShownOnFirstLoadKey(), status);
        }

        public Editor setLspShownOnFirstLaunchToBeSetAtContinue(boolean status) {
            return editor.putBoolean(lspShownOnFirstLaunchToBeSetAtContinue, status);
        }

        public Editor setMultiWidgetDatabaseVersion(int version) {
            return editor.putInt(multiWidgetDatabaseVersion, version);
        }

        /**
         * Only ever writes true.
         */
        public Editor setPPV3WidgetDismissed() {
            return editor.putBoolean(ppv3WidgetDismissed, true);
        }

        public Editor setPagerTutorialEnabled(boolean status) {
            return editor.putBoolean(getPagerTutorialEnabledKey(), status);
        }

        public Editor setPincodeWidgetState(int newState) {
            return editor.putInt(pincodeWidgetState, newState);
        }

        /**
         * A null trace is stored as "" rather than removing the key.
         */
        public Editor setPreviousPageLoadTrace(PreviousPageLoadTime previousPageLoadTrace) {
            return editor.putString(AppPreferences.previousPageLoadTrace, previousPageLoadTrace != null
                    ? serializer.serialize(previousPageLoadTrace) : "");
        }

        public Editor setPullNotificationSyncKey(String key) {
            return editor.putString(pullNotificationSyncKey, key);
        }

        public Editor setReactSwitchState(boolean newState) {
            return editor.putBoolean(reactSwitchState, newState);
        }

        public Editor setReactViewType(int viewType) {
            return editor.putInt(reactViewType, viewType);
        }

        public Editor setRecentVisitedBranchLink(String recentVisitedBranchLinkVal) {
            return editor.putString(recentVisitedBranchLink, recentVisitedBranchLinkVal);
        }

        public Editor setReferralAction(RenderableAction referralAction) {
            String action = serializer.serialize(referralAction);
            return editor.putString(AppPreferences.referralAction, action);
        }

        public Editor setReferralSent(boolean isSent) {
            return editor.putBoolean(isReferrerSent, isSent);
        }

        public Editor setReferralSentOmniture(boolean isSent) {
            return editor.putBoolean(isReferrerSentOmniture, isSent);
        }

        public Editor setShopsyReferralLink(String shopsyReferralLinkVal) {
            return editor.putString(shopsyReferralLink, shopsyReferralLinkVal);
        }

        /**
         * The key is the deeplink followed by the namespaced suffix, matching isShortCutCreated.
         */
        public Editor setShortcutCreated(String deeplink, boolean b) {
            return editor.putBoolean(deeplink + shortcutCreatedSuffix, b);
        }

        public Editor setShouldEnableScreenshots(boolean val) {
            return editor.putBoolean(enableScreenshots, val);
        }

        public Editor setShouldEnableWebViewDebugging(boolean b) {
            return editor.putBoolean(enableWebViewDebugging, b);
        }

        public Editor setShouldOpenReact(boolean b) {
            return editor.putBoolean(shouldOpenReact, b);
        }

        public Editor setShouldSendTrackingData(boolean status) {
            return editor.putBoolean(shouldSendTrackingData, status);
        }

        public Editor setShouldShowWidgetNameOverlay(boolean status) {
            return editor.putBoolean(shouldShowWidgetNameOverlay, status);
        }

        public Editor setShowLspOnAppInstall(boolean status) {
            return editor.putBoolean(AppPreferences.getShowLspOnAppInstallKey(), status);
        }

        public Editor setTruecallerEnabled(boolean isEnabled) {
            return editor.putBoolean(AppPreferences.getTruecallerEnabledKey(), isEnabled);
        }

        public Editor setTryItOnLipStickLastComplexionSelected(int val) {
            return editor.putInt(AppPreferences.getTryItOnLipStickKey(), val);
        }

        public Editor storeReactTestLaunchAction(String reactTestLaunchAction) {
            return editor.putString(AppPreferences.reactTestLaunchAction, reactTestLaunchAction);
        }

        public Editor storeShouldOpenUltra(boolean shouldOpenUltra) {
            return editor.putBoolean(getShouldOpenUltraKey(), shouldOpenUltra);
        }

        public Editor storeUltraClientId(String clientId) {
            return editor.putString(getUltraClientKey(), clientId);
        }

        public Editor storeUltraUrl(String ultraUrl) {
            return editor.putString(getUltraUrlKey(), ultraUrl);
        }

        public Editor storeUltraViewType(String viewType) {
            return editor.putString(ultraViewType, viewType);
        }

        public Editor storeVoiceOnboardComplete(boolean isCompleted) {
            return editor.putBoolean(voiceOnboardCompleted, isCompleted);
        }

    }

}
