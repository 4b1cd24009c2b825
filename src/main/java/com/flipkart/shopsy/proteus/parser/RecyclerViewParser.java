/*
 * Configures a RecyclerView from layout JSON. It assigns a view id with an accessibility resource
 * name, and when the data holds an "itemLayout" object it attaches an adapter and a layout
 * manager. setupView builds a WidgetAdapter2 from the layout builder, the item layout and a fresh
 * empty view tree. It then resolves the layout manager from the "layoutManager" object through
 * getLayoutManager and getLinearLayoutManager. Every layout manager type resolves to a
 * LinearLayoutManager, whose orientation and reverse flag come from the same JSON object.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import com.flipkart.layoutengine.c.ParserFactory;
import com.flipkart.layoutengine.c.BaseViewParser;
import com.flipkart.layoutengine.c.ShareCardRenderer;
import com.flipkart.layoutengine.LayoutContext;
import com.flipkart.layoutengine.e.LayoutNode;
import com.flipkart.layoutengine.processor.PropertyHandler;
import com.flipkart.shopsy.wike.adapters.WidgetAdapter2;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class RecyclerViewParser<T extends RecyclerView> extends BaseViewParser<T> {

    public RecyclerViewParser(Class classType, ParserFactory parserFactory) {
        super(classType, parserFactory);
    }


    /**
     * Maps the orientation names used in JSON to integers that match LinearLayoutManager's
     * constants, with HORIZONTAL as 0 and VERTICAL as 1.
     */
    public enum ORIENTATION {

        HORIZONTAL("horizontal", 0),
        VERTICAL("vertical", 1);

        ORIENTATION(String orientation, int orientationType) {
            this.orientation = orientation;
            this.orientationType = orientationType;
        }

        final String orientation;
        final int orientationType;

        public int getOrientationType() {
            return orientationType;
        }

        public String getOrientation() {
            return orientation;
        }

        @Override public String toString() {
            return orientation;
        }
    }

    /**
     * Reads the nested "layoutManager" object and its "layoutManagerType" string, then dispatches
     * on that type.
     */
    private RecyclerView.LayoutManager getLayoutManager(JsonObject item, Context context) {
        JsonObject layoutManager = JsonUtils.getPropertyAsJsonObject(item, "layoutManager");
        String layoutManagerType = JsonUtils.getPropertyAsString(layoutManager, "layoutManagerType");

        return getLayoutManager(layoutManagerType, context, layoutManager);
    }

    private RecyclerView.LayoutManager getLayoutManager(String viewType, Context context, JsonObject layoutManager) {
        // Empty and unknown types skip the switch, and "grid" and "staggeredGrid" break out of it,
        // so every path ends at the linear manager below.
        if (!TextUtils.isEmpty(viewType)) {
            switch (viewType) {
                case "linear":
                    return getLinearLayoutManager(context, layoutManager);
                case "grid":
                    // falls back to the linear layout manager
                    break;
                case "staggeredGrid":
                    // falls back to the linear layout manager
                    break;

            }
        }
        return getLinearLayoutManager(context, layoutManager);
    }

    private RecyclerView.LayoutManager getLinearLayoutManager(Context context, JsonObject layoutManager) {
        String layoutOrientation = JsonUtils.getPropertyAsString(layoutManager, "layoutOrientation");
        // Horizontal is the default, and only "vertical" in any letter case switches it. So a
        // missing or misspelled orientation such as "verticle" gives a horizontal list.
        int oreintationType = ORIENTATION.HORIZONTAL.getOrientationType();
        if (layoutOrientation != null && layoutOrientation.equalsIgnoreCase(ORIENTATION.VERTICAL.getOrientation())) {
            oreintationType = ORIENTATION.VERTICAL.getOrientationType();
        }
        // The call passes false as the default for a missing "reverse" entry.
        boolean reverseLayout = JsonUtils.getPropertyAsBoolean(layoutManager, "reverse",false);
        return new LinearLayoutManager(context, oreintationType, reverseLayout);
    }

    @Override protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);
        addHandler(ShareCardRenderer.Attributes.ID, new PropertyHandler<T>() {
            @Override
            public void handle(LayoutContext layoutContext, String key, final String id, final T view,
                               LayoutNode uiElement, LayoutNode parent, JsonObject data, int layoutType) {
                // The string id is mapped to an integer view id through the layout context.
                view.setId(layoutContext.getUniqueViewId(id));
                // The delegate captures the raw id string, and accessibility node info reports a
                // resource name built from it.
                view.setAccessibilityDelegateCompat(new RecyclerViewAccessibilityDelegate(view) {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        String resourceName = "";
                        if (!TextUtils.isEmpty(id)) {
                            String name = id;
                            // An Android-style prefix is stripped before the name is built:
                            // "@+id/list" and "@id/list" both become "list", giving
                            // "<package>:id/list". An id without either prefix is used whole, and
                            // a null or empty id leaves the resource name empty.
                            if (id.startsWith("@+id/")) {
                                name = id.substring(5);
                            } else if (id.startsWith("@id/")) {
                                name = id.substring(4);
                            }
                            resourceName = view.getContext().getPackageName() + ":id/" + name;
                        }
                        info.setViewIdResourceName(resourceName);
                    }
                });
            }
        });
    }

    @Override public void setupView(LayoutContext layoutContext, LayoutNode uiElement,
                                    T view, JsonObject data) {
        super.setupView(layoutContext, uiElement, view, data);
        // Without an "itemLayout" entry, this method sets no adapter or layout manager on the
        // view.
        if (data.get("itemLayout") != null) {
            JsonObject widgetJson = JsonUtils.getPropertyAsJsonObject(data, "itemLayout");
            // Each call gives the adapter its own new, empty JsonArray as the view tree.
            JsonArray viewTree = new JsonArray();
            WidgetAdapter2 widgetAdapter = new WidgetAdapter2(layoutContext.getLayoutBuilder(), widgetJson, viewTree);
            view.setAdapter(widgetAdapter);
            // The layout manager is read from the same data object that held "itemLayout", using
            // the view's context.
            view.setLayoutManager(getLayoutManager(data, view.getContext()));

        }
    }
}
