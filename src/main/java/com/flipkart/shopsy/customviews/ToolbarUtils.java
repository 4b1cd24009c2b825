/*
 * Static helpers for toolbars and screens: toolbar elevation, recognising loyalty and reward
 * screen names, finding the toolbar's navigation button view, mapping a theme string to a widget
 * theme and choosing a toolbar state.
 */
package com.flipkart.shopsy.customviews;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.log.Logger2;

public class ToolbarUtils {

    public static void addElevationToToolbar(View view) {
        view.setElevation(view.getResources().getDimensionPixelSize(R.dimen.default_toolbar_elevation));
    }

    public static void addElevationToToolbar(AppBarLayout appBarLayout, Toolbar toolbar, int i) {
        // Elevation is applied only for a non-negative value and a non-null toolbar; otherwise
        // nothing changes.
        if (i > -1 && toolbar != null) {
            toolbar.setElevation(i);
        }
    }

    public static boolean fkPlusScreen(String screenName) {
        // The three names match case-insensitively, but the "ALL_REWARDS" prefix check is
        // case-sensitive; a null name reaches startsWith and throws.
        return "LOYALTY_PAGE".equalsIgnoreCase(screenName)
                || "BENEFITS".equalsIgnoreCase(screenName)
                || "REWARD_STORE".equalsIgnoreCase(screenName)
                || screenName.startsWith("ALL_REWARDS");
    }

    public static View getNavigationIcon(Toolbar toolbar) {
        View view = null;
        try {
            // A content description is assigned if none exists, because the lookup below finds the
            // navigation button by that text.
            if (TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
                toolbar.setNavigationContentDescription("navigationIcon");
            }
            ArrayList<View> viewsWithText = new ArrayList<>();
            toolbar.findViewsWithText(viewsWithText, toolbar.getNavigationContentDescription().toString(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            // The first view carrying the description is returned; with no match, or on any
            // exception (such as a null toolbar), the result is null.
            if (viewsWithText.size() > 0) {
                view = viewsWithText.get(0);
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        return view;
    }

    public static BaseWidget.WidgetTheme getThemeObject(String theme) {
        // Only "dark", in any letter case, gives the dark theme; anything else, null included,
        // gives light.
        return "dark".equalsIgnoreCase(theme) ? BaseWidget.WidgetTheme.dark : BaseWidget.WidgetTheme.light;
    }


    public static ToolbarState getToolBarState( String pageContext, boolean isBottomSheet) {
        // BrandPage unless the toolbar is shown in a bottom sheet.
        ToolbarState state = ToolbarState.BrandPage;
        if(isBottomSheet)
            state = ToolbarState.InBottomSheet;
        return state;
    }
}
