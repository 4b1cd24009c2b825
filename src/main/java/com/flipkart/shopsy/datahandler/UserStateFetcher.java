/*
 * Sends the user-state request and writes the server's answer into local state. getUserState
 * gathers the pincode, last known location, ad ids, root status, stored section checksums, IMEI
 * and device language into one request. Any call still pending is cancelled first. When a response
 * arrives, performUpdate passes it to applyUserState and applyLockinState. These update
 * preferences, session verification, cart, wishlist, notification counts, cohort tracking, server
 * time and app locale, and refresh the visible activity on its UI thread. Subclasses react through
 * resultReceived and errorReceived. The instance fields pendingCall and abTrackingPending, and the
 * static firstSessionPending flag, carry state from one request to its response.
 */
package com.flipkart.shopsy.datahandler;

import app.cart.model.ApiEnvelope;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.flipkart.android.configmodel.AppUpgradeConfig;
import com.flipkart.android.configmodel.LanguageConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.LockinStateManager;
import com.flipkart.shopsy.config.SessionManager;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.events.UserCohortDetailEvent;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.response.msignup.MSignupStatusResponseType;
import com.flipkart.shopsy.utils.AbExperimentUtils;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.LocationUtils;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.RootCheckUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TimerFormatter;
import app.analytics2.OmnitureTracker;
import cart.model.CartManager;
import app.model.checkout.CheckoutOffer;
import app.crash.CrashLogger;
import userstate.AdDetails;
import userstate.DeviceLanguage;
import userstate.RootStatus;
import device.DeviceInfo;
import error.ErrorInfo;
import app.locale.LocaleHost;
import app.model.product3.ItemDetails;
import app.model.meta.MetaRecord;
import app.network3.ResultCallback2;
import app.galdedor.db.ReactDBHelper;
import app.session.Call2;
import app.storage3.ItemList;
import user.AccountBundle;
import user.UserState;
import user.VersionedState;
import app.storage3.Timestamp;
import app.tracking2.TrackingEvent;
import app.wishlist.WishlistHelper;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fetches the user profile from UserState API.
 */
public abstract class UserStateFetcher {

    /**
     * Both flags are rewritten from each applied response. A subclass can read them after the
     * update.
     */
    protected boolean mobileVerified;
    protected boolean emailVerified;
    /**
     * When true, location is left out of the request even if a location permission is granted.
     */
    private boolean locationDisabled = false;

    /**
     * Static, so it is shared by every fetcher. Only the next request after it is set carries
     * network details and marks A/B tracking as pending, because getUserState clears it at once.
     */
    public static boolean firstSessionPending = false;
    /**
     * Holds the request in flight. A new getUserState cancels it, so only the latest request's
     * response is applied.
     */
    Call2<ApiEnvelope<VersionedState>, ApiEnvelope<Object>> pendingCall;
    /**
     * Set by a first-session request. It is used and cleared once the A/B data is applied, or
     * cleared on an error response.
     */
    boolean abTrackingPending;

    /**
     * Calls UserState API and fetch user details.
     */
    public void getUserState(final Context context) {
        // Treats the call as an app launch, which is passed on to the language-change notice.
        getUserState(context, true);
    }

    /**
     * The cohort event is recorded only when the context is the home activity and it has a current
     * navigation context. Otherwise the event is dropped.
     */
    private void recordCohortEvent(Context context, List<String> customerCohortIds) {
        UserCohortDetailEvent customerCohortEvent = new UserCohortDetailEvent(customerCohortIds);
        if (context instanceof HomeFragmentHolderActivity) {
            GlobalContextInfo globalContextInfo = ((HomeFragmentHolderActivity) context).globalContextInfo;
            if (globalContextInfo != null && globalContextInfo.getCurrentNavigationContext() != null) {
                DGEventsController.getInstance().ingestEvent(globalContextInfo.getCurrentNavigationContext(), customerCohortEvent);
            }
        }
    }

    /**
     * True only when upgrade config exists and the stored app version number is below its latest
     * version.
     */
    private boolean isAppUpgradeAvailable() {
        AppUpgradeConfig appUpgradeConfig = FlipkartApplication.getConfigManager().getAppUpgradeData();
        if (null != appUpgradeConfig) {
            int latestVersion = appUpgradeConfig.latestAppVersion;
            if (AppPreferences.instance().getAppVersionNumber() < latestVersion) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a cart-refresh action to the active React fragment, but only while the activity is not
     * finishing and the fragment's React application is running.
     */
    private void refreshCartWidget(Context context) {
        if (context instanceof HomeFragmentHolderActivity) {
            HomeFragmentHolderActivity activity = (HomeFragmentHolderActivity) context;
            if (!activity.isFinishing()) {
                Fragment activeFragment = activity.getActiveFragment();
                // GaldeDorFragment is a CrossPlatformReactFragment too, but it is left out
                // of this cart refresh.
                if (activeFragment instanceof CrossPlatformReactFragment && !(activeFragment instanceof GaldeDorFragment)) {
                    CrossPlatformReactFragment fragment = (CrossPlatformReactFragment) activeFragment;
                    if (fragment.isApplicationRunning()) {
                        RenderableAction cartRefreshAction = CartManager.cartRefreshAction();
                        ModuleAction action = new ModuleAction(cartRefreshAction, null, null);
                        fragment.bottomSheetDispatch(null, action);
                    }
                }
            }

        }
    }

    // Splits the cohort ids into two underscore-joined strings, each kept under 100 characters.
    private void sendCohortTrackingData(List<String> customerCohortIds) {
        // The first id is always taken. Later ids are appended while the length plus separator
        // plus id stays under 100, and the first id that does not fit starts the second string.
        // Ids past the second string's limit are dropped. For example, with eight 30-character
        // ids, the first string holds ids 0–2 (92 chars, since a fourth would make 123). The
        // second string holds ids 3–5, and ids 6–7 are not sent. The list must not be empty;
        // applyUserState checks this before calling.
        StringBuilder cohortTackingData = new StringBuilder();
        StringBuilder customeCohortTackingData = new StringBuilder();
        int i;
        cohortTackingData.append(customerCohortIds.get(0));
        for (i = 1; i < customerCohortIds.size(); i++) {
            String cohort = customerCohortIds.get(i);
            if (cohortTackingData.length() + cohort.length() + 1 >= 100)
                break;
            cohortTackingData.append("_");
            cohortTackingData.append(cohort);
        }
        // If the first loop never broke, i equals the size and the second string stays empty.
        if(i!= customerCohortIds.size()) {
            customeCohortTackingData.append(customerCohortIds.get(i));
            // i already points at the id placed above, so the loop starts at the next one.
            for (i+=1; i < customerCohortIds.size(); i++) {
                String cohort = customerCohortIds.get(i);
                if (customeCohortTackingData.length() + cohort.length() + 1 >= 100)
                    break;
                customeCohortTackingData.append("_");
                customeCohortTackingData.append(cohort);
            }
        }

        OmnitureTracker.sendCohortTackingData(cohortTackingData.toString(), customeCohortTackingData.toString());
    }

    /**
     * The refresh is posted to the UI thread and is skipped for other contexts or a finishing
     * activity.
     */
    private void refreshReactPage(Context mContext) {
        if(mContext instanceof  HomeFragmentHolderActivity && !((HomeFragmentHolderActivity)mContext).isFinishing()) {
            ((HomeFragmentHolderActivity)mContext).runOnUiThread(((HomeFragmentHolderActivity)mContext)::refreshReactPageForNewArch);
        }
    }

    private void refreshToolBar(Context mContext) {
        if (mContext instanceof HomeFragmentHolderActivity) {
            HomeFragmentHolderActivity activity = (HomeFragmentHolderActivity) mContext;
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.refreshToolBar();
                    }
                });
            }
        }
    }

    /**
     * Sets force_refresh_data on the multi-widget screen table with no selection, so cached
     * screens reload. It is called when the cart or lockin checksum changes.
     */
    private void notifyCartChanged(Context context) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("force_refresh_data", 1);
        context.getContentResolver().update(MultiWidgetContract.MultiWidgetScreenTable.multiWidgetScreenUri, contentValues, null, null);
    }

    /**
     * Copies only code, id, title, start text, description and priority of each offer into new
     * objects before saving. Once saved, the cart and basket badges show counts read back from the
     * cart manager, and the React cart is refreshed. A null item list skips all of this, including
     * the badge updates.
     */
    private void saveCartItems(Context context, ItemList data) {
        if (null != data) {
            List<CheckoutOffer> dataList = data.items;
            if (null != dataList) {
                List<CheckoutOffer> cartItems = new ArrayList<CheckoutOffer>(dataList
                        .size());
                for (int index = 0; index < dataList.size(); index++) {
                    CheckoutOffer cartItem = new CheckoutOffer();
                    CheckoutOffer dataItem = data.items.get(index);
                    cartItem.code = dataItem.code;
                    cartItem.id = dataItem.id;
                    cartItem.title = dataItem.title;
                    cartItem.startText = dataItem.startText;
                    cartItem.description = dataItem.description;
                    cartItem.priority = dataItem.priority;
                    cartItems.add(cartItem);
                }
                CartManager.save(context, cartItems);
                updateCountView(context, R.id.cart_count,
                        CartManager.getCart().getCartItemCount());
                updateCountView(context, R.id.basket_count,
                        CartManager.getCart().getBasketItemCount());
                refreshCartWidget(context);
            }
        }
    }

    /**
     * The fragment is looked up when the posted task runs, not when it is posted. The count goes
     * to whatever base fragment is current at that moment.
     */
    private void updateCountView(final Context context, final int id, final int count) {
        if (context instanceof HomeFragmentHolderActivity) {
            final Activity activityRef = (Activity) context;
            if (!activityRef.isFinishing()) {
                activityRef.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Fragment currentFragment = ((HomeFragmentHolderActivity) context).getCurrentFragment();
                        if (currentFragment instanceof FlipkartBaseFragment) {
                            ((FlipkartBaseFragment) currentFragment).getViewAndUpdateCount(id, count);
                        }
                    }
                });
            }
        }
    }

    /**
     * The stored and shown count includes one extra item while an upgrade is available and its
     * notice has not been shown. For example, a server count of 4 becomes 5.
     */
    private void updateUnreadCount(Context context, int unreadCount) {
        if (isAppUpgradeAvailable() && !AppPreferences.instance().isAppUpgradeNotificationShown()) {
            unreadCount++;
        }
        AppPreferences.instance().edit().saveInAppUnreadCount(unreadCount).apply();
        updateCountView(context, R.id.notification_count, unreadCount);
    }

    /**
     * Builds one batch that clears the local wishlist and then adds the server ids, so the local
     * list ends up matching the server. The ids are reversed in place before they are added, which
     * changes the response's own list. A null or empty list leaves the local wishlist as it is.
     */
    private void syncWishlist(Context context, List<String> productIds) {
        if (!StringUtils.isNullOrEmpty(productIds)) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
            WishlistHelper.deleteAllWishlistPidOnly(operations);
            Collections.reverse(productIds);
            WishlistHelper.addInBulkWithForceRefresh(productIds, operations);
            WishlistHelper.applyBatch(context, operations);
        }
    }


    /**
     * With account details, the email counts as verified unless the status looked up from eventId
     * is NOT_FOUND or NOT_VERIFIED. Without them, the value already stored in the session is kept.
     */
    boolean isEmailVerified(TrackingEvent verification) {
        boolean emailVerified;
        if (null != verification) {
            MSignupStatusResponseType ms = MSignupStatusResponseType.lookUpForValue(verification.eventId);
            emailVerified = ms != MSignupStatusResponseType.NOT_FOUND && ms != MSignupStatusResponseType.NOT_VERIFIED;
        } else {
            emailVerified = FlipkartApplication.getSessionManager().getIsEmailVerified();
        }
        return emailVerified;
    }

    /**
     * Stricter than the email check: only a VERIFIED status, looked up from eventName, counts.
     * Without account details, the stored session value is used.
     */
    boolean isMobileVerified(TrackingEvent verification) {
        boolean mobileVerified;
        if (null != verification) {
            MSignupStatusResponseType ms = MSignupStatusResponseType.lookUpForValue(verification.eventName);
            mobileVerified = ms == MSignupStatusResponseType.VERIFIED;

        } else {
            mobileVerified = FlipkartApplication.getSessionManager().getIsMobileVerified();
        }
        return mobileVerified;
    }

    public void getUserState(final Context context, final boolean isAppLaunch) {
        String userPincode = AppPreferences.instance().getUserPinCode();
        staterequest.UserState request = new staterequest.UserState();

        // The pincode goes in the wrapper's id. When location is available, latitude, longitude,
        // accuracy and fix time go in price, mrp, discount and timestamp.
        ItemDetails wrapper = new ItemDetails();
        if (!StringUtils.isNullOrEmpty(userPincode)) {
            wrapper.id = userPincode;
        }

        Context appContext = context.getApplicationContext();
        // Either the location permission group or the coarse location permission is enough, unless
        // location has been disabled through setLocationDisabled.
        if ((PermissionResolver.hasPermissionGroup(appContext, PermissionGroupType.ACCESS_LOCATION) || PermissionResolver.hasPermission(appContext, PermissionType.ACCESS_COARSE_LOCATION)) && !locationDisabled) {
            // Permission is allowed
            Location bestLastKnownLocation = LocationUtils.getBestLastKnownLocation(appContext, false);
            // With no last known fix, the wrapper carries only the pincode (if any).
            if (bestLastKnownLocation != null) {
                wrapper.price = bestLastKnownLocation.getLatitude();
                wrapper.mrp = bestLastKnownLocation.getLongitude();
                wrapper.discount = (double) bestLastKnownLocation.getAccuracy();
                wrapper.timestamp = bestLastKnownLocation.getTime();
            }
        }
        request.location = wrapper;

        AdDetails adDetails = new AdDetails();
        final AppPreferences appPreferences = AppPreferences.instance();
        adDetails.adId = appPreferences.getAdId();
        adDetails.sdkAdId = appPreferences.getSdkAdId();
        adDetails.doNotPersonalizeAds = appPreferences.getDoNotTrack();
        adDetails.adSdkVersion = "2.12.0";

        request.ad = adDetails;

        RootStatus rootStatus = null;
        // Root status is sent only until performUpdate marks it as sent. After that,
        // deviceMetadata is null.
        if (!appPreferences.getIsDeviceRootedInfoSent()) {
            rootStatus = new RootStatus();
            rootStatus.rooted = RootCheckUtils.isDeviceRooted();
        }

        request.deviceMetadata = rootStatus;

        // Network type and identifier are sent once, on the first-session request.
        if (firstSessionPending) {
            abTrackingPending = true;
            request.networkType = NetworkUtils.getNetworkTypeVerbose(context);
            request.networkIdentifier = DeviceInfo.getSSID(context);
            firstSessionPending = false;
        }

        request.abDataId = appPreferences.getAbChecksum();

        // The stored checksum of each section is sent with the request. applyUserState later
        // replaces them with the checksums in the response. The lockin checksum comes from the
        // lockin state manager and is saved in applyLockinState.
        int locationChecksum = appPreferences.getLocationChecksum();
        int wishListChecksum = appPreferences.getWishListCheckSum();
        int cartChecksum = appPreferences.getCartChecksum();
        int notificationChecksum = appPreferences.getNotificationChecksum();
        int customerdetails = appPreferences.getAccountDetailsChecksum();
        int abResponseChecksum = appPreferences.getAbResponseChecksum();
        AccountBundle accountBundle = new AccountBundle();
        accountBundle.location = locationChecksum;
        accountBundle.wishlist = wishListChecksum;
        accountBundle.cart = cartChecksum;
        accountBundle.notifications = notificationChecksum;
        accountBundle.accountDetails = customerdetails;
        accountBundle.abResponse = abResponseChecksum;
        accountBundle.lockinResponse = FlipkartApplication.getLockinStateManager().getLockinChecksum();

        request.versions = accountBundle;

        String deviceIMEI = DeviceInfo.getIMEI(context);
        // IMEI is sent only when the device returns a non-empty value.
        if (!TextUtils.isEmpty(deviceIMEI)) request.imei = deviceIMEI;

        DeviceLanguage deviceLanguage =
                new DeviceLanguage();
        deviceLanguage.deviceLanguage = LocaleHelper.getDeviceLanguage(context);
        request.locale = deviceLanguage;

        // Cancelling the earlier call keeps an older response from being applied after a newer
        // request.
        if (pendingCall != null) {
            pendingCall.cancel();
        }

        pendingCall = FlipkartApplication.getMAPIHttpService().getUserState(request);
        pendingCall.enqueue(new ResultCallback2<VersionedState, Object>() {
            @Override
            public void errorReceived(ErrorInfo error) {
                // The subclass hook runs, and any pending first-session A/B tracking is dropped.
                UserStateFetcher.this.errorReceived();
                abTrackingPending = false;
            }

            @Override
            public void onSuccess(VersionedState versionedState) {
                resultReceived(versionedState);
            }

            @Override
            public void performUpdate(final VersionedState versionedState) {
                super.performUpdate(versionedState);
                Boolean doSaveABInfo = null;
                // The root-status flag is marked as sent on any response, even one with no state.
                boolean deviceRootedInfoSent = appPreferences.getIsDeviceRootedInfoSent();
                AppPreferences.PreferenceEditor abPreferenceEditor = null;
                if (!deviceRootedInfoSent) {
                    abPreferenceEditor = AppPreferences.instance().edit();
                    abPreferenceEditor.saveIsDeviceRootedInfoSent(true);
                }
                // State is applied only when both the response body and the context are non-null.
                // Until then, doSaveABInfo stays null and the A/B steps below are skipped.
                if (versionedState != null && context != null) {
                    if (null == abPreferenceEditor) {
                        abPreferenceEditor = appPreferences.edit();
                    }
                    final SessionManager.SessionEditor sessionEditor =  FlipkartApplication.getSessionManager().edit();

                    doSaveABInfo = applyUserState(context, versionedState, abPreferenceEditor, isAppLaunch);

                    TrackingEvent verification = versionedState.versionedData.accountDetails;
                    // The verification results are stored in the fields first and then saved to
                    // the session by saveVerificationState.
                    mobileVerified = isMobileVerified(verification);
                    emailVerified = isEmailVerified(verification);

                    saveVerificationState(mobileVerified, emailVerified, verification);
                    sessionEditor.apply();

                    // Lockin state is applied after the verification state.
                    applyLockinState(context, versionedState.versionedData);

                }
                // The collected preference edits are written in one apply. If the root flag was
                // already set and no state arrived, no editor exists and nothing below runs.
                if (abPreferenceEditor != null) {
                    abPreferenceEditor.apply();
                    if(doSaveABInfo != null) {
                        // applyUserState returns true for any non-null state, so A/B experiments
                        // are re-initialized whenever state was applied.
                        if(doSaveABInfo)
                            AbExperimentUtils.initialize(context);
                        // Tracking is marked as tied to app launch only for a first-session
                        // request when config enables it. The pending flag is then cleared either
                        // way.
                        AbExperimentUtils.performTracking(abTrackingPending && FlipkartApplication.getConfigManager().trackABWithAppLaunch());
                        abTrackingPending = false;
                    }
                }
            }

            @Override
            public void performUpdate(Response<ApiEnvelope<VersionedState>> mapiResponse) {
                super.performUpdate(mapiResponse);
                if (null != mapiResponse && null != mapiResponse.body() && null != mapiResponse.body().metaInfo) {
                    analytics.OmnitureTracker.updateOmnitureTrackingInfo(mapiResponse.body().metaInfo.session);
                }
            }

        });
    }

    /**
     * Does nothing without account details. The email comes from sessionId and the mobile number
     * from screen. An empty value or "NOT_FOUND" in any case keeps the stored value, while both
     * verification flags are always overwritten.
     */
    void saveVerificationState(boolean mobileVerified, boolean emailVerified, TrackingEvent verification) {

        if (null != verification) {
            String mobileNumber = verification.screen;
            String emailId = verification.sessionId;

            final SessionManager.SessionEditor editor = FlipkartApplication.getSessionManager().edit();
            editor.setKeyIsMobileVerified(mobileVerified);
            editor.setKeyIsEmailVerified(emailVerified);

            if (!StringUtils.isNullOrEmpty(emailId) && !"NOT_FOUND".equalsIgnoreCase(emailId)) {
                editor.saveUserEmail(emailId);
            }

            if (!StringUtils.isNullOrEmpty(mobileNumber) && !"NOT_FOUND".equalsIgnoreCase(mobileNumber)) {
                editor.saveUserMobile(mobileNumber);
            }

            editor.apply();
        }


    }

    /**
     * Writes the response into the given preference editor and into the cart, wishlist,
     * notification, locale and React state. The editor is left for the caller to apply. Returns
     * true for any non-null state and false otherwise.
     */
    boolean applyUserState(Context context, VersionedState versionedState, AppPreferences.PreferenceEditor editor, boolean isAppLaunch) {
        boolean doSaveABInfo = false;
        if (versionedState != null) {
            doSaveABInfo = true;
            // A "USER" category saves the user pincode, and any other non-empty category saves the
            // system pincode. A null pincode is saved as an empty string, and an empty category
            // saves nothing.
            if (versionedState.versionedData.location != null && versionedState.versionedData.location.details != null) {
                ItemDetails itemDetail = versionedState.versionedData.location.details;
                String pinCategory = itemDetail.category;
                String pincode = itemDetail.id;
                if (pincode == null) {
                    pincode = "";
                }
                if (!StringUtils.isNullOrEmpty(pinCategory)) {
                    if ("USER".equals(pinCategory)) {
                        editor.saveUserPinCode(pincode);
                    } else
                        editor.saveSysPinCode(pincode);
                }
            }
            // The non-empty check also covers sendCohortTrackingData's need for a first element.
            if(FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().isCohortTrackingEnabled() && versionedState.versionedData.userCohortResponse != null && versionedState.versionedData.userCohortResponse.values != null && !versionedState.versionedData.userCohortResponse.values.isEmpty()) {
                sendCohortTrackingData(versionedState.versionedData.userCohortResponse.values);
                recordCohortEvent(context, versionedState.versionedData.userCohortResponse.values);
            }
            // Called even when the cart is null. saveCartItems then does nothing.
            saveCartItems(context, versionedState.versionedData.cart);
            if (null != versionedState.versionedData.notifications) {
                // The notification start value is treated as the unread count and the end value as
                // the total count.
                updateUnreadCount(context, versionedState.versionedData.notifications.start);
                editor.saveInAppTotalCount(versionedState.versionedData.notifications.end);
            }
            if (null != versionedState.versionedData.wishlist) {
                syncWishlist(context, versionedState.versionedData.wishlist.productIds);
            }
            if (null != versionedState.versionedData.abResponse) {
                editor.setAbData(versionedState.versionedData.abResponse, versionedState.versionedData.abResponse.version);
            }
            if(versionedState.versionedData.userService != null){
               editor.saveIsCustomer(versionedState.versionedData.userService.customer);
            }
            AccountBundle accountBundle = versionedState.versionedData.versions;
            if (null != accountBundle) {

                // This compares with the checksum still stored, because the new one is only put on
                // the editor below and not yet applied. A change forces screen reloads, clears
                // cached React screen data and refreshes the React page.
                if(accountBundle.cart != AppPreferences.instance().getCartChecksum()){
                    notifyCartChanged(context);
                    ReactDBHelper.Companion.getInstance().invalidateScreenData();
                    this.refreshReactPage(context);
                }

                // These checksums are sent with the next request and take effect when the caller
                // applies the editor.
                editor.saveLocationChecksum(accountBundle.location);
                editor.saveWishListChecksum(accountBundle.wishlist);
                editor.saveCartChecksum(accountBundle.cart);
                editor.saveNotificationChecksum(accountBundle.notifications);
                editor.saveAbResponseChecksum(accountBundle.abResponse);
                editor.saveAccountDetailsChecksum(accountBundle.accountDetails);
            }

            Map<String, Object> userStateData = versionedState.meta;
            // Save userstate_meta_data to sharedPreferences
            if (userStateData != null) {
                // A failure to save the meta data is logged and does not stop the update. The
                // in-memory meta is still set.
                try {
                    editor.saveUserStateData(userStateData).apply();
                } catch (Exception e) {
                    CrashLogger.logException(e, "MetaEnrichmentFailed");
                }
                UserStateMetaUtils.INSTANCE.setUserStateMeta(versionedState.meta);
            }
        }

        if (versionedState != null) {
            Timestamp timestamp = versionedState.nonVersionedData.time;
            // The offset is server time minus device time. For example, a server time of 1,000,500
            // ms against a device time of 1,000,000 ms gives +500 ms. The time object is used
            // without a null check.
            TimerFormatter.setServerTimeStamp(timestamp.millis - System.currentTimeMillis(), timestamp.millis);

            // The previous language is read before any locale change, so isLanguageChanged below
            // still compares against it.
            String prevLanguage = LocaleHelper.getSelectedLanguage(context);
            if (!TextUtils.isEmpty(versionedState.nonVersionedData.locale) && !versionedState.nonVersionedData.locale.equalsIgnoreCase(prevLanguage)) {
                String selectedLanguage = versionedState.nonVersionedData.locale;
                LocaleHelper.setLocale(context, new Locale(selectedLanguage));
            }
            // A change means the server sent a non-empty locale that differs, ignoring case, from
            // the language in use before.
            boolean isLanguageChanged = (!TextUtils.isEmpty(versionedState.nonVersionedData.locale) && !versionedState.nonVersionedData.locale.equalsIgnoreCase(prevLanguage));
            boolean isDeviceLanguageChanged = LocaleHelper.isDeviceLanguageChanged(context);
            // A device-language change is handled once and then its flag is cleared. If the server
            // also switched the app language, the old language is kept for the revert nudge when
            // config allows, and the switch is tracked.
            if (isDeviceLanguageChanged) {
                if (isLanguageChanged) {
                    LanguageConfig languageConfig = FlipkartApplication.getConfigManager().getVernacConfig();
                    if (languageConfig != null && languageConfig.autoAppLanguageChangeRevertNudgeEnabled) {
                        LocaleHelper.setPrevAppLanguageForRevertNudge(context, prevLanguage);
                    }
                    OmnitureTracker.sendLanguageChangedOnStrongSignal();
                }
                LocaleHelper.setDeviceLanguageChanged(context, false);
            }
            // On a language change the locale is set again. For an activity that hosts locales,
            // the multi-widget tables are reset and the activity is told about the new language
            // and whether this is an app launch.
            if (isLanguageChanged) {
                LocaleHelper.setLocale(context, new Locale(versionedState.nonVersionedData.locale));
                if (context instanceof LocaleHost && context instanceof Activity) {
                    FlipkartApplication.resetMultiWidgetTables(false, false, true);
                    ((LocaleHost) context).getLocaleDelegate().notifyAppForLanguageChange((Activity) context, versionedState.nonVersionedData.locale, isAppLaunch,null);
                }
            }
        }
        return doSaveABInfo;
    }

    /**
     * When the response has lockin data, the token (only if non-empty), logo action, member-since
     * label and checksum are saved. A changed checksum forces screen reloads and a toolbar
     * refresh. The checksum is 0 when the response has no versions. Lockin tracking is set in
     * every case.
     */
    void applyLockinState(Context context, UserState userState) {

        MetaRecord lockinState = userState.lockinResponse;

        // The current checksum is read before the editor saves the new one, so the comparison
        // below sees the old value.
        int currentChecksum = FlipkartApplication.getLockinStateManager().getLockinChecksum();
        LockinStateManager lockinStateManager = FlipkartApplication.getLockinStateManager();

        if (null != lockinState) {
            LockinStateManager.LockinEditor editor = lockinStateManager.edit();
            if(!TextUtils.isEmpty(lockinState.token))
                editor.saveLockinState(lockinState.token);
            editor.saveLogoAction(lockinState.location);
            editor.saveLockinMemberSince(lockinState.label);
            int checksum = 0;
            if (null != userState.versions) {
                checksum = userState.versions.lockinResponse;
            }
            editor.saveLockinChecksum(checksum);
            editor.apply();
            if(currentChecksum != checksum){
                notifyCartChanged(context);
                refreshToolBar(context);
            }
        }
        lockinStateManager.setLockinStateTracking();
    }


    /**
     * Do operations on a successful call of user state.
     */
    public abstract void resultReceived(VersionedState versionedState);

    /**
     * Do operations on a failure call of user state.
     */
    public void errorReceived() {
    }

    public void setLocationDisabled(boolean disabled) {
        // Affects only requests built after this call.
        locationDisabled  = disabled;
    }

}
