/*
 * Shows a search result list and the search-specific chrome around it: the toolbar tag bar,
 * guided-search chips, a spelling or query-rewrite notice, an ads header, sort and filter
 * controls, and analytics and SEO hooks. Once the parent class reports that products have loaded,
 * onDataLoaded starts loader 2000, which reads the metadata and SEO rows for the current
 * ProductDataState. processMetaData then rebuilds the headers, the view type, the pincode widget,
 * the filter and tag selections, and the toolbar. Guide taps, tag removal, sort choice, the
 * rewrite link and filter apply all go through updateProductDataState or
 * updateProductDataStateFrom. Those methods edit the shared BrowseParams, replace
 * productDataState, and restart the product loader, so the whole cycle runs again. The fields
 * productDataState, searchMetaData, currentStateKey and tagList are shared by all of these paths.
 */
package com.flipkart.shopsy.browse;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.browse.BrowseConstants;
import com.flipkart.mapi.model.browse.SearchMetaData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.discovery.Guide;
import com.flipkart.mapi.model.discovery.GuideParams;
import com.flipkart.mapi.model.discovery.SortOption;
import com.flipkart.mapi.model.discovery.TagResponse;
import com.flipkart.rome.datatypes.response.seo.v3.Seo;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.browse.data.BrowseCountUtils;
import com.flipkart.shopsy.browse.data.BrowseParams;
import com.flipkart.shopsy.browse.data.FilterDataState;
import com.flipkart.shopsy.browse.data.ProductDataState;
import com.flipkart.shopsy.browse.data.ProductDataStateListener;
import com.flipkart.shopsy.browse.data.ProductUriBuilder;
import com.flipkart.shopsy.browse.filter.FilterFragment;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.AdsLandingHeaderView;
import com.flipkart.shopsy.customviews.FkToolBarBuilder;
import com.flipkart.shopsy.customviews.GuidedSearchWidget;
import com.flipkart.shopsy.customviews.NullResultViewWidget;
import com.flipkart.shopsy.customviews.SearchTag;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.customwidget.ActionBarSearchTagWidget;
import com.flipkart.shopsy.datagovernance.BaseDGHelper;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.filters.SearchFilterClickEvent;
import com.flipkart.shopsy.datagovernance.events.search.Searched;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.response.GuidedSearchResponseWrapper;
import com.flipkart.shopsy.utils.ProductLocationUtils;
import com.flipkart.shopsy.utils.ResponseCache;
import com.flipkart.shopsy.utils.SeoIndexer;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.animation.SlideAnimationUtils;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the listener for the filter child fragment: handleApply and handleCancel are its
 * callbacks, and both pop the child back stack and rebuild the toolbar.
 */
public class SearchListFragment extends ProductListFragment implements ProductDataStateListener {

    /**
     * Unique identifier of the ProductDataState whose metadata was last requested. invalidateData
     * and handleApply reset it to 0, so isStateChanged reports a change until onDataLoaded records
     * the new identifier.
     */
    private int currentStateKey;
    private FrameLayout firstSectionHeader;
    private GuidedSearchWidget guidedSearchWidget;
    private ViewGroup titleLayout;
    /**
     * Query text shown in the toolbar. setActions takes it from the product state, and tag cancel
     * rebuilds it from the remaining stubs. It is passed to the search page through the
     * "SEARCH_QUERY" ResponseCache entry.
     */
    String searchQuery;
    private FrameLayout secondaryTitleLayout;
    /**
     * Looked up from the toolbar in setActions. Until initActionBar has run in the non-filter-list
     * case it stays null, and the guide and tag listeners dereference it.
     */
    ActionBarSearchTagWidget actionBarSearchTagWidget;

    /**
     * Opens the wishlist only when the host activity is a HomeFragmentHolderActivity; otherwise
     * the tap is ignored.
     */
    View.OnClickListener wishlistListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() != null && getActivity() instanceof HomeFragmentHolderActivity) {
                ((HomeFragmentHolderActivity) getActivity()).openWishListPage();
            }
        }
    };

    /**
     * Incremented on each successful guide click and reset to 1 when a response carries no guides.
     * The value is reported with both guide-shown and guide-clicked analytics.
     */
    int guidesLevel = 1;//1 stand for first level
    /**
     * The same list is reused and refilled by createTagsListFromQuery, setActions and tag cancel,
     * then pushed into actionBarSearchTagWidget.
     */
    ArrayList<SearchTag> tagList = new ArrayList<SearchTag>();
    /**
     * Built lazily from the "BrowseParams" argument by getProductDataState and replaced as a whole
     * on every state update. Always read it through getProductDataState unless it is known to be
     * non-null.
     */
    ProductDataState productDataState;
    /**
     * Index of the active sort option. It decides which radio button starts checked, and a tap on
     * that same index is ignored.
     */
    int currentSelectedSpinnerOption = 0;
    /**
     * Set by a guide click so that the next header build sends guides-shown analytics even during
     * a back call. It is cleared once the event is sent.
     */
    boolean doGuideTracking = false;
    private AdsLandingHeaderView adsLandingHeaderView;
    /**
     * Spell Check & AutoCorrect
     */
    private TextView titleView;
    /**
     * Filled by the metadata loader and cleared by invalidateData, so it is null between a reload
     * request and the loader result. Callers must null-check it.
     */
    SearchMetaData searchMetaData;

    /**
     * SEO
     */
    Seo seo;
    /**
     * Set after the first SEO start so that later metadata loads on this instance do not start
     * indexing again.
     */
    private boolean isIndexing = false;

    private TextView selectedFilterCountText;

    /**
     * Called on each metadata load from processMetaData. It needs firstSectionHeader, created by
     * getFirstSectionHeaderView, and a non-null productDataState. Each call adds a fresh title
     * layout and guide widget, so the containers must be emptied between loads, which
     * updateProductDataState does.
     */
    private void addScrollableHeader(Context context, SearchMetaData searchMetaData) {
        titleLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.search_list_title_layout_v3, null);
        titleView = (TextView) titleLayout.findViewById(R.id.product_list_query_text);
        titleLayout.setVisibility(View.GONE);
        // Must run after titleView is assigned, because both title builders write into titleView.
        setBrowseParamTitle(context);
        titleLayout.setOnClickListener(null);

        // A new widget is built on every load. updateProductDataState calls removeAllViews on
        // firstSectionHeader before reloading, so earlier widgets do not pile up.
        guidedSearchWidget = new GuidedSearchWidget(context, guidedSearchClickListener);
        if (searchMetaData.getGuidedSearchResponse() != null
                && searchMetaData.getGuidedSearchResponse().getCurrent() != null) {
            if (searchMetaData.getGuidedSearchResponse().getCurrent().size() > 0) {
                // Guide impressions are sent on a fresh visit, or after a guide click even when
                // returning via back. The flag is then cleared so a plain reload of the same
                // guides is not counted twice.
                if (doGuideTracking || !isBackCall) {
                    OmnitureTracker.sendGuidesShown(getGuidesLevel(), searchMetaData.getGuidedSearchResponse().getCurrent().size());
                    doGuideTracking = false;
                }
            }
            guidedSearchWidget.updateViews(searchMetaData.getGuidedSearchResponse().getCurrent());
        } else {
            // With no guide data the widget is hidden and the depth counter starts over at level
            // 1.
            guidedSearchWidget.setVisibility(View.GONE);
            setGuidesLevel(1);
        }
        firstSectionHeader.addView(guidedSearchWidget);

        // getTitleHeaderLayout creates its FrameLayout on first use, so this call also creates the
        // container when needed.
        getTitleHeaderLayout().addView(titleLayout);

        // The ads header is created once per view and added again whenever a state change has
        // removed it from firstSectionHeader. onDestroyView nulls it so a new view gets a new
        // instance.
        if (adsLandingHeaderView != null) {
            adsLandingHeaderView.updateView(productDataState.getBrandAdImageUrl());
            if (adsLandingHeaderView.getParent() == null) {
                firstSectionHeader.addView(adsLandingHeaderView);
            }
        } else {
            adsLandingHeaderView = new AdsLandingHeaderView(context);
            adsLandingHeaderView.updateView(productDataState.getBrandAdImageUrl());
            firstSectionHeader.addView(adsLandingHeaderView);
        }

        // Rebuilt here because the toolbar tags come from the stubs in the metadata just loaded.
        initActionBar();
    }

    /**
     * Builds "Showing N results for A. Did you mean Q instead ?" with the result count in bold,
     * the rewritten query A in bold and colour, and the original query Q clickable. Example with
     * count 120, A "shoes" and Q "shos": index1=8, index2=20, indexOfProductCount=24,
     * indexOfQuery=29, startSpan=44, endSpan=48. The bold range 8..20 covers "120 results ",
     * trailing space included.
     */
    private void buildAugmentedQueryTitle() {
        Map<Integer, QuerySpan> tempMap = new LinkedHashMap<>();
        int startSpan = 0, endSpan = 0;
        StringBuilder finishedBuilder = new StringBuilder();
        String query = null;

        finishedBuilder.append("Showing ");
        int index1 = finishedBuilder.length();
        finishedBuilder.append(searchMetaData.getTotalProductCount());
        finishedBuilder.append(" results ");
        int index2 = finishedBuilder.length();
        finishedBuilder.append("for ");
        // Only the first rewritten query is shown. setBrowseParamTitle calls this method only when
        // the list is non-empty.
        query = searchMetaData.getAugmentedQueries().get(0);
        // Despite its name, this offset marks where the rewritten query starts, and indexOfQuery
        // marks where it ends.
        int indexOfProductCount = finishedBuilder.length();
        finishedBuilder.append(query);
        int indexOfQuery = finishedBuilder.length();
        finishedBuilder.append(". ");
        finishedBuilder.append("Did you mean ");
        startSpan = finishedBuilder.length();
        finishedBuilder.append(searchMetaData.getQuery());
        endSpan = finishedBuilder.length();
        finishedBuilder.append(" instead ?");
        QuerySpan span = new QuerySpan(startSpan, endSpan, searchMetaData.getQuery());
        // The map holds one span at key 0, which the single-pass loop below reads back.
        tempMap.put(0, span);
        SpannableString spannableString = new SpannableString(finishedBuilder);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#212121")), indexOfProductCount, indexOfQuery, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexOfProductCount, indexOfQuery, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index1, index2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        for (int j = 0; j <= 0; j++) {
            QuerySpan spanObj = tempMap.get(j);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    OmnitureTracker.sendAugmentedSearchClicked();
                    ProductDataState productdataState = getProductDataState();
                    productdataState.setIsAugmentSearchEnabled(false);
                    updateProductDataState(productdataState.getPincode()
                            , productdataState.getStoreId()
                            , null, productdataState.getFilter(),
                            searchMetaData.getQuery(), null);
                }
            }, spanObj.getStart(), spanObj.getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // ClickableSpan gets no taps unless the TextView uses LinkMovementMethod.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        titleView.setText(spannableString);
    }

    /**
     * Builds a two-line notice: "No products found for "Q"" on the first line, in colour, and then
     * "Showing N results for "S" instead." with N and "S" in bold, where S is the first spell
     * suggestion. Example with Q "iphnoe", N 50 and S "iphone": the newline is at 30,
     * startSpan=39, indexOfQuantity=50, indexofSuggestion=54, indexofStaticText=63.
     */
    private void buildSpellSuggestionTitle() {
        Map<Integer, QuerySpan> tempMap = new LinkedHashMap<>();
        int startSpan = 0;
        StringBuilder finishedBuilder = new StringBuilder();
        //On No Result Found
        ArrayList<String> querySuggestions = searchMetaData.getSpellSuggestions();
        finishedBuilder.append("No products found for ");
        finishedBuilder.append("\"");
        finishedBuilder.append(searchMetaData.getQuery());
        finishedBuilder.append("\"");
        finishedBuilder.append("\nShowing ");
        startSpan = finishedBuilder.length();
        finishedBuilder.append(searchMetaData.getTotalProductCount());
        finishedBuilder.append(" results ");
        int indexOfQuantity = finishedBuilder.length();
        finishedBuilder.append("for ");
        int indexofSuggestion = finishedBuilder.length();
        finishedBuilder.append("\"");
        finishedBuilder.append(querySuggestions.get(0));
        finishedBuilder.append("\" ");
        int indexofStaticText = finishedBuilder.length();
        finishedBuilder.append("instead.");

        SpannableString spannableString = new SpannableString(finishedBuilder);
        try {
            for (int i = 0; i < tempMap.size(); i++) {
                QuerySpan span = tempMap.get(i);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        OmnitureTracker.sendAugmentedSearchClicked();
                        productDataState.setIsAugmentSearchEnabled(false);
                        searchMetaData.getSpellSuggestions().clear();
                        searchMetaData.getAugmentedQueries().clear();
                        actionTaken = Searched.ActionTaken.SUGGESTION.name();
                        updateProductDataState(getProductDataState().getPincode()
                                , getProductDataState().getStoreId()
                                , null, getProductDataState().getFilter(),
                                getProductDataState().getQuery(), null);
                    }
                }, span.getStart(), span.getEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {

        }

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexofSuggestion, indexofStaticText, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The colour runs from 0 up to the first newline, so it covers only the "No products
        // found" line, and the query inside it because the query is written before the newline.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa700")), 0, spannableString.toString().indexOf("\n"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startSpan, indexOfQuantity, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        titleView.setText(spannableString);

        getProductDataState().setIsAugmentSearchEnabled(false);
    }

    /**
     * Numbers the tags from 1 in stub order and replaces any previous contents. The caller passes
     * a non-null list; setActions starts from an empty one.
     */
    private void createTagsListFromQuery(ArrayList<String> stubs) {
        if(! StringUtils.isNullOrEmpty(tagList)){
            tagList.clear();
        }
        int i = 0;
        for (String stub : stubs) {
            tagList.add(new SearchTag(stub, ++i));
        }
    }

    /**
     * Handles two tag forms. A String tag containing "cancel" comes from a tag's remove control,
     * and the text before "cancel" is the stub to drop. A SearchTag tag comes from tapping the tag
     * itself, which opens the search page with that text.
     */
    View.OnClickListener actionBarListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                AppLogger.debug("SearchListFragment", "on action bar cross get clicked ");
                if (v.getTag() instanceof String && ((String) v.getTag()).contains("cancel")) {
                    String stub = (String) v.getTag();
                    ResponseCache.getInstance().resetCache();
                    // Example: tag "redcancel" with stubs ["red", "shoes"] gives stubToRemove
                    // "red", searchQuery "shoes" and tagList [("shoes", 2)]. Tags keep their
                    // original position number, and every stub equal to the removed text is
                    // dropped.
                    int index = stub.indexOf("cancel");
                    String stubToRemove = stub.substring(0, index);
                    searchQuery = "";
                    tagList.clear();
                    ArrayList<String> newStubs = new ArrayList<String>();
                    if (searchMetaData != null && searchMetaData.getStubs() != null) {
                        ArrayList<String> stubs = searchMetaData.getStubs();
                        for (int i = 0; i < stubs.size(); i++) {
                            if (!StringUtils.isNullOrEmpty(stubs.get(i)) && !stubs.get(i).equals(stubToRemove)) {
                                searchQuery += " " + stubs.get(i);
                                tagList.add(new SearchTag(stubs.get(i), i + 1));
                                newStubs.add(stubs.get(i));
                            }
                        }
                    }
                    actionBarSearchTagWidget.updateViewsWithTags(tagList);
                    searchQuery = searchQuery.trim();
                    // If any stubs remain, the search reruns with them as the query. If none
                    // remain, the user is sent back to the search page with an empty query.
                    if (!StringUtils.isNullOrEmpty(searchQuery)) {
                        searchMetaData.getStubs().clear();
                        searchMetaData.setStubs(newStubs);
                        actionTaken = Searched.ActionTaken.TAG_CANCEL.name();
                        // Pincode, sort and filter are passed as null. The pincode falls back to
                        // the saved user pincode, sort and sparams-less filters are cleared, and
                        // only the current sparams are carried over.
                        updateProductDataState(null, productDataState.getStoreId(), null, null, searchQuery, productDataState.getSparams());
                    } else {
                        openSearchPage("clear_query_without_auto_suggest");
                    }
                } else if (v.getTag() instanceof SearchTag) {
                    String stub;
                    stub = ((SearchTag) v.getTag()).getTagText();
                    ResponseCache.getInstance().resetCache();
                    openSearchPage(stub);
                }
            }
        }
    };

    /**
     * Casts the host to HomeFragmentHolderActivity. If the previous fragment is the search page,
     * this fragment pops itself and leaves the query and keyword for that page in ResponseCache.
     * Otherwise it asks the activity to open a new search page.
     */
    public void openSearchPage(String query) {
        if (getActivity() != null) {
            if (((HomeFragmentHolderActivity) getActivity()).isLastFragmentIsSearchFragment()) {
                // handleBackPress can call setGuideSearchResponse, which resets the cache. It has
                // to run before the two puts below so those entries survive.
                handleBackPress();
                ResponseCache.getInstance().putResponse("SEARCH_QUERY", searchQuery);
                ResponseCache.getInstance().putResponse("KEYWORD_CURSOR", query);
                popFragmentStack();
            } else {
                ((HomeFragmentHolderActivity) getActivity()).openSearchPageWithQuery(searchQuery, query, null);
            }
        }
    }

    /**
     * Inflates a new sort sheet each time and replaces whatever sortByFooter held. A tap on the
     * row outside the options hides the sheet through isHidingSortLayout.
     */
    void showSortOption(Context context) {
        final RelativeLayout sortByFooterRow = (RelativeLayout) layoutInflater.inflate(R.layout.sort_footer_view, null);
        final View sortPopUpBar = sortByFooterRow.findViewById(R.id.sortByItemLayout);
        LinearLayout sortByContainer = (LinearLayout) sortByFooterRow.findViewById(R.id.sort_by_item);
        initSortOptions(context, sortByContainer);
        if (sortByFooter != null) {
            sortByFooter.removeAllViews();
            sortByFooter.addView(sortByFooterRow);
            SlideAnimationUtils.slideToAbove(sortPopUpBar, sortByFooterRow);
            sortByFooter.setVisibility(View.VISIBLE);
            sortByFooter.bringToFront();
        }
        sortByFooterRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHidingSortLayout();
            }
        });
    }

    /**
     * Adds one row per sort option with its list index as the view tag. All rows share one
     * listener that parses the index back. With no metadata or no options the container stays
     * empty.
     */
    private void initSortOptions(final Context context, LinearLayout parent) {
        if (searchMetaData == null) {
            return;
        }

        if (searchMetaData.getSortOptions() == null) {
            return;
        }
        List<SortOption> sortOptionList = searchMetaData.getSortOptions();
        if (sortOptionList != null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tag is the Integer index set below, so toString gives for example
                        // "2" and parses to 2. A non-numeric tag is ignored.
                        int selection = Integer.parseInt(v.getTag().toString());
                        if (currentSelectedSpinnerOption != selection) {
                            onSortItemSelection(selection);
                        }
                    } catch (NumberFormatException e) {
                        // Nothing to do
                    }
                }
            };
            int sortOptionSize = sortOptionList.size();
            for (int i = 0; i < sortOptionSize; i++) {
                View sortView = LayoutInflater.from(context).inflate(R.layout.sort_footer_row_view, null);

                TextView textView = (TextView) sortView.findViewById(R.id.sort_text);
                RadioButton radioButton = (RadioButton) sortView.findViewById(R.id.radio_btn);
                sortView.setId(R.id.sort_option_text_view_id);

                if (currentSelectedSpinnerOption == i) {
                    radioButton.setChecked(true);
                }

                textView.setText(sortOptionList.get(i).getTitle());
                sortView.setTag(i);
                sortView.setOnClickListener(onClickListener);

                parent.addView(sortView);
            }
        }
    }

    /**
     * Loads the metadata and SEO row for the current state's unique identifier; the product rows
     * themselves come through the parent's loader.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> searchLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Uri uri = new ProductUriBuilder()
                    .generateUriForMetaData(getProductDataState().getUniqueIdentifier());
            return new QueryCursorLoader(getActivity(), uri, null, null, null, null, errorListener);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A result that arrives after the fragment is detached is dropped.
            if (getActivity() == null) {
                return;
            }
            if (loader.getId() == 2000) {
                if (data.getCount() > 0) {
                    data.moveToFirst();
                    // Row columns: "meta_data" holds the search metadata JSON and "seo_data" holds
                    // optional SEO JSON. An empty SEO string leaves seo null.
                    String jsonString = data.getString(data.getColumnIndex("meta_data"));
                    String seoJsonString = data.getString(data.getColumnIndex("seo_data"));
                    try {
                        Serializer serializer = SerializerProvider.getSerializer(getContext());
                        searchMetaData = serializer.deserializeSearchMetaData(jsonString);
                        seo = !TextUtils.isEmpty(seoJsonString) ? serializer.deserializeSEO(seoJsonString) : null;
                        processMetaData(getActivity());
                        onStartIndexing(seo);
                        // Back navigation does not resend page-view analytics.
                        if (!isBackCall) {
                            sendOmnitureData();
                        }
                    } catch (JsonParseException e) {
                        AppLogger.debug("SearchListFragment", "parsing exception during searchMetaData : ");
                        AppLogger.printStackTrace(e);
                    }
                } else {
                    AppLogger.debug("SearchListFragment", "meta is null for this query");
                }

                // Runs whether or not the metadata parsed, so the list leaves its loading state
                // even when the metadata row is missing or bad.
                initPinCodeLayout();
                setDisplayState(2);

                // The result counter is shown only when the list is scrolled near the top.
                if (getLastScrollPosition() < 1) {
                    showCounterAsToast();
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /**
     * Both branches store the BrowseParams and TAG. The data-governed branch also stores the
     * governed flag, the finding method and the impression info for initializeDG to read back.
     */
    public static SearchListFragment newInstance(String tag, BrowseParams browseParams, String findingMethod, ImpressionInfo data, boolean isDataGoverned) {
        if (isDataGoverned) {
            SearchListFragment fragment = new SearchListFragment();
            Bundle args = new Bundle();
            args.putParcelable("BrowseParams", browseParams);
            args.putBoolean(BrowseConstants.KEY_DATA_GOVERNED, true);
            args.putString("DG_FINDING_METHOD", findingMethod);
            DGEventsController.updateBundle(args, data);
            args.putString("TAG", tag);
            fragment.setArguments(args);
            return fragment;
        } else {
            SearchListFragment fragment = new SearchListFragment();
            Bundle args = new Bundle();
            args.putParcelable("BrowseParams", browseParams);
            args.putString("TAG", tag);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Does nothing while the activity is finishing or when the child back stack is empty. After a
     * pop, the data governance helper is told that navigation returned.
     */
    private void popChildFragmentStack() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getChildFragmentManager() != null && getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().c();

                if (getDGHelper() != null) {
                    getDGHelper().updateNavigationLoadedBackStack();
                }
            }
        }
    }

    /**
     * The wrapper position is 1-based: position 1 reads get(0). The tag is added to the toolbar
     * before the bounds check, so it shows even when no matching guide is found.
     */
    final View.OnClickListener guidedSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppLogger.debug("Guided Search Clicked");
            if (v.getTag() instanceof GuidedSearchResponseWrapper) {
                GuidedSearchResponseWrapper guidedSearchResponseWrapper = (GuidedSearchResponseWrapper) v.getTag();
                int indexOfGuideClicked = guidedSearchResponseWrapper.position;

                actionBarSearchTagWidget.addTag(guidedSearchResponseWrapper.title);
                if (indexOfGuideClicked >= 1 && searchMetaData != null
                        && searchMetaData.getGuidedSearchResponse() != null
                        && searchMetaData.getGuidedSearchResponse().getCurrent() != null
                        && searchMetaData.getGuidedSearchResponse().getCurrent().size() > (indexOfGuideClicked - 1)) {
                    Guide guide = (Guide) searchMetaData.getGuidedSearchResponse().getCurrent().get(indexOfGuideClicked - 1);
                    if (guide != null && guide.getParams() != null) {
                        GuideParams param = guide.getParams();
                        actionTaken = Searched.ActionTaken.GUIDE_CLICK.name();
                        // Increased before the analytics call, so a first guide click from level 1
                        // is reported as level 2.
                        guidesLevel++;
                        doGuideTracking = true;
                        OmnitureTracker.sendGuideClickedInfo(getGuidesLevel(), indexOfGuideClicked, guidedSearchResponseWrapper.title);
                        getProductDataState().setIsAugmentSearchEnabled(false);
                        // Reruns with the guide's store, query and sparams. Filter is passed as
                        // null, so the current filters are cleared.
                        updateProductDataState(null, param.getStore(), null, null, param.getQuery(), param.getSparams());
                    }
                }
            }
        }
    };

    /**
     * Acts only when the view tag equals the open_search_page string, compared without case. It
     * either returns to an earlier search page or opens a new one with the current query.
     */
    View.OnClickListener editLayoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() == null || !(v.getTag() instanceof String)) {
                return;
            }
            actionTaken = Searched.ActionTaken.TAG_EDIT.name();
            String tag = (String) v.getTag();
            if (getActivity() != null && tag.equalsIgnoreCase(getActivity().getString(R.string.open_search_page))) {
                ResponseCache.getInstance().resetCache();
                if (((HomeFragmentHolderActivity) getActivity()).isLastFragmentIsSearchFragment()) {
                    setGuideSearchResponse();
                    handleBackPress();
                    popFragmentStack();
                } else {
                    ((HomeFragmentHolderActivity) getActivity()).openSearchPageWithQuery(searchQuery, null, null);
                }
            }
        }
    };

    /**
     * Clears the whole ResponseCache and then stores only the current query, so any other cached
     * entries are dropped.
     */
    void setGuideSearchResponse() {
        ResponseCache.getInstance().resetCache();
        ResponseCache.getInstance().putResponse("SEARCH_QUERY", searchQuery);
    }

    public int getGuidesLevel() {
        return guidesLevel;
    }

    public void setGuidesLevel(int guidesLevel) {
        this.guidesLevel = guidesLevel;
    }

    /**
     * Returns a new FrameLayout on each call, or null without an activity. addScrollableHeader
     * adds into whichever frame was returned last.
     */
    @Override
    protected View getFirstSectionHeaderView() {
        firstSectionHeader = getActivity() != null ? new FrameLayout(getActivity()) : null;
        return firstSectionHeader;
    }

    /**
     * Wraps the null-result widget in the list header so empty-result content scrolls with the
     * list.
     */
    @Override
    protected View getHeader() {
        nullResultViewWidget = (NullResultViewWidget) layoutInflater.inflate(R.layout.null_result_pluggable_view, null);
        nullResultViewWidget.setOnClickOnViews(nullResultViewWidgetOnclickListener);
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.list_header, null);
        linearLayout.addView(nullResultViewWidget);
        linearLayout.setTag("headerviewTag");
        return linearLayout;
    }

    /**
     * Creates the filter/sort bar and stores its filter count badge, which processMetaData fills
     * later. Sort taps open the sheet, filter taps log and open FilterFragment, and the toggle
     * cycles the view type.
     */
    @Override
    protected View getStickyHeader(LayoutInflater layoutInflaterFromChild) {
        filterAndSortLayout = (LinearLayout) layoutInflaterFromChild.inflate(R.layout.filter_sortby_layout_v3, null);
        viewChanger = (ImageView) filterAndSortLayout.findViewById(R.id.toggle_list_image);
        selectedFilterCountText = (TextView) filterAndSortLayout.findViewById(R.id.filter_count);

        RelativeLayout sortByLayout = (RelativeLayout) filterAndSortLayout.findViewById(R.id.sort_by_layout);
        sortByLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    showSortOption(getActivity());
                }
            }

        });

        View filterLayout = filterAndSortLayout.findViewById(R.id.filter_parent);
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    sendSearchFilterClickEvent();
                    OmnitureTracker.sendTotalProductViewed(getTotalProductViewed());
                    attachFilterFragmentForResult();
                }
            }
        });
        filterAndSortLayout.findViewById(R.id.toggle_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleView();
            }
        });
        return filterAndSortLayout;
    }

    void sendSearchFilterClickEvent() {
        SearchFilterClickEvent searchDGEvent = new SearchFilterClickEvent();
        getContextManager().ingestEvent(searchDGEvent);
    }

    /**
     * Passes the data governance params and the vertical to the child fragment through its
     * arguments bundle.
     */
    public void setArguments(Fragment childFragment, String currentListingTypeHint) {
        if (childFragment.getArguments() != null) {
            setDGParams(childFragment.getArguments(), currentListingTypeHint);
        } else {
            Bundle dgBundle = new Bundle();
            setDGParams(dgBundle, currentListingTypeHint);
            childFragment.setArguments(dgBundle);
        }
    }

    /**
     * The vertical is written before the try block, so it survives even if the navigation context
     * chain throws. In that case the exception is logged and the remaining DG keys may be missing.
     */
    public void setDGParams(Bundle anchorBundle, String currentListingTypeHint) {
        anchorBundle.putString("vertical", currentListingTypeHint);

        try {
            ImpressionInfo dgImpressionIdParam = getContextManager().getNavigationContext().getContextInfo().getImpressionInfo();
            anchorBundle.putString("DG_FINDING_METHOD", getContextManager().getNavigationContext().getContextInfo().getFindingMethod());
            DGEventsController.updateBundle(anchorBundle, dgImpressionIdParam);
            anchorBundle.putString("DG_SESSION_IMPRESSION_ID", getProductDataState().getSearchSessionId());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * The position comes from the tapped row's tag. Store and filter are kept, the query is passed
     * as null so the current one stays, and sparams are cleared by resetBrowseParam. The display
     * state is set to 1, which updateProductDataState also does before every reload.
     */
    void onSortItemSelection(int position) {
        if (searchMetaData != null) {
            actionTaken = Searched.ActionTaken.SORT_APPLIED.name();

            if (searchMetaData.getSortOptions() != null) {
                if (searchMetaData.getSortOptions().get(position) != null
                        && ((SortOption) searchMetaData.getSortOptions().get(position)).getResource() != null) {

                    String updatedSortOrder = ((SortOption) searchMetaData.getSortOptions().get(position)).getResource().getParams();
                    OmnitureTracker.sendSortSelected(((SortOption) searchMetaData.getSortOptions().get(position)).getTitle());
                    currentSelectedSpinnerOption = position;
                    actionTaken = Searched.ActionTaken.SORT_APPLIED.name();
                    this.setDisplayState(1);
                    if (sortByFooter != null) {
                        sortByFooter.setVisibility(View.GONE);
                    }
                    updateProductDataState(null, productDataState.getStoreId(),
                            updatedSortOrder, productDataState.getFilter(), null, null);
                }
            }
        }
    }

    /**
     * The current identifier is recorded first so isStateChanged stays false for this state. An
     * existing loader is restarted rather than initialised, so onCreateLoader builds a new URI for
     * the new identifier.
     */
    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        currentStateKey = getProductDataState().getUniqueIdentifier();
        if (getLoaderManager().getLoader(2000) != null) {
            getLoaderManager().restartLoader(2000, null, searchLoaderCallback);
        } else {
            getLoaderManager().initLoader(2000, null, searchLoaderCallback);
        }
    }

    /**
     * A non-zero view type already chosen is reapplied. Otherwise the metadata layout decides:
     * "list" gives 1, and anything else, including empty or null, gives 2. Nothing changes while
     * the data is marked invalidated.
     */
    private void updateCurrentViewType() {
        if (getCurrentViewType() != 0) {
            setCurrentViewType(getCurrentViewType());
        } else if (searchMetaData.getMetadata() != null) {
            if (!isDataInvalidated) {
                String layoutType = searchMetaData.getMetadata().getLayout();
                int viewType = (!TextUtils.isEmpty(layoutType)
                        && layoutType.equals("list"))
                        ? 1 : 2;
                updateViewType(viewType);
            }
        }
    }

    /**
     * Order matters: addScrollableHeader also sets the title and rebuilds the toolbar, and the
     * facet and tag selections from the server are written into BrowseParams so that the filter
     * screen and later reloads start from them.
     */
    void processMetaData(Context context) {
        if (searchMetaData != null) {
            addScrollableHeader(context, searchMetaData);
            updateCurrentViewType();
            // getShowPin() is dereferenced without a null check.
            mIsShowPinWidget = searchMetaData.getShowPin().isShowPinWidget();
            mSelectedPincode = searchMetaData.getSelectedPincode();
            getProductDataState().getBrowseParam().setFilterMap(searchMetaData.getSelectedFacetsList());

            // Collects the params of the selected tags and skips entries missing a resource or
            // params. The tag array in BrowseParams is overwritten only when at least one tag is
            // selected, so with none selected the previous value stays.
            ArrayList<TagResponse> tagResponseList = searchMetaData.getTagResponseList();
            if (tagResponseList != null && tagResponseList.size() > 0) {
                List<String> selectedTagList = new ArrayList<>();
                for (int i = 0; i < tagResponseList.size(); i++) {
                    TagResponse tag = tagResponseList.get(i);
                    if (tag == null || tag.getResource() == null || tag.getResource().getParams() == null) {
                        continue;
                    }
                    if (tag.getResource().isSelected()) {
                        selectedTagList.add(tag.getResource().getParams());
                    }
                }
                if (selectedTagList.size() > 0) {
                    String[] selectedTagParams = new String[selectedTagList.size()];
                    selectedTagParams = selectedTagList.toArray(selectedTagParams);
                    getProductDataState().getBrowseParam().setTag(selectedTagParams);
                }
            }

            // The badge shows the selected facet count and is hidden at 0 or below.
            if (selectedFilterCountText != null) {
                int selectedFilterCount = searchMetaData.getSelectedFacetsCount();
                if (selectedFilterCount > 0) {
                    selectedFilterCountText.setText(String.valueOf(selectedFilterCount));
                    selectedFilterCountText.setVisibility(View.VISIBLE);
                } else {
                    selectedFilterCountText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected Uri getProductListUri() {
        return new ProductUriBuilder()
                .generateUriForProduct(getContext(), getProductDataState(), BrowseCountUtils.getAppropriateCount(), false);
    }

    /**
     * A rewritten query takes priority over spell suggestions. With neither, the title layout is
     * hidden. With no metadata at all it stays as the caller left it, which is GONE.
     */
    protected void setBrowseParamTitle(Context context) {
        if (searchMetaData == null) {
            return;
        }

        if (searchMetaData.getAugmentedQueries() != null && searchMetaData.getAugmentedQueries().size() > 0) {
            OmnitureTracker.sendAugmentedSearchShown();
            setTitlePadding(context);
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.bringToFront();
            buildAugmentedQueryTitle();
        } else if (searchMetaData.getSpellSuggestions() != null && searchMetaData.getSpellSuggestions().size() > 0) {
            OmnitureTracker.sendAugmentedSearchShown();
            setTitlePadding(context);
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.bringToFront();
            buildSpellSuggestionTitle();
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Allows the notice to wrap onto up to 10 lines, which the two-line spell suggestion text
     * needs.
     */
    protected void setTitlePadding(Context context) {
        Resources resources = context.getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.search_list_padding);
        titleView.setPadding(padding, padding, resources.getDimensionPixelSize(R.dimen.search_list_padding_right), padding);
        titleView.setSingleLine(false);
        titleView.setMaxLines(10);
    }

    @Override
    protected void updateLoadedDisplayState() {
        super.updateLoadedDisplayState();
        // Only a bar hidden by the loading or error states is shown again; a bar that is already
        // visible is left as it is.
        if (filterAndSortLayout != null && filterAndSortLayout.getVisibility() == View.GONE) {
            filterAndSortLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While loading, the filter bar, the title notice and the guides are hidden, so stale data is
     * not shown for the previous query.
     */
    @Override
    protected void updateLoadingDisplayState() {
        super.updateLoadingDisplayState();
        if (filterAndSortLayout != null) {
            filterAndSortLayout.setVisibility(View.GONE);
        }
        if (titleLayout != null) {
            titleLayout.setVisibility(View.GONE);
        }

        if (guidedSearchWidget != null) {
            guidedSearchWidget.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateErrorDisplayState() {
        super.updateErrorDisplayState();
        if (guidedSearchWidget != null) {
            guidedSearchWidget.setVisibility(View.GONE);
        }
        if (titleLayout != null) {
            titleLayout.setVisibility(View.GONE);
        }
        if (filterAndSortLayout != null) {
            filterAndSortLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returning false leaves click handling to the caller.
     */
    @Override
    public boolean handleOnClick() {
        return false;
    }

    /**
     * Consumes back in order: first the filter child, then an open sort sheet. Only when neither
     * applies does it store the query for the search page and defer to the parent. When
     * FilterFragment cannot handle back itself, its screen is popped and the toolbar is rebuilt.
     */
    @Override
    public boolean handleBackPress() {
        Fragment filterFragment = getChildFragmentManager().findFragmentByTag("FilterFragment");
        if (filterFragment instanceof FilterFragment) {
            if(!((FilterFragment) filterFragment).handleBackPress()){
                //update ActionBar if there is no more fragment to show in Filter stack
                popChildFragmentStack();
                initActionBar();
            }
            return true;
        } else if (!isHidingSortLayout()){
            setGuideSearchResponse();
            return super.handleBackPress();
        }
        return true;
    }

    /**
     * Returns true only when a visible sort popup was found and its slide-down started. It assumes
     * sort_layout_view and sortByItemLayout are in the inflated sort footer.
     */
    boolean isHidingSortLayout() {
        if (sortByFooter == null) {
            return false;
        }
        RelativeLayout sortLayout = (RelativeLayout) sortByFooter.findViewById(R.id.sort_layout_view);
        if (sortLayout != null) {
            View sortPopUpLayout = sortLayout.findViewById(R.id.sortByItemLayout);
            if (sortPopUpLayout != null) {
                if (sortPopUpLayout.isShown()) {
                    SlideAnimationUtils.slideToBelow(sortPopUpLayout, sortLayout);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Cycles the view type 1 to 2 to 3 and back to 1. Any other value is left unchanged, but the
     * toggle event is still sent.
     */
    void toggleView() {
        switch (getCurrentViewType()) {
            case 1:
                setCurrentViewType(2);
                break;
            case 2:
                setCurrentViewType(3);
                break;
            case 3:
                setCurrentViewType(1);
                break;
        }
        sendToggleViewOmnitureEvent();
    }

    @Override
    public void onStop() {
        // Stops indexing with the current seo object, which may be null when no SEO data was
        // loaded.
        SeoIndexer.onStopIndexing(getContext(), seo);
        super.onStop();
    }

    /**
     * The field decides whether indexing starts, and the argument is what gets indexed. The loader
     * passes the field itself, so both are the same object there.
     */
    void onStartIndexing(Seo seo) {
        if (this.seo != null) {
            if (!isIndexing && this.seo.indexable) {
                SeoIndexer.onStartIndexing(getContext(), seo);
                isIndexing = true;
            }
        }
    }

    /**
     * Sends the batched page events before leaving the list. An existing FilterFragment is reused
     * by tag, and the vertical from the metadata is passed in its arguments. The commit allows
     * state loss, so it does not throw after state is saved but can be dropped on restore.
     */
    void attachFilterFragmentForResult() {
        getContextManager().sendPageEventsToBatch();
        FragmentTransaction transaction;
        Fragment fragment = null;
        transaction = getChildFragmentManager().a();

        if ((fragment = getChildFragmentManager()
                .findFragmentByTag("FilterFragment")) == null) {
            fragment = FilterFragment.newInstance(FilterDataState.from(getContext(), getProductDataState()));
        }
        String currentListingTypeHint = null;
        if (searchMetaData != null && searchMetaData.getMetadata() != null
                && searchMetaData.getMetadata().getOmnitureData() != null
                && searchMetaData.getMetadata().getOmnitureData().getVertical() != null) {
            currentListingTypeHint = searchMetaData.getMetadata().getOmnitureData().getVertical();
        }
        setArguments(fragment, currentListingTypeHint);
        transaction.setCustomAnimations(R.anim.bottom_up, R.anim.bottom_down);
        transaction.replace(getFragmentContainer(), fragment,
                "FilterFragment");

        transaction.addToBackStack("filter_fragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * The query is read from the product state. Stubs come from the metadata when present;
     * otherwise the whole query becomes one tag numbered 1. The casts assume the toolbar layout
     * contains guided_search_bar and edit_search_layout.
     */
    private void setActions() {
        ArrayList<String> stubs = new ArrayList<>();
        searchQuery = getProductDataState().getQuery();
        if (searchMetaData != null && searchMetaData.getStubs() != null) {
            stubs = searchMetaData.getStubs();
        }
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            actionBarSearchTagWidget = (ActionBarSearchTagWidget) toolbar
                    .findViewById(R.id.guided_search_bar);
            actionBarSearchTagWidget.setOnClickListener(actionBarListener);
            RelativeLayout editSearchLayout = (RelativeLayout) toolbar.findViewById(R.id.edit_search_layout);
            editSearchLayout.setOnClickListener(editLayoutListener);
            createTagsListFromQuery(stubs);
            if (StringUtils.isNullOrEmpty(tagList)) {
                tagList.add(new SearchTag(searchQuery, 1));
            }
            View wishListView = toolbar.findViewById(R.id.wishlist_icon);
            if (wishListView != null) {
                wishListView.setOnClickListener(wishlistListener);
            }
            actionBarSearchTagWidget.updateViewsWithTags(tagList);
        }
    }

    /**
     * Character range in the title text that receives a ClickableSpan, along with the query that
     * range shows.
     */
    private static class QuerySpan {
        private int start;
        private int end;
        private String query;

        QuerySpan(int start, int end, String query) {
            this.start = start;
            this.end = end;
            this.query = query;
        }

        public int getEnd() {
            return end;
        }

        public String getQuery() {
            return query;
        }

        public int getStart() {
            return start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }

    /**
     * Defaults to the product list page. When the finding method is "Search", a non-empty store id
     * other than the default search store gives the store page, and anything else gives the search
     * page. Example: method "Search" with an empty store id gives SearchPage.
     */
    void sendOmnitureData() {
        String storeId = getProductDataState().getStoreId();
        String pageName = PageName.ProductListPage.name();
        PageType pageType = PageType.ProductList;
        if (!StringUtils.isNullOrEmpty(OmnitureTracker.getProductFindingMethod()) &&
                "Search".equals(OmnitureTracker.getProductFindingMethod())) {
            if (!StringUtils.isNullOrEmpty(storeId) && !storeId.equals("search.flipkart.com")) {
                pageName = PageName.Search_StorePage.name();
                pageType = PageType.Search_StorePage;
            } else {
                pageName = PageName.SearchPage.name();
                pageType = PageType.SearchPage;
            }
        }
        OmnitureTracker.sendProductListPage(searchMetaData.getOmnitureData(), storeId, searchMetaData.getTotalProductCount(), pageName, pageType);
    }

    /**
     * Built once from the "BrowseParams" argument, with augmented search turned on. It returns
     * null when that argument is missing, and getArguments() must be non-null.
     */
    @Override
    protected ProductDataState getProductDataState() {
        if (productDataState != null) {
            return productDataState;
        }
        BrowseParams browseParam = (BrowseParams) getArguments().getParcelable("BrowseParams");
        if (browseParam != null) {
            productDataState = ProductDataState.from(getContext(), browseParam, "page_product_list");
            productDataState.setIsAugmentSearchEnabled(true);
        }
        return productDataState;
    }

    @Override
    protected String getPageName() {
        return "page_product_list";
    }

    /**
     * Created lazily and nulled in onDestroyView, so each new view gets its own container.
     */
    @Override
    public ViewGroup getTitleHeaderLayout() {
        if (secondaryTitleLayout == null && getActivity() != null) {
            secondaryTitleLayout = new FrameLayout(getActivity());
        }
        return secondaryTitleLayout;
    }

    @Override
    public void onDestroyView() {
        // View references are nulled so that the next view creation builds fresh widgets instead
        // of reusing ones attached to the old hierarchy.
        super.onDestroyView();
        adsLandingHeaderView = null;
        firstSectionHeader = null;
        guidedSearchWidget = null;
        titleLayout = null;
        secondaryTitleLayout = null;
    }

    @Override
    public FlipkartBaseFragment.PageDetails getPageDetails() {
        String pageType;
        String vertical;
        // Reread from the arguments on each call; a missing key reads as false. The vertical is
        // always the ProductList name, and only the page type varies.
        if (getArguments() != null) {
            isFilterListCase = getArguments().getBoolean("isFilterListCase");
        }
        if (isFilterListCase)
            pageType = PageName.ProductListPage.name();
        else
            pageType = PageName.SearchResultPage.name();
        vertical = PageType.ProductList.name();
        return new FlipkartBaseFragment.PageDetails(vertical, pageType);
    }

    @Override
    public FlipkartBaseFragment.PageDescriptor getPageDescriptor() {
        return null;
    }

    /**
     * Built from the current BrowseParams and metadata; the metadata may be null before the first
     * load.
     */
    @Override
    public RenderableAction getAction() {
        return ProductLocationUtils.getBrowsePageLocation(getProductDataState().getBrowseParam(), searchMetaData);
    }

    @Override
    public void handleFilterFragmentRemoved() {

    }

    /**
     * The order is: apply the filter state to BrowseParams, close the filter screen, rebuild the
     * toolbar, show loading, then invalidate and reload the product list.
     */
    @Override
    public void handleApply(FilterDataState filterDataState) {
        updateProductDataStateFrom(filterDataState);
        popChildFragmentStack();
        initActionBar();
        setDisplayState(1);
        actionTaken = Searched.ActionTaken.FILTER_APPLIED.name();
        currentStateKey = 0;
        restartLoader(true);
    }

    /**
     * Data is invalidated even when the fragment is not added. The restart happens only when the
     * loader already exists, so a loader that was never created is not started here.
     */
    @Override
    protected void restartLoader(boolean isDataInvalidated) {
        invalidateData(isDataInvalidated);
        if (isAdded()) {
            if (getLoaderManager().getLoader(getDataLoaderCode()) != null) {
                getLoaderManager().restartLoader(getDataLoaderCode(), null, this);
            }
        }
    }

    @Override
    public void handleCancel() {
        popChildFragmentStack();
        initActionBar();
    }

    /**
     * A new toolbar builder is made on each call. The filter-list case gets a plain back toolbar
     * without tags, and the search case gets the search toolbar with tag wiring from setActions.
     * The wishlist indicator shows when the session count is above 0.
     */
    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolBarBuilder = new FkToolBarBuilder(getActivity(), getMarketplace());
        if (isFilterListCase) {
            toolBarBuilder.setToolbarState(ToolbarState.Default_Back_V3);
            toolBarBuilder.setToolbar(toolbar);
            toolBarBuilder.build(this);
        } else {
            toolBarBuilder.setToolbarState(ToolbarState.Search_Result_Page_V3);
            toolBarBuilder.setToolbar(toolbar);
            toolBarBuilder.build(this);
            setActions();
        }
        toolBarBuilder.setWishListStatusVisibility(AppPreferences.instance().getWishListSessionCount() > 0);
    }

    /**
     * After resetBrowseParam, a null store means the default search store, and a null sort or
     * sparams means none. A null query keeps the current query. A null filter clears the filter
     * map, while a non-null filter only keeps the existing map; its contents are not read.
     */
    @Override
    protected void updateProductDataState(String pincode,
                                          String storeId,
                                          String sortOption,
                                          Map<String, String> filter,
                                          String query, String sparam) {
        if (getProductDataState().getBrowseParam() != null) {
            BrowseParams browseParam = getProductDataState().getBrowseParam();
            resetBrowseParam(browseParam, filter);
            setDisplayState(1);
            String customerPinCode = AppPreferences.instance().getUserPinCode();
            // Browsing all products clears the saved system pincode. The pincode becomes "unset"
            // when the user has a saved pincode and "" otherwise; "" then falls through to the
            // empty saved value below.
            if (browseAllProduct) {
                AppPreferences.instance().edit().saveSysPinCode("").apply();
                if (!StringUtils.isNullOrEmpty(customerPinCode)) {
                    pincode = "unset";
                } else {
                    pincode = "";
                }
            }
            if (storeId != null) {
                browseParam.setStoreId(storeId);
            }
            if (sparam != null) {
                browseParam.setSparams(sparam);
            }
            if (sortOption != null) {
                browseParam.setSortOption(sortOption);
            }

            if (query != null) {
                browseParam.setQuery(query);
            }

            AppPreferences.instance().edit().saveLastPageType(PageTypeUtils.SearchListPage).apply();

            // The header containers are emptied here so that addScrollableHeader can add fresh
            // widgets after the reload. This also detaches adsLandingHeaderView so it can be
            // re-added.
            if (nullResultViewWidget != null) {
                nullResultViewWidget.removeAllViews();
            }

            if (firstSectionHeader != null) {
                firstSectionHeader.removeAllViews();
            }

            if(adsLandingHeaderView != null) {
                adsLandingHeaderView.removeAllViews();
            }

            if (!StringUtils.isNullOrEmpty(pincode)) {
                getProductDataState().setPincode(pincode);
            } else {
                getProductDataState().setPincode(customerPinCode);
            }
            // The state is rebuilt from the edited BrowseParams, so its unique identifier changes
            // and the metadata loader is restarted once products load.
            productDataState = ProductDataState.from(getContext(), browseParam, "page_product_list");
            restartLoader(true);
        }
    }

    /**
     * The store id is reset to the default search store, and sort and sparams are cleared. The
     * filter map is cleared only when no map is given.
     */
    public void resetBrowseParam(BrowseParams browseParams, Map<String, String> map) {
        if (map == null) {
            browseParams.getFilterMap().clear();
        }
        browseParams.setStoreId("search.flipkart.com");
        browseParams.setSortOption(null);
        browseParams.setSparams(null);
    }

    /**
     * Copies the filter screen's filter map, pincode, tag, view and suffix URI into the current
     * BrowseParams and rebuilds the state. It does nothing when there is no state yet.
     */
    public void updateProductDataStateFrom(FilterDataState filterDataState) {
        if (productDataState != null && productDataState.getBrowseParam() != null) {
            setDisplayState(1);
            BrowseParams browseParam = productDataState.getBrowseParam();
            if (filterDataState.getQuery() != null) {
                browseParam.setQuery(productDataState.getQuery());
            }
            if (filterDataState.getStore() != null) {
                browseParam.setStoreId(productDataState.getStoreId());
            }
            browseParam.setFilterMap(filterDataState.getFilterMap());
            browseParam.setPincode(filterDataState.getPincode());
            browseParam.setTag(filterDataState.getTag());
            browseParam.setView(filterDataState.getView());
            browseParam.setSuffixUri(filterDataState.getSuffixUri());
            productDataState = ProductDataState.from(getContext(), browseParam, "page_product_list");
        }
    }

    /**
     * Because invalidation sets the key to 0, any state with a non-zero identifier counts as
     * changed until onDataLoaded records it.
     */
    @Override
    protected boolean isStateChanged() {
        return (currentStateKey != getProductDataState().getUniqueIdentifier());
    }

    @Override
    protected void invalidateData(boolean isDataInvalidated) {
        // The key is cleared before the parent invalidates and the metadata after, so nothing
        // between the reload request and the next loader result sees stale metadata.
        currentStateKey = 0;
        super.invalidateData(isDataInvalidated);
        searchMetaData = null;
    }

    @Override
    protected int getTotalCount() {
        // Reports 0 before metadata arrives or after invalidation.
        return searchMetaData != null ? searchMetaData.getTotalProductCount() : 0;
    }

    @Override
    protected BaseDGHelper initializeDG(Bundle savedInstanceState) {

        // In the filter-list case the finding method and the last impression come from the
        // arguments, and the impression id becomes the search query id. Otherwise the finding
        // method is "SEARCH". Finding-method details are always passed as null.
        return new BaseDGHelper(savedInstanceState, getActivity(), getArguments()) {

            @Override
            public FlipkartBaseFragment.PageDetails getPageDetails() {
                return SearchListFragment.this.getPageDetails();
            }

            @Override
            public void assignNavigationContextValues(Bundle args) {
                ImpressionInfo dgLastImpressionParams = null;
                String findingMethod = null;
                String findingMethodDetails = null;
                String marketplace = null;

                if (args != null) {
                    isFilterListCase = args.getBoolean("isFilterListCase");

                    if (isFilterListCase) {
                        findingMethod = args.getString("DG_FINDING_METHOD");
                        dgLastImpressionParams = DGEventsController.instantiate(args);
                        getProductDataState().setSearchQueryId(dgLastImpressionParams != null ? dgLastImpressionParams.impressionId : null);
                    } else {
                        findingMethod = "SEARCH";
                    }
                    marketplace = args.getString("marketplace");
                }

                FlipkartBaseFragment.PageDetails pageDetails = getPageDetails();
                getContextManager().createNavContext(getProductDataState().getSearchSessionId(), dgLastImpressionParams, findingMethod, pageDetails.pageName, pageDetails.pageType, findingMethodDetails, marketplace);
            }
        };
    }
}
