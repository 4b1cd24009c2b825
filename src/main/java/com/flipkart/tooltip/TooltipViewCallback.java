package com.flipkart.tooltip;

import android.content.Context;
import android.view.View;

/**
 * Events of a view that carries a tooltip, passed on by TooltipManager and its host.
 */
public interface TooltipViewCallback {

    void onTap(View view);

    String getId(View view);

    void onViewAttached(View view);

    void onScroll(int delta, String parentId, Context context);

    void onViewDetached(View view);
}
