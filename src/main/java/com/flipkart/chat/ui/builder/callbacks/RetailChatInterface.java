/*
 * Hooks for retail content in chat: acting on a product object, and building an asset view for a
 * display type that reports clicks to the given listener.
 */
package com.flipkart.chat.ui.builder.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.flipkart.chat.ui.builder.ui.fragment.MessageFragment;

public interface RetailChatInterface {
    void performChatProductActions(Object enrichedProduct);

    View getAssetsView(ViewGroup parent, int displayType, MessageFragment.OnAssetClickListener onAssetClickListener);
}
