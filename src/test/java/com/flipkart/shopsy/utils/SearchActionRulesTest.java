/*
 * Pins down the exact URLs and serialized actions that search helpers produce, with no app start
 * or server. It covers URLs built from search params, an auto-suggest action after search-v4
 * conversion, and image-search URLs with and without configured extra params.
 */
package com.flipkart.shopsy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.geometry.StyleInfo;
import app.search2.ImageSearchConfig;
import app.serialization.provider.JsonUtils2;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.customwidget.ActionRouter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search actions and URLs that typed, spoken and image queries are turned into. */
@RunWith(RobolectricTestRunner.class)
public class SearchActionRulesTest {

    @Test
    public void searchUrlFromParamsRenamesStoreAndDropsWhatIsNotText() {
        // A LinkedHashMap keeps insertion order, which the expected query string relies on.
        Map<String, Object> params = new LinkedHashMap<>();
        // The expected URL shows q=shoes once, so this value is written out as given.
        params.put("q", "q=shoes");
        params.put("store", "osp");
        params.put("sort", "price_asc");
        params.put("pageUID", 7);
        params.put("empty", "");
        // Traced: the q value passes as is, store becomes sid=osp, sort is kept, and both the
        // integer pageUID and the empty string are dropped.
        assertEquals("/search?q=shoes&sid=osp&sort=price_asc", URLUtils.generateUrlFromActionParamsForSearchV4(params));
        // An empty map and a null map both give the bare /search path.
        assertEquals("/search", URLUtils.generateUrlFromActionParamsForSearchV4(new LinkedHashMap<>()));
        assertEquals("/search", URLUtils.generateUrlFromActionParamsForSearchV4(null));
    }

    @Test
    public void searchActionCarriesABrowseContextThatItsPageCanBeGiven() {
        // The url shows the query's space encoded as a plus sign.
        RenderableAction action = SearchActionFactory.makeActionReactCompatibleForAutoSuggest("red shirt", null, null, "FLIPKART", "page-1", false, false, true, null);
        assertEquals("/search?q=red+shirt", action.url);
        ActionRouter.makeActionCompatibleWithSearchV4(action);
        // the page's arguments hold the action as JSON; its browse context needs its page type
        String json = JsonUtils2.getSerializer(RuntimeEnvironment.getApplication()).serialize(action);
        // The JSON must hold the browse page type directly before the ssid taken from page-1, in
        // that field order.
        assertTrue(json, json.contains("\"type\":\"BROWSE_PAGE\",\"ssid\":\"page-1\""));
    }

    @Test
    public void imageSearchUrlNamesTheDetectedImageAfterTheConfiguredParams() {
        StyleInfo image = new StyleInfo();
        // title, font and icon become imageId, category and detectedCategories, as the expected
        // URL shows.
        image.title = "9";
        image.font = "shirts";
        image.icon = "tshirts";
        ImageSearchConfig config = new ImageSearchConfig();
        config.imageSearchReqParams = new LinkedHashMap<>();
        config.imageSearchReqParams.put("otracker", "image search");
        // Configured params come first, in insertion order and URL-encoded; with a null config,
        // only the marketplace and the three detected fields remain.
        assertEquals("/search?otracker=image+search&marketplace=FLIPKART&imageId=9&category=shirts&detectedCategories=tshirts",
                ImageSearchHelper.INSTANCE.createImageSearchUrlFromImageContext(image, "FLIPKART", config));
        assertEquals("/search?marketplace=GROCERY&imageId=9&category=shirts&detectedCategories=tshirts",
                ImageSearchHelper.INSTANCE.createImageSearchUrlFromImageContext(image, "GROCERY", null));
    }
}
