/*
 * Loads one multi-widget page through up to four cursor loaders (screen, widgets, shared data and
 * an on-demand force reload) and turns the results into React maps. onCreateLoader builds content
 * URIs from the screen name, page URL and request context. It falls back to empty typed cursors
 * when they are missing or when loaderCallback has been released. onLoadFinished stores each
 * result in its map. emitAlreadyExistingResponse then merges the maps into one
 * "handleWidgetResponse" payload once the screen result and either the widgets or an error are
 * present. The payload waits in eventsQueue until isApplicationRunning allows it to be emitted.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget;

import app.model8.Pricing;
import app.perf.PageLoadEvent;
import app.serialization.provider.JsonUtils2;
import app.crash.CrashLogger;
import app.page.PageUtils;
import app.cart.model.NavigationData;
import app.model.page2.BaseModel;
import loaders.CursorLoaderFactory;
import com.flipkart.crossplatform.CrossPlatformVM;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.utils.InnerPageActionHandler;
import com.flipkart.shopsy.newmultiwidget.utils.RedirectionHandler;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.reactnative.nativemodules.loaders.ReactLoaderCallback;
import com.flipkart.shopsy.reactnative.nativemodules.loaders.RetryCursor;
import com.flipkart.shopsy.reactnative.nativemodules.loaders.ScreenCursor;
import com.flipkart.shopsy.reactnative.nativemodules.loaders.ScreenLoader;
import com.flipkart.shopsy.reactnative.nativemodules.loaders.SharedDataCursor;
import com.flipkart.shopsy.reactnative.nativemodules.loaders.SharedDataLoader;
import com.flipkart.shopsy.reactnative.nativemodules.loaders.WidgetCursor;
import com.flipkart.shopsy.reactnative.nativemodules.loaders.WidgetLoader;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.voice.VellatroRequestInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReactCursorLoaderFragment extends GaldeDorFragment
    implements LoaderManager.LoaderCallbacks<Cursor> {

  /**
   * Started in onCreateView and stopped the first time a complete response is emitted. It is then
   * added to the tracker and set to null, so it is recorded only once per view.
   */
  protected PageLoadEvent.TraceTimer dataLoadTrace;

  private static final int WIDGET_RESPONSE_LOADER_ID = 10;
  /**
   * Unlike the other three IDs, this loader is not started by beginAllLoaders or changeURI; only
   * reloadPage starts it.
   */
  private static final int WIDGET_FORCE_CALL_LOADER_ID = 11;
  private static final int SCREEN_RESPONSE_LOADER_ID = 12;
  private static final int SHARED_DATA_LOADER_ID = 13;

  private static final String WIDGET_RESPONSE_EVENT = "handleWidgetResponse";


  /**
   * Passed to the loaders; marked ready once the React VM is ready.
   */
  private ReactLoaderCallback loaderCallback = null;
  /**
   * Created for each view, passed only to WidgetLoader, and cleaned in onDestroyView.
   */
  private ResponseCache widgetDataCache;
  /**
   * A null map means the result has not arrived, was reset, or was cleared by changeURI or
   * onDestroy. These maps outlive onDestroyView, so a recreated view can emit them again at once.
   */
  private WritableNativeMap screenMap;
  private WritableNativeMap widgetsMap;
  private WritableNativeMap sharedDataMap;

  /**
   * The map is keyed by event name, so a newer payload replaces one not yet sent, and events go
   * out in insertion order. It is created in onCreateView.
   */
  private Map<String, WritableNativeMap> eventsQueue;

  /**
   * Both values must be non-null for hostName and basePath to be appended; if either is null the
   * URI is returned unchanged.
   */
  private Uri appendHostConfigToUri(Uri uri) {
    String hostName = getHostName();
    String basePath = getBasePath();
    if (hostName != null && basePath != null)
      return uri.buildUpon().appendQueryParameter("hostName", hostName).build().buildUpon().appendQueryParameter("basePath", basePath).build();
    return uri;
  }

  private Uri appendLoadTraceScreenNameToUri(Uri uri) {
    String loadTraceScreenName = getLoadTraceScreenName();
    if (!TextUtils.isEmpty(loadTraceScreenName)) {
      return uri.buildUpon().appendQueryParameter("V4PageLoadTrace", loadTraceScreenName).build();
    }
    return uri;
  }

  /**
   * The argument bundle built here is the one beginLoader falls back to, and the one changeURI
   * changes in place.
   */
  public static ReactCursorLoaderFragment newInstance(Context context, String pageUri, String queryParam, String encodedData,
                                                      NavigationData navigationData) {
    ReactCursorLoaderFragment frag = new ReactCursorLoaderFragment();
    frag.setArguments(createBundleArgs(context, pageUri, queryParam, encodedData, navigationData));
    return frag;
  }

  public static ReactCursorLoaderFragment newInstance(Context context, String pageUri, String queryParam, String encodedData,
                                                      RenderableAction action) {
    ReactCursorLoaderFragment frag = new ReactCursorLoaderFragment();
    frag.setArguments(createBundleArgs(context, pageUri, queryParam, encodedData, action));
    return frag;
  }

  /**
   * Used when a real loader cannot be built. The source cursor is wrapped in a ScreenCursor with
   * null for its second argument, so onLoadFinished still receives the cursor type this loader ID
   * expects.
   */
  private static CursorLoaderFactory createEmptyScreenCursor(Context context) {
    return new CursorLoaderFactory(context, new CursorLoaderFactory.CursorMapper() {
      @Override
      public Cursor create(final Cursor source) {
        return new ScreenCursor(source, null);
      }
    });
  }

  private static CursorLoaderFactory createEmptyWidgetCursor(Context context) {
    return new CursorLoaderFactory(context, new CursorLoaderFactory.CursorMapper() {
      @Override
      public Cursor create(final Cursor source) {
        return new WidgetCursor(source, null, null);
      }
    });
  }

  private static CursorLoaderFactory createEmptySharedDataCursor(Context context) {
    return new CursorLoaderFactory(context, new CursorLoaderFactory.CursorMapper() {
      @Override
      public Cursor create(final Cursor source) {
        return new SharedDataCursor(source, null);
      }
    });
  }

  /**
   * Returns without doing anything while the fragment has no host. initLoader is used for an ID
   * with no loader yet. restartLoader replaces an existing loader with one made by onCreateLoader.
   * That method ignores the bundle and reads the screen name, URI and request context from the
   * fragment's getters.
   */
  protected void beginLoader(int id, Bundle bundle) {

    if (getHost() == null)
      return;

    LoaderManager loaderManager = getLoaderManager();

    if (bundle == null)
      bundle = getArguments();

    if ((Loader) loaderManager.getLoader(id) == null) {
      loaderManager.initLoader(id, bundle, this);
    } else {
      loaderManager.restartLoader(id, bundle, this);
    }
  }

  protected void beginAllLoaders() {
    beginLoader(SCREEN_RESPONSE_LOADER_ID, getArguments());
    beginLoader(WIDGET_RESPONSE_LOADER_ID, getArguments());
    beginLoader(SHARED_DATA_LOADER_ID, getArguments());
  }

  /**
   * For a started loader, Loader.onContentChanged forces a new load; a stopped loader only records
   * that its content changed.
   */
  protected void notifyLoaderContentChanged(int id) {

    if (getHost() == null)
      return;

    Loader loader = getLoaderManager().getLoader(id);
    if (loader != null) {
      loader.onContentChanged();
    }
  }

  /**
   * An IllegalStateException from the loader manager is logged rather than thrown out of
   * onDestroyView.
   */
  protected void closeAllLoaders() {
    try {
      LoaderManager loaderManager = getLoaderManager();
      loaderManager.destroyLoader(SCREEN_RESPONSE_LOADER_ID);
      loaderManager.destroyLoader(WIDGET_RESPONSE_LOADER_ID);
      loaderManager.destroyLoader(SHARED_DATA_LOADER_ID);
    } catch (IllegalStateException ex) {
      CrashLogger.logException(ex);
    }
  }

  /**
   * The URI is null unless the screen name and page URL are non-empty and the view still holds a
   * loaderCallback. A request context, when present, is serialized into the URI.
   */
  private Uri getUriToCall(String screenName, BaseModel requestContext, String pageUrl, Serializer serializer) {
    if (!TextUtils.isEmpty(screenName)
        && !TextUtils.isEmpty(pageUrl) && loaderCallback != null) {
      return requestContext != null ? MultiWidgetContract.WidgetTable.getPageLoadUri(screenName, "multi_widget", pageUrl, serializer.serialize(requestContext))
              : MultiWidgetContract.WidgetTable.getPageLoadUri(screenName, "multi_widget", pageUrl);
    } else {
      return null;
    }
  }

  /**
   * Same rules as getUriToCall, but it builds the force-update URI that the reload loader queries.
   */
  private Uri getUriToForceCall(String screenName, BaseModel requestContext, String pageUrl, Serializer serializer) {
    if (!TextUtils.isEmpty(screenName)
        && !TextUtils.isEmpty(pageUrl) && loaderCallback != null) {
      return requestContext != null ? MultiWidgetContract.getForceUpdateUri(screenName, "multi_widget", pageUrl, serializer.serialize(requestContext))
              : MultiWidgetContract.getForceUpdateUri(screenName, "multi_widget", pageUrl);
    } else {
      return null;
    }
  }

  /**
   * Only the screen name must be non-empty here; onCreateLoader has already rejected a null page
   * URL.
   */
  private Uri getSharedDataUriToCall(String screenName, String pageUrl) {
    if (!TextUtils.isEmpty(screenName) && loaderCallback != null) {
      return MultiWidgetContract.SharedDataTable.getPageSharedDataUri(screenName, "multi_widget", pageUrl);
    } else {
      return null;
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> cursorLoader) {
    switch (cursorLoader.getId()) {
      case SCREEN_RESPONSE_LOADER_ID:
        screenMap = null;
        break;
      // A reset of either widget loader also drops the shared data map, so the next emit cannot
      // pair shared data with missing widgets.
      case WIDGET_RESPONSE_LOADER_ID:
      case WIDGET_FORCE_CALL_LOADER_ID:
        widgetsMap = null;
        sharedDataMap = null;
        break;
      case SHARED_DATA_LOADER_ID:
        sharedDataMap = null;
        break;
    }
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {

    // All loader construction is timed as one "OVERALL_DB_TIME" distributed sub-trace, which is
    // stopped just before the return.
    PageLoadEvent.TraceTimer loadDbCallTraceTimer = startDistributedSubTrace("OVERALL_DB_TIME");

    String screenName = getScreenName();
    String pageUrl = getScreenUri();
    BaseModel requestContext = getRequestContext();
    Context context = getContext();
    boolean isBackCall = isFromBackState();
    boolean isSecureFetch = isSecureFetchCall();
    Serializer serializer = JsonUtils2.getSerializer(context);

    Loader loader = null;

    switch (id) {
      case WIDGET_RESPONSE_LOADER_ID:
        Uri widgetUri = null;
        if (pageUrl != null)
          widgetUri = getUriToCall(screenName, requestContext, pageUrl, serializer);
        if (widgetUri != null && loaderCallback != null) {
          // The query parameters are appended in a fixed order: isBackCall and isSecureFetch
          // first, then hostName and basePath when both exist, then V4PageLoadTrace when
          // non-empty. For example, the URI gains ?isBackCall=false&isSecureFetch=true followed by
          // those optional parameters.
          Uri uri = appendLoadTraceScreenNameToUri(appendHostConfigToUri(widgetUri.buildUpon().appendQueryParameter("isBackCall", String.valueOf(isBackCall)).build().buildUpon().appendQueryParameter("isSecureFetch", String.valueOf(isSecureFetch)).build()));
          // The selection keeps rows that have data or whose data provider is 'client', ordered by
          // widget position.
          loader = new WidgetLoader(context,
                  uri,
                  MultiWidgetProviderUtils.getWidgetDefaultProjection(), "(data IS NOT NULL OR data_provider = 'client' )", null, "widget_details_v4.widget_position", loaderCallback, widgetDataCache);
        } else
          loader = createEmptyWidgetCursor(context);
        break;
      case WIDGET_FORCE_CALL_LOADER_ID:
        Uri screenUri = null;
        if (pageUrl != null)
          screenUri = getUriToForceCall(screenName, requestContext, pageUrl, serializer);
        if (screenUri != null && loaderCallback != null) {
          Uri uri = appendLoadTraceScreenNameToUri(appendHostConfigToUri(screenUri.buildUpon().appendQueryParameter("isSecureFetch", String.valueOf(isSecureFetch)).build()));
          // A plain CursorLoader is used, with no loader callback or response cache, and unlike
          // the widget loader it has no isBackCall parameter.
          loader = new CursorLoader(context,
                  uri,
                  MultiWidgetProviderUtils.getWidgetDefaultProjection(), "(data IS NOT NULL OR data_provider = 'client' )", null, "widget_details_v4.widget_position");
        } else
          loader = createEmptyWidgetCursor(context);
        break;
      case SCREEN_RESPONSE_LOADER_ID:
        if (!TextUtils.isEmpty(screenName) && loaderCallback != null) {
          Uri screenMultiWidgetUri = MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(screenName);
          Uri uri = appendLoadTraceScreenNameToUri(appendHostConfigToUri(screenMultiWidgetUri));
          // Rows are filtered to the current screen name through the selection argument rather
          // than the URI.
          loader = new ScreenLoader(context,
                  uri,
                  null, "screen_name = ? ", new String[]{screenName}, null, loaderCallback);
        } else
          loader = createEmptyScreenCursor(context);
        break;
      case SHARED_DATA_LOADER_ID:
        Uri sharedDataUri = null;
        if (pageUrl != null)
          sharedDataUri = getSharedDataUriToCall(screenName, pageUrl);
        if (sharedDataUri != null && loaderCallback != null) {
          sharedDataUri = sharedDataUri.buildUpon().build();
          loader = new SharedDataLoader(context,
                  sharedDataUri,
                  MultiWidgetContract.SharedDataTable.projection, null, null, null, loaderCallback);
        } else
          loader = createEmptySharedDataCursor(context);
        break;
      // Any other ID gets a loader whose cursors are plain wrappers, so onLoadFinished ignores
      // them.
      default:
        loader = new CursorLoaderFactory(context, new CursorLoaderFactory.CursorMapper() {
          @Override
          public Cursor create(final Cursor source) {
            return new CursorWrapper(source);
          }
        });
        break;
    }

    stopAndTrackDistributedSubTrace(loadDbCallTraceTimer);
    return loader;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A fresh callback, queue, cache and trace are made for every view before the parent builds
    // it. The callback is not marked ready until onVMReady.
    loaderCallback = new ReactLoaderCallback();
    eventsQueue = new LinkedHashMap<>();
    widgetDataCache = new ResponseCache();
    dataLoadTrace = new PageLoadEvent.TraceTimer("DATA_LOAD_TIME");
    dataLoadTrace.startTrace();
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onVMReady(CrossPlatformVM crossPlatformVM) {
    super.onVMReady(crossPlatformVM);
    /* this call will mark that the view is ready to show response */
    if (loaderCallback != null) {
      loaderCallback.markReactReady();
    }
    // Loaders whose results are still missing are nudged to deliver again now that React can take
    // them. A missing widgets map also restarts shared data.
    if (screenMap == null) notifyLoaderContentChanged(SCREEN_RESPONSE_LOADER_ID);
    if (widgetsMap == null) {
      notifyLoaderContentChanged(WIDGET_RESPONSE_LOADER_ID);
      notifyLoaderContentChanged(SHARED_DATA_LOADER_ID);
    }
  }

  private boolean isReactViewReady() {
    // When the callback has already been released, readiness falls back to whether the application
    // is running.
    return loaderCallback != null ? loaderCallback.isReady() : isApplicationRunning();
  }

  @Override
  public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor data) {
    PageLoadEvent.TraceTimer loadDbCallTraceTimer = startDistributedSubTrace("OVERALL_DB_TIME");
    int id = cursorLoader.getId();
    boolean isWidget = false;
    boolean isshared = false;
    switch (id) {
      case SCREEN_RESPONSE_LOADER_ID:
        if (data instanceof ScreenCursor) {
          ScreenCursor screenCursor = (ScreenCursor) data;
          screenMap = screenCursor.getMap();
          LoaderManager loaderManager = getLoaderManager();
          Loader widgetLoader = loaderManager.getLoader(WIDGET_RESPONSE_LOADER_ID);
          Loader sharedDataLoader = loaderManager.getLoader(SHARED_DATA_LOADER_ID);
          // If the widget or shared-data loader reports it is still delivering, the emit at the
          // end is skipped for this screen result. That loader's own onLoadFinished always ends
          // with an emit attempt.
          isWidget =
                  widgetLoader instanceof WidgetLoader
                          ? ((WidgetLoader) widgetLoader)
                          .isContentDelivering()
                          : false;
          isshared =
                  sharedDataLoader instanceof SharedDataLoader
                          ? ((SharedDataLoader) sharedDataLoader)
                          .isContentDelivering()
                          : false;
          handlePageEventActions(screenCursor);
          handleRedirection(screenCursor);
          handlePageLevelCyvaLor(screenCursor.getElementId(), screenCursor.getGuidedNavigationTipList());
          VellatroRequestInfo.Companion.getInstance().setContext(screenCursor.getVellatroContext());
        } else if (data instanceof RetryCursor && isReactViewReady()) {
          screenMap = null;
          beginLoader(cursorLoader.getId(), getArguments());
        } else {
          screenMap = null;
        }
        break;
      case WIDGET_RESPONSE_LOADER_ID:
        if (data instanceof WidgetCursor) {
          widgetsMap = ((WidgetCursor) data).getMap();
        } else if (data instanceof RetryCursor && isReactViewReady()) {
          widgetsMap = null;
          beginLoader(cursorLoader.getId(), getArguments());
        } else {
          widgetsMap = null;
        }
        // The loader is marked delivered after its map is stored, whatever cursor type arrived.
        if (cursorLoader instanceof WidgetLoader)
          ((WidgetLoader) cursorLoader).setContentDelivered();
        break;
      case WIDGET_FORCE_CALL_LOADER_ID:
        // The reload cursor is not read here. Destroying the loader on delivery means the next
        // reloadPage finds no loader and goes through initLoader.
        getLoaderManager().destroyLoader(WIDGET_FORCE_CALL_LOADER_ID);
        break;
      case SHARED_DATA_LOADER_ID:
        // The map is cleared first, so any result other than a SharedDataCursor leaves it null,
        // retry included.
        sharedDataMap = null;
        if (data instanceof SharedDataCursor) {
          sharedDataMap = ((SharedDataCursor) data).getMap();
        } else if (data instanceof RetryCursor && isReactViewReady()) {
          beginLoader(cursorLoader.getId(), getArguments());
        }
        if (cursorLoader instanceof SharedDataLoader)
          ((SharedDataLoader) cursorLoader).setContentDelivered();
    }
    stopAndTrackDistributedSubTrace(loadDbCallTraceTimer);

    if (!isWidget && !isshared)
      emitAlreadyExistingResponse();
  }

  private void handlePageEventActions(ScreenCursor screenCursor) {
    HashMap<String, NavigationData> pageEventMap = screenCursor.getPageEventMap();
    if (pageEventMap != null){
      InnerPageActionHandler.handleInnerPageActions(getActivity(), getScreenName(), pageEventMap);
    }
  }

  /**
   * A redirect with a link goes to RedirectionHandler, with a null content resolver once the
   * fragment is detached. Without a link, a non-empty currency string is passed to changeURI as
   * the new screen URI, and subclass overrides run as well.
   */
  private void handleRedirection(ScreenCursor screenCursor) {
    Pricing redirectionObject = screenCursor.getRedirectionObject();
    if (redirectionObject != null) {
      if (redirectionObject.link != null) {
        RedirectionHandler.handleRedirection(redirectionObject, this, new WidgetPageContext2(PageTypeUtils.Dynamic, null, null, null), MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(getScreenUri()),
                getContext() != null ? getContext().getContentResolver() : null);
      } else if (!TextUtils.isEmpty(redirectionObject.currency)) {
        changeURI(redirectionObject.currency, null);
      }
    }
  }

  /**
   * An empty hook, called only after widget data has been merged into the outgoing payload.
   */
  protected void checkForInAppUpdateWidget() {

  }

  private void emitAlreadyExistingResponse() {
    PageLoadEvent.TraceTimer emitTimer = startDistributedSubTrace("REACT_EMIT_TIME");

    // The payload is built only once the screen map exists together with either widget data or an
    // "errorData" key. A screen error can therefore be shown without widgets.
    if (screenMap != null && (widgetsMap != null || screenMap.hasKey("errorData"))) {
      if (dataLoadTrace != null) {
        dataLoadTrace.stopTrace();
        if(loadTraceV4Tracker != null) {
            loadTraceV4Tracker.addSubTrace(dataLoadTrace);
        }
        dataLoadTrace = null;
      }

      WritableNativeMap writableMap = new WritableNativeMap();
      writableMap.putString("pageURI", getScreenUri());
      // Later merges replace keys of the same name, so widget data overrides screen data and
      // pageInstanceData overrides both.
      writableMap.merge(screenMap);

      if (widgetsMap != null) {
        writableMap.merge(widgetsMap);
        checkForInAppUpdateWidget();
      }

      if (sharedDataMap != null) {
        // Shared data becomes the base of "pageData", and the page's own pageData is merged on
        // top. For example, shared {a:1, b:2} with pageData {b:3} gives pageData {a:1, b:3}.
        WritableNativeMap sharedDataObj = new WritableNativeMap();
        sharedDataObj.merge(sharedDataMap);
        ReadableNativeMap pageData = writableMap.getMap("pageData");
        if (pageData != null) {
          sharedDataObj.merge(pageData);
        }
        writableMap.putMap("pageData", sharedDataObj);
      }

      if (pageInstanceData != null) {
      	writableMap.merge(pageInstanceData);
      }

      writableMap.putBoolean("fromBackState", isFromBackState());
      // The payload is queued instead of emitted directly, so it is held until the application is
      // running.
      eventsQueue.put(WIDGET_RESPONSE_EVENT, writableMap);
      emitBackPressState();
      emitMultiWidgetResponse();
      FlipkartApplication.getInstance().getLoadTraceV4TrackerManager().startCurrentScreenRenderTrace();
    }

    stopAndTrackDistributedSubTrace(emitTimer);
  }

  @Override
  public void onApplicationRunning() {
    super.onApplicationRunning();

    PageLoadEvent.TraceTimer emitTimer = startDistributedSubTrace("REACT_EMIT_TIME");
    // Flushes any payload queued while the application was not yet running.
    emitMultiWidgetResponse();
    stopAndTrackDistributedSubTrace(emitTimer);
  }

  private void emitMultiWidgetResponse() {
    // Nothing is sent while the queue is empty or the application is not running. The queue is
    // cleared only after every entry has been emitted.
    if (!StringUtils.isNullOrEmpty(eventsQueue) && isApplicationRunning()) {
      for (Map.Entry<String, WritableNativeMap> entry : eventsQueue.entrySet()) {
        emitEvent(entry.getKey(), entry.getValue());
      }
      eventsQueue.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // With the callback released, every URI builder returns null, so any loader created before the
    // next onCreateView yields an empty cursor.
    loaderCallback = null;
    if (widgetDataCache != null)
      widgetDataCache.cleanCache();
    closeAllLoaders();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    widgetsMap = null;
    sharedDataMap = null;
    screenMap = null;
  }

  @Override
  public void onComponentWillMount() {
    emitAlreadyExistingResponse();
  }

  @Override
  public void reloadPage() {
    beginLoader(WIDGET_FORCE_CALL_LOADER_ID, getArguments());
  }

  @Override
  public void updatePageUrlForRedirection(String screenUri) {
    PageUtils.trackPage(this, screenUri);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Re-sends results kept from an earlier view right away, before the loaders start again for
    // fresh data.
    emitAlreadyExistingResponse();
    beginAllLoaders();
  }

  @Override
  public void changeURI(String screenUri, NavigationData navigationData) {
    Context context = getContext();
    // The tracker is told only when the URI actually changes and a context is available.
    if(screenUri != null && !screenUri.equals(this.getScreenUri()) && context != null) {
        ((FlipkartApplication) context.getApplicationContext()).getLoadTraceV4TrackerManager().changeUri(this.getScreenUri(), screenUri);
    }
    // The existing argument bundle is changed in place, so beginLoader's later fallback to
    // getArguments also sees the new URI. A new bundle is made only when there are no arguments.
    Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
    bundle.putString("screenName", screenUri);
    bundle.putString("pageUrl", screenUri);

    if (navigationData != null) {
      Map<String, Object> extras = navigationData.extras;
      Object hostName = extras.get("hostName");
      Object basePath = extras.get("basePath");

      // Host config is replaced only when both extras are strings; otherwise it is removed so the
      // previous page's values are not reused. With null navigationData the stored host config is
      // left as it was.
      if (hostName instanceof String && basePath instanceof String) {
        bundle.putString("hostName", (String) hostName);
        bundle.putString("basePath", (String) basePath);
      } else {
        bundle.remove("hostName");
        bundle.remove("basePath");
      }
    }

    // The maps are cleared before the restart so a late emit cannot mix the old screen with the
    // new widgets.
    screenMap = null;
    widgetsMap = null;
    sharedDataMap = null;

    beginLoader(SCREEN_RESPONSE_LOADER_ID, bundle);
    beginLoader(WIDGET_RESPONSE_LOADER_ID, bundle);
    beginLoader(SHARED_DATA_LOADER_ID, bundle);
  }

  private PageLoadEvent.TraceTimer startDistributedSubTrace(String traceName) {
    PageLoadEvent.TraceTimer traceTimer = new PageLoadEvent.TraceTimer(traceName);
    traceTimer.startTrace();
    return traceTimer;
  }

  private void stopAndTrackDistributedSubTrace(PageLoadEvent.TraceTimer traceTimer) {
    traceTimer.stopTrace();
    // The stopped timer is recorded only when a tracker exists; otherwise it is dropped.
    if(loadTraceV4Tracker != null) {
      loadTraceV4Tracker.addDistributedTrace(traceTimer);
    }
  }
}
