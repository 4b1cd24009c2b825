/*
 * Static helpers for a window: hiding the soft keyboard for a view's window, and reading or
 * setting an activity's status bar colour, either directly or from a theme.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class UltraUIUtils {
    private UltraUIUtils() {
    }

    public static void hideKeyboard(View view) {
        // A null view, or a missing input method service, makes this call do nothing.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static int getStatusBarColor(Activity activity) {
        return activity.getWindow().getStatusBarColor();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Takes the status bar colour of the given theme; a theme that names none leaves the bar as it
     * is.
     */
    public static void setStatusBarColorFromTheme(Activity activity, Context themedContext, int theme) {
        TypedArray a = themedContext.getTheme().obtainStyledAttributes(theme, new int[]{android.R.attr.statusBarColor});
        // hasValue separates a theme that sets statusBarColor from one that does not. The fallback
        // given to getColor is the bar's current colour.
        if (a.hasValue(0)) {
            setStatusBarColor(activity, a.getColor(0, getStatusBarColor(activity)));
        }
        // The TypedArray is recycled on both paths, including when the theme had no value.
        a.recycle();
    }
}
