package com.flipkart.chat.ui.builder.callbacks;

import android.content.pm.ResolveInfo;

/**
 * Handles share app selection
 */
public interface ShareCallback {

    /**
     * Hook to handle item selection
     * @param item : app selected by user
     */
    void onItemSelected(ResolveInfo item);
}
