/*
 * Keeps the user's session values in a private SharedPreferences file and hands out SessionEditor
 * wrappers that batch writes to it. The constructor opens the file and, on an app upgrade or OS
 * version change, runs migrations before any read happens: it blanks the register key and, for
 * older previous versions, copies values out of AppPreferences or clears legacy storage in the
 * background. Getters read straight from prefs with fixed defaults; the user agent, testing cohort
 * ids and testing date-time also use in-memory fields. SessionChangeRelay adapts preference
 * callbacks to SessionChangeListener and is kept in a map so the same listener can be
 * unregistered.
 */
package com.flipkart.shopsy.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.UserAgentHelper;
import com.flipkart.shopsy.login.LoginType;
import com.flipkart.shopsy.utils.AsyncRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SessionManager is responsible for saving and persisting all user session information. These include:
 * <ul>
 * <li>User information (once logged in): A/T, user name, secure token, etc.</li>
 * <li>User Agent string - fetched once and re-used
 * <li>Whitelisted cookies
 * </ul>
 * <p>
 * <h2>Testing Cohort and Date Time</h2>
 * A testing date-time and testing cohort ids can be set on this instance; they are kept in memory only
 * and are read back through {@link #getTestingDateTimeInLong()} and {@link #getTestingCohortIds()}.
 */
public class SessionManager {
    // UserAgent
    public static final String userAgentKey = buildPrefKey("user_agent");
    /**
     * Every key is built by buildPrefKey, so the names match those that migrateLegacyKeys reads
     * from and removes in AppPreferences.
     */
    public static final String snKey = buildPrefKey("sn");
    /**
     * Private, but SessionEditor and other classes in this package reach the AT and RT keys
     * through getAtKey and getRtKey.
     */
    private static final String atKey = buildPrefKey("at");
    private static final String rtKey = buildPrefKey("rt");

    //Logged In User information
    public static final String userFirstNameKey = buildPrefKey("user_first_name");
    public static final String userLastNameKey = buildPrefKey("user_last_name");
    public static final String userEmailKey = buildPrefKey("user_email");
    public static final String vidKey = buildPrefKey("vid");
    public static final String userAccountIdKey = buildPrefKey("user_account_id");
    public static final String nsidKey = buildPrefKey("nsid");
    public static final String secureTokenKey = buildPrefKey("secure_token");
    public static final String registerKey = buildPrefKey("register_key");
    public static final String visitIdKey = buildPrefKey("visit_id");
    public static final String isLoggedInKey = buildPrefKey("is_logged_in");
    public static final String secureCookieKey = buildPrefKey("secure_cookie");
    public static final String userMobileKey = buildPrefKey("user_mobile");
    public static final String isMobileVerifiedKey = buildPrefKey("key_is_mobile_verified");
    public static final String isEmailVerifiedKey = buildPrefKey("key_is_email_verified");
    public static final String chatTokenKey = buildPrefKey("chat_token");
    public static final String chatVisitorIdKey = buildPrefKey("chat_visitor_id");
    public static final String chatPhoneNumberKey = buildPrefKey("chat_phone_number");
    public static final String pingRegisterOnAppUpgradeKey = buildPrefKey("ping_register_on_app_upgrade");
    public static final String lastLoginTypeKey = buildPrefKey("last_login_type");
    public static final String loginAccessTokenKey = buildPrefKey("login_access_token");
    public static final String loginAccessExpiresKey = buildPrefKey("login_access_expires");
    public static final String lastLoginMobileKey = buildPrefKey("key_last_login_mobile");
    private static final String whiteListedCookiesKey = buildPrefKey("white_listed_cookies");  //set of whitelisted cookies
    /**
     * Assigned in applyMigrations, which the constructor calls first; every getter and edit()
     * depend on it being set.
     */
    private SharedPreferences prefs;
    /**
     * Built lazily by getInExpensiveUserAgent. It is volatile so a value set on one thread is seen
     * by others. Two threads racing on the first call may both generate it.
     */
    private volatile String standardUserAgent;
    private String testingDateTimeInLong = "";  //see docs in class overview
    private String testingCohortIds = "";   //see docs in class overview
    /**
     * Held only in memory, so each new SessionManager fetches the user agent again on its first
     * getUserAgent call and overwrites the stored value.
     */
    private volatile boolean userAgentFetched = false;
    /**
     * Maps each listener to the relay registered with prefs, so that unregistering can pass the
     * same relay object back. SharedPreferences does not keep a strong reference to its listeners,
     * so this map is also what keeps the relays reachable.
     */
    private Map<SessionChangeListener, SessionChangeRelay> listeners = new HashMap<>();
    /**
     * Set only after applyMigrations returns, so edit() calls made during migration pass a null
     * context to SessionEditor, whose constructor ignores that argument.
     */
    Context context;

    /**
     * The order matters: prefs must be opened and migrated before this.context is assigned or any
     * getter runs.
     */
    public SessionManager(Context context, AppPreferences.AppLaunchDetails launchDetails) {
        applyMigrations(context, launchDetails);
        this.context = context;
    }

    static String getWhiteListedCookiesKey() {
        return whiteListedCookiesKey;
    }

    static String getAtKey() {
        return atKey;
    }

    static String getRtKey() {
        return rtKey;
    }

    /**
     * Hands the legacy cleanup to AsyncRunner so the constructor does not wait for the file clear
     * and database delete.
     */
    private void clearLegacyStorageAsync(Context context) {
        AsyncRunner.runAsyncParallel(() -> clearLegacyStorage(context));
    }

    /**
     * Adds a fixed namespace prefix to the suffix, so "sn" and "at" become distinct, prefixed
     * preference names.
     */
    private static String buildPrefKey(String suffix) {
        return "com.flipkart.shopsy.ecom." + suffix;
    }

    /**
     * Opens the session preferences on every launch, but edits them only when the app was upgraded
     * or the OS version changed. For example, an upgrade from previous version 700000 blanks the
     * register key, sets the ping flag, migrates the legacy keys and clears legacy storage. An
     * upgrade from 1000000 skips the key migration but still clears legacy storage.
     */
    private void applyMigrations(Context context, AppPreferences.AppLaunchDetails appLaunchInfo) {
        prefs = context.getSharedPreferences("SessionPreferences", Context.MODE_PRIVATE);
        if (appLaunchInfo.upgradeDetected || appLaunchInfo.osVersionChanged) {
            // One editor collects every migration write, and the single apply below commits them
            // together.
            SessionEditor editor = edit();
            if (appLaunchInfo.upgradeDetected) {
                //reset registerKey on every app-upgrade
                editor.saveRegisterKey("");
                editor.setPingRegisterOnAppUpgrade(true);
                // Runs only when the previous version number is below 750000.
                if (appLaunchInfo.previousVersionNumber < 750000) {
                    //move session keys out of the legacy app preferences
                    migrateLegacyKeys(editor);
                }
                // This check is separate from the one above, so a previous version below 750000
                // also passes it and gets both the key migration and the legacy cleanup.
                if (appLaunchInfo.previousVersionNumber < 1290040) {
                    clearLegacyStorageAsync(context);
                }
            }
            // When both flags are set, the register key is blanked twice in the same editor, which
            // stores the same empty value.
            if (appLaunchInfo.osVersionChanged) {
                //reset registerKey when the OS version changed
                editor.saveRegisterKey("");
            }
            editor.apply();
        }
    }

    /**
     * Matches stored ordinals against the enum, so the mapping depends on the declaration order of
     * LoginType. Any int that matches none of the three checked constants, including a default or
     * corrupt value, yields Unknown.
     */
    public static LoginType getLoginTypeFromInt(int enumOrdinal) {
        if (LoginType.Facebook.ordinal() == enumOrdinal) {
            return LoginType.Facebook;
        } else if (LoginType.Google.ordinal() == enumOrdinal) {
            return LoginType.Google;
        } else if (LoginType.Direct.ordinal() == enumOrdinal) {
            return LoginType.Direct;
        }
        return LoginType.Unknown;
    }

    /**
     * Empties the legacy "Prefs" file and deletes the "comm.db" database. It runs off the
     * constructor's thread through clearLegacyStorageAsync.
     */
    private static void clearLegacyStorage(Context context) {
        context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
        context.deleteDatabase("comm.db");
    }

    /**
     * Copies each legacy session value into the caller's editor, which the caller commits. It then
     * removes those keys and a list of obsolete config keys from AppPreferences through a separate
     * editor applied here. The register key, ping flag and last-login mobile are removed without
     * being copied, and applyMigrations sets the first two itself.
     */
    private void migrateLegacyKeys(SessionEditor editor) {
        AppPreferences oldUserPrefs = AppPreferences.instance();
        //copy the session values from the legacy preferences
        editor.saveUserAgent(oldUserPrefs.getString(userAgentKey));
        editor.saveUserEmail(oldUserPrefs.getString(userEmailKey));
        editor.saveIsLoggedIn(oldUserPrefs.getBoolean(isLoggedInKey));
        editor.saveUserFirstName(oldUserPrefs.getString(userFirstNameKey));
        editor.saveUserLastName(oldUserPrefs.getString(userLastNameKey));
        editor.saveUserAccountId(oldUserPrefs.getString(userAccountIdKey));
        editor.saveSecureToken(oldUserPrefs.getString(secureTokenKey));
        editor.saveSn(oldUserPrefs.getString(snKey));
        editor.saveAT(oldUserPrefs.getString(atKey));
        editor.saveRT(oldUserPrefs.getString(rtKey));
        editor.saveSecureCookie(oldUserPrefs.getString(secureCookieKey));
        editor.saveUserMobile(oldUserPrefs.getString(userMobileKey));
        editor.saveVisitId(oldUserPrefs.getString(visitIdKey));
        editor.saveVid(oldUserPrefs.getString(vidKey));
        editor.saveWhiteListedCookie(oldUserPrefs.getStringSet(whiteListedCookiesKey));
        editor.saveNsid(oldUserPrefs.getString(nsidKey));
        editor.setKeyIsEmailVerified(oldUserPrefs.getBoolean(isEmailVerifiedKey));
        editor.setKeyIsMobileVerified(oldUserPrefs.getBoolean(isMobileVerifiedKey));
        editor.saveChatToken(oldUserPrefs.getString(chatTokenKey));
        editor.saveChatVisitorId(oldUserPrefs.getString(chatVisitorIdKey));
        editor.saveChatPhoneNumber(oldUserPrefs.getString(chatPhoneNumberKey));
        // The legacy value is an enum ordinal stored as an int; it is turned back into a LoginType
        // so saveLastLoginType can store its ordinal again.
        editor.saveLastLoginType(getLoginTypeFromInt(oldUserPrefs.getInt(lastLoginTypeKey)));
        editor.saveLoginAccessToken(oldUserPrefs.getString(loginAccessTokenKey));
        editor.saveLoginAccessExpires(oldUserPrefs.getLong(loginAccessExpiresKey));

        //remove the migrated and obsolete keys from the legacy preferences
        AppPreferences.PreferenceEditor appSpecifcEditor = oldUserPrefs.edit();
        // From here on, every key is dropped from the legacy preferences, whether or not it was
        // copied above.
        appSpecifcEditor.remove(userAgentKey);
        appSpecifcEditor.remove(registerKey);
        appSpecifcEditor.remove(userEmailKey);
        appSpecifcEditor.remove(isLoggedInKey);
        appSpecifcEditor.remove(userFirstNameKey);
        appSpecifcEditor.remove(userLastNameKey);
        appSpecifcEditor.remove(userAccountIdKey);
        appSpecifcEditor.remove(secureTokenKey);
        appSpecifcEditor.remove(snKey);
        appSpecifcEditor.remove(atKey);
        appSpecifcEditor.remove(rtKey);
        appSpecifcEditor.remove(secureCookieKey);
        appSpecifcEditor.remove(userMobileKey);
        appSpecifcEditor.remove(visitIdKey);
        appSpecifcEditor.remove(vidKey);
        appSpecifcEditor.remove(whiteListedCookiesKey);
        appSpecifcEditor.remove(nsidKey);
        appSpecifcEditor.remove(isEmailVerifiedKey);
        appSpecifcEditor.remove(isMobileVerifiedKey);
        appSpecifcEditor.remove(chatTokenKey);
        appSpecifcEditor.remove(chatVisitorIdKey);
        appSpecifcEditor.remove(chatPhoneNumberKey);
        appSpecifcEditor.remove(pingRegisterOnAppUpgradeKey);
        appSpecifcEditor.remove(lastLoginTypeKey);
        appSpecifcEditor.remove(loginAccessTokenKey);
        appSpecifcEditor.remove(loginAccessExpiresKey);
        appSpecifcEditor.remove(lastLoginMobileKey);
        // These config keys are only deleted, never copied into the session preferences.
        appSpecifcEditor.remove(AppConfigPreferenceManager.abRulesConfigKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.rulesConfigKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.bottomNavBarConfigKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.appUpgradeConfigKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.inAppUpdateConfigKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.serviceProfileConfigKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.blockedSharingAppConfigKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.batchNetworkingDataKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.jsResourcesKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.adsConfigResponseKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.pullNotificationConfigKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.abTrackingDataKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.reactNativeConfigKey);
        appSpecifcEditor.remove("com.flipkart.shopsy.ecom.key_visual_browse_enabeled");
        appSpecifcEditor.remove("com.flipkart.shopsy.ecom.key_visual_webp_enabeled");
        appSpecifcEditor.remove(AppConfigPreferenceManager.trackingConfigKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.appShortcutConfigMapKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.videoWidgetConfigKey);
        appSpecifcEditor.remove("com.flipkart.shopsy.ecom.key_imageurl_config");
        appSpecifcEditor.remove(AppConfigPreferenceManager.checkoutConfigKey);
        appSpecifcEditor.remove(AppConfigPreferenceManager.appRateConfigKey);
        // The key removed here is the name of the default locale enum constant rather than a
        // prefixed key.
        appSpecifcEditor.remove(AppConfigManager.defaultLocale.name());
        appSpecifcEditor.apply();
    }

    /**
     * The write goes through apply, so the in-memory preferences update at once and the disk write
     * happens later. The flag is set only after the write is queued.
     */
    private void cacheUserAgent(String userAgent) {
        edit().saveUserAgent(userAgent).apply();
        userAgentFetched = true;
    }

    /************************
     * DATA ACCESSORS
     **********************/
    public SessionEditor edit() {
        // Each call wraps a fresh Editor; nothing it collects is stored until apply() is called on
        // it.
        return new SessionEditor(context, prefs.edit());
    }

    public String getAT() {
        return prefs.getString(atKey, "");
    }

    public String getChatPhoneNumber() {
        // The chat getters default to null when the key is absent, while most string getters here
        // default to "".
        return prefs.getString(chatPhoneNumberKey, null);
    }

    public String getChatToken() {
        return prefs.getString(chatTokenKey, null);
    }

    public String getChatVisitorId() {
        return prefs.getString(chatVisitorIdKey, null);
    }

    /**
     * The last name is added only when a first name exists. For example, first "Ann" and last
     * "Lee" gives "Ann Lee"; first "" and last "Lee" gives "". Each getter call reads prefs again.
     */
    public String getCompleteUserName() {
        String userName = "";
        if (!TextUtils.isEmpty(getUserFirstName())) {
            userName = getUserFirstName();
            if (!TextUtils.isEmpty(getUserLastName())) {
                userName += " " + getUserLastName();
            }
        }
        return userName;
    }

    /**
     * Does not touch prefs or context. The value is generated once per instance and then reused,
     * and an empty result is generated again on the next call.
     */
    public String getInExpensiveUserAgent() {
        if (TextUtils.isEmpty(standardUserAgent)) {
            standardUserAgent = UserAgentHelper.generateStandardisedUserAgentV2();
        }
        return standardUserAgent;
    }

    public Boolean getIsEmailVerified() {
        return prefs.getBoolean(isEmailVerifiedKey, false);
    }

    public Boolean getIsMobileVerified() {
        return prefs.getBoolean(isMobileVerifiedKey, false);
    }

    public String getLastLoginMobile() {
        return prefs.getString(lastLoginMobileKey, "");
    }

    public LoginType getLastLoginType() {
        // When no login type has been stored, the default is Unknown's ordinal, which maps back to
        // Unknown.
        return getLoginTypeFromInt(prefs.getInt(lastLoginTypeKey, LoginType.Unknown.ordinal()));
    }

    public long getLoginAccessExpires() {
        // Returns 0 when no expiry has been stored.
        return prefs.getLong(loginAccessExpiresKey, 0);
    }

    public String getLoginAccessToken() {
        return prefs.getString(loginAccessTokenKey, "");
    }

    public String getNsid() {
        return prefs.getString(nsidKey, "");
    }

    public Boolean getPingRegisterOnAppUpgrade() {
        return prefs.getBoolean(pingRegisterOnAppUpgradeKey, false);
    }

    public String getRT() {
        return prefs.getString(rtKey, "");
    }

    public String getRegisterKey() {
        return prefs.getString(registerKey, "");
    }

    public String getSecureCookie() {
        return prefs.getString(secureCookieKey, "");
    }

    public String getSecureToken() {
        return prefs.getString(secureTokenKey, "");
    }

    public String getSn() {
        return prefs.getString(snKey, "");
    }

    /**
     * Returns "" until setTestingCohortIds is called. The value lives only in this instance.
     */
    public String getTestingCohortIds() {
        return testingCohortIds;
    }

    public String getTestingDateTimeInLong() {
        return testingDateTimeInLong;
    }

    public String getUserAccountId() {
        return prefs.getString(userAccountIdKey, "");
    }

    /**
     * Return user-agent as a String. On the first call it is fetched and saved, afterwards the saved value is returned
     *
     * @return user agent as String without any validations being done on it
     */
    public String getUserAgent() {
        // On the first call, the user agent is fetched from the helper, stored and returned
        // directly. Later calls read it back from prefs, which already hold it because apply
        // updates memory before writing to disk.
        if (!userAgentFetched) {
            String userAgent = UserAgentHelper.fetchUserAgent(context);
            cacheUserAgent(userAgent);
            return userAgent;
        }
        return prefs.getString(userAgentKey, "");
    }

    /**
     * Falls back in three steps: the complete name, then the stored email, then the "your account"
     * string resource read through the passed context.
     */
    public String getUserDisplayName(Context context) {
        String userDisplayName = getCompleteUserName();
        if (TextUtils.isEmpty(userDisplayName)) {
            if (TextUtils.isEmpty(getUserEmail())) {
                userDisplayName = context.getResources().getString(R.string.your_account);
            } else {
                userDisplayName = getUserEmail();
            }
        }
        return userDisplayName;
    }

    public String getUserEmail() {
        return prefs.getString(userEmailKey, "");
    }

    public String getUserFirstName() {
        return prefs.getString(userFirstNameKey, "");
    }

    public String getUserLastName() {
        return prefs.getString(userLastNameKey, "");
    }

    public String getUserMobile() {
        return prefs.getString(userMobileKey, "");
    }

    public String getVid() {
        return prefs.getString(vidKey, "");
    }

    public String getVisitId() {
        return prefs.getString(visitIdKey, "");
    }

    /**
     * Return all white-listed cookies, if stored
     *
     * @return Set containing whitelisted cookies, empty if none are stored.
     */
    public Set<String> getWhiteListedCookies() {
        // SharedPreferences returns its stored set, which must not be modified. A new empty
        // HashSet is returned when nothing is stored.
        return prefs.getStringSet(whiteListedCookiesKey, new HashSet<>());
    }

    /**
     * Handles changes needed upon logging out.
     */
    public void handleLogout() {
        // Clears only the email, the mobile number and the two verified flags, in one apply;
        // tokens, names and the logged-in flag are left as they are.
        SessionEditor editor = edit();
        editor.saveUserEmail("");
        editor.saveUserMobile("");
        editor.setKeyIsEmailVerified(false);
        editor.setKeyIsMobileVerified(false);
        editor.apply();
    }

    public Boolean isLoggedIn() {
        return prefs.getBoolean(isLoggedInKey, false);
    }

    /**
     * Wraps the listener in a new relay, records it in the map and registers the relay with prefs.
     * Callbacks then fire for any key in the session file.
     */
    public void registerOnSharedPreferenceChangeListener(SessionChangeListener changeListener) {
        SessionChangeRelay relay = new SessionChangeRelay(changeListener);
        listeners.put(changeListener, relay);
        prefs.registerOnSharedPreferenceChangeListener(relay);
    }

    /************************
     * SETTERS
     **********************/
    public void setTestingCohortIds(String testCohortIds) {
        // Kept in memory only; nothing here writes it to prefs.
        testingCohortIds = testCohortIds;
    }

    public void setTestingDateTimeInLong(String testDateTimeInLong) {
        testingDateTimeInLong = testDateTimeInLong;
    }

    /**
     * Looks up and removes the relay recorded at registration and hands that same object to prefs
     * for removal.
     */
    public void unregisterOnSharedPreferenceChangeListener(SessionChangeListener changeListener) {
        SessionChangeRelay relay = listeners.remove(changeListener);
        prefs.unregisterOnSharedPreferenceChangeListener(relay);
    }

    /**
     * Receives the full prefixed preference key that changed.
     */
    public interface SessionChangeListener {
        void onChange(String key);
    }

    /**
     * Wraps one SharedPreferences.Editor. The save methods return that editor so calls can be
     * chained to apply(), and nothing is stored until apply() runs. One instance is meant to
     * collect related writes so they commit together.
     */
    public static class SessionEditor {
        private SharedPreferences.Editor editor;

        /**
         * The context argument is not stored or used.
         */
        SessionEditor(Context context, SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public void apply() {
            editor.apply();
        }

        /**
         * Removes any key, not only session keys, and returns the underlying editor for chaining.
         */
        public SharedPreferences.Editor remove(String key) {
            return editor.remove(key);
        }

        public void removeAT() {
            editor.remove(getAtKey());
        }

        public void removeRT() {
            editor.remove(getRtKey());
        }

        public void removeSN() {
            editor.remove(snKey);
        }

        public void removeWhiteListedCookies() {
            editor.remove(getWhiteListedCookiesKey());
        }

        public SharedPreferences.Editor saveAT(String at) {
            return editor.putString(getAtKey(), at);
        }

        public SharedPreferences.Editor saveChatPhoneNumber(String chatPhoneNumber) {
            return editor.putString(chatPhoneNumberKey, chatPhoneNumber);
        }

        public SharedPreferences.Editor saveChatToken(String chatToken) {
            return editor.putString(chatTokenKey, chatToken);
        }

        public SharedPreferences.Editor saveChatVisitorId(String chatVisitorId) {
            return editor.putString(chatVisitorIdKey, chatVisitorId);
        }

        public SharedPreferences.Editor saveIsLoggedIn(Boolean isLoggedIn) {
            return editor.putBoolean(isLoggedInKey, isLoggedIn);
        }

        public SharedPreferences.Editor saveLastLoginMobile(String lastLoginMobile) {
            return editor.putString(lastLoginMobileKey, lastLoginMobile);
        }

        public SharedPreferences.Editor saveLastLoginType(LoginType lastLoginType) {
            // Stores the enum ordinal; getLastLoginType maps it back through getLoginTypeFromInt.
            return editor.putInt(lastLoginTypeKey, lastLoginType.ordinal());
        }

        public SharedPreferences.Editor saveLoginAccessExpires(long loginAccessExpires) {
            return editor.putLong(loginAccessExpiresKey, loginAccessExpires);
        }

        public SharedPreferences.Editor saveLoginAccessToken(String loginAccessToken) {
            return editor.putString(loginAccessTokenKey, loginAccessToken);
        }

        public SharedPreferences.Editor saveNsid(String nsid) {
            return editor.putString(nsidKey, nsid);
        }

        public SharedPreferences.Editor saveRT(String rt) {
            return editor.putString(getRtKey(), rt);
        }

        public SharedPreferences.Editor saveRegisterKey(String defaultRegisterKey) {
            return editor.putString(registerKey, defaultRegisterKey);
        }

        public SharedPreferences.Editor saveSecureCookie(String secureCookie) {
            return editor.putString(secureCookieKey, secureCookie);
        }

        public SharedPreferences.Editor saveSecureToken(String secureToken) {
            return editor.putString(secureTokenKey, secureToken);
        }

        public SharedPreferences.Editor saveSn(String sn) {
            return editor.putString(snKey, sn);
        }

        public SharedPreferences.Editor saveUserAccountId(String userAccountId) {
            return editor.putString(userAccountIdKey, userAccountId);
        }

        public SharedPreferences.Editor saveUserAgent(String userAgent) {
            return editor.putString(userAgentKey, userAgent);
        }

        public SharedPreferences.Editor saveUserEmail(String userEmail) {
            return editor.putString(userEmailKey, userEmail);
        }

        public SharedPreferences.Editor saveUserFirstName(String firstName) {
            return editor.putString(userFirstNameKey, firstName);
        }

        public SharedPreferences.Editor saveUserLastName(String lastName) {
            return editor.putString(userLastNameKey, lastName);
        }

        public SharedPreferences.Editor saveUserMobile(String userMobile) {
            return editor.putString(userMobileKey, userMobile);
        }

        public SharedPreferences.Editor saveVid(String vid) {
            return editor.putString(vidKey, vid);
        }

        public SharedPreferences.Editor saveVisitId(String visitId) {
            return editor.putString(visitIdKey, visitId);
        }

        /**
         * Stores the whole set under one key, replacing any earlier set.
         */
        public SharedPreferences.Editor saveWhiteListedCookie(Set<String> cookies) {
            return editor.putStringSet(getWhiteListedCookiesKey(), cookies);
        }

        public SharedPreferences.Editor setKeyIsEmailVerified(Boolean isEmailVerified) {
            return editor.putBoolean(isEmailVerifiedKey, isEmailVerified);
        }

        public SharedPreferences.Editor setKeyIsMobileVerified(Boolean isMobileVerified) {
            return editor.putBoolean(isMobileVerifiedKey, isMobileVerified);
        }

        public SharedPreferences.Editor setPingRegisterOnAppUpgrade(Boolean pingRegisterOnAppUpgrade) {
            return editor.putBoolean(pingRegisterOnAppUpgradeKey, pingRegisterOnAppUpgrade);
        }

    }

    /**
     * Adapts the SharedPreferences callback to SessionChangeListener. It drops the
     * SharedPreferences argument and passes only the key.
     */
    private static class SessionChangeRelay implements SharedPreferences.OnSharedPreferenceChangeListener {
        private SessionChangeListener callback;

        SessionChangeRelay(SessionChangeListener callback) {
            this.callback = callback;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Forwards each change notification to the wrapped listener with no filtering by key.
            callback.onChange(key);
        }
    }
}
