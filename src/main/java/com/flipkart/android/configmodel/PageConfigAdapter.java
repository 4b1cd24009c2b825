/*
 * Reads and writes PageConfig as a flat JSON object whose member names match its fields. Four
 * helper adapters are built once in the constructor. Gson supplies the ones for NavigationData and
 * RenderableAction, and these are combined with the string adapter into a string-keyed map of
 * NavigationData and an ArrayList of strings. read dispatches each member by name in any order.
 * write emits every field in its own fixed order, which differs from the switch, with null for
 * unset reference fields. Because matching is by name, that difference does not affect round
 * trips.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import app.cart.model.NavigationData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class PageConfigAdapter extends com.google.gson.TypeAdapter<PageConfig> {
    public static final TypeToken<PageConfig> TYPE_TOKEN = TypeToken.get(PageConfig.class);
    /**
     * Serves homeWidgetAction, inappAction and every value inside marketplaceCartActions, so the
     * adapter Gson returns for NavigationData shapes all three.
     */
    private final com.google.gson.TypeAdapter<NavigationData> homeWidgetActionAdapter;
    /**
     * Shared by cartV4Action and basketV4Action in both directions.
     */
    private final com.google.gson.TypeAdapter<RenderableAction> actionAdapter;
    /**
     * Keys go through the plain string adapter and values through homeWidgetActionAdapter. For
     * example, {"x": {...}} reads as a one-entry map from "x" to a NavigationData.
     */
    private final com.google.gson.TypeAdapter<Map<String, NavigationData>> marketplaceCartActionsAdapter;
    /**
     * Reads a JSON array of strings into an ArrayList, the concrete type the PageConfig field
     * holds.
     */
    private final com.google.gson.TypeAdapter<ArrayList<String>> forceRerenderWidgetTypeWhitelistAdapter;

    public PageConfigAdapter(com.google.gson.Gson context) {
        TypeToken<NavigationData> type_navigationdata = TypeToken.get(NavigationData.class);
        TypeToken<RenderableAction> actionAdapter = TypeToken.get(RenderableAction.class);
        this.homeWidgetActionAdapter = context.getAdapter(type_navigationdata);
        this.actionAdapter = context.getAdapter(actionAdapter);
        // This has to run after homeWidgetActionAdapter is assigned, because it reads that field
        // as the map's value adapter. Building the map earlier would capture null. Both getAdapter
        // calls above also make construction fail if the Gson cannot produce either model adapter.
        this.marketplaceCartActionsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.homeWidgetActionAdapter, new CommonAdapters.MapConstructor<>());
        this.forceRerenderWidgetTypeWhitelistAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListConstructor<>());
    }

    @Override
    public PageConfig read(com.google.gson.stream.JsonReader reader) throws IOException {
        com.google.gson.stream.JsonToken nextToken = reader.peek();
        // A JSON null yields a null PageConfig, not one filled with defaults.
        if (com.google.gson.stream.JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT == nextToken) {
            reader.beginObject();
            PageConfig pageConfig = new PageConfig();
            // A member that appears twice ends with its last value, because each case reassigns
            // the field.
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "isCartV4Enabled":
                        pageConfig.isCartV4Enabled = CommonAdapters.BooleanAdapter.readValue(reader, pageConfig.isCartV4Enabled);
                        break;
                    case "disabledMoreBelow":
                        pageConfig.disabledMoreBelow = CommonAdapters.BooleanAdapter.readValue(reader, pageConfig.disabledMoreBelow);
                        break;
                    case "newinappEnabled":
                        pageConfig.newinappEnabled = CommonAdapters.BooleanAdapter.readValue(reader, pageConfig.newinappEnabled);
                        break;
                    case "forceRerenderWidgetTypeWhitelist":
                        pageConfig.forceRerenderWidgetTypeWhitelist = this.forceRerenderWidgetTypeWhitelistAdapter.read(reader);
                        break;
                    case "moreBelowPageSize":
                        // moreBelowPageSize is read as a primitive int. The two TTL members below
                        // instead go through IntegerAdapter.read into boxed Integer fields, which
                        // write then checks for null.
                        pageConfig.moreBelowPageSize = CommonAdapters.PrimitiveIntAdapter.readValue(reader, pageConfig.moreBelowPageSize);
                        break;
                    case "disablePSVPreviewData":
                        pageConfig.disablePSVPreviewData = CommonAdapters.BooleanAdapter.readValue(reader, pageConfig.disablePSVPreviewData);
                        break;
                    case "newHeaderButtonViewABEnabled":
                        pageConfig.newHeaderButtonViewABEnabled = CommonAdapters.BooleanAdapter.readValue(reader, pageConfig.newHeaderButtonViewABEnabled);
                        break;
                    case "lockinActiveAnimationEnabled":
                        pageConfig.lockinActiveAnimationEnabled = CommonAdapters.BooleanAdapter.readValue(reader, pageConfig.lockinActiveAnimationEnabled);
                        break;
                    case "homeWidgetAction":
                        pageConfig.homeWidgetAction = this.homeWidgetActionAdapter.read(reader);
                        break;
                    case "preFetchEnabled":
                        pageConfig.preFetchEnabled = CommonAdapters.BooleanAdapter.readValue(reader, pageConfig.preFetchEnabled);
                        break;
                    case "basketV4Action":
                        pageConfig.basketV4Action = this.actionAdapter.read(reader);
                        break;
                    case "galleryMultiplicationFactor":
                        pageConfig.galleryMultiplicationFactor = CommonAdapters.DoubleAdapter.readValue(reader, pageConfig.galleryMultiplicationFactor);
                        break;
                    case "headerActionButtonText":
                        pageConfig.headerActionButtonText = TypeAdapters.STRING.read(reader);
                        break;
                    case "inappAction":
                        pageConfig.inappAction = this.homeWidgetActionAdapter.read(reader);
                        break;
                    case "defaultPageTTL":
                        pageConfig.defaultPageTTL = CommonAdapters.IntegerAdapter.read(reader);
                        break;
                    case "pageRefreshMessage":
                        pageConfig.pageRefreshMessage = TypeAdapters.STRING.read(reader);
                        break;
                    case "defaultBackTTL":
                        pageConfig.defaultBackTTL = CommonAdapters.IntegerAdapter.read(reader);
                        break;
                    case "marketplaceCartActions":
                        pageConfig.marketplaceCartActions = this.marketplaceCartActionsAdapter.read(reader);
                        break;
                    case "cartV4Action":
                        pageConfig.cartV4Action = this.actionAdapter.read(reader);
                        break;
                    case "chevronHeaderABEnabled":
                        pageConfig.chevronHeaderABEnabled = CommonAdapters.BooleanAdapter.readValue(reader, pageConfig.chevronHeaderABEnabled);
                        break;
                    // Unknown members are skipped whole, including nested objects and arrays, so
                    // extra keys do not break parsing.
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return pageConfig;
        }
        // A token that is neither null nor an object is consumed and gives null rather than a
        // partly filled PageConfig.
        reader.skipValue();
        return null;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, PageConfig value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // The key order below is independent of the read switch; anything reading this output must
        // match members by name.
        writer.beginObject();
        writer.name("moreBelowPageSize");
        // Primitive fields are written straight through writer.value, so their keys always carry a
        // concrete value. The reference fields instead fall back to nullValue when unset.
        writer.value(value.moreBelowPageSize);
        writer.name("homeWidgetAction");
        NavigationData navigationData = value.homeWidgetAction;
        if (navigationData != null)
            this.homeWidgetActionAdapter.write(writer, navigationData);
        else
            writer.nullValue();
        writer.name("pageRefreshMessage");
        String pageRefreshMessage = value.pageRefreshMessage;
        if (pageRefreshMessage != null)
            TypeAdapters.STRING.write(writer, pageRefreshMessage);
        else
            writer.nullValue();
        writer.name("disablePSVPreviewData");
        writer.value(value.disablePSVPreviewData);
        writer.name("defaultBackTTL");
        Integer defaultBackTTL = value.defaultBackTTL;
        // The TTL values are written through the same IntegerAdapter that reads them, keeping the
        // two directions symmetrical.
        if (defaultBackTTL != null)
            CommonAdapters.IntegerAdapter.write(writer, defaultBackTTL);
        else
            writer.nullValue();
        writer.name("defaultPageTTL");
        Integer defaultPageTTL = value.defaultPageTTL;
        if (defaultPageTTL != null)
            CommonAdapters.IntegerAdapter.write(writer, defaultPageTTL);
        else
            writer.nullValue();
        writer.name("preFetchEnabled");
        writer.value(value.preFetchEnabled);
        writer.name("isCartV4Enabled");
        writer.value(value.isCartV4Enabled);
        writer.name("cartV4Action");
        RenderableAction renderableAction = value.cartV4Action;
        if (renderableAction != null)
            this.actionAdapter.write(writer, renderableAction);
        else
            writer.nullValue();
        writer.name("marketplaceCartActions");
        Map<String, NavigationData> marketplaceCartActions = value.marketplaceCartActions;
        // The map adapter writes each entry's value with homeWidgetActionAdapter, mirroring how
        // read built it.
        if (marketplaceCartActions != null)
            this.marketplaceCartActionsAdapter.write(writer, marketplaceCartActions);
        else
            writer.nullValue();
        writer.name("basketV4Action");
        RenderableAction basketV4Action = value.basketV4Action;
        if (basketV4Action != null)
            this.actionAdapter.write(writer, basketV4Action);
        else
            writer.nullValue();
        writer.name("headerActionButtonText");
        String headerActionButtonText = value.headerActionButtonText;
        if (headerActionButtonText != null)
            TypeAdapters.STRING.write(writer, headerActionButtonText);
        else
            writer.nullValue();
        writer.name("chevronHeaderABEnabled");
        writer.value(value.chevronHeaderABEnabled);
        writer.name("newHeaderButtonViewABEnabled");
        writer.value(value.newHeaderButtonViewABEnabled);
        writer.name("newinappEnabled");
        writer.value(value.newinappEnabled);
        writer.name("inappAction");
        NavigationData inappAction = value.inappAction;
        if (inappAction != null)
            this.homeWidgetActionAdapter.write(writer, inappAction);
        else
            writer.nullValue();
        writer.name("disabledMoreBelow");
        writer.value(value.disabledMoreBelow);
        writer.name("forceRerenderWidgetTypeWhitelist");
        ArrayList<String> forceRerenderWidgetTypeWhitelist = value.forceRerenderWidgetTypeWhitelist;
        // An empty list still goes to the list adapter; only a null list takes the nullValue
        // branch.
        if (forceRerenderWidgetTypeWhitelist != null)
            this.forceRerenderWidgetTypeWhitelistAdapter.write(writer, forceRerenderWidgetTypeWhitelist);
        else
            writer.nullValue();
        writer.name("lockinActiveAnimationEnabled");
        writer.value(value.lockinActiveAnimationEnabled);
        writer.name("galleryMultiplicationFactor");
        // In a non-lenient JsonWriter, a NaN or infinite value here makes writer.value throw, so
        // write fails instead of producing invalid JSON.
        writer.value(value.galleryMultiplicationFactor);
        writer.endObject();
    }
}
