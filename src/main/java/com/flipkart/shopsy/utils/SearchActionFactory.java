/*
 * Builds RenderableAction objects that open the product list screen for a search, one for image
 * search and one for typed or voice text search. Each fills two maps with overlapping search data,
 * clientParams and params, and params also names the bundle and screen to load, chosen by
 * LogoutHandler.enabled. Before returning, each sets the action's url to a flow id and registers
 * that id with ActionRouter as the current context.
 */
package com.flipkart.shopsy.utils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore;
import com.flipkart.shopsy.urlmanagement.AppAction;

import app.config.BrowsePageNames;
import app.manager.LogoutHandler;

import java.util.HashMap;
import java.util.Map;

public class SearchActionFactory {

    /**
     * A non-null searchSource replaces the default "Visual" in clientParams only; params keeps
     * "Visual" whatever is passed.
     */
    public static RenderableAction getImageSearchAction(String mp, String pageUid, String flowId, String searchSource) {
        RenderableAction newAction = new RenderableAction();
        newAction.setScreenType(AppAction.productListView.name());
        Map<String, Object> clientParams = new HashMap<>(7);
        // These keys are stored with null values, so they are present in the map but hold nothing.
        clientParams.put("searchExtrasStore", null);
        clientParams.put("searchExtrasStoreName", null);
        clientParams.put("userPincode", AppPreferences.instance().getUserPinCode());
        clientParams.put("searchType", "VISUAL");
        clientParams.put("searchSource", "Visual");
        clientParams.put("enableAugmentedSearch", true);
        if (searchSource != null) {
            clientParams.put("searchSource", searchSource);
        }
        newAction.setClientParams(clientParams);

        Map<String, Object> params = new HashMap<>(4);

        // With LogoutHandler.enabled the names come from BrowsePageNames; otherwise the fixed
        // "index" and "AwesomeProject" are used.
        params.put("bundleName", LogoutHandler.enabled ? BrowsePageNames.getBrowsePageBundleName() : "index");
        params.put("screenName", LogoutHandler.enabled ? BrowsePageNames.getBrowsePageScreenName() : "AwesomeProject");
        params.put("marketplace", mp);
        params.put("pageUID", pageUid);
        params.put("searchType", "VISUAL");
        params.put("searchSource", "Visual");
        params.put("enableAugmentedSearch", true);
        params.put("userPincode", AppPreferences.instance().getUserPinCode());
        params.put("searchExtrasStore", null);
        // The caller's flowId is used as-is for both the action url and the router context; unlike
        // the text variant, it is not built here.
        newAction.url = flowId;
        ActionRouter.setCurrentContext(flowId);
        newAction.setParams(params);
        return newAction;
    }


    /**
     * For voice searches, searchSource is "Voice" and searchExtrasQuery is left out of both maps.
     * For typed searches, searchSource is "Typed" and the query is included.
     */
    public static RenderableAction makeActionReactCompatibleForAutoSuggest(String query, String store, String storeName,
            String mp, String pageUid, boolean sponsored, boolean isAutosuggest,
            boolean isVoiceSearch, String qSource) {
        RenderableAction newAction = new RenderableAction();
        newAction.setScreenType(AppAction.productListView.name());
        Map<String, Object> clientParams = new HashMap<>(6);
        if (!isVoiceSearch) {
            clientParams.put("searchExtrasQuery", query);
        }
        // Store and store name go into clientParams, but params gets only the store.
        clientParams.put("searchExtrasStore", store);
        clientParams.put("searchExtrasStoreName", storeName);
        clientParams.put("userPincode", AppPreferences.instance().getUserPinCode());
        clientParams.put("searchType", "TEXT");
        clientParams.put("searchSource", isVoiceSearch ? "Voice" : "Typed");
        clientParams.put("enableAugmentedSearch", true);
        newAction.setClientParams(clientParams);
        String bundle = LogoutHandler.enabled ? BrowsePageNames.getBrowsePageBundleName() : "index";
        String screen = LogoutHandler.enabled ? BrowsePageNames.getBrowsePageScreenName() : "AwesomeProject";
        Map<String, Object> params = new HashMap<>(4);
        params.put("bundleName", bundle);
        params.put("screenName", screen);
        params.put("marketplace", mp);
        params.put("pageUID", pageUid);
        params.put("searchType", "TEXT");
        params.put("searchSource", isVoiceSearch ? "Voice" : "Typed");
        params.put("enableAugmentedSearch", true);
        params.put("userPincode", AppPreferences.instance().getUserPinCode());
        if (!isVoiceSearch) {
            params.put("searchExtrasQuery", query);
        }
        params.put("searchExtrasStore", store);
        // The query is passed here even for voice searches, so the built url still carries it
        // along with the store and sponsored, autosuggest and source flags.
        String flowId = AutoSuggestHistoryStore.getSearchUrl(query, mp, store, sponsored, isAutosuggest, qSource);
        newAction.url = flowId;
        ActionRouter.setCurrentContext(flowId);
        newAction.setParams(params);
        return newAction;
    }

}
