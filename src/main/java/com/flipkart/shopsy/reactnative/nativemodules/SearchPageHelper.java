/*
 * Exposes search navigation and search-state caching to React Native. The shared ResponseCache
 * keys SEARCH_QUERY and KEYWORD_CURSOR carry a query to an existing search screen.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.crossplatform.CrossPlatformFragment;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore;
import com.flipkart.shopsy.utils.ResponseCache;

public class SearchPageHelper extends BaseNativeModule {
  public SearchPageHelper(ReactApplicationContext reactContext, Context context) {
    super(reactContext, context, "SearchPageHelper");
  }

  /**
   * When the top fragment is already the search page, the query and cursor are cached before the
   * React fragment handles a back press. Otherwise a new search page is opened with them on the UI
   * thread. The promise resolves true in every case, even when the activity is not a live
   * HomeFragmentHolderActivity.
   */
  public void openSearchPage(String reactFragmentKey, final String query, final String keywordCursor,
                             Promise promiseObject) {
    Activity activity = getActivity();
    if (activity instanceof HomeFragmentHolderActivity && isAlive(activity)) {
      if (((HomeFragmentHolderActivity) activity).isLastFragmentIsSearchFragment()) {
        //if last fragment is seach fragment.
        ResponseCache.getInstance().putResponse("SEARCH_QUERY", query);
        ResponseCache.getInstance().putResponse("KEYWORD_CURSOR", keywordCursor);
        CrossPlatformFragment crossPlaformFragment = getCurrentFragment(reactFragmentKey);
        if (crossPlaformFragment != null) {
          crossPlaformFragment.handleBackPress();
        }
      } else {
        activity.runOnUiThread(
                () -> ((HomeFragmentHolderActivity)activity).openSearchPageWithQuery(query, keywordCursor, null, null)
        );
      }
    }
    promiseObject.resolve(true);
  }

  /**
   * Clears the cache, then deletes the last auto-suggest history entry. The promise is resolved
   * only when the activity is alive; with a dead activity it is never settled.
   */
  public void resetAutoSuggestData(Promise promiseObject) {
    ResponseCache.getInstance().resetCache();
    Activity activity = getActivity();
    if (isAlive(activity)) {
      AutoSuggestHistoryStore.deleteLastInsertedResult(activity);
      promiseObject.resolve(true);
    }

  }
    
  /**
   * The whole cache is cleared before the query is stored, so any earlier KEYWORD_CURSOR is
   * dropped.
   */
  public void  setGuidedSearchData(String guidedSearchItem, Promise promiseObject){
    ResponseCache.getInstance().resetCache();
    ResponseCache.getInstance().putResponse("SEARCH_QUERY",guidedSearchItem);
    promiseObject.resolve(true);
  }
  public void resetGuidedSearchCache(Promise promiseObject) {
    ResponseCache.getInstance().resetCache();
    promiseObject.resolve(true);
  }
}
