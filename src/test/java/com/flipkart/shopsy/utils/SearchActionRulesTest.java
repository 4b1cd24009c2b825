package com.flipkart.shopsy.utils;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search page URL built from a search action's params when the action carries none. */
@RunWith(RobolectricTestRunner.class)
public class SearchActionRulesTest {

    @Test
    public void searchUrlFromParamsRenamesStoreAndDropsWhatIsNotText() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("q", "q=shoes");
        params.put("store", "osp");
        params.put("sort", "price_asc");
        params.put("pageUID", 7);
        params.put("empty", "");
        assertEquals("/search?q=shoes&sid=osp&sort=price_asc", URLUtils.generateUrlFromActionParamsForSearchV4(params));
        assertEquals("/search", URLUtils.generateUrlFromActionParamsForSearchV4(new LinkedHashMap<>()));
        assertEquals("/search", URLUtils.generateUrlFromActionParamsForSearchV4(null));
    }
}
