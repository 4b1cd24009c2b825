/*
 * Runs the search suggestion screen: the text field feeds a loader that queries a content provider
 * and shows the results as widgets in a RecyclerView. Each text change goes through
 * getSuggestionsAndNotify, which switches the empty-field controls and starts or restarts loader 1
 * only when the trimmed query differs from the one last sent. The loader wraps the provider cursor
 * in AutoSuggestCursor, which maps each row to a WidgetDetails model once, up front, so the
 * adapter can read the models by position. Suggestion clicks, trending clicks and keyboard
 * searches rewrite tracking data, send analytics and text-input events, save history and hand off
 * to the results screen. A content observer, registered in onViewCreated and unregistered in
 * onDestroyView, reports network fetches and can purge cached results.
 */
package com.flipkart.shopsy.fragments;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.android.configmodel.MarketplaceConfig;
import com.flipkart.android.configmodel.SearchByVoiceConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.reacthelpersdk.utilities.ReactHelperConfig;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.value.AutoSuggestTrendingValue;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.value.AutoSuggestV4WidgetValue;
import com.flipkart.rome.datatypes.response.autoSuggest.v4.widget.AutoSuggestQueryWidget;
import com.flipkart.rome.datatypes.response.common.Action2;
import com.flipkart.rome.datatypes.response.common.leaf.LeafComponent;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.ProductFindingMethod;
import com.flipkart.shopsy.analytics.SearchMode;
import com.flipkart.shopsy.browse.QueryCursorLoader;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.customviews.ToolbarUtils;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.search.AutoSuggestClicked;
import com.flipkart.shopsy.datagovernance.events.search.TextInputEvent;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.SearchWidgetCallbacks;
import com.flipkart.shopsy.newmultiwidget.WidgetDispatchInfo;
import com.flipkart.shopsy.newmultiwidget.WidgetRecyclerAdapter;
import com.flipkart.shopsy.newmultiwidget.WidgetViewHolder2;
import app.database.WidgetDetails;
import com.flipkart.shopsy.newmultiwidget.data.WidgetRecord;
import com.flipkart.shopsy.newmultiwidget.data.model.v4.WidgetV4Mapper;
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestDataProvider;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetCursorWrapper;
import com.flipkart.shopsy.newmultiwidget.factory.WidgetFactory;
import com.flipkart.shopsy.newmultiwidget.ui.WidgetDataAsyncTask;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.AutoSuggestClickListener;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidgetView;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetActionHandler;
import com.flipkart.shopsy.reactnative.misc.ReactBrowseNames;
import com.flipkart.shopsy.redux.state.ActionState;
import com.flipkart.shopsy.utils.ImpressionUtils;
import com.flipkart.shopsy.utils.ResponseCache;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ReactActionUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.SqidUtils;
import com.flipkart.shopsy.utils.color.ColorUtils;
import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.wike.events.requests.SearchListRequest;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("unchecked")
public class AutoSuggestV4Fragment extends FlipkartBaseFragment implements
                                                 TextWatcher,
                                                 LoaderManager.LoaderCallbacks<Cursor>,
                                                 AutoSuggestClickListener,
                                                 SearchWidgetCallbacks {

    /**
     * Static, so all instances share these colors; onCreateView writes them from resources each
     * time, and onCreateLoader passes them to every new loader.
     */
    static int wordColor;
    private static int highlightColor;
    private static int storeColor;

    AutoCompleteTextView autoCompleteTextView;
    private ImageView voiceIcon;
    private RecyclerView autoSuggestRecyclerView;
    /**
     * Trimmed query used by the latest onCreateLoader call; it starts empty and is compared
     * case-insensitively to decide whether a new load is needed.
     */
    private String prevQuery = "";
    private View clearText;
    private ImageView backButton;
    HomeFragmentHolderActivity homeFragmentHolderActivity;
    private String defaultQuery;
    /**
     * Last query submitted through doPostQuerySubmitTasks; the network observer skips the state 5
     * event when the fetched query matches it.
     */
    private String queryServedInEvent = "";
    private RecyclerView.OnScrollListener scrollListener;
    private AppConfigManager configManager;
    private ImpressionInfo impressionInfo;
    protected MultiWidgetCallback callback;
    /**
     * Substring of the default query to select in the field, read from the response cache and then
     * from the fragment arguments.
     */
    private String queryKeywordForCursor;
    /**
     * Read from config in onCreateView; when true, getTrimmedQuery strips leading and trailing
     * spaces before validating.
     */
    private boolean isAutosuggestTrimmingEnabled;
    private boolean isVoiceSearchEnabled;

    /**
     * Starts loader id through this fragment's callbacks: the first call creates it, and later
     * calls restart it so onCreateLoader reads the current field text again.
     */
    private void beginLoader(int id) {
        // Without a host the fragment is not attached, so no loader is touched.
        if (getHost() == null) {
            return;
        }

        LoaderManager manager = getLoaderManager();
        Loader loader = manager.getLoader(id);
        // initLoader on an existing id would reuse the old data, so an existing loader is
        // restarted to build a fresh query URI.
        if (loader == null) {
            manager.initLoader(id, null, this);
        } else {
            manager.restartLoader(id, null, this);
        }
    }

    /**
     * Item animator that reports every animation as started and finished at once, so adding,
     * changing or removing rows shows no motion.
     */
    private static class AutoSuggestItemAnimator extends RecyclerView.ItemAnimator {
        @Override
        public void runPendingAnimations() {
        }

        @Override
        public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
            // Both the old and the new holder are marked finished right away, which lets
            // RecyclerView recycle them without waiting for a change animation.
            dispatchAnimationStarted(oldHolder);
            dispatchAnimationFinished(oldHolder);

            dispatchAnimationStarted(newHolder);
            dispatchAnimationFinished(newHolder);
            return true;
        }

        @Override
        public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
            dispatchAnimationStarted(viewHolder);
            dispatchAnimationFinished(viewHolder);
            return true;
        }

        @Override
        public boolean animatePersistence(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
            dispatchAnimationStarted(viewHolder);
            dispatchAnimationFinished(viewHolder);
            return true;
        }

        @Override
        public boolean animateDisappearance(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
            dispatchAnimationStarted(viewHolder);
            dispatchAnimationFinished(viewHolder);
            return true;
        }

        /**
         * Always false, because no animation is ever left pending.
         */
        @Override
        public boolean isRunning() {
            return false;
        }

        @Override
        public void endAnimation(RecyclerView.ViewHolder item) {

        }

        @Override
        public void endAnimations() {

        }
    }

    /**
     * Cursor wrapper that converts every row into a WidgetDetails model when it is built, so
     * binding reads a ready model instead of parsing the row.
     */
    private static final class AutoSuggestCursor extends WidgetCursorWrapper {

        ArrayList<WidgetDetails> widgets;

        AutoSuggestCursor(String query, Cursor cursor, int wordColor, int highlightColor) {
            // A null cursor is replaced by an empty, zero-column MatrixCursor, so the wrapper
            // always has a cursor; in that case widgets stays null and getModel returns null.
            super(cursor != null ? cursor : new MatrixCursor(new String[]{}, 0));

            if (cursor == null) {
                return;
            }

            int size = cursor.getCount();
            widgets = new ArrayList<>(size);
            // An empty or null query becomes an empty string, lower-cased with the default locale,
            // before it reaches fillExtraValues.
            String q = TextUtils.isEmpty(query) ? null : query.toLowerCase(Locale.getDefault());
            q = q == null ? "" : q;

            // An empty cursor leaves widgets as an empty list, so getModel returns null for every
            // position.
            if (!cursor.moveToFirst()) {
                return;
            }

            do {
                WidgetRecord r = WidgetV4Mapper.MAPPER.map(cursor);
                WidgetDetails m = AutoSuggestDataProvider.convertToWidgetV4Model(r);
                // Each model gets the lower-cased query and the word and highlight colors,
                // together with the row's type and payload id.
                AutoSuggestDataProvider.fillExtraValues(m, q, wordColor, highlightColor, r.getType(), r.getPayload_id());
                widgets.add(m);
            }
            while (cursor.moveToNext());
            // The loop leaves the cursor past the last row; it is moved back to the first row
            // before the wrapper is handed out.
            cursor.moveToFirst();
        }

        /**
         * Returns null for any position outside the list, such as position 5 when only 3 rows were
         * mapped.
         */
        public WidgetDetails getModel(int pos) {
            return widgets != null && widgets.size() > pos ? widgets.get(pos) : null;
        }

        /**
         * Uses the wrapped cursor's current position, so callers must move the cursor first, as
         * getViewType does.
         */
        public WidgetDetails getWidget() {
            return getModel(getPosition());
        }

    }

    /**
     * Query loader that adds an ignore_layout_call flag to the provider URI and wraps the result
     * in AutoSuggestCursor.
     */
    public static class AutoSuggestCursorLoader extends QueryCursorLoader {

        /**
         * Set by onContentChanged and cleared after one load, so only the reload caused by a
         * content change carries true.
         */
        boolean ignoreLayoutCall = false;
        int storeColor;
        int wordColor;
        private final int highlightColor;

        AutoSuggestCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, int wordColor, int storeColor, int highlightColor) {
            super(context, uri, projection, selection, selectionArgs, sortOrder, null);
            this.storeColor = storeColor;
            this.wordColor = wordColor;
            this.highlightColor = highlightColor;
        }

        @Override
        public Cursor loadInBackground() {
            Uri uri = getUri();
            // The flag is appended to a copy of the URI just for this load; the provider receives
            // it as a query parameter.
            setUri(uri.buildUpon().appendQueryParameter("ignore_layout_call", String.valueOf(ignoreLayoutCall)).build());
            Cursor cursor = super.loadInBackground();
            // The stored URI is put back at once, so repeated loads do not pile up
            // ignore_layout_call parameters.
            setUri(uri);
            // Reset after a single use: a later load started by restartLoader sends false.
            ignoreLayoutCall = false;
            // The query text comes from the original URI's q parameter, which onCreateLoader set
            // through AutoSuggestDataProvider.getQueryUri.
            return new AutoSuggestCursor(uri.getQueryParameter("q"), cursor, wordColor, highlightColor);
        }

        @Override
        public void onContentChanged() {
            // Marks the next background load as content-driven before the base class schedules it.
            ignoreLayoutCall = true;
            super.onContentChanged();
        }
    }

    /**
     * Adapter that picks a widget view type per row from the widget factory and binds each row's
     * model with the fragment as the action handler.
     */
    private static class AutoSuggestAdapter extends WidgetRecyclerAdapter<WidgetViewHolder2, AutoSuggestCursor> {

        private final ImpressionInfo impressionInfo;
        private final WidgetActionHandler widgetActionHandler;
        private final String marketplace;
        private final String requestSource;
        protected final WidgetFactory widgetFactory;
        protected final SearchWidgetCallbacks widgetListener;
        protected ContextManager contextManager;

        AutoSuggestAdapter(Context context, WidgetActionHandler widgetActionHandler, AutoSuggestCursor cursor,
                           String marketplace, SearchWidgetCallbacks callback, ContextManager contextManager, ImpressionInfo impressionInfo,
                           String requestSource) {
            super(context, cursor);
            widgetFactory = WidgetFactory.registerWidgets();
            this.widgetListener = callback;
            this.widgetActionHandler = widgetActionHandler;
            this.impressionInfo = impressionInfo;
            this.requestSource = requestSource;
            this.contextManager = contextManager;
            this.marketplace = marketplace;
            // Stable ids let RecyclerView keep rows matched across cursor swaps.
            setHasStableIds(true);
        }

        /**
         * Moves the cursor to the position and asks the factory for a type from the widget type,
         * marketplace and model; 0 is returned when there is no cursor, the move fails or the
         * model is null.
         */
        private int getViewType(int position) {
            AutoSuggestCursor c = getCursor();
            // The move must happen first because AutoSuggestCursor.getWidget reads the cursor's
            // current position.
            if ((c != null) && c.moveToPosition(position)) {
                WidgetDetails w = getCursor().getWidget();
                return w != null ? widgetFactory.get(w.getWidget_type(), marketplace, w) : 0;
            }
            return 0;
        }

        @Override
        public void destroy() {
            // Swapping in null drops the adapter's cursor; onDestroyView calls this.
            swapCursor(null);
        }

        @Override
        public int getItemViewType(int pos) {
            return getViewType(pos);
        }

        @Override
        public void onBindViewHolder(WidgetViewHolder2 holder, AutoSuggestCursor cursor) {
            // Rows whose model is null are left unbound.
            WidgetDetails model = cursor.getWidget();
            if (model != null) {
                WidgetPageInfo widgetPageInfo = new WidgetPageInfo(model.getWidget_tracking(), holder.getAdapterPosition(), impressionInfo);
                BaseWidgetView widget = holder.getBaseWidget();
                widget.setContextManager(contextManager, impressionInfo, requestSource);
                widget.bindData(model, widgetPageInfo, widgetActionHandler);
            }
        }

        @Override
        public WidgetViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type here is a value returned earlier by widgetFactory.get, so the factory
            // builds the matching widget view.
            BaseWidgetView bw = widgetFactory.get(viewType);
            return new WidgetViewHolder2(parent, bw, widgetListener);
        }
    }

    private void fireDgTextInputEvent(int state) {
        fireDgTextInputEvent(state, null);
    }

    /**
     * Sends a text-input event with the given state only while a context manager exists; a null
     * query falls back to the field's current text.
     */
    private void fireDgTextInputEvent(int state, String query) {
        TextInputEvent textInputEvent;
        if (getContextManager() != null) {
            // States 2 and 3, fired on a keyboard search and on a suggestion click, get a new
            // impression id; every other state reuses the provider's impression id for the query.
            if (state == 2 || state == 3) {
                textInputEvent = new TextInputEvent(DGEventsController.generateImpressionId(),
                        query == null ? autoCompleteTextView.getText().toString() : query,
                        "search_autosuggest", state);
            } else {
                textInputEvent = new TextInputEvent(AutoSuggestDataProvider.getImpressionID(query),
                        query == null ? autoCompleteTextView.getText().toString() : query,
                        "search_autosuggest", state);
            }
            getContextManager().ingestEvent(textInputEvent);
        }
    }

    /**
     * Returns the otracker1 tracking value from the renderable component's action, or null when
     * the model has no renderable component.
     */
    private String getOtracker1(WidgetDetails widgetModel) {
        LeafComponent<AutoSuggestV4WidgetValue> widgetValueLeafComponent = AutoSuggestDataProvider.getRenderableComponent(widgetModel);
        if (widgetValueLeafComponent != null) {
            return getOtracker1FromAction(widgetValueLeafComponent.action);
        } else {
            return null;
        }
    }

    private String getOtracker1FromAction(Action2 action) {
        // Null is returned when there is no action or the tracking map lacks otracker1.
        if (action != null && action.tracking.containsKey("otracker1")) {
            return action.tracking.get("otracker1");
        } else {
            return null;
        }
    }

    /**
     * Runs on the main looper whenever the provider notifies a network fetch URI; the query is
     * read back from that URI.
     */
    private ContentObserver autoSuggestNetworkCallObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            String query = AutoSuggestDataProvider.getQueryString(uri);
            if (!TextUtils.isEmpty(query)) {
                // A fetch for the query just submitted does not fire state 5 again; the comparison
                // ignores case.
                if (!queryServedInEvent.equalsIgnoreCase(query)) {
                    fireDgTextInputEvent(5, query);
                }
                // With the no-cache setting on, the stored results for this query and marketplace
                // are deleted once the fetch is reported.
                if (FlipkartApplication.getConfigManager().isAutoSuggestNoCacheEnabled()) {
                    String marketplace = getMarketplace();
                    if (getContext() != null)
                        AutoSuggestDataProvider.deleteResultsForQuery(getContext().getContentResolver(), query, marketplace);
                }
            }
        }
    };

    /**
     * Method to get trimmed query - Lowercase and trim utility
     */
    private String getTrimmedQuery(CharSequence charSequence, boolean trim) {
        // Example with trim true: "  Red  Shoes " collapses to " Red Shoes ", lower-cases to " red
        // shoes ", trims to "red shoes" and is returned; with trim false the leading space fails
        // the first-character test and null is returned.
        if (!TextUtils.isEmpty(charSequence)) {
            String query = charSequence.toString().replaceAll("\\s+", " ");
            query = query.toLowerCase();
            if (trim) {
                query = query.trim();
            }
            // Accepted queries are non-empty, under 50 characters, start with a letter or digit
            // and contain at least one non-space character; anything else, such as "#sale", gives
            // null.
            if (!TextUtils.isEmpty(query) &&
                        query.length() < 50 &&
                        Character.isLetterOrDigit(query.charAt(0)) &&
                        query.replaceAll(" ", "").length() > 0) {
                return query;
            }
        }
        return null;
    }

    /**
     * Only for a marketplace other than the default one: shows a banner with the marketplace title
     * and a control that switches the search back to the default marketplace.
     */
    private void initMarketplaceView(View rootView) {
        if (!isInFlipkartMarketplace()) {
            View marketplaceLayout = rootView.findViewById(R.id.marketplace_layout);
            View dividerView = rootView.findViewById(R.id.marketplace_layout_divider);
            String marketplace = getMarketplace();
            View showAllResults = marketplaceLayout.findViewById(R.id.marketplace_show_all_results);
            TextView marketplaceTitle = marketplaceLayout.findViewById(R.id.marketplace_title);

            // Switching hides the banner, sets the default marketplace, recolors the status bar
            // for it and runs getSuggestionsAndNotify with the current text.
            showAllResults.setOnClickListener(view -> {
                OmnitureTracker.sendSearchAllResultsClicked();
                marketplaceLayout.setVisibility(View.GONE);
                setMarketplace("FLIPKART");
                AppUiUtils.changeStatusBarColor(getActivity(), getToolbarColor());
                getSuggestionsAndNotify(autoCompleteTextView.getText().toString());
            });

            MarketplaceConfig marketplaceConfig = FlipkartApplication.getConfigManager().getMarketplaceData(marketplace);
            int visibility = View.GONE;
            // The banner and its divider appear only when config for this marketplace exists and
            // is not hidden; otherwise both stay gone.
            if (marketplaceConfig != null && !marketplaceConfig.hidden) {
                visibility = View.VISIBLE;
                marketplaceTitle.setText(marketplaceConfig.title);
            }

            marketplaceLayout.setVisibility(visibility);
            dividerView.setVisibility(visibility);
        }
    }

    /**
     * Binds the search field, clear button, back button and suggestion list, then locks the drawer
     * and gives the field focus with the keyboard.
     */
    private void initializeViewsAndClickListeners(Context context, @NonNull View rootView) {
        autoCompleteTextView = rootView.findViewById(R.id.search_autoCompleteTextView);
        clearText = rootView.findViewById(R.id.clear_text);
        autoSuggestRecyclerView = rootView.findViewById(R.id.auto_suggest_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        autoSuggestRecyclerView.setLayoutManager(linearLayoutManager);
        autoSuggestRecyclerView.setItemAnimator(new AutoSuggestItemAnimator());

        ToolbarUtils.addElevationToToolbar(rootView.findViewById(R.id.search_layout_with_autocomplete));

        String searchHint = AppPreferences.instance().getSearchHint();

        // The listener is built once and kept in a field, so the same instance can be removed in
        // onDestroyView; it forwards scrolls to the adapter.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (autoSuggestRecyclerView != null) {
                        RecyclerView.Adapter adapter = autoSuggestRecyclerView.getAdapter();
                        if (adapter instanceof AutoSuggestAdapter) {
                            ((AutoSuggestAdapter) adapter).onScrollChange(recyclerView, dx, dy);
                        }
                    }
                }
            };
        }

        // Added each time the view is built and removed in onDestroyView, so a rebuilt view does
        // not carry two copies.
        autoSuggestRecyclerView.addOnScrollListener(scrollListener);

        if (!StringUtils.isNullOrEmpty(searchHint)) {
            autoCompleteTextView.setHint(searchHint);
        }

        // Clearing the text fires state 6 with an empty query; with the watcher attached, the text
        // change also reloads suggestions.
        clearText.setOnClickListener((v -> {
            autoCompleteTextView.setText("");
            fireDgTextInputEvent(6, "");
        }));

        // The drawer stays locked while this view exists; onDestroyView unlocks it.
        homeFragmentHolderActivity.lockDrawer();

        backButton = rootView.findViewById(R.id.back_icon);
        backButton.setOnClickListener((v -> {
            if (homeFragmentHolderActivity != null) {
                homeFragmentHolderActivity.onBackPressed();
            }
        }));

        // Focus and the keyboard come up at once so the user can type straight away.
        autoCompleteTextView.requestFocus();
        showKeyboard();
    }

    /**
     * Stores the query, the selection keyword and the marketplace in the arguments; processExtras
     * later reads the query and keyword.
     */
    public static AutoSuggestV4Fragment newInstance(String searchQuery, String queryKeywordForCursor, String marketplace) {

        AutoSuggestV4Fragment fragment = new AutoSuggestV4Fragment();

        Bundle bundle = new Bundle();
        bundle.putString("TAG", "auto_suggest_search");
        bundle.putString("SEARCH_QUERY", searchQuery);
        bundle.putString("KEYWORD_CURSOR", queryKeywordForCursor);
        bundle.putString("marketplace", marketplace);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copies the query and selection keyword from the arguments and then removes them, so a later
     * view rebuild reads null for both.
     */
    private void processExtras() {
        Bundle savedInstanceState = getArguments();
        if (savedInstanceState != null) {
            defaultQuery = savedInstanceState.getString("SEARCH_QUERY");
            // Removing the key keeps the argument query from being applied again when the view is
            // rebuilt.
            savedInstanceState.remove("SEARCH_QUERY");

            queryKeywordForCursor = savedInstanceState.getString("KEYWORD_CURSOR");
            savedInstanceState.remove("KEYWORD_CURSOR");
        }
    }

    private void setAutoCompleteTextView() {
        // Example: default query "red shoes for men" with keyword "shoes" gives start 4 and end 9,
        // so "shoes" is selected; without a matching keyword the cursor goes to the end.
        if (autoCompleteTextView != null && !TextUtils.isEmpty(defaultQuery)) {
            autoCompleteTextView.setText(defaultQuery);
            if (!TextUtils.isEmpty(queryKeywordForCursor) && defaultQuery.contains(queryKeywordForCursor)) {
                int start = defaultQuery.indexOf(queryKeywordForCursor);
                int end = start + queryKeywordForCursor.length();
                autoCompleteTextView.setSelection(start, end);
            } else {
                autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
            }
        }

        // A non-default marketplace replaces the hint with its own search hint when config has a
        // non-empty one.
        if (!isInFlipkartMarketplace() && autoCompleteTextView != null) {
            MarketplaceConfig marketplaceData = FlipkartApplication.getConfigManager().getMarketplaceData(getMarketplace());
            if (marketplaceData != null && !TextUtils.isEmpty(marketplaceData.searchHint)) {
                autoCompleteTextView.setHint(marketplaceData.searchHint);
            }
        }
    }

    /**
     * The first result creates the adapter with this fragment as handler and callbacks and null
     * impression info and request source; later results only swap the cursor.
     */
    private void setCursor(AutoSuggestCursor s) {
        RecyclerView.Adapter adapter = autoSuggestRecyclerView.getAdapter();
        if (adapter instanceof AutoSuggestAdapter) {
            ((AutoSuggestAdapter) adapter).swapCursor(s);
        } else {
            AutoSuggestAdapter autoSuggestAdapter = new AutoSuggestAdapter(getContext(), this, s, this.getMarketplace(), this, getContextManager(), null, null);
            autoSuggestRecyclerView.setAdapter(autoSuggestAdapter);
        }
    }

    /**
     * Convenience overload that reads requestId and suggestionId from the leaf's own tracking map.
     */
    private void setValuesAndFireEvent(int position, LeafComponent leafComponent, boolean usedEventNeeded) {
        setValuesAndFireEvent(position, leafComponent, usedEventNeeded, leafComponent != null ? leafComponent.tracking : null);
    }

    /**
     * Fires click event and sets tracking values of action
     */
    private void setValuesAndFireEvent(int position, LeafComponent widget, boolean usedEventNeeded, Map<String, String> toExtractFrom) {
        // Only leaves whose value is an AutoSuggestV4WidgetValue are handled; others return
        // without firing anything.
        if (widget == null || !(widget.value instanceof AutoSuggestV4WidgetValue)) {
            return;
        }

        String requestId = null;
        String suggestionId = null;
        // Each id stays null when the map or its key is missing.
        if (toExtractFrom != null) {
            if (toExtractFrom.containsKey("requestId")) {
                requestId = toExtractFrom.get("requestId");
            }
            if (toExtractFrom.containsKey("suggestionId")) {
                suggestionId = toExtractFrom.get("suggestionId");
            }
        }


        // This overload reads requestId and suggestionId from the leaf's own tracking map; the
        // WidgetDetails overload uses the widget tracking instead.
        AutoSuggestV4WidgetValue autoSuggestValue = (AutoSuggestV4WidgetValue) widget.value;

        // fire autosuggest used only for non history items
        if (usedEventNeeded && !AutoSuggestDataProvider.isBrowseHistoryType(autoSuggestValue)) {
            OmnitureTracker.sendAutoSuggestUsed();
        }

        // One impression id and one sqid are created per click and shared by the rewritten action
        // and the click event, so both carry the same values.
        String impressionId = DGEventsController.generateImpressionId();
        String sqid = SqidUtils.getSQID();
        // The action is rewritten before otracker1 and store are read below, so those reads see
        // the position-updated values.
        updateAction(widget, position, impressionId, sqid, autoSuggestValue.query);

        String store = null;
        if (widget.action != null) {
            String otracker1 = widget.action.tracking.get("otracker1");
            if (!TextUtils.isEmpty(otracker1)) {
                OmnitureTracker.sendAutoSuggestType(otracker1);
            }
            // Store comes from the action params; a leaf without an action sends a null store.
            store = (String) widget.action.params.get("store");
        }

        // The click event and the state 3 text-input event are sent only while a context manager
        // exists.
        if (getContextManager() != null) {
            getContextManager().ingestEvent(new AutoSuggestClicked(autoSuggestValue.type, autoCompleteTextView.getText().toString(), autoSuggestValue.query, position,
                    impressionId, sqid, AutoSuggestDataProvider.getPayloadId(autoSuggestValue), store, requestId, suggestionId));
            fireDgTextInputEvent(3, autoSuggestValue.query);
        }
    }

    /**
     * Overload for list rows that takes requestId and suggestionId from the widget-level tracking
     * map instead of the leaf's.
     */
    private void setValuesAndFireEvent(int order, WidgetDetails widgetModel, boolean usedEventNeeded) {
        setValuesAndFireEvent(order, AutoSuggestDataProvider.getRenderableComponent(widgetModel), usedEventNeeded, widgetModel != null ? widgetModel.getWidget_tracking() : null);
    }

    /**
     * Rewrites the leaf's action in place: puts the click position into otracker and otracker1 and
     * adds the search page parameters used when the action opens results.
     */
    private void updateAction(LeafComponent<AutoSuggestV4WidgetValue> leafComponent, int itemOrder, String impressionId, String sqid, String query) {
        if (leafComponent.action != null) {
            Action2 action = leafComponent.action;
            String otracker = action.tracking.get("otracker");
            if (!TextUtils.isEmpty(otracker)) {
                // Each tracker is rewritten only when present and non-empty, with the position
                // supplied by the provider's helper.
                otracker = AutoSuggestDataProvider.updatePositionInOTracker(otracker, itemOrder);
                action.tracking.put("otracker", otracker);
            }

            String otracker1 = action.tracking.get("otracker1");
            if (!TextUtils.isEmpty(otracker1)) {
                otracker1 = AutoSuggestDataProvider.updatePositionInOTracker(otracker1, itemOrder);
                action.tracking.put("otracker1", otracker1);
            }

            Map<String, Object> params = action.params;

            // With the React helper enabled the bundle and screen names come from
            // ReactBrowseNames; otherwise fixed defaults are used.
            String bundleName = ReactHelperConfig.enabled ? ReactBrowseNames.getBrowsePageBundleName() : "index";
            String screenName = ReactHelperConfig.enabled ? ReactBrowseNames.getBrowsePageScreenName() : "AwesomeProject";

            params.put("bundleName", bundleName);
            params.put("screenName", screenName);
            params.put("pageUID", impressionId);
            params.put("searchType", "TEXT");
            params.put("enableAugmentedSearch", Boolean.TRUE);
            params.put("userPincode", AppPreferences.instance().getUserPinCode());
            params.put("searchExtrasQuery", query);
            // searchExtrasStore copies whatever store value the params already hold, null when
            // absent.
            params.put("searchExtrasStore", params.get("store"));
            params.put("sqid", sqid);
        }
    }

    /**
     * Handles a trending item tap: records the click, submits the query, saves history, puts the
     * query in the field and marks all cached queries dirty.
     */
    @Override
    public void OnTrendingResultClick(String query, LeafComponent<AutoSuggestTrendingValue> leafComponent, int position) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        setValuesAndFireEvent(position, leafComponent, false);
        OmnitureTracker.setAutoSuggestUsed();
        doPostQuerySubmitTasks(query, getOtracker1FromAction(leafComponent.action));
        AutoSuggestDataProvider.onTrendingItemSelected(context, leafComponent, query, getMarketplace());
        AutoSuggestDataProvider.saveAutoSuggestHistory(getMarketplace(), leafComponent);
        // The watcher is removed before setText so writing the chosen query does not start another
        // suggestion load; onResume adds it back.
        autoCompleteTextView.removeTextChangedListener(this);
        autoCompleteTextView.setText(query);
        autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
        // Marks every stored query dirty through the provider once the selection is saved.
        markAllQueryDirty();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Non-empty query mode: shows the clear button, hides the voice icon and uses the back arrow
     * drawable.
     */
    void disableEmptySearchMode() {
        clearText.setVisibility(View.VISIBLE);
        voiceIcon.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.auto_suggest_back);
    }

    /**
     * Runs a widget action in the background and forwards the result to the host callback.
     */
    @Override
    public void dispatch(Action2 action, WidgetDispatchInfo dispatchInfo) {
        // Adds the current marketplace only when params are non-empty and have no marketplace
        // entry; an existing value is kept.
        if (!StringUtils.isNullOrEmpty(action.params) && !action.params.containsKey("marketplace")) {
            action.params.put("marketplace", getMarketplace());
        }

        Context context = getContext();
        if (context != null) {
            WidgetDataAsyncTask widgetDataAsyncTask = new WidgetDataAsyncTask(context, dispatchInfo.widgetKey, dispatchInfo.widgetPageInfo != null ? dispatchInfo.widgetPageInfo.getWidgetPosition() : -1, dispatchInfo.impressionInfo, dispatchInfo.requestSource, null, null) {
                @Override
                protected void onPostExecute(RenderableAction response) {
                    super.onPostExecute(response);
                    // The result is forwarded only if the fragment is still resumed, the callback
                    // is set and the response is non-null; a position of -1 is passed as a null
                    // position.
                    if (AutoSuggestV4Fragment.this.isResumed() && AutoSuggestV4Fragment.this.callback != null && response != null) {
                        AutoSuggestV4Fragment.this.callback.dispatch(action, new ActionState(response, widgetKey, widgetPosition > -1 ? Integer.valueOf(widgetPosition) : null));
                    }
                }
            };
            widgetDataAsyncTask.execute(action);
        }
    }

    /**
     * Records search analytics for a submitted query, hides the keyboard and remembers the query
     * so the network observer does not report it again.
     */
    void doPostQuerySubmitTasks(String query, String lastProductFindingMethod) {
        AppLogger.pushAndUpdate("searching for word " + query);
        OmnitureTracker.setProductFindingMethod(ProductFindingMethod.Search.name());
        OmnitureTracker.setLastFindingMethod(lastProductFindingMethod);
        OmnitureTracker.sendNumberOfSearchedKeywords(StringUtils.countNumberOfToken(query));
        OmnitureTracker.sendSearchTriggered(query, SearchMode.Direct, isAutoSuggestShown());

        hideKeyboard(autoCompleteTextView);
        OmnitureTracker.searchSubmitted = true;
        // Read by autoSuggestNetworkCallObserver to skip the state 5 event for this query.
        queryServedInEvent = query;
    }

    /**
     * Empty query mode: hides the clear button, uses the search drawable on the back button and
     * shows the voice icon only when voice search is enabled.
     */
    void enableEmptySearchMode() {
        clearText.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.auto_suggest_search);
        if (isVoiceSearchEnabled) {
            voiceIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This screen has no renderable action or page descriptor, so both getters return null.
     */
    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.SearchPage.name(), PageName.SearchPage.name());
    }

    /**
     * Called for every text change; the trimmed query sets the empty or non-empty controls, then a
     * load starts only if it differs from prevQuery.
     */
    void getSuggestionsAndNotify(CharSequence query) {
        String trimmedQuery = getTrimmedQuery(query, isAutosuggestTrimmingEnabled);
        if (TextUtils.isEmpty(trimmedQuery)) {
            enableEmptySearchMode();
        } else {
            disableEmptySearchMode();
        }

        // Example: with prevQuery "shoe", typing "Shoe " (trimming on) gives "shoe", which matches
        // ignoring case, so no reload; an empty or rejected query gives null, which never matches,
        // so it always reloads.
        if (!prevQuery.equalsIgnoreCase(trimmedQuery)) {
            beginLoader(1);
        }
    }

    /**
     * Copies the back-fill text into the field and moves the cursor to the end; the watcher is not
     * removed here, so while it is attached the change goes through onTextChanged and loads
     * suggestions.
     */
    @Override
    public void handleBackFillClick(String query) {
        autoCompleteTextView.setText(query);
        autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
        OmnitureTracker.setbackFillUsed();
        OmnitureTracker.setAutoSuggestUsed();
    }

    /**
     * Runs the base handling but always returns false.
     */
    @Override
    public boolean handleBackPress() {
        super.handleBackPress();

        return false;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    /**
     * True only when the adapter exists and has at least one row; the flag is sent with search
     * events and result navigation.
     */
    boolean isAutoSuggestShown() {
        RecyclerView.Adapter adapter = autoSuggestRecyclerView.getAdapter();
        return adapter instanceof AutoSuggestAdapter && adapter.getItemCount() != 0;
    }

    /**
     * Does nothing when the fragment has no context.
     */
    public void markAllQueryDirty() {
        Context context = getContext();
        if (context != null) {
            AutoSuggestDataProvider.markAllQueryDirty(context);
        }
    }

    /**
     * Without React Native a product list is opened from a native search request; with it, a
     * React-compatible action is built and passed to the activity.
     */
    void navigateToResults(String query, String marketplace, String impressionId) {
        if (!configManager.isReactNativeEnabled()) {
            Bundle bundle = new SearchListRequest(query, null, null, true, "TEXT").createBundle();
            homeFragmentHolderActivity.openProductList(bundle, "searchListFragment");
        } else {
            Action2 action = ReactActionUtils.makeActionReactCompatibleForAutoSuggest(query, null, null, marketplace, impressionId, false, isAutoSuggestShown(), false, null);
            homeFragmentHolderActivity.callReactSearchFromAutoSuggest(action, marketplace, null);
        }
    }

    /**
     * The host activity must be a HomeFragmentHolderActivity, otherwise attach throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof HomeFragmentHolderActivity) {
            homeFragmentHolderActivity = (HomeFragmentHolderActivity) getActivity();
        } else {
            throw new IllegalArgumentException("Activity must be of type  HomeFragmentHolderActivity");
        }
        // A parent fragment that implements MultiWidgetCallback wins over the context; with
        // neither, a ClassCastException is thrown.
        Fragment fragment = getParentFragment();
        if (fragment instanceof MultiWidgetCallback) {
            callback = (MultiWidgetCallback) fragment;
        } else if (context instanceof MultiWidgetCallback) {
            callback = (MultiWidgetCallback) context;
        } else {
            throw new ClassCastException(context.getClass().getName() + " must implement MultiWidgetBaseFragment.Callback");
        }
    }

    /**
     * Only id 1 builds a loader; it reads and trims the field text and returns null when there is
     * no context.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        String marketplace = getMarketplace();
        switch (id) {
            case 1:
                Context context = getContext();
                if (context != null) {
                    String query = autoCompleteTextView.getText().toString();
                    query = getTrimmedQuery(query, isAutosuggestTrimmingEnabled);
                    query = TextUtils.isEmpty(query) ? "" : query;
                    // prevQuery is updated here, at load time, so getSuggestionsAndNotify compares
                    // against the query that was actually requested; a rejected query is stored as
                    // an empty string.
                    prevQuery = query;
                    Uri.Builder builder = AutoSuggestDataProvider.getQueryUri(query, marketplace);
                    return new AutoSuggestCursorLoader(context,
                            builder.build(), null, null, null, null,
                            wordColor, storeColor, highlightColor);
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Builds the view in a set order: config and colors first, then views, default query, editor
     * action, marketplace banner, status bar color and the voice icon.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.search_layout_v4, container, false);

        configManager = FlipkartApplication.getConfigManager();
        isAutosuggestTrimmingEnabled = configManager.isAutoSuggestTrimmingEnabled();

        // Colors are resolved before any loader exists, because onCreateLoader passes these static
        // values into the loader.
        wordColor = ColorUtils.getColor(homeFragmentHolderActivity, R.color.autosuggest_word_color);
        highlightColor = ColorUtils.getColor(homeFragmentHolderActivity, R.color.black_opacity_87);
        storeColor = ColorUtils.getColor(homeFragmentHolderActivity, R.color.search_store_color);
        initializeViewsAndClickListeners(homeFragmentHolderActivity, rootView);

        // The cached query and keyword are read first; processExtras then replaces them from the
        // arguments when arguments exist.
        defaultQuery = (String) ResponseCache.getInstance().getResponse("SEARCH_QUERY");
        queryKeywordForCursor = (String) ResponseCache.getInstance().getResponse("KEYWORD_CURSOR");

        // Must run before setAutoCompleteTextView so the field gets the final default query and
        // selection.
        processExtras();

        // Handles the keyboard search key: the trimmed, lower-cased text is sent as a state 2
        // event, saved to history and opened as a results page.
        autoCompleteTextView.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            String query = autoCompleteTextView.getText().toString().trim().toLowerCase(Locale.getDefault());
            Context context = getContext();
            // Nothing happens for an empty query, another IME action or a missing context.
            if (query.length() > 0 && actionId == EditorInfo.IME_ACTION_SEARCH && context != null) {
                fireDgTextInputEvent(2, query);
                doPostQuerySubmitTasks(query, null);

                String impressionId = DGEventsController.generateImpressionId();
                String marketplace = getMarketplace();
                AutoSuggestQueryWidget autoSuggestQueryWidget = AutoSuggestDataProvider.getAutoSuggestQueryWidgetData(query, marketplace, impressionId, isAutoSuggestShown());
                LeafComponent<AutoSuggestV4WidgetValue> leafComponent = AutoSuggestDataProvider.getRenderableComponent(autoSuggestQueryWidget);
                if (leafComponent != null) {
                    AutoSuggestDataProvider.saveAutoSuggestHistory(marketplace, leafComponent);
                }
                markAllQueryDirty();
                // The watcher is detached so writing the normalized query back into the field does
                // not start another load.
                autoCompleteTextView.removeTextChangedListener(AutoSuggestV4Fragment.this);
                autoCompleteTextView.setText(query);
                autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
                AutoSuggestDataProvider.onItemSearched(context, query, autoSuggestQueryWidget, marketplace);
                navigateToResults(query, marketplace, impressionId);
            }
            // Returns false even after a search, so the event is not reported as consumed.
            return false;
        });
        setAutoCompleteTextView();
        initMarketplaceView(rootView);
        AppUiUtils.changeStatusBarColor(getActivity(), getToolbarColor());

        // Voice search needs config that is both enabled and supported; otherwise the icon stays
        // gone and no impression is sent.
        SearchByVoiceConfig searchByVoiceConfig = FlipkartApplication.getConfigManager().getSearchByVoiceConfig();
        isVoiceSearchEnabled = searchByVoiceConfig != null && searchByVoiceConfig.enabled && searchByVoiceConfig.supported;
        voiceIcon = rootView.findViewById(R.id.iv_search_by_voice);
        voiceIcon.setVisibility(isVoiceSearchEnabled ? View.VISIBLE : View.GONE);
        if (isVoiceSearchEnabled) {
            // One impression id is created and sent when the icon is shown, then passed along with
            // every voice click.
            impressionInfo = new ImpressionInfo(DGEventsController.generateImpressionId(), null, null);
            ImpressionUtils.sendImpressionEvent(getActivity(), impressionInfo);

            voiceIcon.setOnClickListener(view -> {
                homeFragmentHolderActivity.onSearchByVoiceClick("SearchWidget", impressionInfo);
            });
        }

        return rootView;
    }

    /**
     * Undoes what view creation set up: hides the keyboard, unlocks the drawer, removes the scroll
     * listener, drops the adapter cursor and unregisters the observer.
     */
    @Override
    public void onDestroyView() {
        hideKeyboard(autoCompleteTextView);
        if (homeFragmentHolderActivity != null) {
            homeFragmentHolderActivity.unlockDrawer();
        }
        if (autoSuggestRecyclerView != null) {
            autoSuggestRecyclerView.removeOnScrollListener(scrollListener);
            if (autoSuggestRecyclerView.getAdapter() instanceof AutoSuggestAdapter) {
                ((AutoSuggestAdapter) autoSuggestRecyclerView.getAdapter()).destroy();
            }
        }
        // State 4 is sent with the field's current text as the view goes away.
        fireDgTextInputEvent(4);

        // Pairs with the registration in onViewCreated so the observer stops receiving fetch
        // notices.
        getContext().getContentResolver().unregisterContentObserver(autoSuggestNetworkCallObserver);

        super.onDestroyView();
    }

    /**
     * Clearing the callback makes a late async result in dispatch skip forwarding.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Results from any loader other than id 1 are ignored.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        if (loader.getId() != 1) {
            return;
        }

        // Only AutoSuggestCursor results reach the adapter; AutoSuggestCursorLoader always returns
        // one.
        if (cursor instanceof AutoSuggestCursor) {
            setCursor((AutoSuggestCursor) cursor);
        }
    }

    /**
     * Nothing is released here; the adapter drops its cursor in destroy, called from
     * onDestroyView.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * The watcher is detached while paused and added back in onResume, so text set in between does
     * not trigger loads.
     */
    @Override
    public void onPause() {
        autoCompleteTextView.removeTextChangedListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The default text is set only into an empty field, so typed text is kept, and before the
        // watcher is added, so a programmatic setText does not reload suggestions.
        if (TextUtils.isEmpty(autoCompleteTextView.getText())) {
            setAutoCompleteTextView();
        }
        autoCompleteTextView.addTextChangedListener(this);
    }

    /**
     * Handles a suggestion row tap: records the click with the row position, saves history, shows
     * the suggestion text and submits the query.
     */
    @Override
    public void onSearchResultClick(String query, String suggestionText, long widget_id, WidgetDetails model, int position) {

        LeafComponent<AutoSuggestV4WidgetValue> leafComponent = AutoSuggestDataProvider.getRenderableComponent(model);
        // Rows without a renderable component are ignored.
        if (leafComponent == null) {
            return;
        }
        setValuesAndFireEvent(position, model, true);
        markAllQueryDirty();
        AutoSuggestDataProvider.saveAutoSuggestHistory(getMarketplace(), leafComponent);
        // The field is replaced only when suggestion text is non-empty, and the watcher is
        // detached first so this setText does not reload.
        if (!TextUtils.isEmpty(suggestionText)) {
            autoCompleteTextView.removeTextChangedListener(this);
            autoCompleteTextView.setText(suggestionText);
        }
        autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
        OmnitureTracker.setAutoSuggestUsed();
        doPostQuerySubmitTasks(query, getOtracker1(model));
        // Reports the selected widget id to the provider after the submit tasks run.
        AutoSuggestDataProvider.onItemSelected(getContext(), widget_id);
    }

    /**
     * Every change in the field, while the watcher is attached, goes through
     * getSuggestionsAndNotify.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        getSuggestionsAndNotify(charSequence);
    }

    /**
     * Starts the first load as soon as the view exists and registers the network observer.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        beginLoader(1);
        // Registered on the network fetch base URI with descendants included, so fetch notices for
        // any query reach the observer.
        getContext().getContentResolver().registerContentObserver(
                AutoSuggestDataProvider.getNetworkFetchContentUri(null).build(),
                true, autoSuggestNetworkCallObserver);
    }

    /**
     * Restored text may differ from the default, so the empty-mode controls and loader are brought
     * up to date, then state 1 is sent.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        getSuggestionsAndNotify(autoCompleteTextView.getText());
        // The text is trimmed and lower-cased with the default locale before it is sent.
        fireDgTextInputEvent(1, autoCompleteTextView.getText().toString().trim().toLowerCase(Locale.getDefault()));
    }

    /**
     * Restarts loader 1 whatever the argument, so the list is queried again.
     */
    @Override
    public void refreshPage(boolean isFullPage) {
        beginLoader(1);
    }

    /**
     * Deletes the stored result row with this id through the provider; the other two arguments are
     * not used.
     */
    @Override
    public void removeWidget(long id, long widgetID, boolean isAd) {
        Context context = getContext();
        if (context != null) {
            AutoSuggestDataProvider.deleteResult(context, id);
        }
    }

    @Override
    public void showCounter(int count) { } // Not Used
}
