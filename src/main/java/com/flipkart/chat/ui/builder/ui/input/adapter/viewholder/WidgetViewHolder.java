/*
 * Base for every carousel holder, storing the click callback and the current widget's components
 * for subclass click handlers. It also defines the string keys and two lookup tables that convert
 * a widget's viewType string to the RecyclerView's integer view type and back.
 */
package com.flipkart.chat.ui.builder.ui.input.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.ui.builder.ui.input.model.WidgetComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WidgetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, WidgetComponentAction {

    public static final String VH_DEFAULT = "text";

    public static final String VH_TEXT = "text";
    public static final String VH_PRODUCT_CARD = "productCard";
    public static final String VH_BUTTON_BIG = "buttonBig";

    /**
     * Maps viewType strings to the integers 1 to 3. VH_DEFAULT and VH_TEXT are the same string, so
     * both resolve to 1.
     */
    public static final Map<String, Integer> MAPPER = Collections.unmodifiableMap(
            new HashMap<String, Integer>() {{
                put(VH_DEFAULT, 1);
                put(VH_PRODUCT_CARD, 2);
                put(VH_BUTTON_BIG, 3);
            }}
    );

    /**
     * The exact inverse of MAPPER. The two tables must change together, or onCreateViewHolder
     * would receive an integer with no matching key.
     */
    public static final Map<Integer, String> TYPE_MAPPER = Collections.unmodifiableMap(
            new HashMap<Integer, String>() {{
                put(1, VH_DEFAULT);
                put(2, VH_PRODUCT_CARD);
                put(3, VH_BUTTON_BIG);
            }}
    );

    View itemView;
    WidgetActionCallback callback;
    List<WidgetComponent> widgetComponents;

    public WidgetViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setOnWidgetComponentCallback(WidgetActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setWidgetComponents(List<WidgetComponent> widgetComponents) {
        this.widgetComponents = widgetComponents;
    }
}
