/*
 * Contract for a source that reports whether a banner exists and supplies its view.
 */
package com.flipkart.chat.ui.builder.adapters;

import android.view.View;

public interface BannerProvider {

    boolean isBannerAvailable();

    View getBanner();
}
