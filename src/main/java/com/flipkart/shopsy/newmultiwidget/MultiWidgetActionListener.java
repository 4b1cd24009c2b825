/*
 * Adds success and error reporting to MultiWidgetCallback; the other four methods are redeclared
 * from that interface with the same signatures.
 */
package com.flipkart.shopsy.newmultiwidget;

import app.cart.model.NavigationData;

public interface MultiWidgetActionListener extends MultiWidgetCallback {

    void sendParentSuccess();

    void showErrorMessage(String errorMsg);

    @Override
    void refreshPage(boolean shouldShow);

    @Override
    void showCounter(int counter);

    @Override
    void removeWidget(long id, long screenId, boolean isAdsWidget);

    @Override
    void dispatch(NavigationData navigationData, WidgetPageContext2 pageContext);
}
