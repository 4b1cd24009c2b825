/*
 * Reads one screen's page-level data from a query cursor once, in the constructor, and keeps it in
 * fields that the getters return. The first row is mapped through PageCursorMapper into a
 * MultiWidgetScreen, and each column is copied out, with nullable numeric flags turned into ints
 * and booleans. A null or empty cursor still gives a usable wrapper whose span count is 1 and
 * whose other values keep their Java defaults. The wrapped cursor stays open for callers until
 * close.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider;

import app.cart.model.NavigationData;
import app.database.MultiWidgetScreen;
import app.event.EntityMap;
import app.event.PageCursorMapper;
import app.event.ResponseDataEvent;
import app.model8.Pricing;
import app.model8.Tracking;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;

import model.product.ProductModel;

import cyvalor.CyvaLorItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageDataCursor extends CursorWrapper {

	private String networkState;
	private ProductModel layoutDetails;
	private ResponseDataEvent titleWidget;
	private String pageTitle;
	private int spanCount;
	private String baseImpressionId;
	private String parentRequestId;
	private Tracking trackingContext;
	private EntityMap pageTransientData;
	private String errorMessage;
	private long forceRefreshPage;
	private boolean paginated;
	private boolean hasMorePages;
	private HashMap<String,NavigationData> eventsMap;
	private String elementId;
	private Map<String, List<CyvaLorItem>> cyvaLorList;
	private Long lastLayoutCallTime;
	private Pricing redirectionObject;
	private String vellatroContext;

	public PageDataCursor(Cursor cursor) {
		// super must be the first statement, so the null check is inline; an empty MatrixCursor
		// with no columns lets the wrapper methods work on a null cursor.
		super(cursor != null ? cursor : new MatrixCursor(new String[]{}, 0));
		// Only the first row is read; the constructor leaves the cursor there. When moveToFirst
		// fails, the else branch below sets only the span count.
		if (cursor != null && cursor.moveToFirst()) {
			MultiWidgetScreen multiWidgetScreen = PageCursorMapper.Companion.map(cursor);
			networkState = multiWidgetScreen.getNETWORK_STATE();
			if (null != multiWidgetScreen.getLayout_details()) {
				layoutDetails = multiWidgetScreen.getLayout_details();
			}
			if (null != multiWidgetScreen.getPage_title_widget()) {
				titleWidget = multiWidgetScreen.getPage_title_widget();
			}
			if (null != multiWidgetScreen.getScreen_title()) {
				pageTitle = multiWidgetScreen.getScreen_title();
			}
			Long span_count = multiWidgetScreen.getSpan_count();
			// A missing span count falls back to 1, so layouts always get a positive column count:
			// null gives 1 and 3 gives 3.
			spanCount = span_count != null ? span_count.intValue() : 1;
			baseImpressionId = multiWidgetScreen.getBase_impression_id();
			parentRequestId = multiWidgetScreen.getParent_request_id();
			trackingContext = multiWidgetScreen.getTracking_context();
			pageTransientData = multiWidgetScreen.getPage_transient_data();
			errorMessage = multiWidgetScreen.getError_message();
			forceRefreshPage = multiWidgetScreen.getForce_refresh_data();
			Long ask_user_for_refresh = multiWidgetScreen.getAsk_user_for_refresh();
			// The flag is stored as a number and only exactly 1 counts as true; null, 0 or any
			// other value gives false. It is read from the ask-user-for-refresh column.
			paginated = (ask_user_for_refresh != null && ask_user_for_refresh == 1);
			Long has_more_pages = multiWidgetScreen.getHas_more_pages();
			// Uses the same rule as above: only a stored value of 1 means more pages.
			hasMorePages = (has_more_pages != null && has_more_pages == 1);
			eventsMap = multiWidgetScreen.getEvents_map();
			elementId = multiWidgetScreen.getElement_id();
			cyvaLorList = multiWidgetScreen.getGuided_nav_list();
			lastLayoutCallTime = multiWidgetScreen.getLast_layout_call_time();
			redirectionObject = multiWidgetScreen.getRedirection_context();
			vellatroContext = multiWidgetScreen.getVellatro_context();

		} else {
			// Gives an empty result the same single-column default that a row with no span count
			// gets.
			spanCount = 1;
		}
	}

	public String getBaseImpressionId() {
		return baseImpressionId;
	}

	public String getElementId() {
		return elementId;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public HashMap<String, NavigationData> getEventsMap() {
		return eventsMap;
	}

	public String getVellatroContext() {
		return vellatroContext;
	}

	public long getForceRefreshPage() {
		return forceRefreshPage;
	}

	public Map<String, List<CyvaLorItem>> getGuidedNavigationTipList() {
		// A force-refresh value of 1 hides the stored guided-nav list and returns null; any other
		// value, including the default 0 for an empty cursor, returns the stored map.
		if(getForceRefreshPage() != 1)
			return cyvaLorList;
		else
			return null;
	}

	public Long getLastLayoutCallTime() {
		return lastLayoutCallTime;
	}

	public ProductModel getLayoutDetails() {
		return layoutDetails;
	}

	public String getNetworkState() {
		return networkState;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public EntityMap getPageTransientData() {
		return pageTransientData;
	}

	public String getParentRequestId() {
		return parentRequestId;
	}

	public Pricing getRedirectionObject() {
		return redirectionObject;
	}

	public int getSpanCount() {
		return spanCount;
	}

	public ResponseDataEvent getTitleWidget() {
		return titleWidget;
	}

	public Tracking getTrackingContext() {
		return trackingContext;
	}

	public boolean isHasMorePages() {
		return hasMorePages;
	}

	public boolean isPaginated() {
		return paginated;
	}

	@Override
	public void close() {
		// Only these three fields are cleared after the wrapped cursor is closed; the other
		// getters still return their values.
		super.close();
		networkState = null;
		layoutDetails = null;
		pageTitle = null;
	}
}
