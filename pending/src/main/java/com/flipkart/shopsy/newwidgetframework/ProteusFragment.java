/*
 * Renders a server-driven page with the Proteus layout engine. Once the widget framework is ready,
 * onAttach builds the framework context and a local store. The loaders started in onViewCreated
 * then hand a WidgetCursor to handleData, and onLoadComplete inflates the first component's layout
 * into the container or, on later loads, only rebinds new data. updateScreen shows progress or a
 * retry screen according to the network state. The layouts, styles and data kept in fields are
 * read later by the layout and style managers and by the dispatcher callback. The fragment also
 * keeps view state across recreation, routes permission requests through a dialog and loads http
 * images into views.
 */
package com.flipkart.shopsy.newwidgetframework;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flipkart.android.proteus.value.Layout;
import com.flipkart.mapi.model.component.newwidgetframework.WidgetComponentData;
import app.image.request.ImageRequestBuilder;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetCursor;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetNetworkData;
import com.flipkart.shopsy.newwidgetframework.actions.ActionRequest;
import com.flipkart.shopsy.newwidgetframework.core.storage.WidgetLocalStorage;
import com.flipkart.shopsy.permissions.PermissionCallback;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.PermissionRequest;
import com.flipkart.shopsy.permissions.PermissionRequester;
import com.flipkart.shopsy.permissions.PermissionStatusCallback;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.permissions.PermissionUtils2;
import com.flipkart.shopsy.permissions.dialog.PermissionDialog;
import com.flipkart.shopsy.reactnative.misc.PermissionEnumMapper;
import network.NetworkDataProvider;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageLoadUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ProteusFragment extends ProteusBaseFragment implements com.flipkart.android.proteus.ProteusLayoutInflater.Callback,
    com.flipkart.android.proteus.ProteusLayoutInflater.ImageLoader, WidgetFragmentCallback, PermissionCallback, PermissionRequester {
    /**
     * Bundle keys for saved view ids and their parcelled states, stored as two parallel arrays.
     */
    private static final String VIEW_STATE_INDICES_KEY = "f.vsi";
    private static final String VIEW_STATE_PARCEL_KEY = "f.vs";
    /**
     * The rendered page root. When it is null, the next onLoadComplete inflates from scratch
     * instead of updating.
     */
    com.flipkart.android.proteus.ProteusView proteusview;
    WidgetLocalStorage localstorage;
    /**
     * Set only by the framework-ready callback registered in onAttach. getContext returns this
     * field, so it is null until that callback has run.
     */
    WidgetFrameworkContext context;
    ViewGroup container;
    WidgetCursor cursor;
    ProgressBar progressBar;
    com.flipkart.android.proteus.value.ObjectValue proteusData;
    com.flipkart.android.proteus.Styles styles;
    Map<String, Layout> proteusLayoutsMap;
    /**
     * Saved view states keyed by view id. They are filled from the saved bundle and applied after
     * inflation in onLoadComplete.
     */
    SparseArray<Parcelable> viewHierarchyState;
    /**
     * The last non-empty network state seen by updateScreen. It is used to clear the error screen
     * when loading starts again.
     */
    String previousState;
    /**
     * Permission status callbacks keyed by request code, created on the first permission request.
     */
    SparseArray<PermissionStatusCallback> permissionStatusCallbackMap;
    String screenName;
    long screenId;

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up before the loaders start, because handleData and updateScreen
        // use the progress bar and the container.
        container = (ViewGroup) view.findViewById(R.id.container);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        beginAllDataLoaders(getArguments());
    }

    @Override public void onEvent(String action, com.flipkart.android.proteus.value.Value event,
        com.flipkart.android.proteus.ProteusView view) {

    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Saved state is read here, before any page exists, and applyViewHierarchyState applies it
        // once onLoadComplete has built the Proteus view.
        restoreViewHierarchyState(savedInstanceState);
        return inflater.inflate(getLayoutToInflate(), container, false);
    }

    protected int getLayoutToInflate() {
        return R.layout.proteus_fragment;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        saveViewHierarchyState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Works only from the cursor's data, layouts and styles. It changes nothing unless the cursor
     * has data, a page response and a layouts map.
     */
    protected void onLoadComplete(WidgetCursor cursor, com.flipkart.android.proteus.value.ObjectValue proteusData) {
        if (cursor != null && cursor.data != null) {
            this.proteusData = cursor.data;
            if (cursor.pageResponse != null && cursor.layouts != null) {
                // These fields are what layoutManager and styleManager return to the inflater, so
                // they are set before inflation.
                proteusLayoutsMap = cursor.layouts;
                styles = cursor.styles;
                localstorage.restore(proteusData);
                // The first load inflates a view. Later loads keep the existing view and only
                // rebind its data.
                if (proteusview == null) {
                    //show first child.
                    WidgetComponentData componentData = cursor.pageResponse.page.components.get(0);
                    Layout layout = cursor.layouts.get(componentData.layoutName);
                    if (layout == null) {
                        return;
                    }
                    container.removeAllViews();
                    // Any exception during inflation, including the one onUnknownViewType throws,
                    // replaces the page with the retry screen.
                    try {
                        proteusview = context.getInflater().inflate(layout, this.proteusData, container, 0);
                        container.addView(proteusview.getAsView());
                        // Saved view state is applied only after the views exist, so the saved ids
                        // can match views in the container.
                        applyViewHierarchyState();
                    } catch (Exception e) {
                        showRetryScreen();
                    }
                } else {
                    proteusview.getViewManager().update(this.proteusData);
                }
            }
        }
    }

    @Override public com.flipkart.android.proteus.ProteusView onUnknownViewType(com.flipkart.android.proteus.ProteusContext viewContext,
        String type, Layout layout, com.flipkart.android.proteus.value.ObjectValue data, int index) {
        // An unknown layout type aborts inflation. When this happens inside onLoadComplete, the
        // exception ends up showing the retry screen.
        throw new IllegalStateException(type + " is not a known layout type");
    }

    /**
     * Merges the given keys into the fragment arguments, replacing any existing values with the
     * same key. Both loaders then restart, but only while the fragment is added.
     */
    @Override public void reloadPage(@Nullable Bundle bundle) {
        if (bundle != null) {
            getArguments().putAll(bundle);
        }
        if (isAdded()) {
            beginAllDataLoaders(getArguments());
        }
    }

    /**
     * Copies screenName from the arguments into the caller's bundle, which is changed in place.
     * Only loader 1 restarts with that bundle; loader 2 is left as it is.
     */
    @Override public void loadMoreContent(Bundle bundle) {
        if (getArguments() != null) {
            bundle.putString("screenName",
                getArguments().getString("screenName"));
        }
        beginLoader(1, bundle);

    }

    @Override public void openChildFragment(Fragment fragment, String tag) {
        // The fragment is added with no container view, under the given tag.
        if (getChildFragmentManager() != null) {
            getChildFragmentManager()
                .beginTransaction()
                .add(fragment, tag)
                .commit();
        }
    }

    @Override public boolean handleBackPress() {
        // Back press actions come from the arguments. They are dispatched only when the list is
        // not empty and its first item is an ActionRequest, and the base class still decides the
        // return value.
        Serializable serializableObject = getArguments().getSerializable("BACK_PRESS_ACTIONS");
        if (serializableObject instanceof ArrayList) {
            ArrayList<ActionRequest> backPressActions = (ArrayList<ActionRequest>) serializableObject;
            WidgetFrameworkContext context = getContext();
            if (context != null && backPressActions.size() > 0
                && backPressActions.get(0) instanceof ActionRequest) {
                context.dispatch(backPressActions);
            }
        }
        return super.handleBackPress();
    }

    @Override public boolean isFragmentAlive() {
        // This check also requires the fragment to be resumed, not just alive.
        return isActivityAndFragmentAlive() && isResumed();
    }

    @Override public void trackPermissionStatus(DGEvent event) {

    }

    @Override
    public void handleData(WidgetCursor widgetDataCursor) {
        // The framework context must already exist here, since getContext is used without a null
        // check. Registering the callback lets dispatched updates rebind the current page data.
        cursor = widgetDataCursor;
        progressBar.setVisibility(View.GONE);
        getContext().setContextManager(getContextManager());
        getContext().getFramework().getDispatcher().add(callback);
        setUpLocalStorage();
        if (context.getActivityInterface() != null) {
            // The drawer lock follows should_lock_drawer. It stays unlocked when the arguments or
            // the key are missing.
            if (getArguments() != null ? getArguments().getBoolean("should_lock_drawer", false) : false) {
                context.getActivityInterface().shouldLockNavDrawer(true);
            } else {
                context.getActivityInterface().shouldLockNavDrawer(false);
            }
        }
        // screenId and screenName come from the last updateScreen call. Before any such call they
        // are 0 and null.
        ScreenDetailsStore.storeScreenDetails(getContext(), screenId, screenName);
        onLoadComplete(widgetDataCursor, new com.flipkart.android.proteus.value.ObjectValue());
    }

    @Override
    public void updateScreen(WidgetNetworkData networkData) {
        // States are matched exactly against LOADING, ERROR, PAGINATION_ERROR and LOADED. Any
        // other non-empty value only updates previousState. For example, ERROR followed by LOADING
        // drops the error view and proteusview, so the next load inflates a fresh page.
        if(networkData != null) {
            Bundle args = new Bundle();
            if(getArguments() != null) {
                args.putAll(getArguments());
            }
            String state = networkData.getNetworkState();
            if(!TextUtils.isEmpty(state)){
                switch(state) {
                    case "LOADING":
                        if("ERROR".equals(previousState) || "PAGINATION_ERROR".equals(previousState)) {
                            // Clearing proteusview makes onLoadComplete inflate again, instead of
                            // updating a view that the retry screen has already removed.
                            proteusview = null;
                            container.removeAllViews();
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case "ERROR":
                    case "PAGINATION_ERROR":
                        showRetryScreen();
                        break;
                    case "LOADED":
                        progressBar.setVisibility(View.GONE);
                        break;
                }
                previousState = state;
            }
            // The screen name and id are refreshed on every non-null update, even when the state
            // is empty.
            screenName = getArguments().getString("screenName");
            screenId = networkData.getScreenId();
        }
    }
    // Local storage flow -- - - - -
    private void addToLocalStorage(WidgetLocalStorage store) {
        // Copies the PAGE_CONTEXT_RESPONSE argument, when present, into the store as a primitive
        // under the key pageContextResponse.
        if(getArguments() != null && getArguments().containsKey("PAGE_CONTEXT_RESPONSE")) {
            String pageContext = getArguments().getString("PAGE_CONTEXT_RESPONSE");
            com.flipkart.android.proteus.value.Primitive pageContext1 = new com.flipkart.android.proteus.value.Primitive(pageContext);
            store.put("pageContextResponse", pageContext1, 0);
        }
    }

    private void setUpLocalStorage() {
        addToLocalStorage(localstorage);
    }

    @Override public void onDestroyView() {
        // Unregisters the dispatcher callback and calls save on the store. It then drops the view
        // and cursor, so a recreated view inflates from scratch.
        super.onDestroyView();
        if (getContext() != null) {
            getContext().getFramework().getDispatcher().remove(callback);
        }
        if (localstorage != null) {
            localstorage.save();
        }
        proteusview = null;
        cursor = null;
    }

    @Override public void onAttach(final Context context) {
        super.onAttach(context);
        // The framework context and local store are built only when the framework reports ready.
        // If getApplication is null, neither is ever set.
        if (getApplication() != null) {
            getApplication().getFrameworkHelper().onFrameworkReady(new WidgetFrameworkHelper.FrameworkReadyListener() {
                @Override public void onReady(WidgetFramework framework) {
                    // The host activity is cast to ActivityInterface, so an activity that does not
                    // implement it throws here. The context is given the managers that serve the
                    // latest loaded layouts and styles.
                    ProteusFragment.this.context = WidgetFrameworkContext
                        .create(context, framework, ProteusFragment.this, ProteusFragment.this,
                            ProteusFragment.this, layoutManager, styleManager, (ActivityInterface) getActivity(),
                            ProteusFragment.this);
                    ProteusFragment.this.localstorage = new WidgetLocalStorage(ProteusFragment.this.getContext()) {
                        // Emitting any key rebinds the whole current page data, not only the views
                        // that use those keys.
                        @Override protected void onEmit(String... keys) {
                            if (proteusview != null && proteusData != null) {
                                proteusview.getViewManager().update(proteusData);
                            }
                        }

                        @Override public void restore(com.flipkart.android.proteus.value.ObjectValue data) {

                        }

                        @Override public void save() {

                        }

                    };
                }
            });
        }

    }

    @Override public void onDetach() {
        super.onDetach();
        if (context != null) {
            // Detaches the framework context only if the ready callback created it.
            context.detach();
        }
    }

    /**
     * Registered in handleData and removed in onDestroyView. Each call rebinds the current data to
     * the rendered view, and it does nothing before the first inflation.
     */
    WidgetDispatcher.WidgetCallback callback = new WidgetDispatcher.WidgetCallback() {
        @Override public void call() {
            if (proteusview != null && proteusData != null) {
                proteusview.getViewManager().update(proteusData);
            }
        }
    };

    /**
     * Both managers read the fields when they are asked, so they follow each new load without
     * being rebuilt.
     */
    com.flipkart.android.proteus.StyleManager styleManager = new com.flipkart.android.proteus.StyleManager() {
        @Override protected com.flipkart.android.proteus.Styles getStyles() {
            return styles;
        }
    };
    com.flipkart.android.proteus.LayoutManager layoutManager = new com.flipkart.android.proteus.LayoutManager() {
        @Override protected Map<String, Layout> getLayouts() {
            return proteusLayoutsMap;
        }
    };

    /**
     * Returns the widget framework context field in place of an Android Context. It is null until
     * the framework-ready callback from onAttach has run.
     */
    @Override public WidgetFrameworkContext getContext() {
        return context;
    }



    public ProteusFragment() {
    }

    // viewState for rotation start -----

    private void restoreViewHierarchyState(@Nullable Bundle bundle) {

        // Rebuilds the id-to-state map from two parallel arrays and needs both to be present.
        // Entry i of each array belongs together: ids [5, 9] with states [a, b] give 5 mapped to a
        // and 9 mapped to b.
        if (bundle != null) {
            int[] viewStateIndices = bundle.getIntArray(VIEW_STATE_INDICES_KEY);
            Parcelable[] viewStates = bundle.getParcelableArray(VIEW_STATE_PARCEL_KEY);
            if (viewStateIndices != null && viewStates != null) {
                viewHierarchyState = new SparseArray<>(viewStateIndices.length);
                for (int i = 0; i < viewStateIndices.length; i++) {
                    viewHierarchyState.put(viewStateIndices[i], viewStates[i]);
                }
            }
        }
    }

    private void saveViewHierarchyState(Bundle outState) {
        // Collects the saved state of the views under the container, then flattens the SparseArray
        // into id and state arrays that the Bundle can hold. container must already have been set
        // by onViewCreated.
        viewHierarchyState = new SparseArray<>();
        container.saveHierarchyState(viewHierarchyState);
        Parcelable[] values = new Parcelable[viewHierarchyState.size()];
        int[] ids = new int[viewHierarchyState.size()];
        for (int i = 0; i < viewHierarchyState.size(); i++) {
            int id = viewHierarchyState.keyAt(i);
            Parcelable parcelable = viewHierarchyState.get(id);
            ids[i] = id;
            values[i] = parcelable;
        }

        outState.putIntArray(VIEW_STATE_INDICES_KEY, ids);
        outState.putParcelableArray(VIEW_STATE_PARCEL_KEY, values);
    }

    private void applyViewHierarchyState() {
        // Skips when nothing was saved or when the container has not been found yet.
        if (viewHierarchyState != null && container != null) {
            container.restoreHierarchyState(viewHierarchyState);
        }
    }

    // - - - - Rotation related flow END

    private void showRetryScreen(){
        // Replaces the page with the error layout inside the container. Try again drops the
        // Proteus view, so the restarted loaders inflate a fresh page.
        progressBar.setVisibility(View.GONE);
        container.removeAllViews();
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.error_layout, container);
        TextView errorTitle = (TextView) errorView.findViewById(R.id.error_title);
        TextView errorSubTitle = (TextView) errorView.findViewById(R.id.error_subtitle);
        errorTitle.setText(getResources().getText(R.string.proteus_error_title));
        errorSubTitle.setText(getResources().getText(R.string.proteus_error_message));
        View button = errorView.findViewById(R.id.try_again_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                proteusview = null;
                container.removeAllViews();
                beginAllDataLoaders(getArguments());
            }
        });

    }

    @Override
    public void askForPermission(@NonNull PermissionRequest permissionRequest, @NonNull PermissionStatusCallback statusCallback) {

        PermissionDialog permissionDialog = null;
        // Group and single permissions are checked separately. When the permission is already
        // held, the callback gets status 4 at once and no dialog is shown.
        if(permissionRequest.isGroupPermission()) {

            PermissionGroupType permissionGroupType = PermissionEnumMapper.getPermissionGroupEnum(permissionRequest.getPermissionType());

            if(!PermissionUtils2.hasPermissionGroup(getActivity(), permissionGroupType)) {

                permissionDialog = new PermissionDialog(permissionGroupType, permissionRequest.getPermissionTracking(), permissionRequest.getRequestPermissionCode());

            } else {
                statusCallback.onPermissionStatus(permissionRequest.getRequestPermissionCode(), 4);
            }
        } else {
            PermissionType permissionType = PermissionEnumMapper.getPermissionEnum(permissionRequest.getPermissionType());

            if(!PermissionUtils2.hasPermission(getActivity(), permissionType)) {

                permissionDialog = new PermissionDialog(permissionType, permissionRequest.getPermissionTracking(), permissionRequest.getRequestPermissionCode());

            } else {
                statusCallback.onPermissionStatus(permissionRequest.getRequestPermissionCode(), 4);
            }
        }

        // The callback is stored under its request code even when it was already answered. A later
        // request with the same code replaces it.
        if(permissionStatusCallbackMap == null) {
            permissionStatusCallbackMap = new SparseArray<>();
        }
        permissionStatusCallbackMap.put(permissionRequest.getRequestPermissionCode(), statusCallback);

        if(permissionDialog != null) {
            // The dialog text comes from the request, the dialog type is set to 1, and the dialog
            // is shown with this fragment attached.
            permissionDialog.setTitle(permissionRequest.getTitle())
                    .setDescription(permissionRequest.getDescription())
                    .setGoToSettingsTitle(permissionRequest.getSettingsTitle())
                    .setGoToSettingsDescription(permissionRequest.getSettingsDescription())
                    .setPermissionDialogType(1);
            permissionDialog.setFragment(this).show();
        }

    }

    @Override
    public void actionTaken(int status, int requestPermissionCode) {
        // Forwards the status to the callback stored for this code and then removes it, so each
        // stored callback is called from here at most once.
        PermissionStatusCallback statusCallback = permissionStatusCallbackMap.get(requestPermissionCode);
        if(statusCallback != null) {
            statusCallback.onPermissionStatus(requestPermissionCode, status);
            permissionStatusCallbackMap.remove(requestPermissionCode);
        }
    }

    @Override
    public String getScreenId(final Bundle intentExtras) {
        return intentExtras.getString("screenName");
    }

    @Override
    public Fragment createFragment() {
        // Each call returns a new instance with no arguments set.
        return new ProteusFragment();
    }

    @Override
    public void getBitmap(com.flipkart.android.proteus.ProteusView view, String url,
            com.flipkart.android.proteus.value.DrawableValue.AsyncCallback callback) {
        // Only urls starting with http are loaded; empty or other urls leave the view unchanged.
        // The target size comes from the network data provider for the request's config id. An
        // ImageView gets the image directly; any other view gets it as its background.
        if(!TextUtils.isEmpty(url) && url.startsWith("http")) {
            FkRukminiRequest request = new FkRukminiRequest(url);
            NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(view.getAsView().getContext());
            ImageRequestBuilder builder = SatyabhamaProvider.getSatyabhama(view.getAsView().getContext()).with(this)
                    .load(request)
                    .override(networkDataProvider.getWidth(request.getConfigId()),networkDataProvider.getHeight(request.getConfigId()))
                    .listener(ImageLoadUtils.getImageLoadListener(view.getAsView().getContext()));
            if(view instanceof ImageView) {
                builder.into((ImageView) view);
            } else {
                builder.intoBackground(view.getAsView());
            }
        }
    }

}
