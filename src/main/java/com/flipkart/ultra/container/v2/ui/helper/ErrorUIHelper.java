/*
 * Contract for showing and hiding error UI. It also receives the error fragment's button callbacks
 * through the extended listener.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import com.flipkart.ultra.container.v2.ui.fragment.UltraErrorFragment;

public interface ErrorUIHelper extends UltraErrorFragment.ErrorInteractionListener {
    void show(String errorSubtitle);
    void show(String errorSubtitle, boolean canGoBack);
    void hide();
}
