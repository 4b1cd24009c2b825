/*
 * Adds two things to the react multi-widget screen: the action is passed to
 * ActionRouter.makeActionCompatibleWithSearchV4 before the parent builds the react args, and the
 * bottom-sheet flag leads to a browse-specific sheet type.
 */
package com.flipkart.shopsy.redux.navigation.screens;

import android.os.Bundle;

import app.cart.model.NavigationData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.utils.StringUtils;

public class BrowseGaldeDorScreen extends GaldeDorScreen {

    @Override
    public Bundle createScreenArgs(Bundle inputBundle) {
        final RenderableAction mapiAction = ScreenArgsUtils.fetchMAPIAction(inputBundle);
        if (mapiAction != null) {
            // This runs before super.createScreenArgs, so the parent's react argument building
            // reads the action only after this call has had its turn on it.
            ActionRouter.makeActionCompatibleWithSearchV4(mapiAction);
        }
        return super.createScreenArgs(inputBundle); // setting RN screen Args
    }

    @Override
    public String refineScreenType(String screenType, NavigationData data) {
        boolean shouldLaunchInBottomSheet = StringUtils.fetchBoolean(data.extras, "openInBottomSheet");
        // Only openInBottomSheet is checked; unlike the parent, the openInDialog flag is not
        // honoured here.
        return shouldLaunchInBottomSheet ? "BOTTOM_SHEET_BROWSE_REACT_MULTI_WIDGET" : screenType;
    }

    @Override
    public String getType() {
        return "BROWSE_REACT_MULTI_WIDGET";
    }

}
