/*
 * Turns an incoming deep-link action into navigation and analytics dispatches on a redux store.
 * processDeepLink first shows the loader, flags the current activity's navigation state and
 * records receipt events. It then resolves the link in one of two ways: a local URI router maps
 * the normalized URL to a screen, or a server decode call returns an action to run. Every
 * resolution ends in handleDeepLinkSuccess or handleDeepLinkError, which clear the loader and
 * record an app launch; the error path also navigates back to the homepage. Entry-channel tracking
 * is posted to a main-thread Handler rather than sent inline, and a share link inside a resolved
 * action raises a link-visit event before the success dispatches.
 */
package com.flipkart.shopsy.redux.middleware.routing;

import app.redux.actions.UpdateDeepLinkAction;
import app.redux.actions.UpdateActivityFlagsAction;
import app.redux.actions.IngestFdpAction;
import app.redux.actions.UpdateDgStateAction;
import app.redux.actions.DeepLinkAction;
import reduxactions.DeepLinkPNAction;
import reduxactions.GlobalContextInfoAction;
import app.redux.actions.NavigateAction;
import app.redux.actions.RomeAction;

import urldecoder.DecodedUrl;

import app.navigation.actions.ActionFactoryRegistry;
import app.cart.model.NavigationData;
import error.ErrorInfo;
import com.flipkart.logging.AppLogger;
import journey.JourneyUtils;
import app.log.Logger2;
import app.network3.ResultCallback2;
import app.router.UriRouter;
import com.flipkart.shopsy.gson.SerializerProvider;
import app.analytics2.OmnitureTracker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.flipkart.android.configmodel.AppShareConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.directions.typeargs.IDBack;
import com.flipkart.navigation.directions.typeargs.IDForward;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.navigation.uri.resolvers.UriResolver;
import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Store;
import com.flipkart.shopsy.analytics.EntryChannel;
import com.flipkart.shopsy.analytics.FindingMethodType;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.GlobalContextInfo;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.common.AppLaunch;
import com.flipkart.shopsy.datagovernance.events.common.deeplink.DeepLinkReceived;
import com.flipkart.shopsy.datagovernance.events.common.deeplink.DeeplinkOpen;
import com.flipkart.shopsy.datagovernance.events.share.UserLinkVisit;
import com.flipkart.shopsy.datagovernance.utils.ExternalEntryEventUtils;
import com.flipkart.shopsy.datahandler.UserStateMetaUtils;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.journeypagetags.JourneyImplType;
import com.flipkart.shopsy.redux.ActivityProvider;
import com.flipkart.shopsy.redux.navigation.args.ActivityForward;
import com.flipkart.shopsy.redux.navigation.screens.LoginDialogScreen;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.redux.state.ActivityFlags;
import com.flipkart.shopsy.redux.state.AppState;
import com.flipkart.shopsy.redux.state.DataGovernanceState;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.MarketplaceFilterUtil;
import com.flipkart.shopsy.utils.ReferralUtils;
import com.flipkart.shopsy.utils.URLUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class DeepLinkProcessor {
    /**
     * Matches http or https links on the short-link host whose path begins with /dl; normalizeUrl
     * swaps that host and the /dl prefix for the host in its replacement literal.
     */
    private static Pattern dlPattern = Pattern.compile("(http|https)://dl.shopsy.in/dl(.*)");
    private static Pattern shopsyPattern = Pattern.compile("(http|https)://www.shopsy.in/(.*)");
    /**
     * Builds the NavigationData for a locally resolved route from the normalized URL, the
     * activated route and its screen type; one registry is created per processor.
     */
    private final ActionFactoryRegistry urlActionBuilder;

    public DeepLinkProcessor() {
        this.urlActionBuilder = new ActionFactoryRegistry();
    }

    /**
     * Reads the start URL from the action's tracking headers and schedules it as the entry channel
     * on the main handler.
     */
    private void postStartUrlEntryChannel(Handler mainHandler, final NavigationData actionConfig) {
        TrackingParams impressionUrlEntry = new TrackingParams(actionConfig.headers);
        postEntryChannel(mainHandler, impressionUrlEntry.getStartUrl());
    }

    private void dispatchGlobalContextInfo(Store<AppState, Action> store, GlobalContextInfo globalContextInfo) {
        store.dispatch(new GlobalContextInfoAction(globalContextInfo));
    }

    /**
     * Rewrites an incoming URL so the host check and route parser see one web host. A leading '/'
     * gets the http scheme and host prepended, so '/p/x' becomes host plus '/p/x'; a leading '#'
     * also gets a '/' in between, so '#a' becomes host plus '/#a'. A short link has its host and
     * /dl prefix replaced. The storefront check runs on its own afterwards, so a storefront URL
     * has only its host swapped, and anything else comes back unchanged.
     */
    private String normalizeUrl(String url) {
        if (url.startsWith("/")) {
            url = String.format("http://www.flipkart.com%s", url);
        } else if (url.startsWith("#")) {
            url = String.format("http://www.flipkart.com/%s", url);
        } else if (dlPattern.matcher(url).matches()) {
            url = url.replaceFirst("dl.shopsy.in/dl", "www.flipkart.com");
        }
        if (shopsyPattern.matcher(url).matches()) {
            url = url.replaceFirst("www.shopsy.in", "www.flipkart.com");
        }
        return url;
    }

    /**
     * Returns the first entry of paramsList, in list order, that appears in the set, so the config
     * list decides priority; null when the list is empty or nothing matches.
     */
    private String findFirstMatch(List<String> paramsList, Set<String> buttonState) {
        for (String param : paramsList) {
            if (buttonState.contains(param)) return param;
        }
        return null;
    }

    /**
     * Converts NavigationData into a RenderableAction by serializing it and deserializing the
     * result as the other model with the app's serializer.
     */
    private RenderableAction toMapiAction(NavigationData actionConfig, Context context) {
        Serializer serializer = SerializerProvider.getSerializer(context);
        return serializer.deserializeAction(serializer.serialize(actionConfig));
    }

    /**
     * Returns the referrer of the activity currently held by the application; null when context is
     * null, the application is not an ActivityProvider, or it has no current activity.
     */
    private Uri getReferrerUri(Context context) {
        Activity activity = null;
        if (context != null && context.getApplicationContext() instanceof ActivityProvider) {
            activity = ((ActivityProvider) context.getApplicationContext()).getActivity();
        }
        return activity != null ? ReferralUtils.getDeeplinkReferrer(activity) : null;
    }

    /**
     * Records deep-link receipt: the navigation context is dispatched before the external page
     * meta and the DeepLinkReceived event, and the same object is dispatched again after them.
     */
    private void dispatchDeepLinkReceived(Store<AppState, Action> store, GlobalContextInfo gcInfo) {
        dispatchGlobalContextInfo(store, gcInfo);
        dispatchExternalPageMeta(store);
        store.dispatch(new IngestFdpAction(new DeepLinkReceived(), gcInfo));
        dispatchGlobalContextInfo(store, gcInfo);
    }

    /**
     * Records an AppLaunch event with the tracker's current entry channel and whether the activity
     * flags marked this launch as foreground.
     */
    private void dispatchAppLaunch(Store<AppState, Action> store, boolean isForeground, GlobalContextInfo gcInfo) {
        store.dispatch(new IngestFdpAction(new AppLaunch(OmnitureTracker.getEntryChannel(), isForeground ? "foreground" : "background"), gcInfo));
    }

    /**
     * Sets the tracker's entry channel, using the DeepLinking name when the value is null or
     * empty, then sends it.
     */
    private static void setEntryChannelAndSend(String entryChannel) {
        OmnitureTracker.setEntryChannel(TextUtils.isEmpty(entryChannel) ?
                EntryChannel.DeepLinking.name() : entryChannel);
        OmnitureTracker.sendEntryChannel();
    }

    /**
     * Navigates back to the screen with id 'homepage', the fallback after a failed link.
     */
    private void dispatchHomepageBack(Store<AppState, Action> store) {
        store.dispatch(new NavigateAction(new IDBack("homepage")));
    }

    /**
     * Flags the current activity's navigation state as opening a deep link; does nothing when no
     * activity is available, the activity is not a NavigationStateHolder, or its state is null.
     */
    private void markDeepLinkOpening(Context context) {
        Activity activity = null;
        if (context != null && context.getApplicationContext() instanceof ActivityProvider) {
            activity = ((ActivityProvider) context.getApplicationContext()).getActivity();
        }
        if (activity instanceof NavigationStateHolder) {
            GlobalContextInfo gcInfo = ((NavigationStateHolder) activity).getNavigationState();
            if (gcInfo != null) gcInfo.setDeepLinkOpening(true);
        }
    }

    /**
     * First step for each deep link, run before any resolution: it shows the loader, marks the
     * activity and records receipt, so the later success or error handler has a loader to clear.
     */
    private void handleDeepLinkAction(DeepLinkAction deepLinkAction, Store<AppState, Action> store, Context context) {
        setLoaderState(store, true);
        markDeepLinkOpening(context);
        dispatchDeepLinkReceived(store, deepLinkAction.getGlobalContextInfo());
    }

    /**
     * Sets the loader value in the activity flags to 2 when shouldSet is true and 3 otherwise. The
     * flags object from the current state is changed in place when present, otherwise a new one is
     * made, and the update action is dispatched either way.
     */
    private void setLoaderState(Store<AppState, Action> store, boolean shouldSet) {
        ActivityFlags activityFlags = store.getState().getActivityFlags() != null ? store.getState().getActivityFlags() : new ActivityFlags();
        activityFlags.setLoaderState(shouldSet ? 2 : 3);
        store.dispatch(new UpdateActivityFlagsAction(activityFlags));
    }

    /**
     * Sets data-governance state to an external page reached by deep link, with an empty
     * impression id and the current user-state meta map.
     */
    private void dispatchExternalPageMeta(Store<AppState, Action> store) {
        Map<String, Object> userState = UserStateMetaUtils.INSTANCE.getUserStateMeta();
        store.dispatch(new UpdateDgStateAction(new DataGovernanceState(new ImpressionInfo("", null, null), null,
                PageName.external.name(), PageType.external.name(), null, FindingMethodType.DEEPLINK.name(), null, userState)));
    }

    /**
     * Adds the referrer, when one is found, to the action params, sends an external entry event
     * when a navigation context exists, and posts the action as a traffic-gen session whose
     * response is ignored.
     */
    private void sendTrafficGenSession(Context context, RenderableAction componentAction, GlobalContextInfo gcInfo) {
        Uri referrerUri = getReferrerUri(context);
        String referrer = referrerUri != null ? referrerUri.toString() : null;
        if (referrer != null) {
            componentAction.params.put("referrer", referrer);
        }
        if (gcInfo != null) {
            ExternalEntryEventUtils.sendExternalEntryEvent(gcInfo.getCurrentNavigationContext(), componentAction);
        }
        FlipkartApplication.getMAPIHttpService().postTrafficGenSession(componentAction).enqueue(new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object ignore) {
            }
        });
    }

    /**
     * Logs the failed URL, posts the default entry channel, records the app launch, clears the
     * loader and sends the user back to the homepage.
     */
    protected void handleDeepLinkError(Handler mainHandler, Store<AppState, Action> store, boolean isForeground, GlobalContextInfo gcInfo, String url) {
        AppLogger.logMessage("Can not open deeplink url: " + url);
        AppLogger.logCustomEvents("deeplinkFailed", "url", url);
        // Falls back to the DeepLinking entry channel.
        postEntryChannel(mainHandler, null);
        dispatchAppLaunch(store, isForeground, gcInfo);
        setLoaderState(store, false);
        dispatchHomepageBack(store);
    }

    /**
     * The entry channel comes from the tracking start URL and is set later, on the main looper.
     * UpdateDeepLinkAction is dispatched last, after the loader is cleared.
     */
    protected void handleDeepLinkSuccess(Store<AppState, Action> store, GlobalContextInfo gcInfo, Handler mainHandler, NavigationData actionConfig, boolean isForeground) {
        // The impression id from the same tracking headers tags the DeeplinkOpen event.
        TrackingParams impressionUrlEntry = new TrackingParams(actionConfig.headers);
        store.dispatch(new IngestFdpAction(new DeeplinkOpen(impressionUrlEntry.getImpressionId()), gcInfo));
        postStartUrlEntryChannel(mainHandler, actionConfig);
        dispatchAppLaunch(store, isForeground, gcInfo);
        dispatchGlobalContextInfo(store, gcInfo);
        setLoaderState(store, false);
        store.dispatch(new UpdateDeepLinkAction(actionConfig));    }

    /**
     * Runs the entry-channel update through the main thread's message queue rather than inline.
     */
    private void postEntryChannel(Handler mainHandler, final String url) {
        mainHandler.post(() -> setEntryChannelAndSend(url));
    }

    /**
     * Asks the server to decode the URL into an action, sending the activity referrer or an empty
     * string. The action argument is the original deep-link action when this is a router fallback
     * and null on the direct server path; only a non-null push deep link copies its tag and entry
     * channel onto the decoded action.
     */
    private void resolveDeepLinkWithMapi(Uri parsedUri, final Context context,
                                                  Handler mainHandler,
                                                  Store<AppState, Action> store, GlobalContextInfo gcInfo,
                                                  boolean isForeground, final Action action) {
        final Uri deeplinkReferrer = getReferrerUri(context);

        String urlString = parsedUri.toString();
        // Paths under /ultra/ have their whole query re-encoded with only '=' and '/' left
        // literal, so 'a=1&b=2' is sent as 'a=1%26b=2'.
        if (parsedUri.getPath().startsWith("/ultra/")) {
            String query = parsedUri.getQuery();
            urlString = parsedUri.buildUpon().clearQuery().encodedQuery(Uri.encode(query, "=/")).build().toString();
        }

        FlipkartApplication.getMAPIHttpService().decodeUrl(
                urlString, deeplinkReferrer != null ? deeplinkReferrer.toString() : "").enqueue(new ResultCallback2<DecodedUrl, Object>() {
            // Set by performUpdate from the decoded action and read by onSuccess; it stays null
            // when the response has no action or context is null, and onSuccess treats that as
            // failure.
            NavigationData actionConfig = null;

            @Override
            public void performUpdate(DecodedUrl response) {
                super.performUpdate(response);
                RenderableAction action = response != null ? response.action : null;
                if (action != null) {
                    // Stores the decoded action as the relevant action before it is converted.
                    AppPreferences.instance().setRelevantAction(action);
                    if (context != null) {
                        // convert action to NavigationData
                        Serializer serializer = SerializerProvider.getSerializer(context);
                        actionConfig = serializer.deserializeRomeAction(serializer.serialize(action));
                    }
                }
            }

            @Override
            public void errorReceived(ErrorInfo errorInfo) {
                handleDeepLinkError(mainHandler, store, isForeground, gcInfo, parsedUri.toString());
            }

            @Override
            public void onSuccess(DecodedUrl response) {
                // Any missing piece, including a conversion that left actionConfig null, goes to
                // the error path.
                if (response == null || response.action == null || actionConfig == null) {
                    handleDeepLinkError(mainHandler, store, isForeground, gcInfo, parsedUri.toString());
                    return;
                }

                // The share-link event is raised before the success dispatches.
                if (actionConfig.shareUrl != null) handleShareLink(actionConfig.shareUrl, store, gcInfo);
                handleDeepLinkSuccess(store, gcInfo, mainHandler, actionConfig, isForeground);

                // Applies only when a push deep-link action came through the router fallback,
                // because the direct server path passes null. Its tag and entry channel are
                // written onto the decoded action before that action is wrapped below.
                if (context != null && action != null && action.getType().equals("DEEP_LINK_PN")) {
                    DeepLinkPNAction deepLinkPN = (DeepLinkPNAction) action;
                    response.action.tag = deepLinkPN.getTrackingParams() != null ? deepLinkPN.getTrackingParams().tag : null;
                    response.action.params.put("appEntryMethod", deepLinkPN.getEntryChannel());
                }
                // Dispatches the decoded action as a RomeAction with the DeepLink page type, after
                // the success bookkeeping.
                store.dispatch(new RomeAction(actionConfig, new ModuleAction(response.action, PageTypeUtils.DeepLink, null), gcInfo));
            }
        });
    }

    /**
     * Entry point from the middleware; any action that is not a DeepLinkAction is ignored.
     */
    void processDeepLink(Handler mainHandler, UriRouter routeResolver, Context context, Action action, Store<AppState, Action> store) {
        if (!(action instanceof DeepLinkAction)) {
            return;
        }

        DeepLinkAction deepLinkAction = (DeepLinkAction) action;
        handleDeepLinkAction(deepLinkAction, store, context);

        // Foreground is read from the activity flags; missing flags count as background.
        boolean isForeground = store.getState().getActivityFlags() != null &&
                store.getState().getActivityFlags().isTrackAsForeground();
        GlobalContextInfo gcInfo = deepLinkAction.getGlobalContextInfo();
        Uri incomingUri = deepLinkAction.getUri();

        if (routeResolver == null || "shopsy".equals(incomingUri.getScheme())) { // Without routes, the url is decoded by the server
            // Replaces a leading custom scheme with the other scheme in the literal; when only the
            // router is missing and the scheme differs, nothing matches and the URI passes through
            // unchanged.
            incomingUri = Uri.parse(incomingUri.toString().replaceFirst("^shopsy://", "flipkart://"));
            resolveDeepLinkWithMapi(incomingUri, context, mainHandler, store, gcInfo, isForeground, null);
            return;
        }

        // The router path works on the normalized URL; a URL whose host fails the allowed-host
        // check goes to the error handler without any server call.
        final String url = normalizeUrl(deepLinkAction.getUri().toString());
        if (!URLUtils.isValidFlipkartHostNameInUrl(url)) {
            handleDeepLinkError(mainHandler, store, isForeground, gcInfo, url);
            return;
        }
        // Only the parser gets the URL from getLanguageInsensitiveCompleteUrl; the normalized url
        // is still used to build the action, to forward and to log errors.
        String languageSensitiveUrl = URLUtils.getLanguageInsensitiveCompleteUrl(url);
        routeResolver.parse(languageSensitiveUrl, new UriResolver.ResolutionCallback() {

            @Override
            public void onRouteResolved(ActivatedRoute activatedRoute) {
                // A route without a screen type, a null built action, a null context or a failed
                // conversion all fall through to the error handler at the end.
                String target = activatedRoute.getScreenType();
                if (target != null) {
                    PageTypeUtils pageTypeUtils = PageTypeUtils.DeepLink;

                    Logger2.debug("DeepLinkProcessor", "DL Route found! " + activatedRoute.getUrl() + " " + target);

                    NavigationData finalAction = urlActionBuilder.buildAction(url, activatedRoute, target);
                    if (finalAction != null && context != null) {

                        if (finalAction.shareUrl != null) handleShareLink(finalAction.shareUrl, store, gcInfo);

                        RenderableAction componentAction = toMapiAction(finalAction, context);
                        if (null != componentAction) {
                            // The page the user was on, passed to the grocery override below.
                            String previousPageName = deepLinkAction.getGlobalContextInfo().getCurrentPageName();
                            List<String> marketplaces;
                            // True only when the route's query params hold a 'marketplace' list
                            // containing 'GROCERY'; any null along the chain makes it false.
                            boolean isMarketPlaceGrocery = activatedRoute.getUrlMeta() != null && activatedRoute.getUrlMeta().getQueryParams() != null && activatedRoute.getUrlMeta().getQueryParams().containsKey("marketplace") &&
                                    (marketplaces = activatedRoute.getUrlMeta().getQueryParams().get("marketplace")) != null && marketplaces.contains("GROCERY");

                            if (isMarketPlaceGrocery) {
                                activatedRoute = MarketplaceFilterUtil.overrideRouteForGrocery(activatedRoute, previousPageName);
                                target = activatedRoute.getScreenType(); // targetActivity will change after route change
                            }

                            // Journey name and role come from the route after any grocery
                            // override, and the journey is handled only when a name is present.
                            String journeyName = JourneyUtils.getJourneyNameFromUrlMeta(activatedRoute);
                            String journeyRole = JourneyUtils.getJourneyRoleFromUrlMeta(activatedRoute);
                            if (journeyName != null)
                                JourneyUtils.handleJourney(journeyName, journeyRole, componentAction, context, JourneyImplType.DEFAULT);

                            // Success bookkeeping, including clearing the loader, runs before the
                            // login check, so the login branch also leaves the loader cleared.
                            AppPreferences.instance().setRelevantAction(componentAction);
                            handleDeepLinkSuccess(store, gcInfo, mainHandler, finalAction, isForeground);

                            // If Login is requested and user is not logged in, set-up Login start action.
                            if (!LoginUtils.isUserLoggedIn() &&
                                    finalAction.type.equals("LEGACY_LOGIN")) {
                                // Not logged in and a LEGACY_LOGIN action: opens the login dialog
                                // with both actions and returns, skipping the forward, the
                                // tracking and the traffic session.
                                LoginUtils.addLoginActionAttributes(componentAction, componentAction.constraints);
                                Bundle bundle = LoginDialogScreen.buildLoginBundle(componentAction, finalAction,
                                        false, true);
                                store.dispatch(new NavigateAction(new ActivityForward("LOGIN_V4", "login_v4_dialog", bundle)));
                                return;
                            }

                            // Default entry method. Push deep links overwrite it with their own
                            // entry channel before the screen's arguments are built.
                            componentAction.params.put("appEntryMethod", EntryChannel.DeepLinking);
                            // Here action is the original DeepLinkAction, and the cast depends on
                            // the DEEP_LINK_PN type being carried by a DeepLinkPNAction.
                            if (action.getType().equals("DEEP_LINK_PN")) {
                                DeepLinkPNAction deepLinkPN = (DeepLinkPNAction) action;
                                componentAction.tag = deepLinkPN.getTrackingParams() != null ? deepLinkPN.getTrackingParams().tag : null;
                                componentAction.trackingParams = deepLinkPN.getTrackingParams();
                                componentAction.params.put("appEntryMethod", deepLinkPN.getEntryChannel());
                                pageTypeUtils = PageTypeUtils.Notification; // push notification deep links use the Notification page type
                            }

                            // Screen arguments are built only after the entry method and tracking
                            // fields are final, so they reflect the push overrides.
                            Bundle bundle = RouteUtils.buildScreenArgs(context, activatedRoute, componentAction, gcInfo);
                            // Page context is posted twice: once with the DeepLink type before
                            // forwarding, and again with the page type of the link after it.
                            RouteUtils.postTracking(mainHandler, new ModuleAction(componentAction, PageTypeUtils.DeepLink, null), gcInfo);

                            // let's forward
                            store.dispatch(new NavigateAction(new IDForward(target, url, bundle)));
                            RouteUtils.postTracking(mainHandler, new ModuleAction(componentAction, pageTypeUtils, null), gcInfo);
                            // The traffic session goes last, after navigation, and adds the
                            // referrer to the same params map.
                            sendTrafficGenSession(context, componentAction, gcInfo);
                            return;
                        }
                    }
                }

                // Reached by every route result that neither forwarded nor opened login.
                handleDeepLinkError(mainHandler, store, isForeground, gcInfo, url);

            }

            @Override
            public void onRouteNotRecognized(String url) {
                // The router did not recognize the URL, so the original URI is normalized and sent
                // to the server decoder with the action, letting push tag and entry channel still
                // be applied.
                Uri currentUri = ((DeepLinkAction) action).getUri();
                currentUri = Uri.parse(normalizeUrl(currentUri.toString()));
                resolveDeepLinkWithMapi(currentUri, context, mainHandler, store, gcInfo, isForeground, action);
            }
        });
    }

    /**
     * Raises a UserLinkVisit when the share config lists both app-id and instance-id keys, the
     * link's query holds a key from each list, and both values are non-empty; otherwise nothing is
     * dispatched. The event is preceded by external page meta and followed by the navigation
     * context.
     */
    private void handleShareLink(String shareLink, Store<AppState, Action> store, GlobalContextInfo gcInfo) {
        Uri sharedUri = Uri.parse(shareLink);
        AppShareConfig shareConfig = FlipkartApplication.getConfigManager().getShareConfig();
        if (shareConfig != null && shareConfig.whiteListedAppIdParamKeys != null && shareConfig.whiteListedIIdParamKeys != null) {
            Set<String> queryParameters = sharedUri.getQueryParameterNames();
            String appIdParam = findFirstMatch(shareConfig.whiteListedAppIdParamKeys, queryParameters);
            String iidParam = findFirstMatch(shareConfig.whiteListedIIdParamKeys, queryParameters);

            if (appIdParam != null && iidParam != null) {
                String iId = sharedUri.getQueryParameter(iidParam);
                String appId = sharedUri.getQueryParameter(appIdParam);
                if (!TextUtils.isEmpty(iId) && !TextUtils.isEmpty(appId)) {
                    UserLinkVisit userLinkVisit = new UserLinkVisit(iId, appId);
                    dispatchExternalPageMeta(store);
                    store.dispatch(new IngestFdpAction(userLinkVisit, gcInfo));
                    dispatchGlobalContextInfo(store, gcInfo);
                }
            }
        }
    }
}
