/*
 * Shows a swipeable product page whose product list comes from an Android loader backed by a
 * content provider. setup restores saved state and then calls initialize, which reads the fragment
 * arguments and starts one of three loaders. The loader is chosen by which source is present: a
 * data state, a list uri, or a parcelled products list. Each result reaches onLoadFinished, which
 * either builds the pager adapter over the cursor or swaps the cursor into the existing adapter.
 * When fetchMoreProducts sees a position near the end, it asks the content provider to update the
 * same uri on a background thread, guarded by the isFetching flag that onLoadFinished clears.
 */
package com.flipkart.shopsy.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.flipkart.logging.AppLogger;
import error.ErrorInfo;
import com.flipkart.mapi.model.discovery.ProductVInfo;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.browse.BrowseErrorListener;
import com.flipkart.shopsy.browse.ProductCursor;
import com.flipkart.shopsy.browse.ProductDataStateLoader;
import com.flipkart.shopsy.browse.QueryCursorLoader;
import com.flipkart.shopsy.browse.data.BrowseCountUtils;
import com.flipkart.shopsy.browse.data.ProductDataState;
import com.flipkart.shopsy.browse.data.ProductUriBuilder;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.wike.adapters.ProductPageWidgetFragmentAdapterUsingContentProviders;
import com.flipkart.shopsy.wike.customviews.GestureDetectorViewPager;
import com.flipkart.shopsy.wike.events.args.ProductPageArgs;
import com.flipkart.shopsy.wike.model.ProductDBModel;

import java.util.ArrayList;
import java.util.List;

public class ProductPageManagerFragmentUsingContentProviders extends ProductPageManagerFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Bundle key shared by initialize and onSaveInstanceState, so a saved list uri is read back
     * under the same name.
     */
    private static final String PRODUCT_LIST_URI_KEY = "data_list_uri";
    /**
     * Together with productDataState, this picks the loader id and the uri that fetchMoreProducts
     * updates; the data state wins when both are set.
     */
    Uri dataListUri;
    ProductDataState productDataState;
    /**
     * Read only by getSelectedIndex, and only when dataListUri is also set, to find which row the
     * pager opens on.
     */
    private String uniqueWidgetId;
    /**
     * Lets onLoadFinished jump to the selected index and send the page-view event once per setup
     * rather than on every reload.
     */
    boolean isFirstLoadComplete;

    /**
     * Query errors are only logged; the user sees the empty-cursor toast in onLoadFinished
     * instead.
     */
    private BrowseErrorListener onErrorListener = new BrowseErrorListener() {
        @Override
        public void onErrorOccurred(Exception exception, ErrorInfo clientError) {
            AppLogger.printStackTrace(exception);
        }
    };

    // 1: loader built from the data state, 3: loader built from the list uri, 2: loader built from the products list
    private int getLoaderType() {
        // The data state is checked first, so with both a data state and a list uri the id is 1;
        // with neither, the arguments' products list is used.
        int loaderType = 2;
        if (productDataState != null) loaderType = 1;
        else if(dataListUri != null) loaderType = 3;

        return loaderType;
    }

    /**
     * Keeps the passed-in pincode unless the data state carries a non-empty one, e.g. a stored
     * pincode with an empty data-state pincode stays unchanged.
     */
    private String getPincode(ProductDataState dataState, String pincode) {
        String ds_Pincode = dataState.getPincode();
        if (!StringUtils.isNullOrEmpty(ds_Pincode))
            pincode = ds_Pincode;
        return pincode;
    }

    /**
     * Supplies loader 2; null when the fragment has no arguments.
     */
    private ArrayList<ProductDBModel> getProductsList() {
        if (getArguments() != null)
            return getArguments().getParcelableArrayList("productsList");
        return null;
    }

    /**
     * Counts rows from the first one until a product's unique widget id matches, so a match on the
     * third row returns 2. With no uri or widget id, a cursor that is not a ProductCursor, an
     * empty cursor or no match, the current selectedProductIndex is returned unchanged.
     */
    private int getSelectedIndex(Cursor cursor) {
        int selectIndex = -1;
        if (dataListUri != null && uniqueWidgetId != null) {
            if (cursor instanceof ProductCursor) {
                if (((ProductCursor) cursor).moveToFirst()) {
                    ProductCursor productCursor = (ProductCursor) cursor;
                    do {
                        selectIndex++;
                        if (uniqueWidgetId.equals(productCursor.getProduct(getContext()).getUniqueWidgetId())) {
                            // Rewinds the cursor so the adapter it is handed to starts from the
                            // first row.
                            productCursor.moveToFirst();
                            return selectIndex;
                        }
                    } while (productCursor.moveToNext());
                }

            }
        }

        return selectedProductIndex;
    }

    /**
     * Argument values overwrite what restoreFromSavedInstanceState set, except the data state,
     * which is replaced only when the arguments carry one. The loader is restarted and forced so a
     * fresh query runs even if a loader with this id already exists.
     */
    private void initialize(Bundle bundle) {
        if (bundle != null) {
            dataListUri = bundle.getParcelable(PRODUCT_LIST_URI_KEY);
            uniqueWidgetId = bundle.getString("widgetId");
            selectedProductIndex = bundle.getInt("PRODUCT_PAGE_SELECTED_INDEX");
            ProductDataState dataState = bundle.getParcelable("productDataState");
            if (dataState != null) {
                productDataState = dataState;
                // A pincode stored in the data state overrides the one taken from preferences in
                // setup.
                pincode = getPincode(dataState, pincode);
            }
            uuid = bundle.getString("PRODUCT_PAGE_UUID");
        }
        // The id depends on the fields set above, so this must come after them.
        getLoaderManager().restartLoader(getLoaderType(), null, this).forceLoad();
    }

    /**
     * Falls back to an empty bundle when the args yield none, then tags it with the
     * content-provider page marker.
     */
    public static ProductPageManagerFragmentUsingContentProviders newInstance(ProductPageArgs args) {
        ProductPageManagerFragmentUsingContentProviders mProductPageFragment = new ProductPageManagerFragmentUsingContentProviders();
        Bundle productsDetailPageBundle = args.createBundle();

        if (productsDetailPageBundle == null) {
            productsDetailPageBundle = new Bundle();
        }

        productsDetailPageBundle.putString("TAG", "PRODUCT_PAGE_WITH_CONTENT_PROVIDERS");
        mProductPageFragment.setArguments(productsDetailPageBundle);

        return mProductPageFragment;
    }

    /**
     * Runs before initialize, so whenever arguments exist the index and uuid here are replaced,
     * and the data state too if the arguments hold one.
     */
    private void restoreFromSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selectedProductIndex = savedInstanceState.getInt("PRODUCT_PAGE_SELECTED_INDEX");
            productDataState = savedInstanceState.getParcelable("productDataState");
            uuid = savedInstanceState.getString("productPageUUI");
        }
    }


    private void setupView() {
        // Needs the fragment view, which is why setup calls this after the loader has been
        // started.
        viewPager = ((GestureDetectorViewPager) getView().findViewById(R.id.product_page_viewpager));
        viewPager.enableProductToProductSwipe(FlipkartApplication.getConfigManager().isProductToProductSwipeEnabled());
    }

    @Override
    public Fragment createFragment() {
        return new ProductPageManagerFragmentUsingContentProviders();
    }

    @Override
    protected void fetchMoreProducts(int position) {
        // Pages left after position; with 20 pages and position 17, diff is 3, which starts a
        // fetch when NETWORK_BUFFER_POSITION is at least 3.
        final int diff = productPageWidgetFragmentAdapter.getCount() - position;
        // isFetching stops repeated swipes near the end from starting overlapping requests.
        // onLoadFinished clears it, as does a failed update.
        if (diff <= NETWORK_BUFFER_POSITION && !isFetching) {
            isFetching = true;
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        Context context = getContext();
                        // The context is null once the fragment is detached, and then nothing is
                        // updated.
                        if (context != null) {
                            ContentResolver contentResolver;
                            Uri uri;
                            if (productDataState != null) {
                                contentResolver = context.getContentResolver();
                                uri = getProductListUri(productDataState);
                            } else if (dataListUri != null) {
                                contentResolver = context.getContentResolver();
                                uri = dataListUri;
                            } else {
                                // The products-list source has no uri to extend.
                                return null;
                            }
                            // This updates the same uri the current loader reads from, so the list
                            // the pager shows and the list being extended stay the same. Failures
                            // are logged and allow a later fetch.
                            contentResolver.update(uri, null, null, null);
                        }
                    } catch (Exception e) {
                        AppLogger.printStackTrace(e);
                        isFetching = false;
                    }
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public FlipkartBaseFragment.PageDescriptor getPageDescriptor() {
        return null;
    }

    /**
     * Loader 1 and fetchMoreProducts both build their uri here, so they address the same list with
     * the count from BrowseCountUtils.
     */
    Uri getProductListUri(ProductDataState data) {
        return new ProductUriBuilder().
                generateUriForProduct(getContext(), data,
                        BrowseCountUtils.getAppropriateCount(),
                        true
                );
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Ids match getLoaderType; loaders 2 and 3 wrap their rows in a ProductCursor because
        // onLoadFinished casts the result to that type.
        switch (id) {
            case 1:
                return new ProductDataStateLoader(getContext(), getProductListUri(productDataState), null, null, null,
                        null, onErrorListener);
            case 2:
                return new SerializingProductListCursorLoader(getContext(), getProductsList());
            case 3:
                return new SerializingQueryCursorLoader(getContext(), dataListUri, null, null, null, null, onErrorListener);
        }
        // An id outside 1 to 3 gets no loader.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The id is recomputed from the current fields, which matches the started loader as long
        // as the data state and list uri have not changed since initialize.
        Loader<Object> loader = getLoaderManager().getLoader(getLoaderType());
        if (null != loader) {
            getLoaderManager().destroyLoader(getLoaderType());
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Cleared first, so even an empty result allows a later fetch to start.
        isFetching = false;

        // An empty or null result only shows a toast; the adapter code below still runs with that
        // cursor.
        if (cursor == null || cursor.getCount() <= 0) {
            ToastHelper.showToast(getContext(), getString(R.string.no_products_message), true);
        }

        if (productPageWidgetFragmentAdapter == null) {
            // The starting index is worked out only once, from the first cursor, when the adapter
            // is created.
            selectedProductIndex = getSelectedIndex(cursor);
            productPageWidgetFragmentAdapter = new ProductPageWidgetFragmentAdapterUsingContentProviders(
                    getContext(), (ProductCursor) cursor,
                    selectedProductIndex, pincode, getChildFragmentManager(),
                    indexedBrowseAdUnits, getArguments(), getMarketplace());
            productPageWidgetFragmentAdapter.updatePincode(pincode);
            viewPager.setAdapter(productPageWidgetFragmentAdapter);
        } else {
            ((ProductPageWidgetFragmentAdapterUsingContentProviders) productPageWidgetFragmentAdapter).
                    replaceCursor((ProductCursor) cursor);
            // Reattaches the existing adapter when the pager currently holds none.
            if (viewPager.getAdapter() == null) {
                viewPager.setAdapter(productPageWidgetFragmentAdapter);
            }
        }

        // On the first result only, the pager jumps without animation and the page-view event is
        // sent if a current fragment exists.
        if (!isFirstLoadComplete) {
            productPageWidgetFragmentAdapter.setCurrentIndex(selectedProductIndex);
            viewPager.setCurrentItem(selectedProductIndex, false);
            if (productPageWidgetFragmentAdapter.getCurrentFragment() != null) {
                sendProductPageViewEvent(false, productPageWidgetFragmentAdapter.getCurrentFragment().getProductListingIdentifier());
            }
            isFirstLoadComplete = true;
        }
        // Removing before adding keeps repeated loads from registering the listener more than
        // once.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same keys that initialize and restoreFromSavedInstanceState read back.
        outState.putParcelable(PRODUCT_LIST_URI_KEY, dataListUri);
        outState.putParcelable("productDataState", productDataState);
        outState.putString("productPageUUI", uuid);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // Reset so the first result after this setup applies the selected index again.
        isFirstLoadComplete = false;
        analyticData = new AnalyticData();
        analyticData.
                setPageTypeUtils(AppPreferences.instance().getLastPageTypeInPageTypeUtil());
        // Default pincode; initialize replaces it when the data state carries one.
        pincode = AppPreferences.instance().getUserPinCode();
        restoreFromSavedInstanceState(savedInstanceState);
        initialize(getArguments());
        setupView();


        String jsonData = getArguments().getString("JsonData");
        // The JSON is deserialized on the pool executor, and isBackCall stops a later setup from
        // starting it again.
        if(jsonData != null && !"".equals(jsonData)) {
            if(!isBackCall) {
                AsyncTask<String, Void, ProductVInfo> asyncTask = new AsyncTask<String, Void, ProductVInfo>() {
                    @Override
                    protected ProductVInfo doInBackground(String... strings) {
                        Serializer serializer = SerializerProvider.getSerializer
                                (getContext());
                        return serializer.deserializeProductVInfo(strings[0]);
                    }

                    @Override
                    protected void onPostExecute(ProductVInfo productVInfo) {
                        super.onPostExecute(productVInfo);
                    }
                };
                asyncTask.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new String[]{jsonData});
                isBackCall = true;
            }

        }
    }

    /**
     * Wraps the provider's query result in a ProductCursor built with the app serializer, so rows
     * can be read back as products.
     */
    private static class SerializingQueryCursorLoader extends QueryCursorLoader{

        private final Serializer serializer;

        SerializingQueryCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, BrowseErrorListener browseErrorListener) {
            super(context, uri, projection, selection, selectionArgs, sortOrder, browseErrorListener);
            serializer = SerializerProvider.getSerializer(context);
        }

        @Override
        public Cursor loadInBackground() {
            Cursor cursor = super.loadInBackground();
            return new ProductCursor(serializer, cursor);
        }
    }

    /**
     * Builds an in-memory cursor with one row per model, in list order; the values in each row
     * must follow the column order of getProductDbProjection.
     */
    private static class ProductListCursorLoader extends AsyncTaskLoader<Cursor>{
        List<ProductDBModel> products;
        ProductListCursorLoader(Context context, List<ProductDBModel> products) {
            super(context);
            this.products = products;
        }

        @Override
        public Cursor loadInBackground() {

            MatrixCursor cursor = new MatrixCursor(ProductDBModel.getProductDbProjection());
            for(ProductDBModel model : products){
                cursor.addRow
                        (new Object[]{model.id,model.position, model.productId,model.listingId,model.rowType,
                                model.status,model.productJson,model.widgetJson,model.extraJson});
            }
            return cursor;
        }
    }

    /**
     * Wraps the in-memory rows in a ProductCursor, giving loader 2 the same cursor type the other
     * loaders' results are cast to.
     */
    private static class SerializingProductListCursorLoader extends ProductListCursorLoader{

        private Serializer serializer;

        SerializingProductListCursorLoader(Context context, List<ProductDBModel> products) {
            super(context,products);
            serializer = SerializerProvider.getSerializer(context);
        }

        @Override
        public Cursor loadInBackground() {
            Cursor cursor = super.loadInBackground();
            return new ProductCursor(serializer,cursor);
        }
    }
}
