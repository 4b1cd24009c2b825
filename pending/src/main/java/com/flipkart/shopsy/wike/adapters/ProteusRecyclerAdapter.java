/*
 * Feeds a RecyclerView from a JSON array of widget entries, each resolved to a widget through a
 * WidgetBuilder. The item count is the array size plus extraCount, and every position past the
 * last entry maps to the last widget, which binds them with offsets of its own. View types are
 * hashes of an entry's id or type; getItemViewType records which entry produced each hash so
 * onCreateViewHolder, which only receives the type, can find the JSON to build from. The adapter
 * listens on an EventBus from construction until unregisterEventBus, and holds a scroll listener
 * only while attached.
 */
package com.flipkart.shopsy.wike.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.wike.events.ExtraCountChangedEvent;
import com.flipkart.shopsy.wike.events.ScrollToPositionEvent;
import com.flipkart.shopsy.wike.events.ScrollToTopEvent;
import com.flipkart.shopsy.wike.fragments.WidgetFragment;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.widgets.FkWidget;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProteusRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected WidgetBuilder widgetBuilder;
    protected JsonArray widgetOrder;
    /**
     * Items appended after the last widget entry, all served by that last widget; set by
     * ExtraCountChangedEvent.
     */
    protected int extraCount = 0;
    protected EventBus eventBus;
    protected RecyclerView recyclerView;
    protected RecyclerView.OnScrollListener scrollListener;
    /**
     * Maps a view type hash to the widget index that produced it; filled by getItemViewType and
     * read by onCreateViewHolder.
     */
    private SparseIntArray viewTypePositions = new SparseIntArray(25);

    public ProteusRecyclerAdapter(JsonArray widgetOrder, WidgetBuilder widgetBuilder, EventBus eventBus) {
        this.widgetOrder = widgetOrder;
        this.widgetBuilder = widgetBuilder;
        this.eventBus = eventBus;
        this.eventBus.register(this);
    }


    /**
     * Positions from the last entry onward are rebased to that entry: with 5 entries, position 6
     * gives 6 - 4 = 2 and position 4 gives 0, while position 2 stays 2.
     */
    protected int generateBindPosition(int position) {
        return position >= widgetOrder.size()-1 ? position - (widgetOrder.size() - 1) : position;
    }

    protected FkWidget getFkWidget(int widgetOrderIndex) {
        FkWidget proteusWidget = null;
        // An out-of-range index or an entry without an id yields null, which onBindViewHolder
        // skips.
        if (null != widgetOrder && widgetOrder.size() > widgetOrderIndex) {
            String widgetId = JsonUtils.getPropertyAsString(widgetOrder.get(widgetOrderIndex).getAsJsonObject(), "id");
            if (widgetId != null) {
                // The lookup key comes from generateWidgetId applied to the entry id, not the raw
                // id.
                String widgetFinalId = widgetBuilder.generateWidgetId(widgetId, 0);
                proteusWidget = (FkWidget) widgetBuilder.getWidget(widgetFinalId);
            }
        }
        return proteusWidget;
    }

    @Override
    public int getItemCount() {
        return widgetOrder.size() + extraCount;
    }

    @Override
    public int getItemViewType(int position) {

        int widgetPosition = getWidgetPosition(position);
        int hashcode = -1;
        JsonObject widgetJson = null;
        if (null != widgetOrder && widgetPosition < widgetOrder.size()) {
            widgetJson = (null == widgetOrder.get(widgetPosition) ? null : widgetOrder.get(widgetPosition).getAsJsonObject());
        }
        if (null != widgetJson) {
            String id = JsonUtils.getWidgetId(widgetJson);
            // Entries without an id fall back to their type string, so such entries of one type
            // share a view type and the index recorded last.
            if (TextUtils.isEmpty(id)) {
                String type = JsonUtils.getPropertyAsString(widgetJson, "type");
                if (!TextUtils.isEmpty(type)) {
                    hashcode = type.hashCode();
                }
            } else {
                hashcode = id.hashCode();
            }
            // -1 means neither id nor type was found, so no mapping is stored and
            // onCreateViewHolder falls back; an id or type whose hash is itself -1 gets the same
            // treatment.
            if (hashcode != -1) {
                viewTypePositions.put(hashcode, widgetPosition);
            }
        }
        return hashcode;
    }

    protected int getWidgetPosition(int position) {
        // Clamps to the last entry: with 5 entries, positions 4 through 8 all map to index 4.
        return Math.min(widgetOrder.size() - 1, position);
    }

    protected int getWidgetPositionFromViewType(int viewType, int defaultPosition) {
        return viewTypePositions.get(viewType, defaultPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onRecycleViewScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FkWidget widget = getFkWidget(getWidgetPosition(position));
        if (null != widget) widget.bindViewHolder(holder, generateBindPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int widgetPositionFromViewType = getWidgetPositionFromViewType(viewType, -1);
        // An unmapped type posts an ErrorEvent2 with the type and entry count, then returns an
        // empty placeholder so the list keeps rendering.
        if (-1 == widgetPositionFromViewType) {
            eventBus.post(new WidgetFragment.ErrorEvent2(viewType, widgetOrder.size()));
            return new FalseViewHolder(parent.getContext());
        }
        JsonObject widgetJson = widgetOrder.get(widgetPositionFromViewType).getAsJsonObject();
        FkWidget widget = widgetBuilder.buildFkWidget(widgetJson, parent, 0);
        if (null == widget) {
            return new FalseViewHolder(parent.getContext());
        }
        RecyclerView.ViewHolder holder = widget.createViewHolder(parent);
        // A widget may supply no holder; the placeholder keeps RecyclerView from receiving null.
        if (null == holder) holder = new FalseViewHolder(parent.getContext());
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removed before the fields are cleared so the listener stops calling into this adapter
        // after detach.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = null;
        this.recyclerView = null;
    }


    @Subscribe
    public void onEvent(ScrollToPositionEvent scrollToPositionEvent) {
        // Requires an attached RecyclerView; recyclerView is null before attach and after detach.
        recyclerView.smoothScrollToPosition(scrollToPositionEvent.position);
    }

    @Subscribe
    public void onEvent(ScrollToTopEvent event) {
        recyclerView.smoothScrollToPosition(0);
    }

    @Subscribe
    public void onEvent(ExtraCountChangedEvent extraCountChangedEvent) {
        this.extraCount = extraCountChangedEvent.getNewSize();
        // A full refresh, since the count changes at the tail.
        notifyDataSetChanged();
    }

    /**
     * Empty hook for subclasses, called on every scroll while attached.
     */
    protected void onRecycleViewScrolled(RecyclerView recyclerView, int i, int i2) {

    }

    public void unregisterEventBus() {
        eventBus.unregister(this);
    }

    public void updateWidgetOrderData(JsonArray widgetOrderData) {
        // Swaps the array without notifying, so the caller must refresh; stored viewTypePositions
        // indices keep pointing into the new array until types are recomputed.
        this.widgetOrder = widgetOrderData;
    }

    public static class FalseViewHolder extends  RecyclerView.ViewHolder {
        public FalseViewHolder(Context context) {
            // An empty LinearLayout stands in as the item view.
            super(new LinearLayout(context));
        }
    }
}
