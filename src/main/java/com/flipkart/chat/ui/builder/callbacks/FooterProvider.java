/*
 * Supplies an optional footer view and handles clicks on it.
 */
package com.flipkart.chat.ui.builder.callbacks;

import android.view.View;

public interface FooterProvider {
    View getFooterView();
    void onFooterClicked();
    boolean isFooterAvailable();
}
