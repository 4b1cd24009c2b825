package com.flipkart.ultra.container.v2.ui.helper;

import android.content.Context;

import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapter;

public class UltraStringUtils {

    /**
     * Looks up the string resource through the given activity adapter, not the context directly,
     * so the adapter decides the returned text.
     */
    public static String getOverloadedString(Context context, UltraActivityAdapter ultraV2ActivityAdapter, int stringResId) {
        return ultraV2ActivityAdapter.getString(context, stringResId);
    }

}
