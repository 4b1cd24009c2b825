/*
 * Connects React Native pages to the data-governance tracking layer. Each JS page registers a
 * BaseDGHelper under its page UUID through createDGTracker or createDGTrackerFromParent. The track
 * and flushEvents calls then look that helper up with getDgHelper and forward to its
 * ContextManager while holding the helper's lock, and clearDGHelper flushes the page and drops it.
 * Deprecated methods drive one shared mDGHelper instead of the map. Other calls bypass page
 * helpers and hand events straight to DGEventsController with a navigation context built from
 * JSON, merged with overrides, or taken from the activity's NavigationStateHolder.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.datagovernance.BaseDGHelper;
import com.flipkart.shopsy.datagovernance.ContextInfo;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.NavigationContext;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datahandler.UserStateMetaUtils;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.reactnative.misc.ElementEvent;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.manager.ReadableMapDefaults;
import app.serialization.provider.JsonUtils2;

public class DGModule extends BaseNativeModule implements LifecycleEventListener {

  /**
   * Keys read from the JS options map in init and createDGTracker; their values are copied into
   * the Bundle under different DG_* names.
   */
  private final String IMPRESSION_ID = "iid";
  private final String FINDING_METHOD = "fm";
  private final String SESSION_IMPRESSION_ID = "ssid";
  private final String MARKETPLACE_ID = "mpid";
  private final String PAGE_TYPE = "pageType";
  private final String PAGE_NAME = "pageName";
  private final String META = "meta";
  /**
   * Helpers keyed by page UUID. A ConcurrentHashMap lets onHostPause iterate while bridge calls
   * put or remove entries without a ConcurrentModificationException; each helper's own monitor
   * serialises the ContextManager calls made through it.
   */
  private final Map<String, BaseDGHelper> pageDGHelper = new ConcurrentHashMap<>();

  public DGModule(ReactApplicationContext reactContext, Context context) {
    super(reactContext, context, "DGModule");
    // This registration is what makes onHostPause run; with a null context, nothing is flushed on
    // pause.
    if (reactContext != null) {
      reactContext.addLifecycleEventListener(this);
    }
  }

  /**
   * Single helper used only by the deprecated methods; each init variant replaces it, and
   * contextManagerNotNull guards every use of it.
   */
  @Deprecated BaseDGHelper mDGHelper;

  /**
   * Method to store constants required for Data Governance Tracking.
   *
   * @param options - JSON parameters for constants.
   */
  @Deprecated
  public void init(ReadableMap options) {
    // Builds the Bundle that BaseDGHelper reads for impression id, finding method and session
    // impression id; a value absent from options is whatever getStringOrDefault returns for a
    // missing key.
    Bundle dgData = new Bundle();
    dgData.putString("DG_IMPRESSION_ID", ReadableMapDefaults.getStringOrDefault(options, IMPRESSION_ID));
    dgData.putString("DG_FINDING_METHOD", ReadableMapDefaults.getStringOrDefault(options, FINDING_METHOD));
    dgData.putString("DG_SESSION_IMPRESSION_ID", ReadableMapDefaults.getStringOrDefault(options, SESSION_IMPRESSION_ID));
    String mpId = ReadableMapDefaults.getStringOrDefault(options, MARKETPLACE_ID);
    String businessUnit = ReadableMapDefaults.getStringOrDefault(options, "businessUnit");
    // A null or empty marketplace id falls back to a fixed default, so the bundle always carries a
    // marketplace entry.
    if (!StringUtils.isNullOrEmpty(mpId)) dgData.putString("marketplace", mpId);
    else dgData.putString("marketplace", "FLIPKART");
    // Unlike createDGTracker, businessUnit is stored here even when it is null or empty.
    dgData.putString("businessUnit", businessUnit);
    // The helper takes the activity current at call time, while page type and name are read from
    // the captured options each time getPageDetails runs.
    mDGHelper = new BaseDGHelper(null, getCurrentActivity(), dgData) {
      @Override
      public FlipkartBaseFragment.PageDetails getPageDetails() {
        return new FlipkartBaseFragment.PageDetails(ReadableMapDefaults.getStringOrDefault(options, PAGE_TYPE), ReadableMapDefaults.getStringOrDefault(options, PAGE_NAME));
      }
    };
  }

  /**
   * Method to store constants required for Data Governance Tracking.
   */
  @Deprecated
  public void initialize(String screenName, String screenType, String impressionId, String findingMethod, String sessionImpressionId) {
    Bundle dgData = new Bundle();
    dgData.putString("DG_IMPRESSION_ID", impressionId);
    dgData.putString("DG_FINDING_METHOD", findingMethod);
    dgData.putString("DG_SESSION_IMPRESSION_ID", sessionImpressionId);
    // Only the three DG_* ids are stored; no marketplace or businessUnit entries are put here,
    // unlike init.
    mDGHelper = new BaseDGHelper(null, getCurrentActivity(), dgData) {
      @Override
      public FlipkartBaseFragment.PageDetails getPageDetails() {
        return new FlipkartBaseFragment.PageDetails(screenType, screenName);
      }
    };
  }

  /**
   * Creates the helper whose navigation context is taken from the parent.
   */
  @Deprecated
  public void initializeFromParent(String screenName, String screenType) {
    // With a null bundle there is no intent data, so navigation values come from the parent
    // through the override below.
    mDGHelper = new BaseDGHelper(null, getCurrentActivity(), null) {
      @Override
      public void assignNavigationContextValues(Bundle intentData) {
        // Goes through the outer mDGHelper field rather than this helper's own getContextManager,
        // so it acts on whichever helper the field holds when the override runs.
        if (DGModule.this.contextManagerNotNull()) {
          DGModule.this.mDGHelper.getContextManager().assignNavigationContextFromParent();
        }
      }

      @Override
      public FlipkartBaseFragment.PageDetails getPageDetails() {
        return new FlipkartBaseFragment.PageDetails(screenType, screenName);
      }
    };
  }

  /**
   * Returns a helper only when the UUID is non-empty, is present in the map and its ContextManager
   * exists; otherwise returns null. Callers therefore treat a helper without a context manager as
   * unregistered.
   */
  BaseDGHelper getDgHelper(String pageUUID) {
    if (!TextUtils.isEmpty(pageUUID)) {
      BaseDGHelper baseDGHelper = pageDGHelper.get(pageUUID);
      if (baseDGHelper != null) {
        if (baseDGHelper.getContextManager() != null) {
          return baseDGHelper;
        }
      }
    }

    return null;
  }

  @Deprecated
  boolean contextManagerNotNull() {
    return mDGHelper != null && mDGHelper.getContextManager() != null;
  }

  /**
   * This is the pattern every per-page call follows: an unknown or empty UUID is a silent no-op,
   * and the lock on the helper keeps concurrent bridge calls and onHostPause from interleaving on
   * the same ContextManager.
   */
  public void trackBackwardNavigationFlow(String pageUUID,boolean shouldUpdateNavigationContext) {
    BaseDGHelper dgHelper = getDgHelper(pageUUID);
    if (dgHelper == null || dgHelper.getContextManager() == null) { return; }

    synchronized (dgHelper) {
      dgHelper.getContextManager().updateBackwardNavigationFlow(shouldUpdateNavigationContext);
    }
  }

  /**
   * Pending page events are sent to the batch before the entry is removed, so they are not dropped
   * on teardown. A helper whose context manager is null is not found here and stays in the map.
   */
  public void clearDGHelper(String pageUUID) {
    BaseDGHelper baseDGHelper = getDgHelper(pageUUID);
    if (baseDGHelper != null) {
      flushEvents(pageUUID);
      pageDGHelper.remove(pageUUID);
    }
  }

  @Deprecated
  public void updateBackwardNavigationFlow(boolean shouldUpdateNavigationContext) {
    if (contextManagerNotNull()) {
      mDGHelper.getContextManager().updateBackwardNavigationFlow(shouldUpdateNavigationContext);
    }
  }

  public void trackDoNotUpdateAppNavigation(String pageUUID,boolean flag) {
    BaseDGHelper dgHelper = getDgHelper(pageUUID);
    if (dgHelper == null || dgHelper.getContextManager() == null) { return; }

    synchronized (dgHelper) {
      dgHelper.getContextManager().setDoNotUpdateAppNavigation(flag);
    }
  }

  @Deprecated
  public void setDoNotUpdateAppNavigation(boolean doNotUpdate) {
    if (contextManagerNotNull()) {
      mDGHelper.getContextManager().setDoNotUpdateAppNavigation(doNotUpdate);
    }
  }

  public void trackShouldSendPageViewEvent(String pageUUID,boolean flag) {
    BaseDGHelper dgHelper = getDgHelper(pageUUID);
    if (dgHelper == null || dgHelper.getContextManager() == null) { return;}

    synchronized (dgHelper) {
      dgHelper.getContextManager().setShouldSendPageViewEvent(flag);
    }
  }

  @Deprecated
  public void setShouldSendPageViewEvent(boolean flag) {
    if (contextManagerNotNull()) {
      mDGHelper.getContextManager().setShouldSendPageViewEvent(flag);
    }
  }

  public void trackNavigationWhenLoadedFromBackStack(String pageUUID) {
    BaseDGHelper dgHelper = getDgHelper(pageUUID);
    if (dgHelper == null || dgHelper.getContextManager() == null) { return; }

    synchronized (dgHelper) {
      dgHelper.getContextManager().updateNavigationWhenLoadedFromBackStack();
    }
  }

  @Deprecated
  public void updateNavigationWhenLoadedFromBackStack() {
    if (contextManagerNotNull()) {
      mDGHelper.getContextManager().updateNavigationWhenLoadedFromBackStack();
    }
  }

  /**
   * Applies only when the current activity implements NavigationStateHolder; otherwise the id is
   * ignored.
   */
  public void updateSearchQueryIdInNavContext(String searchQueryId) {
    Activity currentActivity = getActivity();
    if (currentActivity instanceof NavigationStateHolder) {
      NavigationStateHolder rootContainer = (NavigationStateHolder) currentActivity;
      rootContainer.updateSearchQueryIdInNavigationContext(searchQueryId);
    }
  }

  public void trackPageViewEvent(String pageUUID) {
    BaseDGHelper dgHelper = getDgHelper(pageUUID);
    if (dgHelper == null || dgHelper.getContextManager() == null) { return; }

    synchronized (dgHelper) {
      dgHelper.getContextManager().sendPageViewEvent();
    }
  }

  @Deprecated
  public void sendPageViewEvent() {
    if (contextManagerNotNull()) {
      mDGHelper.getContextManager().sendPageViewEvent();
    }
  }

  /**
   * Same as trackPageViewEvent, except the analytical node id is passed through to
   * sendPageViewEvent.
   */
  public void trackPageWithAnalyticalNodeId(String analyticalNodeId, String pageUUID) {
    BaseDGHelper dgHelper = getDgHelper(pageUUID);
    if (dgHelper == null || dgHelper.getContextManager() == null) {
      return;
    }

    synchronized (dgHelper) {
      dgHelper.getContextManager().sendPageViewEvent(analyticalNodeId);
    }
  }

  @Deprecated
  public void flush() {
    if (contextManagerNotNull()) {
      mDGHelper.getContextManager().sendPageEventsToBatch();
    }
  }

  /**
   * Moves the page's pending events into the batch without removing the helper; clearDGHelper and
   * onHostPause make the same call.
   */
  public void flushEvents(String pageUUID) {
    BaseDGHelper dgHelper = getDgHelper(pageUUID);
    if (dgHelper == null || dgHelper.getContextManager() == null) { return; }

    synchronized (dgHelper) {
      dgHelper.getContextManager().sendPageEventsToBatch();
    }
  }

  /**
   * Works on the activity-level navigation context rather than a page helper. It is skipped when
   * the activity is not alive, is not a NavigationStateHolder, or has no navigation state or
   * current context.
   */
  public void flushGlobalContext() {
    Activity currentActivity = getActivity();
    if (!isAlive(currentActivity) || !(currentActivity instanceof NavigationStateHolder)) {return;}
    NavigationStateHolder rootContainerInterface = (NavigationStateHolder) currentActivity;
    if (rootContainerInterface.getNavigationState() == null) {return;}
    NavigationContext navigationContext = rootContainerInterface.getNavigationState().getCurrentNavigationContext();
    if (navigationContext != null) {
      DGEventsController.getInstance().flushEvents(navigationContext);
    }
  }

  /**
   * @param eventData serialized event
   */
  @Deprecated
  public void ingestEvent(String eventData) {
    if (contextManagerNotNull()) {
      // Deserialises with the React application context, whereas trackEvent uses getContext(); an
      // event that deserialises to null is dropped.
      ElementEvent event = JsonUtils2.getSerializer(getReactApplicationContext()).deserializeRNDGEvent(eventData);
      if (event != null) {
        mDGHelper.getContextManager().ingestEvent(event);
      }
    }
  }

  public void trackEvent(String pageUUID,String eventData) {
    BaseDGHelper dgHelper = getDgHelper(pageUUID);
    if (dgHelper == null || dgHelper.getContextManager() == null) { return; }

    // Deserialisation runs outside the lock; only the ingest into the ContextManager is
    // synchronised.
    ElementEvent event = JsonUtils2.getSerializer(getContext()).deserializeRNDGEvent(eventData);
    if (event != null) {
      synchronized (dgHelper) {
        dgHelper.getContextManager().ingestEvent(event);
      }
    }
  }

  /**
   * Sends a batch of JS events under one navigation context without a page helper. It returns
   * early for a null or empty array or a dead activity.
   */
  public void trackEventWithCurrentContext(boolean flush, ReadableArray events, String currentContext) {
    if (events == null || events.size() <= 0) {return;}
    Activity activity = getActivity();
    if(!isAlive(activity)){return;}
    NavigationContext navigationContext = null;
    // A non-empty currentContext string wins: a fresh NavigationContext is built from the
    // deserialised ContextInfo. The activity's current navigation context is used only when the
    // string is empty.
    if(!TextUtils.isEmpty(currentContext)){
      ContextInfo contextInfo=JsonUtils2.getSerializer(getContext()).deserializeContextInfo(currentContext);
      navigationContext = new NavigationContext();
      navigationContext.setContextInfo(contextInfo);
    }
    if(navigationContext==null){
      if(activity instanceof NavigationStateHolder){
        NavigationStateHolder rootContainerInterface=(NavigationStateHolder) activity;
        if(rootContainerInterface.getNavigationState()!=null){
          navigationContext = rootContainerInterface.getNavigationState().getCurrentNavigationContext();
        }
      }
    }
    // With no context from either source, none of the events are ingested.
    if(navigationContext==null){return;}

    boolean atleastOneEventIngested = false;
    int size = events.size();
    for (int i = 0; i < size; i++) {
      ReadableMap readableMap = events.getMap(i);
      if (readableMap != null) {
        // Each map element is wrapped in ActionJsonMap for deserialisation. Null elements and
        // elements that deserialise to null are skipped without stopping the loop.
        ElementEvent event = JsonUtils2.getSerializer(getContext()).deserializeRNDGEvent(new ActionJsonMap(readableMap));
        if (event != null) {
          DGEventsController.getInstance().ingestEvent(navigationContext, event);
          if(!atleastOneEventIngested)
            atleastOneEventIngested = true;
        }
      }
    }
    // Flushes at most once, and only if flush was requested and at least one event was ingested.
    // For example, three maps none of which deserialise leave the controller untouched.
    if(atleastOneEventIngested && flush){
      DGEventsController.getInstance().flushEvents(navigationContext);
    }
  }

  /**
   * Sends one event under a new NavigationContext whose ContextInfo is the page's current
   * ContextInfo merged with the JSON overrides. If either the current context or the parsed JSON
   * is null, the final context carries no ContextInfo at all.
   */
  public void trackEventWithModifiedNavigationContext(String pageUUID,String eventData, String contextInfoJson, boolean isIngestInstantly) {
    BaseDGHelper dgHelper = getDgHelper(pageUUID);
    if(dgHelper == null) return;
    NavigationContext finalNavigationContext = new NavigationContext();
    ContextManager contextManager = dgHelper.getContextManager();
    NavigationContext currentCtx = null;
    if(contextManager != null) {
      currentCtx = contextManager.getNavigationContext();
    }
    JSONObject customNavigationContext = JsonUtils2.getSerializer(getContext()).deserializeJSONObject(contextInfoJson);
    ElementEvent event = JsonUtils2.getSerializer(getContext()).deserializeRNDGEvent(eventData);
    if(currentCtx != null && customNavigationContext != null) {
      ContextInfo modifiedContextInfo = ContextInfo.merge(currentCtx.getContextInfo(), customNavigationContext);
      finalNavigationContext.setContextInfo(modifiedContextInfo);
    }
    // When isIngestInstantly is set, the event becomes the context's only event and is sent
    // immediately; otherwise it goes through ingestEvent like the other track calls.
    if (isIngestInstantly) {
      ArrayList<DGEvent> events = new ArrayList<>();
      events.add(event);
      finalNavigationContext.setEvents(events);
      DGEventsController.getInstance().sendEventImmediately(finalNavigationContext);
    } else {
      DGEventsController.getInstance().ingestEvent(finalNavigationContext, event);
    }
  }

  @Override
  public void onHostPause() {
    // Flushes every registered page on pause, taking each helper's lock as the single-page calls
    // do; entries without a context manager are skipped.
    for (Map.Entry<String,BaseDGHelper> entry : pageDGHelper.entrySet()) {
      BaseDGHelper dgHelper = entry.getValue();
      if (dgHelper == null || dgHelper.getContextManager() == null) {continue;}
      synchronized (dgHelper) {
        dgHelper.getContextManager().sendPageEventsToBatch();
      }
    }
  }

  @Override
  public void onHostResume() {

  }

  @Override
  public void onHostDestroy() {

  }

  /**
   * Resolves with whether the UUID key is present at all, including a helper that getDgHelper
   * treats as absent because its context manager is null.
   */
  public void doesPageUUIDExists(String pageUUID, Promise promise){
    promise.resolve(pageDGHelper.containsKey(pageUUID));
  }

  /**
   * A null options map does nothing. An existing usable helper for the UUID is kept, so a repeated
   * call does not reset its data.
   */
  public void createDGTracker(String pageUUID, ReadableMap options) {
    if(options == null) return;
    BaseDGHelper dgHelper = getDgHelper(pageUUID);
    if(!TextUtils.isEmpty(pageUUID) && dgHelper == null) {
      Bundle dgData = new Bundle();
      dgData.putString("DG_IMPRESSION_ID", ReadableMapDefaults.getStringOrDefault(options, IMPRESSION_ID));
      dgData.putString("DG_FINDING_METHOD", ReadableMapDefaults.getStringOrDefault(options, FINDING_METHOD));
      dgData.putString("DG_SESSION_IMPRESSION_ID", ReadableMapDefaults.getStringOrDefault(options, SESSION_IMPRESSION_ID));
      String mpId = ReadableMapDefaults.getStringOrDefault(options, MARKETPLACE_ID);
      String pageName = ReadableMapDefaults.getStringOrDefault(options, PAGE_NAME);
      String pageType = ReadableMapDefaults.getStringOrDefault(options, PAGE_TYPE);
      String businessUnit = ReadableMapDefaults.getStringOrDefault(options, "businessUnit");
      // businessUnit is stored only when non-empty, and marketplace falls back to a fixed default
      // when the id is missing.
      if (!StringUtils.isNullOrEmpty(businessUnit)) dgData.putString("businessUnit", businessUnit);
      if (!StringUtils.isNullOrEmpty(mpId)) dgData.putString("marketplace", mpId);
      else dgData.putString("marketplace", "FLIPKART");
      // When the config flag is on, DG_META starts from the user state meta and the JS meta map is
      // laid over it, flattened by setValue. Any exception leaves DG_META unset, but the tracker
      // is still created.
      if (FlipkartApplication.getConfigManager().isEnableNCMetaEnrichmentForSonic()) {
        try {
          // Copying into a new HashMap means the JS values laid over it never change the map
          // returned by getUserStateMeta.
          HashMap<String, Object> mergedMeta = new HashMap<>(UserStateMetaUtils.INSTANCE.getUserStateMeta());
          if (options.hasKey(META)) {
            ReadableMap readableMeta = ReadableMapDefaults.getReadableMapOrDefault(options, META);
            JSONObject metaJsonObject = new JSONObject(readableMeta.toHashMap());
            setValue(mergedMeta, metaJsonObject);
          }
          dgData.putSerializable("DG_META", mergedMeta);
        } catch (Exception ignored) {
        }
      }
      // Uses getActivity here, where the deprecated paths use getCurrentActivity.
      BaseDGHelper newDgHelper = new BaseDGHelper(null, getActivity(), dgData) {
        @Override
        public FlipkartBaseFragment.PageDetails getPageDetails() {
          return new FlipkartBaseFragment.PageDetails(pageType, pageName);
        }
      };
      // A plain put, so it also replaces a stale entry whose context manager was null.
      pageDGHelper.put(pageUUID, newDgHelper);
    }
  }

  // Flattens nested JSON objects into the given map.
  private void setValue(Map<String, Object> hashMap, JSONObject jsonObject) {
    // Recurses into nested objects and stores only leaf keys at the top level, so parent keys
    // disappear and a nested key can overwrite an outer one with the same name. For example,
    // {"a":{"b":1},"c":2} puts b=1 and c=2 and no "a". Non-object values, arrays included, are
    // stored as they are.
    Iterator<String> keysItr = jsonObject.keys();
    while(keysItr.hasNext()) {
      String key = keysItr.next();
      // A key whose get throws is skipped, and the remaining keys are still merged.
      try {
        Object value = jsonObject.get(key);
        if (value instanceof JSONObject) {
          setValue(hashMap, (JSONObject) value);
        } else {
          hashMap.put(key, value);
        }
      } catch (JSONException e) {
        // error no-op
      }
    }
  }

  /**
   * Registers a helper with no bundle, whose navigation context is copied from the parent when
   * assignNavigationContextValues runs. It does nothing for an empty UUID, an existing usable
   * helper, or a dead activity.
   */
  public void createDGTrackerFromParent(String pageUUID, String pageName, String pageType) {
    BaseDGHelper dgHelper = getDgHelper(pageUUID);
    Activity activity = getActivity();
    if(!TextUtils.isEmpty(pageUUID) && dgHelper == null && isAlive(activity)) {
      BaseDGHelper newDgHelper = new BaseDGHelper(null, activity, null) {
        @Override
        public FlipkartBaseFragment.PageDetails getPageDetails() {
          return new FlipkartBaseFragment.PageDetails(pageType, pageName);
        }

        @Override
        public void assignNavigationContextValues(Bundle intentData) {
          // Unlike the deprecated initializeFromParent, this uses the helper's own context
          // manager.
          if (getContextManager() == null) {return ;}
          getContextManager().assignNavigationContextFromParent();
        }
      };
      pageDGHelper.put(pageUUID, newDgHelper);
    }
  }
}
