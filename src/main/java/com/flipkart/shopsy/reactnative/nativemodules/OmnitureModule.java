/*
 * Bridges analytics calls from React Native to OmnitureTracker, mostly by forwarding the arguments
 * directly. Page-data maps are copied key by key into the tracker's page or action data before a
 * page view or events are sent. The forcePageView entry decides between a forced page view and a
 * normal one. Fragment-scoped calls look up the React fragment by id and use it only when it
 * implements PageViewTracking.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.flipkart.crossplatform.CrossPlatformFragment;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;

import app.analytics2.PageViewTracking;
import app.analytics2.OmnitureTracker;

public class OmnitureModule extends BaseNativeModule {
  public OmnitureModule(ReactApplicationContext reactContext, Context context) {
    super(reactContext, context, "OmnitureModule");
  }

  /**
   * Returns null when no fragment matches the id or the fragment does not implement
   * PageViewTracking; trackPageView passes that null on to the tracker.
   */
  private PageViewTracking getTrackingFragment(String crossPlatformFragID) {
    CrossPlatformFragment crossPlatformFragment = getCurrentFragment(crossPlatformFragID);
    PageViewTracking pageViewTrackingFragment = null;
    if (crossPlatformFragment instanceof PageViewTracking) {
      pageViewTrackingFragment = (PageViewTracking) crossPlatformFragment;
    }
    return pageViewTrackingFragment;
  }

  /**
   * Copies each non-empty value into the tracker's page data and reports whether forcePageView
   * equals exactly "TRUE"; that key itself is never stored. For example, {forcePageView: "TRUE",
   * a: ""} stores nothing and returns true. A null map returns false.
   */
  private boolean setOmniturePageDataAndCheckPageViewFlag(ReadableMap omnitureData) {
    boolean forcePageView = false;
    if (omnitureData != null) {
      ReadableMapKeySetIterator iterator = omnitureData.keySetIterator();
      while (iterator.hasNextKey()) {
        String key = iterator.nextKey();
        String value = omnitureData.getString(key);
        if ("forcePageView".equals(key) && "TRUE".equals(value)) {
          forcePageView = true;
        } else if (!TextUtils.isEmpty(value)) {
          OmnitureTracker.setOmniturePageData(key, value);
        }
      }
    }
    return forcePageView;
  }

  public void addPageParams(String pageName, String pageInfo) {
    OmnitureTracker.sendPageViewFromReact(getActivity(), pageName, pageInfo, null);
  }

  public void appendPageData(String variable, String value) {
    OmnitureTracker.appendPageData(variable, value);
  }

  public void getLastPageType(Promise promiseObject) {
    promiseObject
        .resolve(PageTypeUtils.getShortName(AppPreferences.instance().getLastPageTypeInPageTypeUtil()));
  }

  /**
   * Action data is set before events are sent, so the tracked events include it.
   */
  public void setAndTrackActionData(ReadableMap actionData) {
    setOmnitureActionData(actionData);
    trackEvents();
  }

  /**
   * Unlike setAndTrackPageViewData, the non-forced path sends a page view without a tracking
   * fragment.
   */
  public void setAndTrackPageData(String pageNmae, String pageInfo, ReadableMap omnitureData) {
    boolean forcePageView = setOmniturePageDataAndCheckPageViewFlag(omnitureData);
    if (forcePageView) {
      OmnitureTracker.sendForcedPageViewFromReact(getActivity(), pageNmae, pageInfo, null);
    } else {
      addPageParams(pageNmae, pageInfo);
    }
  }

  public void setAndTrackPageViewData(String crossPlatformFragID, String pageName, String pageInfo,
      ReadableMap omnitureData) {
    boolean forcePageView = setOmniturePageDataAndCheckPageViewFlag(omnitureData);
    if (forcePageView) {
      OmnitureTracker.sendForcedPageViewFromReact(getActivity(), pageName, pageInfo, null);
    } else {
      trackPageView(crossPlatformFragID, pageName, pageInfo);
    }
  }

  /**
   * Stores isBackCall as the fragment's page-view-tracked flag. This needs a non-null activity and
   * a PageViewTracking fragment; otherwise the call does nothing.
   */
  public void setIsBackCall(String crossPlatformFragID, boolean isBackCall) {
    if (getActivity() != null && getCurrentFragment(crossPlatformFragID) instanceof PageViewTracking) {
      ((PageViewTracking) getCurrentFragment(crossPlatformFragID)).setPageViewTracked(isBackCall);
    }
  }

  /**
   * Unlike setAndTrackPageData, every key is forwarded, including those with empty values.
   */
  public void setOmnitureActionData(ReadableMap omnitureData) {
    if (omnitureData != null) {
      ReadableMapKeySetIterator iterator = omnitureData.keySetIterator();
      while (iterator.hasNextKey()) {
        String key = iterator.nextKey();
        OmnitureTracker.setOmnitureActionData(key, omnitureData.getString(key));
      }
    }
  }

  /**
   * Forwards every key and value, without the empty-value filter or the forcePageView handling
   * used by setAndTrackPageData.
   */
  public void setOmniturePageData(ReadableMap omnitureData) {
    if (omnitureData != null) {
      ReadableMapKeySetIterator iterator = omnitureData.keySetIterator();
      while (iterator.hasNextKey()) {
        String key = iterator.nextKey();
        OmnitureTracker.setOmniturePageData(key, omnitureData.getString(key));
      }
    }
  }

  public void setPageViewTracked(String crossPlatformFragID, boolean isTracked) {
    PageViewTracking pageViewTrackingFragment = getTrackingFragment(crossPlatformFragID);
    if (pageViewTrackingFragment != null) {
      pageViewTrackingFragment.setPageViewTracked(isTracked);
    }
  }

  public void setProductFindingMethod(String pfm, String ssid) {
    OmnitureTracker.setProductFindingMethod(pfm, ssid);
  }

  public void trackEvents() {
    OmnitureTracker.trackEventsFromReact();
  }

  public void trackEventsUnderName(String trackEventCallName) {
    OmnitureTracker.trackEventsFromReact(trackEventCallName);
  }

  public void trackPage(String pageName) {
    OmnitureTracker.trackPageFromReact(pageName);
  }

  public void trackPageView(String crossPlatformFragID, String pageName, String pageInfo) {
    OmnitureTracker.sendPageViewFromReact(getActivity(), pageName, pageInfo, getTrackingFragment(crossPlatformFragID));
  }
}
