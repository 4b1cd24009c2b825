package com.flipkart.shopsy.wike.adapters;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.layoutengine.builder.LayoutBuilder;
import com.flipkart.layoutengine.view.LayoutView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A list whose every item is the item layout built by the layout builder and bound to that item's
 * data in the view tree.
 */
public class WidgetAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutBuilder layoutBuilder;
    private final JsonObject itemLayout;
    private final JsonArray viewTree;

    public WidgetAdapter2(LayoutBuilder layoutBuilder, JsonObject itemLayout, JsonArray viewTree) {
        this.layoutBuilder = layoutBuilder;
        this.itemLayout = itemLayout;
        this.viewTree = viewTree;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout holder = new FrameLayout(parent.getContext());
        holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(holder) {
        };
    }

    /** Rebuilds the item layout for the position's data; a data item that is no object binds no data. */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        frame.removeAllViews();
        JsonElement item = viewTree.get(position);
        LayoutView built = layoutBuilder.build(frame, itemLayout, item.isJsonObject() ? item.getAsJsonObject() : null, position, null);
        if (built != null) {
            frame.addView(built.getView());
        }
    }

    @Override public int getItemCount() {
        return viewTree.size();
    }
}
