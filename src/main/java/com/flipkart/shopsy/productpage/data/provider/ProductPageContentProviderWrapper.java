package com.flipkart.shopsy.productpage.data.provider;

import app.database.WidgetDetails;

import app.event.ResponseDataEvent;

import app.model8.ListSection;

import app.response.ScreenDetails;

import app.serialization.provider.JsonUtils2;

import app.ui.BaseComponent;
import app.ui.ProductData;

import database.WidgetRecordMappers;
import wrapper.ValueWrapper;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.utils.UriPathUtils;
import com.flipkart.shopsy.utils.WishListUtils;
import com.flipkart.shopsy.wike.model.ProductDBModel;

import java.util.Arrays;

/**
 * This is a wrapper over the MultiWidgetContentProvider for the purpose of setting the uri authority on the call to underlying MultiWidgetContentProvider
 * and also to change the response of MultiWidgetContentProvider into rows of the product projection
 */
public class ProductPageContentProviderWrapper  extends ContentProvider {

    /**
     * Built once per class load and shared by query() and update(); only URIs with this provider's
     * authority can match.
     */
    protected static final UriMatcher uriMatcher = buildUriMatcher();
    private ContentResolver contentResolver;

    static UriMatcher buildUriMatcher() {

        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = "com.flipkart.shopsy.productpage.data.provider.ProductPageContentProviderWrapper";

        String handledSchemes = "widget_details_v4";
        String handledScreens = "*";

        // Three path parts: widget_details_v4/<screen>/<expanded_from id>. UriMatcher matches by
        // segment count, so this entry and the two-part one below never compete.
        matcher.addURI(authority, handledSchemes + "/" + handledScreens + "/" + "*",
                MatcherType.WIDGETS_BY_EXPANDED_FROM);
        matcher.addURI(authority, handledSchemes + "/" + handledScreens,
                MatcherType.WIDGETS_BY_SCREENID);

        // The single segment "Wishlist" selects the wishlist rows, which have their own row layout
        // and sort order.
        matcher.addURI(authority, "Wishlist",
                MatcherType.WISHLIST_WIDGETS_BY_SCREENID);

        return matcher;
    }

    private interface MatcherType {

        int WIDGETS_BY_SCREENID = 1;
        int WIDGETS_BY_EXPANDED_FROM = 2;
        int WISHLIST_WIDGETS_BY_SCREENID = 3;
    }

    /**
     * This method add all the rows in Cursor received by querying the MultiWidgetProvider to a matrix cursor
     * @param matrixCursor : Instance of MatrixCursor to which the rows are to be added
     * @param cursor : Instance of Cursor received by querying the MultiWidgetProvider
     */
    private void addWidgetRows(MatrixCursor matrixCursor, Cursor cursor) {
        if(cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Each source row is mapped to a widget; rows whose widget yields no product
                    // row are skipped, so the result can hold fewer rows than the source.
                    WidgetDetails widgetModel = WidgetRecordMappers.Companion.map(cursor);
                    Object[] columnValues = buildRowFromWidget(widgetModel.getData_(), widgetModel.getWidget_id());

                    if (columnValues != null) {
                        matrixCursor.addRow(columnValues);
                    }
                } while (cursor.moveToNext());
            }
            // The source cursor is closed here, so callers must not read it after this returns.
            cursor.close();
        }
    }

    /**
     * This method add all the rows in Cursor received by the wishlist query to a matrix cursor
     * @param matrixCursor : Instance of MatrixCursor to which the rows are to be added
     * @param cursor : Instance of Cursor received by the wishlist query
     */
    private void addWishlistRows(MatrixCursor matrixCursor, Cursor cursor) {
        if(cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // The source query must return a product_id column, and rows with a null
                    // product_id are skipped.
                    String p_id = cursor.getString(cursor.getColumnIndex("product_id"));
                    if (p_id != null) {
                        // Ten values, matching the product projection plus unique_widget_id;
                        // MatrixCursor.addRow throws if the count differs. The product id also
                        // fills the trailing unique_widget_id slot.
                        Object[] columnValues = new Object[]{
                                null,
                                null,
                                p_id,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                p_id
                        };

                        matrixCursor.addRow(columnValues);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * This method builds a row from the child widget and it's associated widget id
     * @param widgetId : String widget id of the parent widget
     * @param baseComponent : BaseComponent of the first child widget
     * @return Object array representing a row
     */
    private Object[] buildWidgetRow(String widgetId, BaseComponent baseComponent) {

        Object[] columnUpdates = null;

        if (baseComponent != null) {
            // Only ProductListingData and ProductData give a row; any other component returns null
            // and the row is dropped by the caller.
            if (baseComponent instanceof ProductListingData) {
                ProductListingData listingData = (ProductListingData) baseComponent;

                String dataJson = null;

                // Without a context the row is still built, with a null JSON column.
                if (getContext() != null) {
                    dataJson = JsonUtils2
                            .getSerializer(getContext())
                            .serialize(listingData);
                }
                // Same ten-column layout as the wishlist row: id at index 2, listingId at 3,
                // serialized listing at 6, parent widget id last.
                columnUpdates = new Object[]{
                        null,
                        null,
                        listingData.id,
                        listingData.listingId,
                        null, null,
                        dataJson,
                        null,
                        null,
                        widgetId
                };
            } else if (baseComponent instanceof ProductData) {
                ProductData productData = (ProductData) baseComponent;

                columnUpdates = new Object[]{
                        null,
                        null,
                        productData.id,
                        productData.listingId,
                        null, null, null, null, null,
                        widgetId
                };
            }
        }
        return columnUpdates;
    }

    /**
     *
     * @param uri : Uri to set the authority on
     * @return Uri with MultiWidgeContentProvider authority
     */
    //This method sets the MultiWidgetContentProvider authority on the Uri passed
    private Uri withMultiWidgetAuthority(Uri uri) {
        // Only the authority is replaced; the path and query parameters, including
        // ignore_layout_call, carry over.
        return uri.buildUpon().authority("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider").build();
    }

    /**
     * Builds the paginated content uri for the given screen
     * @param screenId : screen name, "Wishlist" selects the wishlist uri
     * @return paginated uri
     */
    private Uri getPaginatedUri(String screenId,long widgetId, long screenIdL) {
        // screenId must not be null, since a switch on a null String throws NullPointerException.
        // screenIdL is used only on the non-wishlist path.
        switch (screenId) {
            case "Wishlist":
                return WishListUtils.getWishListPaginatedUri(widgetId);
            default:
                return MultiWidgetContract.WidgetTable.getPaginatedUri(screenIdL, widgetId);
        }
    }

    private Object[] buildRowFromWidget(ResponseDataEvent widgetEvent, String uniqueWidgetId) {
        Object[] columnUpdates = null;

        if (widgetEvent != null && widgetEvent.data instanceof ListSection) {
            ListSection listSection = ((ListSection) widgetEvent.data);

            // Only the first item's component becomes a row; a null or empty item list gives no
            // row.
            if (listSection.entries != null && !listSection.entries.isEmpty()) {
                columnUpdates = buildWidgetRow(uniqueWidgetId, (BaseComponent) ((ValueWrapper<?>) listSection.entries.get(0)).value);
            }
        }

        return columnUpdates;
    }

    private String[] getProductProjection() {
        final String[] productProjection = ProductDBModel.getProductDbProjection();
        final int size = productProjection.length;
        // Copies the product columns and adds unique_widget_id at the end. For example, 9 product
        // columns give 10, with unique_widget_id at index 9, which is where every built row puts
        // its widget id.
        String[] projection = Arrays.copyOf(productProjection, size + 1);
        projection[size] = "unique_widget_id";
        return projection;
    }

    /**
     * A null array becomes a one-element array, so the new value is always the last argument.
     */
    private String[] appendValue(String[] strings, String value) {
        if(strings == null) {
            return new String[]{value};
        }

        String[] newStrings = Arrays.copyOf(strings, strings.length + 1);
        newStrings[strings.length] = value;
        return newStrings;
    }

    private String appendExpandedFromClause(String selection) {
        if (selection != null) {
            // The new placeholder comes last, so the matching argument must be appended last as
            // well, which appendSegment does.
            return selection + " AND expanded_from = ? ";
        } else {
            return "expanded_from = ? ";
        }
    }

    private String[] appendSegment(String[] selectionArgs, String segment) {
        if (selectionArgs == null) {
            return new String[]{segment};
        }

        int newLength = selectionArgs.length + 1;
        String[] newArray = Arrays.copyOf(selectionArgs, newLength);
        newArray[newArray.length - 1] = segment;
        return newArray;
    }

    private String appendWidgetTypeClause(String selection) {
        // A null or empty selection gives the widget_type clause on its own.
        if (!TextUtils.isEmpty(selection)) {
            return selection + " AND widget_type = ? ";
        }

        return " widget_type = ? ";
    }

    private void queryExpandedWidgets(Cursor cursor, String screenId) {
        // A null or empty cursor is ignored. Otherwise only the first row is examined.
        if (cursor != null && cursor.getCount() > 0) {
            WidgetModelCursor widgetModelCursor = new WidgetModelCursor(cursor);

            widgetModelCursor.moveToFirst();

            WidgetDetails widget = widgetModelCursor.getWidget();
            // Only a widget whose payload is ScreenDetails leads to the paginated query.
            if (widget != null && widget.getData_() != null && widget.getData_().data != null
                    && widget.getData_().data instanceof ScreenDetails) {

                long widgetId = widget.get_id();
                //taking screen_id from widget details
                long screenIdL = widget.getScreen_id();
                Uri multiWidgetPagedUri = getPaginatedUri(screenId,widgetId, screenIdL);
                // The returned cursor is not read; the call is made only so the paginated uri gets
                // queried.
                contentResolver.query(multiWidgetPagedUri,
                        null, null, null, null);
            }
            widgetModelCursor.close();
            cursor.close();
        }
    }

    /**
     *
     * @param matchType : matched uri type, decides how the rows are built
     * @param uri : Uri to be used to query
     * @param projection : projection to be used to query
     * @param selection : selection to be used to query
     * @param selectionArgs : selectionArgs to be used to query
     * @param sortOrder : sortOrder to be used to query
     * @return MatrixCursor with the product projection
     */
    private Cursor queryWidgets(int matchType, Uri uri, String[] projection, String selection, String[] selectionArgs,
                                String sortOrder) {

        //setting the uri authority to be that of MultiWidgetContentProvider
        Uri multiWidgetUri = withMultiWidgetAuthority(uri);

        //querying MultiWidgetProvider with the new uri
        Cursor cursor = contentResolver.query(multiWidgetUri, projection,
                selection, selectionArgs, sortOrder);

        // Rows always use the product projection, whatever projection the caller asked for.
        MatrixCursor matrixCursor = new MatrixCursor(getProductProjection());

        switch(matchType)
        {
            case MatcherType.WISHLIST_WIDGETS_BY_SCREENID:
                addWishlistRows(matrixCursor, cursor);
                break;
            default:
                addWidgetRows(matrixCursor, cursor);
                // Only widget results are tied to the MultiWidgetContentProvider uri for change
                // notifications; wishlist results get no notification uri.
                matrixCursor.setNotificationUri(contentResolver, multiWidgetUri);
                break;
        }

        return matrixCursor;
    }

    private void refreshWidgets(Uri uri, String whereClause, String[] whereArgs, String screenId) {
        switch (screenId) {
            case "Wishlist": {
                // Wishlist screens look for a WISHLIST_PAGE_BREAK widget; all other screens look
                // for PAGE_BREAK.
                whereClause = appendWidgetTypeClause(whereClause);
                whereArgs = appendValue(whereArgs, "WISHLIST_PAGE_BREAK");
                Cursor cursor = contentResolver.query(uri, null, whereClause, whereArgs,
                        null);

                queryExpandedWidgets(cursor, screenId);
                break;
            }
            default: {
                whereClause = appendWidgetTypeClause(whereClause);
                whereArgs = appendValue(whereArgs, "PAGE_BREAK");
                Cursor cursor = contentResolver.query(uri, null, whereClause, whereArgs,
                        null);

                queryExpandedWidgets(cursor, screenId);
                break;
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return contentResolver.delete(withMultiWidgetAuthority(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Returns the same class name for every uri, not a MIME type.
        return ProductPageContentProviderWrapper.class.getSimpleName();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return contentResolver.insert(withMultiWidgetAuthority(uri), values);
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // With no context the resolver stays null, and every later query, insert, update or delete
        // would then throw.
        contentResolver = context != null ? context.getContentResolver() : null;
        return true;
    }


    /*
    Queries MultiWidgetContentProvider with the uri moved to its authority and returns the result
    as a MatrixCursor with the product projection
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Added before matching. UriMatcher looks only at authority and path, so the extra
        // parameter does not change which case matches.
        final String isLayout = "ignore_layout_call";

        uri = uri
                .buildUpon()
                .appendQueryParameter(
                        isLayout,
                        String.valueOf(true))
                .build();

        Cursor cursor;

        switch (uriMatcher.match(uri)) {

             case MatcherType.WIDGETS_BY_SCREENID: {
                 cursor = queryWidgets(MatcherType.WIDGETS_BY_SCREENID, uri, projection, selection, selectionArgs,
                         sortOrder);
                 break;
            }

            case MatcherType.WIDGETS_BY_EXPANDED_FROM: {

                // The last segment is the expanded_from value. It goes into the selection and is
                // then removed from the path, so MultiWidgetContentProvider sees
                // widget_details_v4/<screen>.
                String unique_widget_id = uri.getLastPathSegment();
                if (unique_widget_id != null) {
                    selection = appendExpandedFromClause(selection);
                    selectionArgs = appendSegment(selectionArgs, unique_widget_id);
                }
                Uri multiWidgetUri = UriPathUtils.getUriWithoutLastNPathParts(uri, 1);

                cursor = queryWidgets(MatcherType.WIDGETS_BY_EXPANDED_FROM, multiWidgetUri, projection, selection,
                        selectionArgs, sortOrder);
                break;
            }

            case MatcherType.WISHLIST_WIDGETS_BY_SCREENID: {
                // The caller's sortOrder is ignored here; wishlist rows are always newest first by
                // time.
                cursor = queryWidgets(MatcherType.WISHLIST_WIDGETS_BY_SCREENID, uri, projection, selection, selectionArgs, "time DESC ");
                break;
            }
            default:
                // Unmatched URIs return null instead of throwing.
                cursor = null;
        }

        return cursor;
    }

    /*
        Looks up the page break widget on MultiWidgetContentProvider and queries its paginated uri
    */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        String screenId;
        switch (uriMatcher.match(uri)) {
            case MatcherType.WIDGETS_BY_SCREENID: {
                screenId = uri.getLastPathSegment();
                uri = withMultiWidgetAuthority(uri);
                refreshWidgets(uri, selection, selectionArgs, screenId);
                break;
            }
            case MatcherType.WIDGETS_BY_EXPANDED_FROM: {
                // For this uri the last segment is the third path part, and refreshWidgets
                // compares it against "Wishlist" as if it were a screen id.
                screenId = uri.getLastPathSegment();
                refreshWidgets(withMultiWidgetAuthority(UriPathUtils.getUriWithoutLastNPathParts(uri, 1)),
                        selection, selectionArgs, screenId);
                break;
            }
        }
        // Always reports zero rows, whether or not anything was refreshed.
        return 0;
    }
}
