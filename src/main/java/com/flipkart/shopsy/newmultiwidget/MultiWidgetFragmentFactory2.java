/*
 * Turns navigation actions or explicit parameters into argument Bundles, then picks and creates
 * the fragment class for the screen they describe. getArguments reads a RenderableAction's params
 * and resolves the screen name, screen id and page url. It then hands them to buildArguments, the
 * one place where the shared bundle keys are written; createArguments is a thin wrapper over it
 * for bottom-sheet and dialog callers. newInstance(Bundle) switches on the lowercased
 * MULTI_WIDGET_SCREEN_NAME value, may add toolbar and nav-bar keys to the same bundle, and
 * attaches it to the new fragment. newCategoryFragment builds its own smaller bundle without using
 * buildArguments.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.os.Bundle;
import android.text.TextUtils;

import app.log.Logger2;
import app.tracking4.AnalyticsTrackingData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.voice.search.SearchByVoiceFragment;
import journey.JourneyPageTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MultiWidgetFragmentFactory2 {

    /**
     * Passes Boolean.FALSE as the bottom-nav flag, so every bundle made here carries
     * isBottomNavAction=false.
     */
    private static Bundle createArguments(String screenName, String screenId, AnalyticsTrackingData ats, boolean showToolBar,
                                          String optionalTitle, String product, String marketplace, Boolean args_inBottomSheet, Object selectedPathInfo, Map<String, Object> extraParams) {
        return buildArguments(screenName, screenId, ats, showToolBar, optionalTitle, product, marketplace, args_inBottomSheet, selectedPathInfo, extraParams, Boolean.FALSE);
    }

    /**
     * Changes the bundle only when params is non-null, and then always writes isSecureFetch. The
     * flag is false unless the value is an actual Boolean, so a String "true" still gives false.
     * journeyPageTag is copied only when it is a JourneyPageTag instance.
     */
    protected static void addPageParams(Bundle bundle, Map<String, Object> params) {
        if (params != null) {
            Object journeyPageTag = params.get("journeyPageTag");
            if (journeyPageTag instanceof JourneyPageTag) {
                bundle.putSerializable("journeyPageTag", (JourneyPageTag) journeyPageTag);
            }

            Object useSecureFetch = params.get("useSecureFetch");
            boolean secureFetch = false;
            if (useSecureFetch instanceof Boolean) {
                secureFetch = (Boolean) useSecureFetch;
            }

            bundle.putBoolean("isSecureFetch", secureFetch);
        }
    }

    /**
     * Tracking keys, and also marketplace, are written only when ats is non-null, so a null ats
     * drops the marketplace value. Null strings such as screenId or optionalTitle are stored as
     * null values, not left out.
     */
    private static Bundle buildArguments(String screenName, String screenId, AnalyticsTrackingData ats, boolean showToolBar,
                                         String optionalTitle, String product, String marketplace, Boolean args_inBottomSheet, Object selectedPathInfo, Map<String, Object> extraParams, Boolean isBottomNavClicked) {
        Bundle bundle = new Bundle();

        // The home page falls back to the default reseller store when no page url is given.
        String store;
        // The screen-name match ignores case, and the fallback applies only when product is null
        // or empty.
        if (TextUtils.isEmpty(product) && "homepage".equalsIgnoreCase(screenName)) {
            store = "/reseller-homepage-store";
        } else {
            store = product;
        }

        if (ats != null) {
            String fm = ats.getFindingMethod();
            String dgPageName = ats.getDgPageName();
            String dgPageType = ats.getDgPageType();
            bundle.putString("OMNITURE_DATA", ats.getOtracker());
            bundle.putString("DG_PAGE_NAME", dgPageName);
            bundle.putString("DG_PAGE_TYPE", dgPageType);
            DGEventsController.updateBundle(bundle, ats);
            bundle.putString("DG_FINDING_METHOD", fm);
            bundle.putString("marketplace", marketplace);
            bundle.putString("sProduct", ats.sourceId);
            bundle.putString("source", ats.vertical);
        }
        bundle.putString("MULTI_WIDGET_SCREEN_NAME", screenName);
        bundle.putString("KEY_SCREEN_ID", screenId);
        bundle.putBoolean("KEY_SHOW_TOOL_BAR", showToolBar);
        bundle.putString("KEY_TITLE_PRIMARY", optionalTitle);
        bundle.putString("page_url", store);
        if (extraParams != null) {
            // The Map is copied into a HashMap because putSerializable needs a Serializable type
            // and HashMap is one. The map's values still need to be Serializable if the bundle is
            // ever parcelled.
            HashMap<String, Object> map = new HashMap<>(extraParams.size());
            map.putAll(extraParams);
            bundle.putSerializable("extra_params", map);
        }
        // When the value is null the key is left out, so readers get their own default rather than
        // false.
        if (args_inBottomSheet != null)
            bundle.putBoolean("KEY_IN_BOTTOM_SHEET", args_inBottomSheet);

        // A selectedPathInfo that is not Serializable, or is null, is silently left out.
        if (selectedPathInfo instanceof Serializable)
            bundle.putSerializable("selectedPathInfo", (Serializable) selectedPathInfo);

        // Builds the fragment tag from the screen name and id. For example, screenName "store"
        // with screenId "s1" gives "componentScreenstores1". "tab" or "hp_collections" leave the
        // id out, so "tab" with id "women" gives "componentScreentab", the same tag whatever the
        // tab key.
        bundle.putString("TAG",
                "" + "componentScreen"
                        + (screenName != null ? screenName : "")
                        + (!isTabOrCollections(screenName) && screenId != null ? screenId :
                        ""));

        // A null flag leaves isBottomNavAction out of the bundle. Only the action path and
        // createArguments pass a possibly-set value.
        if (null != isBottomNavClicked) {
            bundle.putBoolean("isBottomNavAction", isBottomNavClicked);
        }

        return bundle;
    }

    /**
     * The match ignores case, in line with newInstance(Bundle), which lowercases before switching
     * on these same names.
     */
    private static boolean isTabOrCollections(String screenName) {
        return "tab".equalsIgnoreCase(screenName) || "hp_collections".equalsIgnoreCase(screenName);
    }

    /**
     * Returns null when the action has no params, or when both screenName and url are empty.
     */
    public static Bundle getArguments(RenderableAction action) {
        Map<String, Object> params;

        Bundle bundle = null;
        // action itself must be non-null. An action without params skips everything and yields
        // null.
        if ((params = action.getParams()) != null) {

            String screenName = StringUtils.fetchString(params, "screenName");
            // An empty screenName param falls back to the action's url.
            screenName = TextUtils.isEmpty(screenName) ? action.url : screenName;
            String product = StringUtils.fetchString(params, "store");
            String screenId = StringUtils.fetchString(params, "tabKey");
            String marketplace = StringUtils.fetchString(params, "marketplace");
            String optionalTitle = action.getTracking() != null ? action.getTracking().subType : null;
            String newFlowId = action.url;
            Boolean isBottomNavAction = StringUtils.fetchBoolean(params, "isBottomNavAction");
            // openInBottomSheet is read from action.extraParams, not from params.
            Boolean args_inBottomSheet = StringUtils.fetchBoolean(action.extraParams, "openInBottomSheet");
            // Side effect: a non-empty tabKey is saved as the current tab key in preferences. This
            // happens before screenId may be replaced below.
            if (!StringUtils.isNullOrEmpty(screenId)) {
                AppPreferences.instance().edit().saveCurrentTabKey(screenId).apply();
            }

            // Sets the order for screenId: store wins, then pageKey, then tabKey. For example,
            // store "s1" with tabKey "t" gives "s1". With no store, pageKey "p" with tabKey "t"
            // gives "p".
            if (StringUtils.isNullOrEmpty(product)) {
                String pageKey = StringUtils.fetchString(params, "pageKey");
                if (!StringUtils.isNullOrEmpty(pageKey)) {
                    screenId = pageKey;
                }

                Logger2.debug("ActionPerform", "Screen name is " + screenName + " Screen id is " + screenId);

            } else {
                screenId = product;
            }

            Object selectedPathInfo = params.get("selectedPathInfo");
            // The bundle stays null when both the screenName param and the url are empty. The
            // toolbar flag is always true on this path.
            if (!StringUtils.isNullOrEmpty(screenName)) {
                // The action's url, not the store param, goes in the product slot and becomes page_url.
                bundle = buildArguments(screenName, screenId, action.getTracking(), true, optionalTitle, newFlowId, marketplace, args_inBottomSheet, selectedPathInfo, action.extraParams, isBottomNavAction);
            }
        }
        return bundle;
    }

    /**
     * Toolbar shown, KEY_IN_BOTTOM_SHEET true; no tracking, id, page url or extra params.
     */
    public static Bundle getArgumentsForBottomSheet(String screenName) {
        return createArguments(screenName, null, null, true, null, null, null, true, null, null);
    }

    /**
     * Toolbar hidden, KEY_IN_BOTTOM_SHEET false. A non-null extraParams is copied into
     * extra_params.
     */
    public static Bundle getArgumentsForDialogFragment(String screenName, Map<String, Object> extraParams) {
        return createArguments(screenName, null, null, false, null, null, null, false, null, extraParams);
    }

    /**
     * Always returns a fragment, but one with no arguments at all when the action has no params.
     */
    public static CategoryPageFragment newCategoryFragment(RenderableAction action) {
        Map params = action.getParams();

        CategoryPageFragment fragment = new CategoryPageFragment();
        if (params != null) {
            // A missing or null title becomes "", so the tag below is just "categoryPage". A title
            // "Shoes" gives "ShoescategoryPage".
            String title = params.containsKey("title") && params.get("title") != null ? params.get("title").toString() : "";

            String tag = title + "categoryPage";
            Bundle bundle = new Bundle();
            bundle.putString("TAG", tag);
            AnalyticsTrackingData ats = action.getTracking();
            if (ats != null) {
                DGEventsController.updateBundle(bundle, ats);
                bundle.putString("DG_FINDING_METHOD", ats.getFindingMethod());
            }
            // layout and dataKey are stored through toString only when present and non-null;
            // otherwise the keys are absent.
            if (params.containsKey("layout") && params.get("layout") != null) {
                bundle.putString("layout", params.get("layout").toString());
            }
            if (params.containsKey("dataKey") && params.get("dataKey") != null) {
                bundle.putString("dataKey", params.get("dataKey").toString());
            }
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("KEY_MSG_TITLE", title);
            }

            String pageURL = action.getUrl();
            if (!TextUtils.isEmpty(pageURL)) {
                bundle.putString("page_url", pageURL);
            }

            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Returns null whenever getArguments does. Page params from action.extraParams are added
     * before the fragment type is chosen.
     */
    public static MultiWidgetBaseFragment newInstance(RenderableAction action) {
        Bundle bundle = getArguments(action);
        if (bundle != null) {
            addPageParams(bundle, action.extraParams);

            return newInstance(bundle);
        }
        return null;
    }

    /**
     * Same as the overload below with isBottomNavClicked false.
     */
    public static MultiWidgetBaseFragment newInstance(String screenName, String screenId, AnalyticsTrackingData ats, boolean showToolBar,
                                                      String optionalTitle, String product, String marketplace) {
        return newInstance(screenName, screenId, ats, showToolBar, optionalTitle, product, marketplace, false);
    }

    /**
     * Passes null for bottom-sheet, selectedPathInfo and extra params, so those keys are absent
     * from the bundle.
     */
    public static MultiWidgetBaseFragment newInstance(String screenName, String screenId, AnalyticsTrackingData ats, boolean showToolBar,
                                                      String optionalTitle, String product, String marketplace, boolean isBottomNavClicked) {
        return newInstance(buildArguments(screenName, screenId, ats, showToolBar,
                optionalTitle, product, marketplace, null, null, null, isBottomNavClicked));
    }

    /**
     * args must be non-null. It is changed in place for some screens and then set as the
     * fragment's arguments.
     */
    public static MultiWidgetBaseFragment newInstance(Bundle args) {
        String currScreenName = args.getString("MULTI_WIDGET_SCREEN_NAME");
        MultiWidgetBaseFragment multiWidgetFragment;

        if (!TextUtils.isEmpty(currScreenName)) {
            // Explicit cases match before default whatever their position, so default only handles
            // names not listed below.
            switch (currScreenName.toLowerCase()) {
                default:
                    // A bottom sheet is used only when bottomSheetConfig holds a non-null
                    // Parcelable. The break inside the inner if leaves the switch; otherwise
                    // control drops through to the recycler fragment.
                    if (args.containsKey("bottomSheetConfig")) {
                        BottomSheetMultiWidgetFragmentConfig config = args.getParcelable("bottomSheetConfig");
                        if (config != null) {
                            multiWidgetFragment = new MultiWidgetBottomSheetFragment();
                            break;
                        }
                    }
                    multiWidgetFragment = new MultiWidgetRecyclerFragment();
                    break;
                // Collections and tab screens both use MultiTabFragment. They differ only in the
                // sticky nav bar (true here, false for tab) and the toolbar state.
                case "hp_collections":
                    multiWidgetFragment = new MultiTabFragment();
                    args.putBoolean("ARG_NAV_BAR_STICKY", true);
                    args.putString("ARG_TOOLBAR_STATE", ToolbarState.COLLECTIONS_HP.name());
                    break;
                case "tab":
                    multiWidgetFragment = new MultiTabFragment();
                    args.putBoolean("ARG_NAV_BAR_STICKY", false);
                    args.putString("ARG_TOOLBAR_STATE", ToolbarState.TabMenu.name());
                    break;
                case "foz":
                    multiWidgetFragment = new SingleTabFragment();
                    break;
                case "fashion-search-voice":
                case "voicesheet":
                    // Overwrites any earlier KEY_SHOW_TOOL_BAR so the voice screens never show a
                    // toolbar.
                    multiWidgetFragment = new SearchByVoiceFragment();
                    args.putBoolean("KEY_SHOW_TOOL_BAR", false);
                    break;
                case "chooselanguage":
                    multiWidgetFragment = new VernacularFragment();
                    break;
                case "login_v4_email":
                case "login_v4_mobile":
                case "login_v4_otp":
                case "login_v4_password":
                    multiWidgetFragment = new LoginMultiWidgetRecyclerFragment();
                    break;
                case "wishlist":
                    multiWidgetFragment = new WishListMultiWidgetRecyclerFragment();
                    break;
                case "productreviewfullscreenpage":
                    // extra_params exists only when buildArguments received a non-null
                    // extraParams. Its presence selects the manager fragment over the pager.
                    if (args.containsKey("extra_params")) {
                        multiWidgetFragment = new ImageReviewManagerFragment();
                    } else {
                        multiWidgetFragment = new ImageReviewPagerFragment();
                    }
                    break;
                case "productreviewimagegallerypage":
                    multiWidgetFragment = new ImageReviewGalleryFragment();
                    break;
            }
        } else {
            // A null or empty screen name gets the plain recycler fragment.
            multiWidgetFragment = new MultiWidgetRecyclerFragment();
        }

        multiWidgetFragment.setArguments(args);
        return multiWidgetFragment;
    }
}
