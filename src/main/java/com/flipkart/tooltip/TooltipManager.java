package com.flipkart.tooltip;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps tooltip models keyed by id and the ids the user has dismissed. Both maps are
 * ConcurrentHashMaps created lazily, so a null id or model throws NullPointerException.
 */
public class TooltipManager {

    private Map<String, TooltipModel> tooltipModels; //tooltip to GN-ID Map

    /**
     * Values are always true; only whether the id is present counts.
     */
    private Map<String, Boolean> dismissedTooltips; //to keep track of dismissed tooltips gnids

    /**
     * Returns the dismissed tooltip map, creating it lazily.
     */
    private Map<String, Boolean> getDismissedTooltips() {
        if (dismissedTooltips == null) {
            dismissedTooltips = new ConcurrentHashMap<>(2);
        }
        return dismissedTooltips;
    }

    /**
     * Returns null for an empty or unknown id, or when the model no longer holds a builder, as
     * after model.destroy().
     */
    private TooltipBuilder getTooltipBuilder(String gnid) {
        final Map<String, TooltipModel> models = getTooltipModelMap();
        boolean isValidId = !TextUtils.isEmpty(gnid) && models.containsKey(gnid);
        TooltipBuilder builder = null;
        if (isValidId) {
            TooltipModel model = models.get(gnid);
            if (model != null) builder = model.getBuilder();
        }
        return builder;
    }

    /**
     * Returns the tooltip model map, creating it lazily.
     */
    private Map<String, TooltipModel> getTooltipModelMap() {
        if (tooltipModels == null) {
            tooltipModels = new ConcurrentHashMap<>(2);
        }
        return tooltipModels;
    }

    /**
     * Registers an attach state change listener on the view once per model.
     */
    private void registerAttachListener(final View view, final TooltipModel model, final TooltipViewCallback callback) {
        // The listener is stored on the model, so a model gets at most one attach listener.
        // Registering the same model on another view adds none to that view.
        if (model.getAttachListener() == null) {
            model.setAttachListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Reads the model's callback at attach time, so a later setViewCallback takes
                    // effect here.
                    handleViewAttached(view, model);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dispatchDetached(v, callback);
                }
            });

            view.addOnAttachStateChangeListener(model.getAttachListener());
        }
    }

    private void dispatchAttached(View v, TooltipViewCallback callback) {
        if (callback != null) callback.onViewAttached(v);
    }

    private void dispatchDetached(View v, TooltipViewCallback callback) {
        if (callback != null) callback.onViewDetached(v);
    }

    private void handleViewAttached(View view, TooltipModel model) {
        dispatchAttached(view, model.getViewCallback());
    }

    /**
     * Returns true if the view is shown and its visible rect lies within the given bounds
     * and matches its measured size.
     */
    public static boolean isVisible(final View view, int activityMaxWidth, int activityMaxHeight) {
        if (view == null) return false;
        if (!view.isShown()) return false;
        final Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        final Rect activityRect = new Rect(0, 0, activityMaxWidth, activityMaxHeight);
        boolean windowVisible = activityRect.contains(viewRect) || activityRect.intersect(viewRect);
        // Requires the visible rect to equal the measured size, so a partly clipped view counts as
        // not visible. For example, a 100x50 view scrolled half off screen has a 100x25 visible
        // rect and returns false.
        return windowVisible && view.getMeasuredWidth() == (viewRect.right - viewRect.left) && view.getMeasuredHeight() == (viewRect.bottom - viewRect.top);
    }

    /**
     * The first trigger shows after the builder's own delay and returns true. Later triggers show
     * again after a fixed 100L and return false. triggered is never reset.
     */
    private boolean showAndMarkTriggered(TooltipModel model, TooltipBuilder builder) {
        boolean stateChanged;
        if (!model.isTriggered()) {
            builder.show(builder.getDelay());
            model.markTriggered();
            stateChanged = true;
        } else {
            builder.show(100L);
            model.markTriggered();
            stateChanged = false;
        }
        return stateChanged;
    }

    /**
     * De-register a view from the tooltip manager, once a view is de-registered the tooltip for that view won't get displayed again.
     *
     * @param gnid tooltip id
     */

    public void deRegisterView(String gnid) {
        // Empty and unknown ids are ignored.
        if (TextUtils.isEmpty(gnid) || !(getTooltipModelMap().containsKey(gnid))) {
            return;
        }
        TooltipModel model = getTooltipModelMap().get(gnid);
        if (model != null) {
            TooltipBuilder builder = model.getBuilder();
            // The model is destroyed only while it still has a builder; the map entry is removed
            // either way.
            if (builder != null) {
                builder.destroy();
                model.destroy();
            }
        }
        getTooltipModelMap().remove(gnid);
    }

    /**
     * De-registers all views and clears the dismissed tooltips.
     */
    public void destroy() {
        // Locks on the class, so destroy calls on different managers also exclude each other.
        synchronized (TooltipManager.class) {
            if (tooltipModels != null) {
                // ConcurrentHashMap iterators are weakly consistent, so removing entries through
                // deRegisterView while iterating does not throw ConcurrentModificationException.
                for (Map.Entry<String, TooltipModel> tooltipModelEntry : tooltipModels.entrySet()) {
                    deRegisterView(tooltipModelEntry.getKey());
                }
            }
            if (dismissedTooltips != null) {
                dismissedTooltips.clear();
            }
        }
    }

    /**
     * Returns all registered tooltip models.
     */
    public List<TooltipModel> getAllTooltipModels() {
        // Snapshot copy; changing the returned list does not change the registry.
        List<TooltipModel> models = new ArrayList<>(1);
        for (Map.Entry<String, TooltipModel> modelEntry : getTooltipModelMap().entrySet()) {
            models.add(modelEntry.getValue());
        }
        return models;
    }

    /**
     * Returns the tooltip model registered under the given id, or null.
     *
     * @param gnId tooltip id
     */
    public TooltipModel getTooltipModels(String gnId) {
        final Map<String, TooltipModel> modelMap = getTooltipModelMap();
        boolean containsId = !TextUtils.isEmpty(gnId) && modelMap.containsKey(gnId);
        return containsId ? modelMap.get(gnId) : null;
    }

    /**
     * Hide tooltip specified by the given id.
     *
     * @param gnId tooltip id
     */

    public void hideTooltip(String gnId) {
        TooltipBuilder builder = getTooltipBuilder(gnId);
        if (builder != null) builder.close();
    }

    /**
     * Returns if a tooltip with the given id has already been dismissed by the user or not.
     *
     * @param gnId tooltip id
     * @return true if it is not dismissed.
     */

    public boolean isNotDismissed(String gnId) {
        // An empty id returns false, so it is treated as dismissed.
        return !TextUtils.isEmpty(gnId) && !getDismissedTooltips().containsKey(gnId);

    }

    /**
     * Returns if a tooltip with the given id is already registered with the tooltip manager.
     *
     * @param gnId tooltip id
     * @return true if it is registered
     */

    public boolean isRegistered(String gnId) {
        return !TextUtils.isEmpty(gnId) && getTooltipModelMap().containsKey(gnId) && getTooltipModelMap().get(gnId) != null;
    }

    /**
     * Shows the tooltip for the given id if the view is attached to a window.
     * A tooltip that was already triggered is shown again after a short delay.
     *
     * @param view  the view on which we show tooltip popup dialog.
     * @param gnsId gnid for the tooltip
     * @return true if the tooltip was shown for the first time.
     */
    public boolean onTrigger(final View view, String gnsId) {
        // Returns false without showing anything when the id is unknown, the model has no builder,
        // or the view is detached.
        boolean valid = (!TextUtils.isEmpty(gnsId)) && getTooltipModelMap().containsKey(gnsId);
        if (!valid) return false;

        TooltipModel model = getTooltipModelMap().get(gnsId);
        if (model == null) return false;

        TooltipBuilder builder = model.getBuilder();
        if (builder == null) return false;

        // View.isAttachedToWindow exists from API 19; ViewCompat covers older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (view.isAttachedToWindow()) {
                builder.hide(); //close in case already visible
                return showAndMarkTriggered(model, builder);
            }
        } else if (ViewCompat.isAttachedToWindow(view)) {
            builder.hide(); //close in case already visible
            return showAndMarkTriggered(model, builder);
        }
        return false;
    }

    /**
     * Closes the tooltip of a recycled view.
     *
     * @param gnsId gnid
     */
    public void onViewRecycled(String gnsId) {
        TooltipBuilder builder = getTooltipBuilder(gnsId);
        if (builder != null) builder.close();
    }


    /**
     * Registers a view and its tooltip model under the given id.
     */
    public void registerView(String gnid, final View view, TooltipModel model, TooltipViewCallback callback) {
        // A model already stored under this id is replaced without deRegisterView, so its builder
        // is not destroyed.
        model.setGnId(gnid);
        model.setViewCallback(callback);
        registerAttachListener(view, model, callback);
        getTooltipModelMap().put(gnid, model);
        // The attach listener only fires on future attaches, so an already attached view gets its
        // attach callback here.
        if (view.isAttachedToWindow()) {
            handleViewAttached(view, model);
        }
    }

    /**
     * Records that a tooltip has been dismissed by the user and it doesn't need to be shown again
     *
     * @param gnId tooltip id
     */

    public void tooltipDismissed(String gnId) {
        // Empty ids are ignored.
        if (!TextUtils.isEmpty(gnId)) getDismissedTooltips().put(gnId, true);
    }

}
