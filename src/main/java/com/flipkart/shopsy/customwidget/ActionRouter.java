/*
 * Routes a server-sent action to the handler that acts on it and records analytics on the way.
 * performAction is the entry point. It drops the action unless the activity is a live
 * HomeFragmentHolderActivity, then records the action URL as the shared current context. It then
 * tries, in order: in-app navigation, a few typed React actions, document upload, a 2FA redirect,
 * the fallback for unknown screen types, login gating, loading actions, the notify-me channel
 * trigger, and finally a long chain keyed on the screen type. Tracking goes through
 * handleTracking, which sends campaign data and per-widget Omniture data, and for notification or
 * deep-link entries an external-entry event. Fallback actions re-enter performAction recursively,
 * and the only static state is the current context string.
 */
package com.flipkart.shopsy.customwidget;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.mlogin.MLoginType;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.events.DGUTMParameter;
import com.flipkart.shopsy.datagovernance.events.ExternalEntryClientEvent;
import com.flipkart.shopsy.datagovernance.utils.ExternalEntryClientEventUtils;
import com.flipkart.shopsy.datahandler.loadingactions.LoadingActionHandler;
import com.flipkart.shopsy.datahandler.loadingactions.LoadingActionRegistry;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.notification.PushPermissionManager;
import com.flipkart.shopsy.reactnative.nativeuimodules.NewReactUtils;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.BrowseContextUtils;
import com.flipkart.shopsy.utils.EventBusInitializer;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.NavigationUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.UnhandledActionMonitor;
import com.flipkart.shopsy.utils.URLUtils;
import com.flipkart.shopsy.wike.actions.ActionHandlerFactory;
import com.flipkart.shopsy.wike.actions.handlers.UploadActionHandler;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.flipkart.shopsy.wike.utils.Screen;
import com.flipkart.ultra.container.v2.helper.UltraPreRunHelper;

import java.util.List;
import java.util.Map;

import app.analytics2.OmnitureTracker;
import app.config.BrowsePageNames;
import actionmodel.ActionConstraint;
import app.factory.errors.FactoryException;
import com.google.gson.JsonObject;
import app.log.Logger2;
import app.manager.LogoutHandler;
import app.model.page2.WidgetDetails;
import app.routing.PageRouter;
import app.search.tracking.SearchEventTracker;
import app.serialization.provider.JsonUtils2;
import app.tracking4.AnalyticsTrackingData;
import app.widget2.WidgetButtonStateUpdater;

/**
 * Central dispatcher that turns a server-sent RenderableAction into navigation, UI work or analytics. All
 * state here is static, so the last recorded context is shared by every caller in the process.
 */
public class ActionRouter {

    /**
     * Holds the last action URL passed to setCurrentContext, with the multiShopSupport flag
     * appended. It is null until the first call and becomes an empty string when that URL is null.
     */
    private static String currentContext;

    /**
     * Picks one campaign id by priority, taking the first non-empty value: affid unless it starts
     * with "EM-", then cmpid, semcmpid, disp and ocmpid. For example affid "EM-7", an empty cmpid
     * and semcmpid "S1" give "S1"; if all are empty the result is null.
     */
    private static String resolveCampaignId(AnalyticsTrackingData tracking) {
        if (!StringUtils.isNullOrEmpty(tracking.getAffid()) && !tracking.getAffid().startsWith("EM-")) {
            return tracking.getAffid();
        } else if (!StringUtils.isNullOrEmpty(tracking.getCmpid())) {
            return tracking.getCmpid();
        } else if (!StringUtils.isNullOrEmpty(tracking.getSemcmpid())) {
            return tracking.getSemcmpid();
        } else if (!StringUtils.isNullOrEmpty(tracking.getDisp())) {
            return tracking.getDisp();
        } else if (!StringUtils.isNullOrEmpty(tracking.getOcmpid())) {
            return tracking.getOcmpid();
        }
        return null;
    }

    /**
     * Returns the URL with multiShopSupport=true appended as a query parameter, so
     * "/search?q=shoes" becomes "/search?q=shoes&multiShopSupport=true". The existing query is not
     * checked, so a URL that already has the parameter gets a second copy.
     */
    public static String addQueryParam(String urlString) {
        Uri url = Uri.parse(urlString);
        // Building an updated URL with given key and value
        Uri.Builder newUriBuilder = url.buildUpon().appendQueryParameter("multiShopSupport", "true");
        Uri newUri = newUriBuilder.build();
        return newUri.toString();
    }

    /**
     * Handles the two action types that go straight to WidgetActions, tracking them first. It
     * returns false when params is null, when the type is empty, or for any other type, so the
     * caller moves on to its next check. A true result only stops further routing, since
     * performAction then returns false itself.
     */
    private static boolean handleReactAction(RenderableAction action, Activity activity, PageTypeUtils pageTypeUtils) {
        String type = action.getType();
        if(action.getParams() == null || TextUtils.isEmpty(type)) {
            return false;
        }
        switch (type) {
            case "UPDATE_LOCATION":
                handleTracking(action, pageTypeUtils);
                WidgetActions.updateUserLocation(activity, action);
                return true;
            case "PING_INIT":
                handleTracking(action, pageTypeUtils);
                WidgetActions.performReactPingInit(action, activity);
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs the action's fallback with the same page context when the params name a marketplace
     * other than the one literal compared here and React Native is off in config. It does not stop
     * routing: performAction keeps processing the original action afterwards, so both may act. A
     * null fallback makes the nested call return false without doing anything.
     */
    private static void performMarketplaceFallback(RenderableAction action, Activity activity,
                                                   PageTypeUtils pageTypeUtils,
                                                   WidgetPageContext widgetPageContext) {
        if (!StringUtils.isNullOrEmpty(action.getParams()) &&
                action.getParams().containsKey("marketplace") &&
                !"FLIPKART".equals(action.getParams().get("marketplace")) &&
                !FlipkartApplication.getConfigManager().isReactNativeEnabled()) {
                performAction(action.getFallback(), activity, pageTypeUtils, widgetPageContext);
        }
    }

    /**
     * Dispatches by the registry's loading-action type: type 1 goes to WidgetActions and type 2 to
     * a handler looked up by screen type. Any other type, or type 2 with no registered handler,
     * returns false.
     */
    private static boolean handleLoadingAction(RenderableAction action, Activity activity) {
        int loadingActionType = LoadingActionRegistry.getInstance().getLoadingActionType(action);

        if (loadingActionType == 1) {
            WidgetActions.handleLoadingAction(action, activity);
            return true;
        }

        if (loadingActionType == 2) {
            // The notify-me click event is sent before the handler lookup, so it is recorded even
            // when no handler is registered for this screen type.
            if ("NEO_NOTIFYME".equalsIgnoreCase(action.screenType)) {
                OmnitureTracker.sendNeoNotifyMeClickEvent(action.tracking);
            }
            LoadingActionHandler loadingActionHandlerInterface = LoadingActionRegistry.getInstance().getLoadingActionHandlerInterface(action.screenType);
            if (loadingActionHandlerInterface != null) {
                loadingActionHandlerInterface.execute(activity, action.screenType, action.params, null);
                return true;
            }
        }

        return false;
    }

    /**
     * Asks the push permission manager to trigger the channel named in the params and returns its
     * result. Both keys must be present, or it returns false. The values are cast, so channelId
     * must be a String and showSuccessMessage a Boolean, or the cast throws.
     */
    private static boolean handleChannelTrigger(RenderableAction action, Activity activity) {
        if (action.getParams() == null || !action.getParams().containsKey("channelId")  || !action.getParams().containsKey("showSuccessMessage")) {
            return false;
        }
        final String channelId = (String) action.params.get("channelId");
        final boolean isPermSuccessMsg = (boolean) action.params.get("showSuccessMessage");
        return PushPermissionManager.getInstance().trigger(activity, channelId, isPermSuccessMsg);
    }

    /**
     * Used twice in performAction: once to exempt loading actions from the AppAction check, and
     * once to route them to handleLoadingAction.
     */
    private static boolean isLoadingAction2(RenderableAction action) {
        return LoadingActionRegistry.getInstance().isLoadingAction(action);
    }

    private static boolean isNotifyMeFlow(RenderableAction action) {
        return "NOTIFYME_FLOW".equals(action.getType());
    }

    /**
     * Returns the tagged URL of the last routed action, or null before any routing has happened.
     */
    public static String getCurrentContext() {
        return currentContext;
    }

    /**
     * Case-insensitive linear search over the string forms of the AppAction enum; an unknown or
     * null name gives false.
     */
    private static boolean isAppAction(String actionType) {
        for (AppAction appAction : AppAction.values()) {
            if (appAction.toString().equalsIgnoreCase(actionType)) return true;
        }
        return false;
    }

    /**
     * Tracking path for callers without a navigation context: with a null GlobalContextInfo the
     * external-entry event is always skipped. trackBasketChange runs while the arguments are
     * built, so its basket events fire on every call to this method.
     */
    public static void handleTracking(RenderableAction action, PageTypeUtils pageTypeUtils) {
        handleTracking(action.getTracking(), action.getParams(), action.screenType, action.type, action.getExtraParams(), pageTypeUtils, trackBasketChange(action), null, action.originalUrl);
    }

    /**
     * Sends a basket add or remove event and returns true in two cases: the screen type matches
     * addToBasket case-insensitively and there is no comboOfferId, or screenType is exactly
     * "BASKET_ADD". Quantities are cast from Double and default to -1 when absent. For example
     * oldQuantity 2 and quantity 1 give a remove event, while both missing give -1 <= -1 and so an
     * add event. The result is passed on as basketTracked.
     */
    private static boolean trackBasketChange(RenderableAction action) {
        String type = action.getScreenType();
        String actionName = action.screenType;
        if (((!TextUtils.isEmpty(type) && type.equalsIgnoreCase(AppAction.addToBasket.toString())) && !action.params.containsKey("comboOfferId")) ||
                (!TextUtils.isEmpty(actionName) && actionName.equals("BASKET_ADD"))) {
            int oldQty = action.params.get("oldQuantity") != null ? ((Double) action.params.get("oldQuantity")).intValue() : -1;
            int newQty = action.params.get("quantity") != null ? ((Double) action.params.get("quantity")).intValue() : -1;
            if (oldQty <= newQty) {
                OmnitureTracker.trackSCAddEvent();
                OmnitureTracker.sendAddToBasketEvent(false);
            } else {
                OmnitureTracker.trackSCRemoveEvent();
            }
            return true;
        }
        return false;
    }

    /**
     * Matches the two upload types exactly and case-sensitively.
     */
    private static boolean isUploadDocumentAction(RenderableAction action) {
        return "UPLOAD_DOCUMENT".equals(action.getType()) || "RESUME_UPLOAD_DOCUMENT".equals(action.getType());
    }

    /**
     * An action counts as in-app navigation when its type is NAVIGATION with params whose
     * screenName is a known Screen, or when its type is POPUP_DISMISS or REVIEW_VOTE. A NAVIGATION
     * action with null params drops into the else branch and so gives false.
     */
    private static boolean isInAppNavigation(RenderableAction action) {
        String type = action.getType();
        boolean isInApp = "NAVIGATION".equals(type);
        if (isInApp && action.getParams() != null) {
            isInApp = Screen.isInScreen(StringUtils.fetchString(action.getParams(), "screenName")) != null;
        } else {
            isInApp = "POPUP_DISMISS".equals(type) || "REVIEW_VOTE".equals(type);
        }
        return isInApp;
    }

    /**
     * Returns false at once for a logged-in session. Otherwise, if the constraints demand login,
     * it adds the login attributes to the action, hands it to the activity's login flow and
     * returns true so performAction stops. The cast relies on the activity check performAction has
     * already made.
     */
    private static boolean handleLoginRequired(RenderableAction action, Activity fragmentActivity) {
        if(FlipkartApplication.getSessionManager().isLoggedIn()) return false;
        List<ActionConstraint> constraints = action.getConstraints();
        if (constraints != null && !constraints.isEmpty() && LoginUtils.isLoginRequired(constraints)) {
            LoginUtils.addLoginActionAttributes(action, constraints);
            ((HomeFragmentHolderActivity) fragmentActivity).doLogin(action, "");
            return true;
        }
        return false;
    }

    /**
     * Starts warm-up work named in the params before routing. An ultraPrerun value runs
     * UltraPreRunHelper with its string form, and a reactPrerun value pre-runs that React bundle
     * on the application context. Both can run for one action, and entries that are present with a
     * null value are ignored. It reads the params map directly, so it needs a non-null map.
     */
    private static void applyPrerunParams(FragmentActivity fragmentActivity, RenderableAction action){
        Map<String, Object> params = action.getParams();
        if (params.containsKey("ultraPrerun") && params.get("ultraPrerun") != null) {
            String ultracontext = params.get("ultraPrerun").toString();
            UltraPreRunHelper preRunHelper = new UltraPreRunHelper(fragmentActivity, ultracontext);
            preRunHelper.preRun();
        }
        if (params.containsKey("reactPrerun") && params.get("reactPrerun") != null) {
            String bundleName = params.get("reactPrerun").toString();
            NewReactUtils.Companion.preRunReactVM(fragmentActivity.getApplicationContext(), bundleName, null);
        }
    }

    /**
     * Mutates action.data. With LogoutHandler.enabled the browse bundle and screen names are used,
     * otherwise "index" and "AwesomeProject". A URL is generated only when action.url is empty,
     * and originalUrl is then set to the same value.
     */
    public static void makeActionCompatibleWithSearchV4(RenderableAction action) {
        String bundleName = LogoutHandler.enabled ? BrowsePageNames.getBrowsePageBundleName() : "index";
        String screenName = LogoutHandler.enabled ? BrowsePageNames.getBrowsePageScreenName() : "AwesomeProject";
        action.params.put("bundleName", bundleName);
        action.params.put("screenName", screenName);
        // Built after bundleName and screenName are written, so the browse context is created from
        // the action with those params already in place.
        WidgetDetails requestContext = BrowseContextUtils.upCreateBrowseContext(null, action);
        action.params.put("requestContext", requestContext);
        if (TextUtils.isEmpty(action.url)) {
            action.originalUrl = action.url = URLUtils.generateUrlFromActionParamsForSearchV4(action.params);
        }
    }

    /**
     * Records the module position in extraParams as a string, which handleTracking later reads
     * back and passes to Omniture. If extraParams is null the position is dropped. Routing then
     * proceeds exactly as in the four-argument overload.
     */
    public static boolean performAction(RenderableAction action, Activity activity, PageTypeUtils pageTypeUtils, WidgetPageContext widgetPageContext, int position) {
        if (action != null && action.getExtraParams() != null) {
            action.getExtraParams().put("modulePosition", "" + position);
        }
        return performAction(action, activity, pageTypeUtils, widgetPageContext);
    }

    /**
     * Returns true only from the upload handler, a loading-action handler, the notify-me channel
     * trigger, or a fallback run for an unknown screen type. Every other path, including
     * successful navigation, returns false. Nothing happens unless the action is non-null and the
     * activity is a live HomeFragmentHolderActivity.
     */
    public static boolean performAction(final RenderableAction action,
                                        final Activity activity,
                                        final PageTypeUtils pageTypeUtils,
                                        final WidgetPageContext widgetPageContext) {

        if (null != action && (activity instanceof HomeFragmentHolderActivity) && NavigationUtils.isActivityAlive(activity)) {

            // Updated before any routing, so the shared context reflects this action even when it
            // is later dropped as unhandled.
            setCurrentContext(action.url);

            performMarketplaceFallback(action, activity, pageTypeUtils, widgetPageContext);
            HomeFragmentHolderActivity baseActionBarActivity = (HomeFragmentHolderActivity) activity;

            // Warm-up runs before the branch decisions below, so it happens even for actions that
            // end up unhandled or held for login.
            applyPrerunParams(baseActionBarActivity, action);

            Logger2.debug("RenderableAction", "RenderableAction value is " + action);
            String actionName;
            // In-app navigation goes through the action handler factory on the default event bus.
            // Tracking here uses the overload without GlobalContextInfo, so no external-entry
            // event is sent. A FactoryException is logged and the method still returns false.
            if (isInAppNavigation(action)) {
                try {
                    handleTracking(action, pageTypeUtils);
                    Serializer serializer = JsonUtils2.getSerializer(activity);
                    ActionHandlerFactory.getInstance().execute(serializer, action, widgetPageContext, EventBusInitializer.getDefault());
                } catch (FactoryException e) {
                    Logger2.printStackTrace(e);
                }
                UnhandledActionMonitor.logUnhandledAction(action);
                return false;
            } else if (handleReactAction(action, activity, pageTypeUtils)) {
                return false;
            } else if (isUploadDocumentAction(action)) {
                // Upload actions return the handler's own result and skip all the screen-type
                // checks below.
                return new UploadActionHandler(action, activity).execute();
            } else if (MLoginType.TWO_FA_REQUIRED.equals(action.getLoginType()) && FlipkartApplication.getSessionManager().isLoggedIn()) {
                action.setLoginType(MLoginType.LEGACY_LOGIN);
                baseActionBarActivity.open2FA(action);
                return false;
            }
            // This only prepares the page request loader and is not exclusive: the action goes on
            // through the normal screen-type routing.
            if (AppAction.fetchGuidedNavigation.toString().equalsIgnoreCase(action.screenType)) {
                WidgetActions.initPageRequestLoader(activity, action);
            }
            actionName = action.getScreenType();
            // Loading actions skip the AppAction check. Any other action whose screen type is
            // empty or not an AppAction runs its fallback with a null page context and returns
            // that result. With no fallback it is logged as unhandled.
            if (!(isLoadingAction2(action)) && (StringUtils.isNullOrEmpty(actionName) || !isAppAction(actionName))) {
                if (action.getFallback() != null) {
                    return performAction(action.getFallback(), activity, pageTypeUtils, null);
                } else {
                    UnhandledActionMonitor.logUnhandledAction(action);
                    return false;
                }
            }

            // Login gating comes after the unknown-type check, so only actions that could be
            // routed are held for login.
            if (handleLoginRequired(action, baseActionBarActivity)) return false;

            // The otracker is captured for the search page and call-us branches; call-us does
            // nothing when it is null.
            String trackingId = null;
            if (action.getTracking() != null) {
                trackingId = action.getTracking().getOtracker();
            }

            GlobalContextInfo globalContextInfo = baseActionBarActivity.globalContextInfo;

            // This tracking call passes the activity's GlobalContextInfo, so it is the path that
            // can send the external-entry event for notification and deep-link entries.
            handleTracking(action, pageTypeUtils, globalContextInfo);

            // Loading actions return here. Every action that gets past this point has passed the
            // AppAction check, so actionName is a non-empty AppAction name for every comparison
            // below.
            if (isLoadingAction2(action)) {
                return handleLoadingAction(action, activity);
            }

            if (isNotifyMeFlow(action)) return handleChannelTrigger(action, activity);

            // These first checks are separate if statements, evaluated before and independently of
            // the else-if chain that starts at productListView.
            if (actionName.equalsIgnoreCase(AppAction.login.toString())) {
                WidgetActions.performLoginAction(activity);
            } else if (actionName.equalsIgnoreCase(AppAction.logout.toString())) {
                WidgetActions.performLogoutAction(activity);
            }
            if (actionName.equalsIgnoreCase(AppAction.camera_all.toString())) {
                WidgetActions.performCameraAction(activity, action);
            }

            if (actionName.equalsIgnoreCase(AppAction.storyTheater.toString())) {
                WidgetActions.openTheaterPage(activity, action);
            }
            if (actionName.equalsIgnoreCase(AppAction.storyTheaterPager.toString())) {
                WidgetActions.openTheaterPagerPage(activity, action);
            }
            if (actionName.equalsIgnoreCase(AppAction.showCart.toString())) {
                WidgetActions.showCart(activity);
            }
            if (actionName.equalsIgnoreCase(AppAction.productListView.toString())) {
                // Without explicit pids the list view becomes a search: the action is rewritten
                // for Search V4, a searched event is sent when a navigation context exists, and
                // openGaldeDorPage opens it. With pids, the native list view handles it with the
                // tracking id.
                if (!action.params.containsKey("pids")) {
                    makeActionCompatibleWithSearchV4(action);

                    if (globalContextInfo != null && globalContextInfo.getCurrentNavigationContext() != null) {
                        SearchEventTracker.triggerSearchedEvent(globalContextInfo.getCurrentNavigationContext(), action, "SEARCH");
                    }

                    WidgetActions.openGaldeDorPage(activity, action);
                } else {
                    WidgetActions.performProductListViewActions(action, activity, pageTypeUtils, trackingId);
                }

            } else if (actionName.equalsIgnoreCase(AppAction.multiWidgetPage.toString())) {
                String screenName = StringUtils.fetchString(action.params, "screenName");
                // The page router decides from the screen name how a multi-widget page is shown;
                // without a router the native path is used.
                PageRouter pageRouter = ((FlipkartApplication) (activity.getApplication())).getPageRouter();
                if (pageRouter != null) {
                    String screenType = pageRouter.getPageScreenType(screenName);
                    switch (screenType) {
                        case "multi_widget_react":
                            WidgetActions.openGaldeDorPage(activity, action);
                            break;
                        // For a react page, the bundle and project names from the router's page
                        // info overwrite bundleName and screenName in the params before the React
                        // view opens. For example, page info with projectName P sets screenName to
                        // P.
                        case "react":
                            final JsonObject pageInfo = pageRouter.getPageInfo(screenName);
                            action.params.put("bundleName", JsonUtils.getPropertyAsString(pageInfo, "bundleName"));
                            action.params.put("screenName", JsonUtils.getPropertyAsString(pageInfo, "projectName"));
                            WidgetActions.openReactView(activity, action);
                            break;
                        // The native case shares the default, so any screen type not listed here
                        // also opens the native multi-widget page.
                        case "multi_widget_native":
                        default:
                            WidgetActions.performMultiWidgetPageActions(action, activity, pageTypeUtils);
                            break;
                    }
                } else {
                    WidgetActions.performMultiWidgetPageActions(action, activity, pageTypeUtils);
                }
            } else if (actionName.equalsIgnoreCase(AppAction.webView.toString())) {
                // The only difference from the adsWebview branch below is the last argument, which
                // is false here and true there.
                WidgetActions.performWebViewActions(action, activity, pageTypeUtils, false);
            } else if (actionName.equalsIgnoreCase(AppAction.adsWebview.toString())) {
                WidgetActions.performWebViewActions(action, activity, pageTypeUtils, true);
            } else if (actionName.equalsIgnoreCase(AppAction.categoryPage.toString())) {
                WidgetActions.categoryPageAction(action, activity);
            } else if (actionName.equalsIgnoreCase(AppAction.openChat.toString())) {
                WidgetActions.openChat(activity);
            } else if (actionName.equalsIgnoreCase(AppAction.startChat.toString())) {
                WidgetActions.performStartChatAction(action, activity);
            } else if (actionName.equalsIgnoreCase(AppAction.openWishList.toString())) {
                WidgetActions.performOpenWishListAction(activity);
            } else if (actionName.equalsIgnoreCase(AppAction.openEmail.toString())) {
                WidgetActions.performTriggerEmailAction(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.shareApp.toString())) {
                WidgetActions.performShareTheApp(activity);
            } else if (actionName.equalsIgnoreCase(AppAction.homeMenuWebView.toString())) {
                WidgetActions.performWebViewActionFromMenu(action, activity);
            } else if (actionName.equalsIgnoreCase(AppAction.allCategoriesMenu.toString())) {
                WidgetActions.performAllCategoriesActions(activity);
            } else if (actionName.equalsIgnoreCase(AppAction.searchPage.toString())) {
                WidgetActions.performSearchPageActions(activity, trackingId, action);
            } else if (actionName.equalsIgnoreCase(AppAction.callUsWidget.toString())) {
                // Call-us runs only with a tracking id; otherwise nothing happens beyond the
                // unhandled-action log at the end.
                if (trackingId != null) {
                    WidgetActions.performCallUsActions(action.getParams(), activity, trackingId);
                }
            } else if (actionName.equalsIgnoreCase(AppAction.openUrlExternal.toString())) {
                WidgetActions.performUrlExternalActions(action.getParams(), activity);
            } else if (actionName.equalsIgnoreCase(AppAction.upgradeApp.toString())) {
                WidgetActions.performAppUpgrade(activity, pageTypeUtils);
            } else if (actionName.equalsIgnoreCase(AppAction.share.toString())
                    || actionName.equalsIgnoreCase(AppAction.shareV2.toString())) {
                // share and shareV2 share one handler, which receives actionName exactly as it
                // arrived.
                WidgetActions.performShare(action.getParams(), activity, actionName);
            } else if (actionName.equalsIgnoreCase(AppAction.addToCalendar.toString())) {
                WidgetActions.addToCalendar(activity, action.getParams());
            } else if (actionName.equalsIgnoreCase(AppAction.addToContacts.toString())) {
                WidgetActions.startAddContactAction(activity, action.getParams());
            } else if (actionName.equalsIgnoreCase(AppAction.addTocart.toString())) {
                WidgetActions.addToCart(activity, pageTypeUtils, action.getParams());
            } else if (actionName.equalsIgnoreCase(AppAction.addToBasket.toString())) {
                WidgetActions.addToBasket(activity, pageTypeUtils, action.getParams());
            } else if (actionName.equalsIgnoreCase(AppAction.popUp.toString())) {
                WidgetActions.performPopUpActions(activity, action.getParams(), pageTypeUtils);
            } else if (actionName.equalsIgnoreCase(AppAction.chat.toString())) {
                WidgetActions.performChatAction(activity, action.getParams());
            } else if (actionName.equalsIgnoreCase(AppAction.mobileverification.toString())) {
                WidgetActions.mobileVerification(activity);
            } else if (actionName.equalsIgnoreCase(AppAction.nativeLogin.toString())) {
                WidgetActions.normalLogin(action, activity);
            } else if (actionName.equalsIgnoreCase(AppAction.emailverification.toString())) {
                WidgetActions.emailVerification(activity);
            } else if (actionName.equalsIgnoreCase(AppAction.referralPopup.toString())) {
                OmnitureTracker.trackReferralPage();
                WidgetActions.performReferralAction(activity, action, pageTypeUtils, false);
            } else if (actionName.equalsIgnoreCase(AppAction.inAppNotification.toString())) {
                WidgetActions.performInAppNotification(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.reactView.toString())) {
                WidgetActions.openReactView(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.startConditionerAccessor.toString())) {
                // When the feature is off in config, the fallback runs with the same page context.
                // Its result is not returned, and a null fallback does nothing because
                // performAction ignores a null action.
                if (FlipkartApplication.getConfigManager().isDallanexEnabled()) {
                    WidgetActions.startConditionAssessor(activity, action);
                } else {
                    performAction(action.getFallback(), activity, pageTypeUtils, widgetPageContext);
                }
            } else if (actionName.equalsIgnoreCase(AppAction.startPhonePeTransaction.toString())) {
                // The revert URL is stored on the activity only when it is present as a String;
                // the transaction starts either way.
                if (null != action.getParams() && action.getParams().containsKey("REVERT_URL") && action.getParams().get("REVERT_URL") instanceof String) {
                    baseActionBarActivity.setUPIRedirectUrl((String) action.getParams().get("REVERT_URL"));
                }
                WidgetActions.startPhonePeTransaction(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.showPhonePeAccountDetails.toString())) {
                WidgetActions.showPhonePeAccountDetails(activity, null);
            } else if (actionName.equalsIgnoreCase(AppAction.basket.toString())) {
                WidgetActions.performBasketAction(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.changePinCode.toString())) {
                WidgetActions.performChangePincodeAction(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.modifyNotifyMeButtonState.toString())) {
                WidgetButtonStateUpdater.changeButtonState(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.showSnackBar.toString())) {
                WidgetActions.showSnackBar(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.questionnaireNextQuestion.toString())) {
                WidgetActions.questionnaireNextQuestion(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.questionnaireSelectOption.toString())) {
                WidgetActions.questionnaireSelectOption(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.questionnaireUnSelectOption.toString())) {
                WidgetActions.questionnaireUnSelectOption(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.questionnaireViewResult.toString())) {
                WidgetActions.questionnaireViewResult(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.questionnaireDeleteQuestion.toString())) {
                WidgetActions.questionnaireDeleteQuestion(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.wishlistDeleteOption.toString())) {
                WidgetActions.wishListDeleteOption(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.wishlistSaveOption.toString())) {
                WidgetActions.wishListSaveOption(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.wishlistAddOption.toString())) {
                WidgetActions.wishListAddOption(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.ultra.toString())) {
                WidgetActions.performUltraAction(activity, action, pageTypeUtils, widgetPageContext);
            } else if (actionName.equalsIgnoreCase(AppAction.uploadImage.toString())) {
                WidgetActions.showProductBottomSheet(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.retryUploadImage.toString())) {
                WidgetActions.retryImageUploadAction(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.openUploadImageGallery.toString())) {
                WidgetActions.startImageSelection(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.checkEligibilityHome.toString())) {
                WidgetActions.startCheckEligibility(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.checkEligibilityStatus.toString())) {
                WidgetActions.startCheckEligibilityStatus(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.bnplCheckEligibilityHome.toString())) {
                WidgetActions.startBnplCheckEligibility(activity);
            } else if (actionName.equalsIgnoreCase(AppAction.bnplCheckEligibilityStatus.toString())) {
                WidgetActions.startBnplCheckEligibilityStatus(activity);
            } else if (actionName.equalsIgnoreCase(AppAction.openBottomSheetCertificate.toString())) {
                WidgetActions.showBottomSheetForCertificateDetails(activity, action, "FLIPKART");
            } else if (actionName.equalsIgnoreCase(AppAction.video.toString())) {
                WidgetActions.openVideoActivity(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.openGallery.toString())) {
                WidgetActions.openImageGallery(activity, action);
            } else if (actionName.equalsIgnoreCase(AppAction.updateApp.toString())){
                WidgetActions.updateApp(activity);
            } else if (actionName.equalsIgnoreCase(AppAction.startUPITransaction.toString())) {
                // Same pattern as the PhonePe branch, but reading REDIRECT_URL instead of
                // REVERT_URL.
                if (null != action.getParams() && action.getParams().containsKey("REDIRECT_URL") && action.getParams().get("REDIRECT_URL") instanceof String) {
                    baseActionBarActivity.setUPIRedirectUrl((String) action.getParams().get("REDIRECT_URL"));
                }
                WidgetActions.startUPITransaction(activity, action);
            } else if(actionName.equalsIgnoreCase(AppAction.voiceShop.toString())){
                WidgetActions.performVoice(activity, action);
            }

            // Every action that reaches this point is passed to the unhandled-action monitor,
            // including those a branch above did handle; what gets recorded is decided by the
            // monitor.
            UnhandledActionMonitor.logUnhandledAction(action);
        }

        return false;
    }

    /**
     * A null URL sets the context to an empty string; any other value is stored with
     * multiShopSupport=true appended by addQueryParam.
     */
    public static void setCurrentContext(String action) {
        if(action != null){
            currentContext = addQueryParam(action);
        } else {
            currentContext = "";
        }
    }

    /**
     * Same as the two-argument overload, but it passes the navigation context, which
     * sendExternalEntryEvent needs before it will send anything.
     */
    public static void handleTracking(RenderableAction action, PageTypeUtils pageTypeUtils, GlobalContextInfo mGlobalContextInfo) {
        handleTracking(action.getTracking(), action.getParams(), action.screenType, action.type, action.getExtraParams(), pageTypeUtils, trackBasketChange(action), mGlobalContextInfo, action.originalUrl);
    }

    /**
     * Sets the notification finding method first. Only when tracking is non-null does it then send
     * campaign, offer, icmpid, affid and referrer data, plus the per-action Omniture data with the
     * module position from extraParams. The external-entry event is attempted last in every case,
     * but it returns early on null tracking. So with null tracking and a non-notification page
     * type the method does nothing.
     */
    public static void handleTracking(AnalyticsTrackingData tracking, Map<String, Object> actionParams, String pageType, String actionName,
                                      Map<String, Object> extraParams, PageTypeUtils pageTypeUtils, boolean basketTracked,
                                      GlobalContextInfo mGlobalContextInfo, String deepLink) {
        if (PageTypeUtils.Notification.equals(pageTypeUtils)) {
            OmnitureTracker.setProductFindingMethod("notification");
        }
        if (tracking != null) {
            sendCampaignData(tracking);
            OmnitureTracker.sendOfferId(tracking.getOffer());
            OmnitureTracker.sendIcmpId(tracking.getIcmpid());
            OmnitureTracker.sendAffid(tracking.getAffid());
            OmnitureTracker.sendReferrer(tracking.getReferrer());

            Object modulePosObj = null;
            if (extraParams != null) {
                modulePosObj = extraParams.get("modulePosition");
            }

            // modulePosition is stored as a string by the position overload of performAction; any
            // other object is converted with toString.
            if (modulePosObj != null) {
                trackActionOmniture(tracking, modulePosObj.toString(), basketTracked);
            } else {
                trackActionOmniture(tracking, null, basketTracked);
            }
        }

        sendExternalEntryEvent(tracking, actionParams, pageType, actionName, pageTypeUtils, mGlobalContextInfo, deepLink);
    }

    /**
     * Sends the generic action data, then refines the finding method in this order: by page type,
     * widget type, finding-method markers and otracker1.
     */
    private static void trackActionOmniture(AnalyticsTrackingData tracking, String modulePos,
                                            boolean basketTracked) {
        if (tracking == null) {
            return;
        }
        String otracker = tracking.getOtracker();
        OmnitureTracker.sendActionOmnitureData(tracking, modulePos, basketTracked);

        String pageType = tracking.getPageType();

        if (!StringUtils.isNullOrEmpty(pageType)) {

            // The short name of the last recorded page type prefixes menu tracking ids. For
            // example, short name home and otracker x give home_x, or home_overFlowMenu_x for the
            // overflow menu.
            String mappedType = PageTypeUtils.getShortName(AppPreferences.instance().getLastPageTypeInPageTypeUtil());

            // Menu and Chat return early, so the widget, finding-method and otracker1 handling
            // below is skipped for them; overFlowMenu falls through to it.
            if ("menu".equalsIgnoreCase(pageType)) {
                OmnitureTracker.sendActionOmnitureData(mappedType + "_" + otracker, false);
                OmnitureTracker.setProductFindingMethod("flyout");
                return;
            } else if ("Chat".equalsIgnoreCase(pageType)) {
                OmnitureTracker.sendActionOmnitureData(otracker, false);
                OmnitureTracker.setProductFindingMethod("Chat");
                return;
            } else if ("overFlowMenu".equalsIgnoreCase(pageType)) {
                OmnitureTracker.sendActionOmnitureData(mappedType + "_" + "overFlowMenu" + "_" + otracker, false);
            }
        }

        String widgetType = tracking.getWidgetType();
        if (!StringUtils.isNullOrEmpty(widgetType)) {
            // A reco widget on the pp page gets the id reco_<moduleId>_pp_<module_position>. The
            // in-your-cart module keeps the widget type with an empty id, and also sends the cart
            // click event when its content type contains Banner. Every other widget gets
            // widgetType_moduleId_pageType.
            if ("reco".equals(widgetType) && "pp".equals(pageType)) {

                String trackingId = "reco" + "_" + tracking.getModuleId() + "_" + pageType + "_"
                        + tracking.getModule_position();
                OmnitureTracker.setProductFindingMethod("reco", trackingId);
            } else if ("gamificationAndPersonalisation/inYourCart".equals(tracking.moduleId)) {
                OmnitureTracker.setProductFindingMethod(widgetType, "");

                if (!TextUtils.isEmpty(tracking.contentType)) {
                    if (tracking.contentType.contains("Banner")) {
                        OmnitureTracker.sendGAPGotoCartClicked();
                    }
                }
            } else {
                OmnitureTracker.setProductFindingMethod(widgetType, widgetType + "_" + tracking.getModuleId()
                        + "_" + tracking.getPageType());
            }
        }

        String findingMethod = tracking.getFindingMethod();
        // This call comes after the widget-based one, so when both apply it is the last finding
        // method set. It fires only when the value contains cta_trackingId, D2R or coupon, or
        // starts with WL_.
        if (!TextUtils.isEmpty(findingMethod) && (findingMethod.contains("cta_trackingId") || findingMethod.contains("D2R") || findingMethod.contains("coupon") || findingMethod.startsWith("WL_"))) {
            OmnitureTracker.setProductFindingMethod(findingMethod);
        }

        String otracker1 = tracking.otracker1;
        // A non-empty otracker1 becomes the last finding method.
        if (!TextUtils.isEmpty(otracker1)) {
            OmnitureTracker.setLastFindingMethod(otracker1);
        }

    }

    /**
     * Chooses the campaign id with the same priority as resolveCampaignId. ocmpid is also sent on
     * its own whenever it is non-empty. The deep-link campaign is sent even when no id was found,
     * in which case it receives null.
     */
    private static void sendCampaignData(AnalyticsTrackingData tracking) {
        String campaignId = null;

        if (!StringUtils.isNullOrEmpty(tracking.getAffid()) && !tracking.getAffid().startsWith("EM-")) {
            campaignId = tracking.getAffid();
        } else if (!StringUtils.isNullOrEmpty(tracking.getCmpid())) {
            campaignId = tracking.getCmpid();
        } else if (!StringUtils.isNullOrEmpty(tracking.getSemcmpid())) {
            campaignId = tracking.getSemcmpid();
        } else if (!StringUtils.isNullOrEmpty(tracking.getDisp())){
            campaignId = tracking.getDisp();
        } else if (!StringUtils.isNullOrEmpty(tracking.getOcmpid())){
            campaignId = tracking.getOcmpid();
        }

        if (!StringUtils.isNullOrEmpty(tracking.getOcmpid())){
            OmnitureTracker.sendOcmpid(tracking.getOcmpid());
        }

        OmnitureTracker.sendDeepLinkCampaign(campaignId);
    }

    /**
     * Builds and sends an external-entry event only for notification or deep-link entries, and
     * only when tracking, the navigation context, the params and the deep link are all present.
     */
    private static void sendExternalEntryEvent(AnalyticsTrackingData tracking,
                                               Map<String, Object> actionParams,
                                               String pageType,
                                               String actionName,
                                               PageTypeUtils pageTypeUtils,
                                               GlobalContextInfo mGlobalContextInfo,
                                               String deepLink) {
        if (tracking == null || mGlobalContextInfo == null || actionParams == null || deepLink == null) {
            return;
        }
        if (!PageTypeUtils.Notification.equals(pageTypeUtils) && !PageTypeUtils.DeepLink.equals(pageTypeUtils)) {
            return;
        }
        // Omniture data is attached only for notifications and only when non-empty; deep-link
        // entries always send null.
        String omnitureData = PageTypeUtils.Notification.equals(pageTypeUtils) && !StringUtils.isNullOrEmpty(tracking.getOmnitureData()) ? tracking.getOmnitureData() : null;

        String campaignId = resolveCampaignId(tracking);

        String ocmpid = tracking.getOcmpid();
        String affid = tracking.getAffid();
        String disp = tracking.getDisp();
        String cmpid = tracking.getCmpid();
        String semCid = tracking.getSemcmpid();
        // Category, UTM parameters and start_url come from the deep link's query string, while
        // referrer and screenName come from the action params and are cast to String.
        String category = ExternalEntryClientEventUtils.extractValueFromQueryParam("category", deepLink);
        DGUTMParameter dgutmParameter = ExternalEntryClientEventUtils.extractUTMParamFromQuery(deepLink);
        String startUrl = ExternalEntryClientEventUtils.extractValueFromQueryParam("start_url", deepLink);
        String referrer = (String) actionParams.get("referrer");
        String screenName = (String) actionParams.get("screenName");
        String landingPage = null;

        // The landing page name needs both the page type and the action name; if either is null it
        // stays null.
        if (pageType != null && actionName != null) {
            landingPage = ExternalEntryClientEventUtils.getLandingPageNameFromScreenType(pageType, actionName, screenName);
        }

        String appEntryMethod = ExternalEntryClientEventUtils.getAppEntryMethod(actionParams.get("appEntryMethod"));

        ExternalEntryClientEvent externalEntryClientEvent = new ExternalEntryClientEvent(deepLink, landingPage, appEntryMethod, referrer, campaignId, omnitureData, ocmpid, affid, category, cmpid, semCid, disp, startUrl, dgutmParameter);
        ExternalEntryClientEventUtils.sendExternalEntryClientEvent(mGlobalContextInfo.getCurrentNavigationContext(), externalEntryClientEvent);
    }
}
