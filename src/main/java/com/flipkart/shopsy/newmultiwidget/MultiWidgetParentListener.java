/*
 * Callbacks a parent screen implements for its multi-widget child: success and error reporting,
 * progress visibility, navigation dispatch, attaching a success fragment, and dismissing a dialog,
 * optionally forced.
 */
package com.flipkart.shopsy.newmultiwidget;

import app.cart.model.NavigationData;

public interface MultiWidgetParentListener {

    void sendParentSuccess();

    void handleProgressBarVisibility(boolean shouldShow);

    void showErrorInParentFragment(String errorMessage);

    void dispatch(NavigationData navigationData, WidgetPageContext2 pageContext);

    void showError(String errorMessage, int position, boolean backEnabled);

    void attachSuccessMultiWidgetFragment(boolean replace);

    void dismissDialog();

    void dismissDialog(boolean force);
}
