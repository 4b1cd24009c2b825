package com.flipkart.shopsy.guidednavigation;

import app.item.ButtonItem;
import app.item.DividerItem;
import app.item.Item;
import app.item.LinkItem;
import app.item.SpacerItem;
import item.DismissalItem;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.shopsy.R;
import com.flipkart.tooltip.TooltipManager;
import com.flipkart.tooltip.TooltipModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used for dispatching in the app events to respective tooltip listeners
 */
class TooltipEventDispatcher {

    /**
     * Collects the primary listener of every registered tooltip, whatever its key. Each model is
     * cast to CyvaLorTooltip, so any other TooltipModel type in the manager throws
     * ClassCastException here. With no reachable manager the list is empty.
     */
    private List<NavigationEventListener> getAllTooltipListeners(Context context) {
        TooltipManager tooltipManager = getTooltipManager(context);

        List<NavigationEventListener> tooltips = new ArrayList<NavigationEventListener>(1);
        if (tooltipManager != null) {
            List<TooltipModel> tooltipModels = tooltipManager.getAllTooltipModels();
            for (int i = 0; i < tooltipModels.size(); i++) {
                CyvaLorTooltip tooltipModel = (CyvaLorTooltip) tooltipModels.get(i);
                tooltips.add(tooltipModel.getPrimary());
            }
        }
        return tooltips;
    }

    /**
     * Returns the secondary listener of the tooltip with this key. Returns null when there is no
     * manager or no tooltip for the key.
     */
    private NavigationEventListener getTooltipHandler(String tooltipKey, Context context) {
        TooltipManager tooltipManager = getTooltipManager(context);
        NavigationEventListener handler = null;

        if (tooltipManager != null) {
            CyvaLorTooltip navTooltip = (CyvaLorTooltip) tooltipManager.getTooltipModels(tooltipKey);
            if (navTooltip != null)
                handler = navTooltip.getSecondary();
        }
        return handler;
    }

    /**
     * A host context supplies the helper directly. A ThemedReactContext supplies it through its
     * current activity. Any other context yields null, which turns every dispatch below into a
     * no-op.
     */
    private GuidedNavigationHelper findGuidedNavigationHelper(Context context) {
        if (context instanceof GuidedNavigationHost) {
            return ((GuidedNavigationHost) context).getGuidedNavigationHelper();
        } else if (context instanceof ThemedReactContext) {
            Activity currentActivity = ((ThemedReactContext) context).getCurrentActivity();
            if (currentActivity instanceof GuidedNavigationHost) {
                return ((GuidedNavigationHost) currentActivity).getGuidedNavigationHelper();
            }
        }
        return null;
    }

    private TooltipManager getTooltipManager(Context context) {
        GuidedNavigationHelper navigationHelper = findGuidedNavigationHelper(context);
        return (navigationHelper != null) ? navigationHelper.getTooltipManager() : null;
    }

    /**
     * Same lookup as getTooltipHandler, but returns the primary listener.
     */
    private NavigationEventListener getTooltipListener(String tooltipKey, Context context) {
        TooltipManager tooltipManager = getTooltipManager(context);
        NavigationEventListener listener = null;

        if (tooltipManager != null) {
            CyvaLorTooltip navTooltip = (CyvaLorTooltip) tooltipManager.getTooltipModels(tooltipKey);
            if (navTooltip != null)
                listener = navTooltip.getPrimary();
        }
        return listener;
    }

    /**
     * Dispatch In App Events to appropriate {@link NavigationEventListener}
     *
     * @param item                 {@link Item} which is triggering the action
     * @param dispatchToSecondary  whether the tooltip's secondary listener also receives the event
     * @param tooltipKey           key of the tooltip the event belongs to
     * @param context              context used to find the tooltip manager
     */
    private void dispatchEvent(Item item, boolean dispatchToSecondary, String tooltipKey, Context context) {
        NavigationEventListener tooltipListener;

        // The title must be non-null. A dismissal goes to the primary listener of every tooltip.
        // Any other event goes only to the primary listener of the keyed tooltip.
        if (item.title.equalsIgnoreCase("DISMISSAL")) {
            // A dismissal is sent to all active tooltips.
            List<NavigationEventListener> listeners = getAllTooltipListeners(context);

            for (int i = 0; i < listeners.size(); i++) {
                tooltipListener = listeners.get(i);

                if (tooltipListener != null) tooltipListener.OnEvent(item);
            }
        } else {
            tooltipListener = getTooltipListener(tooltipKey, context);

            if (tooltipListener != null) tooltipListener.OnEvent(item);
        }

        // The secondary listener runs after the primary ones, and only for the keyed tooltip, even
        // for a dismissal.
        if (dispatchToSecondary) {
            NavigationEventListener tooltipSecondaryAction = getTooltipHandler(tooltipKey, context);

            if (tooltipSecondaryAction != null) tooltipSecondaryAction.OnEvent(item);
        }
    }

    /**
     * A dismissal always reaches the secondary listener too. The key is carried in the item's label
     * as well as being used for routing.
     */
    void dismissTooltip(String tooltipKey, Context context) {
        DismissalItem textItem = new DismissalItem();
        textItem.label = tooltipKey;
        textItem.title = "DISMISSAL";
        dispatchEvent(textItem, true, tooltipKey, context);
    }

    /**
     * Dispatch onScroll events to the tooltip of the given key
     */

    void onScroll(int dy, boolean dispatchToSecondary, String tooltipKey, Context context) {
        ButtonItem button = new ButtonItem();
        button.title = "SCROLL";
        // Only a positive dy is labelled UP. A dy of zero or less is labelled DOWN, e.g. dy = 0
        // gives "DOWN".
        button.label = (dy > 0 ? "UP" : "DOWN");

        dispatchEvent(button, dispatchToSecondary, tooltipKey, context);
    }

    /**
     * Dispatch tap events to the tooltip registered for the view
     */

    void onTap(View v, boolean dispatchToSecondary) {
        // A view without this tag passes a null key.
        String tooltipKey = (String) v.getTag(R.id.tag_id);
        Item divider = new DividerItem();
        divider.title = "TAP";

        dispatchEvent(divider, dispatchToSecondary, tooltipKey, v.getContext());
    }

    /**
     * Dispatch onLoad and visible events to the tooltip registered for the view
     */

    void onViewLoaded(View v, boolean dispatchToSecondary) {
        String tooltipKey = (String) v.getTag(R.id.tag_id);
        Item linkItem = new LinkItem();
        linkItem.title = ("ONLOAD");

        // ONLOAD is dispatched before VISIBLE, each with its own item, so listeners always see
        // them in that order.
        dispatchEvent(linkItem, dispatchToSecondary, tooltipKey, v.getContext());

        Item textItem = new SpacerItem();
        textItem.title = "VISIBLE";
        dispatchEvent(textItem, dispatchToSecondary, tooltipKey, v.getContext());
    }

    /**
     * De-registers the view's tooltip from the tooltip manager, only when removeFromCache is set.
     */

    void onViewDetached(View v, boolean removeFromCache) {
        TooltipManager tooltipManager = getTooltipManager(v.getContext());
        String tooltipKey = (String) v.getTag(R.id.tag_id);
        // The view stays registered unless all three hold: a manager exists, the tag key is
        // non-empty and removeFromCache is set.
        if (tooltipManager != null && !TextUtils.isEmpty(tooltipKey) && removeFromCache)
            tooltipManager.deRegisterView(tooltipKey);
    }
}
