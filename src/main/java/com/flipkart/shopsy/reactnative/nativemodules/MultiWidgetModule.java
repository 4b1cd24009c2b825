/*
 * Connects React components to the native fragment registered under a page uid. Most methods look
 * the fragment up with getCurrentFragment and keep it only if it implements PageCallback. They
 * then forward the call on the activity's UI thread, and do nothing when the activity is not alive
 * or no callback is found. dispatch turns an action map into NavigationData, may start a page
 * prefetch for navigation actions, and hands the action and promise to the React fragment.
 * fetchNext either lets a view-model fragment paginate itself or builds a content-provider URI
 * whose query performs the paginated load off the calling thread.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import app.page.PageCallback;

import app.cart.model.NavigationData;

import app.model.page2.BaseModel;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.crossplatform.CrossPlatformFragment;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.galdedor.fragments.ReactViewModelFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;
import com.flipkart.shopsy.utils.AsyncRunner;

import java.util.Objects;

import app.pagefetch.PageFetcher;

import app.serialization.provider.JsonUtils2;

import app.log.Logger2;

public class MultiWidgetModule extends BaseNativeModule implements LifecycleEventListener {

    private final PageFetcher pageFetchUtil;
    /**
     * Marks "no prefetch row". fetchNext starts with -1 when the map lacks prefetchWidgetRowId,
     * and callPaginatedApi then leaves out the prefetch query parameter.
     */
    public static final int NIL_PREFETCH_ROW_ID = -1;

    public MultiWidgetModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "MultiWidgetProcessor");
        pageFetchUtil = new PageFetcher();
        // Registering as a lifecycle listener routes the host's resume, pause and destroy events
        // to this module. With a null context, none of these events arrive.
        if (reactContext != null) {
            reactContext.addLifecycleEventListener(this);
        }
    }

    public void onComponentConstruct(final String pageUid, final ReadableMap params) {

    }

    public void onComponentWillMount(final String pageUid, final ReadableMap params) {
        // The fragment lookup and the PageCallback call both run inside the UI-thread post. When
        // isAlive rejects the activity, the notification is dropped, not queued, and the same
        // holds for each forwarding method below.
        Activity activity = getActivity();
        if (isAlive(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PageCallback pageCallback = getComponentLifeCycleInterface(pageUid);
                    if (pageCallback != null) {
                        pageCallback.onComponentWillMount();
                    }
                }
            });

        }
    }

    public void onComponentDidMount(final String pageUid, final ReadableMap params) {
        Activity activity = getActivity();
        if (isAlive(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PageCallback pageCallback = getComponentLifeCycleInterface(pageUid);
                    if (pageCallback != null) {
                        pageCallback.onComponentDidMount();
                    }
                }
            });

        }
    }

    public void onComponentWillUpdate(final String pageUid, final ReadableMap params) {

    }

    public void onComponentDidUpdate(final String pageUid, final ReadableMap params) {

    }

    public void onComponentWillUnmount(final String pageUid, final ReadableMap params) {
        Activity activity = getActivity();
        if (isAlive(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PageCallback pageCallback = getComponentLifeCycleInterface(pageUid);
                    if (pageCallback != null) {
                        pageCallback.onComponentWillUnMount();
                    }
                }
            });

        }
    }

    public void onComponentDidCatch(final String pageUid, final ReadableMap params) {

    }

    public void onComponentRender(final String pageUid, final ReadableMap params) {
        Activity activity = getActivity();
        if (isAlive(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PageCallback pageCallback = getComponentLifeCycleInterface(pageUid);
                    if (pageCallback != null) {
                        pageCallback.onComponentRender();
                    }
                }
            });

        }
    }

    public void updatePageSize(final String pageUid, final float width, final float height, final int screenSlot, final ReadableMap heightsMap) {
        Activity activity = getActivity();
        if (isAlive(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PageCallback pageCallback = getComponentLifeCycleInterface(pageUid);
                    if (pageCallback != null) {
                        pageCallback.updatePageSize(width, height, screenSlot);
                    }
                }
            });

        }
    }

    public void reloadPage(final String pageUid, final ReadableMap params) {
        Activity activity = getActivity();
        if (isAlive(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PageCallback pageCallback = getComponentLifeCycleInterface(pageUid);
                    if (pageCallback != null) {
                        pageCallback.reloadPage();
                    }
                }
            });

        }
    }

    /**
     * Unlike the other forwarding methods, this one settles the promise on every path. It resolves
     * with true after the callback receives the data, rejects with "fragment not found" when no
     * PageCallback is registered for pageUid, and rejects with "activity not found" when the
     * activity is not alive.
     */
    public void updatePageInstanceData(final String pageUid, final ReadableMap data, final Promise promise) {
        Activity activity = getActivity();
        if (isAlive(activity)) {
            activity.runOnUiThread(() -> {
                PageCallback pageCallback = getComponentLifeCycleInterface(pageUid);
                if (pageCallback != null) {
                    pageCallback.updatePageInstanceData(data);
                    promise.resolve(true);
                } else {
                    promise.reject("Error", "fragment not found");
                }
            });
        } else {
            promise.reject("Error", "activity not found");
        }
    }

    public void updatePageUrlForRedirection(final String pageUid, final String url) {
        Activity activity = getActivity();
        if (isAlive(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PageCallback pageCallback = getComponentLifeCycleInterface(pageUid);
                    if (pageCallback != null) {
                        pageCallback.updatePageUrlForRedirection(url);
                    }
                }
            });

        }
    }

    /**
     * Each failure path here rejects the promise with a message naming the step that failed:
     * deserialization, the activity check, or the fragment lookup. On success the promise is
     * passed on to dispatchAction.
     */
    public void dispatch(final String pageUid, final ReadableMap actionData, String pageType, Integer numberOfRequestTye, final ReadableMap additionalInfo, final Promise promise) {
        final ActionJsonMap actionJsonMap = new ActionJsonMap(actionData);
        Serializer serializer = JsonUtils2.getSerializer(getContext());
        final NavigationData action = serializer.deserializeRomeAction(actionJsonMap);

        if (action != null) {
            Activity activity = getActivity();
            if (isAlive(activity)) {
                // A requestContext extra that is not already a BaseModel is deserialized and
                // written back into extras. If deserialization returns null, the original value is
                // left in place.
                Object requestContext = action.extras.get("requestContext");
                if (!(requestContext instanceof BaseModel)) {
                    requestContext = serializer.deserializeRequestContext(requestContext);
                    if (requestContext != null) {
                        action.extras.put("requestContext", requestContext);
                    }
                }
                // Only NAVIGATION actions start a page fetch. The fetch starts on the calling
                // thread, before the UI-thread post.
                if (action.type.equals("NAVIGATION")) {
                    pageFetchUtil.fetchResponseForReactPage(action);
                }
                activity.runOnUiThread(() -> {
                    CrossPlatformReactFragment pageFragment = getReactFragment(pageUid);
                    if (pageFragment != null) {
                        PageTypeUtils pageTypeUtils;
                        try {
                            // An empty or unknown pageType falls back to PageTypeUtils.None. For
                            // example, "Foo" makes valueOf throw IllegalArgumentException, which
                            // is logged and mapped to None, so a bad type never stops the
                            // dispatch.
                            pageTypeUtils = !TextUtils.isEmpty(pageType) ? PageTypeUtils.valueOf(pageType) : PageTypeUtils.None;
                        } catch (IllegalArgumentException e) {
                            Logger2.printStackTrace(e);
                            pageTypeUtils = PageTypeUtils.None;
                        }
                        pageFragment.dispatchAction(action, pageTypeUtils, numberOfRequestTye, promise);
                    } else {
                        promise.reject("Error", "actionDispatcher for pageUID not found");
                    }
                });
            } else {
                promise.reject("Error", "activity not found");
            }
        } else {
            promise.reject("Error", "invalid action object");
        }
    }

    public void changeURI(final String pageUid, final String text, final ReadableMap actionData) {
        Activity activity = getActivity();
        // The action is read from the "action" key and deserialized on the calling thread, before
        // posting. A missing actionData or key gives a null action, which changeURI still receives
        // along with the text.
        final ReadableMap actionMap = actionData != null ? actionData.getMap("action") : null;
        final NavigationData finalAction = actionMap != null ? JsonUtils2.getSerializer(getContext()).deserializeRomeAction(new ActionJsonMap(actionMap)) : null;
        if (isAlive(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PageCallback pageCallback = getComponentLifeCycleInterface(pageUid);
                    if (pageCallback != null) {
                        pageCallback.changeURI(text, finalAction);
                    }
                }
            });

        }
    }


    public void fetchNext(final String pageUid, final ReadableMap data) {
        // A null data map makes the whole call a no-op.
        if (Objects.nonNull(data)) {
            GaldeDorFragment f = null;
            try {
                // A ReactViewModelFragment handles pagination itself, and the method returns. If
                // the fragment is not a GaldeDorFragment, the cast throws, the message is logged,
                // and f stays null, so the query below runs without a host name or base path.
                f = (GaldeDorFragment) getCurrentFragment(pageUid);
                if (f instanceof ReactViewModelFragment) {
                    ((ReactViewModelFragment) f).fetchNext(data);
                    return;
                }
            } catch (Exception e) {
                Logger2.debug(e.getMessage());
            }
            // widgetId, screenId and processorType are read unconditionally. prefetchWidgetRowId
            // is optional and keeps the -1 sentinel when absent.
            String widgetId = data.getString("widgetId");
            int screenSlot = data.getInt("screenId");
            String processorType = data.getString("processorType");
            int prefetchWidgetRowId = -1;
            if (data.hasKey("prefetchWidgetRowId")) {
                prefetchWidgetRowId = data.getInt("prefetchWidgetRowId");
            }

            String hostName = null;
            String basePath = null;
            if (f != null) {
                hostName = f.getHostName();
                basePath = f.getBasePath();
            }
            Logger2.debug(this.getName(), "fetchNext widgetId : " + widgetId + " screenId : " + screenSlot + " processorType : " + processorType + " prefetchWidgetRowId:" + prefetchWidgetRowId);
            // A null or empty widgetId stops here, before callPaginatedApi would parse it as a
            // long.
            if (TextUtils.isEmpty(widgetId)) {
                return;
            }
            callPaginatedApi(screenSlot, widgetId, processorType, prefetchWidgetRowId, hostName, basePath);
        }
    }

    public void callPaginatedApi(int screenId, String widgetId, String processorType, int prefetchWidgetRowId, String hostName, String basePath) {
        // widgetId must parse as a long. Example: screen 2, widget "15", processorType "x" and
        // prefetch row 4 give the paginated URI for screen 2 and widget 15, plus screen_type=x and
        // query_parameter_prefetch_row=4. hostName and basePath are appended only when both are
        // non-null.
        Uri uri = MultiWidgetContract.WidgetTable.getPaginatedUri(screenId, Long.parseLong(widgetId)).buildUpon().appendQueryParameter("screen_type", processorType).build();
        Uri.Builder builder = uri.buildUpon();

        if (prefetchWidgetRowId != NIL_PREFETCH_ROW_ID) {
            builder.appendQueryParameter("query_parameter_prefetch_row", String.valueOf(prefetchWidgetRowId));
        }

        if (Objects.nonNull(hostName) && Objects.nonNull(basePath)) {
            builder.appendQueryParameter("hostName", hostName);
            builder.appendQueryParameter("basePath", basePath);
        }
        final Uri requestUri = builder.build();

        // Querying the provider triggers the paginated fetch; the cursor itself is not needed
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                // The query runs through AsyncRunner.runAsyncParallel, so the caller returns at
                // once. The cursor is closed straight away so it holds no resources.
                Cursor cursor = getContext().getContentResolver().query(requestUri, null, null, null, null);
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }


    /**
     * Returns null both when no fragment is registered for the id and when the fragment does not
     * implement PageCallback. Callers treat either case as nothing to notify.
     */
    PageCallback getComponentLifeCycleInterface(String id) {
        CrossPlatformFragment crossPlatformFragment = getCurrentFragment(id);
        return (crossPlatformFragment instanceof PageCallback) ? (PageCallback) crossPlatformFragment : null;
    }

    /**
     * Casts the looked-up fragment directly. A null lookup stays null, which dispatch reports as a
     * rejection.
     */
    CrossPlatformReactFragment getReactFragment(String id) {
        return (CrossPlatformReactFragment) getCurrentFragment(id);
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Only logs the destroy event under the module name.
        Logger2.info(this.getName(), "onHostDestroy");
    }
}
