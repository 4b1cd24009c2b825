/*
 * Host callbacks used by widgets: dispatching navigation data with a page context, showing a
 * counter, refreshing the page and removing a widget row by its ids.
 */
package com.flipkart.shopsy.newmultiwidget;

import app.cart.model.NavigationData;

public interface MultiWidgetCallback {

    void dispatch(NavigationData navigationData, WidgetPageContext2 pageContext);

    void showCounter(int generation);

    void refreshPage(boolean b);

    void removeWidget( long rowId, long parentRowId, boolean expandParent);
}
