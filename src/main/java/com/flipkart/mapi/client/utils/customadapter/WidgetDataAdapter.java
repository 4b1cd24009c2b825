/*
 * Reads and writes WidgetData whose "type" string selects, through WidgetTypeAdapters, the
 * adapters for the items of its "data" array and for its "params" object. Reading does not depend
 * on key order: data or params that arrive before type are parsed into JsonElement trees and
 * decoded once type is known, with reportError recording the out-of-order input. header, footer,
 * widgetLayout and tracking use adapters from delegate whatever the type. Writing emits type
 * before data and params, so its own output can be read in a single pass.
 */
package com.flipkart.mapi.client.utils.customadapter;

import adapters.CommonAdapters;
import cookie.ReportingBase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import reporting.Reporter;
import app.tracking4.AnalyticsTrackingData;
import app.ui.BaseComponent;
import app.product.widget.WidgetTypeAdapters;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.WidgetLayoutAdapter;
import com.flipkart.mapi.model.customwidgetitemvalue.WidgetItemValueTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.ArrayList;

public final class WidgetDataAdapter<T extends BaseComponent> extends ReportingBase<WidgetData<T>> {

    public WidgetDataAdapter(Gson gson, Reporter reporter) {
        super(gson, reporter);
    }

    @Override
    public WidgetData<T> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        WidgetData<T> instance = new WidgetData<T>();
        TypeAdapter<WidgetItem<T>> datumAdapter = null;
        TypeAdapter widgetParamsAdapter = null;
        // Becomes true once a non-null type has been read; after that, data or params with no
        // matching adapter are skipped instead of buffered.
        boolean typeBefore = false;
        JsonElement widgetParamsTree = null;
        JsonElement dataTree = null;

        while (in.hasNext()) {
            String name = in.nextName();
            JsonToken peeked = in.peek();
            // A null value for any key is skipped, so that field keeps whatever the WidgetData
            // constructor gave it.
            if (peeked == JsonToken.NULL) {
                in.skipValue();
                continue;
            }
            switch (name) {
                case "dataId":
                    instance.dataId = CommonAdapters.LongAdapter.read(in);
                    break;
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    if (instance.type != null) {
                        datumAdapter = WidgetTypeAdapters.getTypeAdapter(instance.type, delegate);
                        widgetParamsAdapter = WidgetTypeAdapters.getWidgetParamTypeAdapter(instance.type, delegate);
                        typeBefore = true;
                        // in case when widgetParams & data is passed before type, we need to indicate to application that the ordering was not correct
                        if (dataTree != null && datumAdapter != null && dataTree.isJsonArray()) {
                            // The list is sized to the number of buffered elements.
                            instance.data = new ArrayList<>(dataTree.getAsJsonArray().size());
                            com.google.gson.internal.bind.JsonTreeReader reader = new com.google.gson.internal.bind.JsonTreeReader(dataTree);
                            reader.beginArray();
                            while (reader.hasNext()) {
                                instance.data.add(datumAdapter.read(reader));
                            }
                            reader.endArray();
                            reportError("WidgetDataAdapter Type " + instance.type + "should be passed before the data for it to be serialized");
                        }
                        if (widgetParamsTree != null && widgetParamsAdapter != null) {
                            instance.widgetParamsData = widgetParamsAdapter.read(new com.google.gson.internal.bind.JsonTreeReader(widgetParamsTree));
                            reportError("WidgetDataAdapter Type " + instance.type + "should be passed before the param data for it to be serialized");
                        }
                    }
                    break;
                case "viewType":
                    instance.viewType = TypeAdapters.STRING.read(in);
                    break;
                case "header":
                    instance.header = WidgetTypeAdapters.getHeaderAdapter(delegate).read(in);
                    break;
                case "footer":
                    instance.footer = WidgetTypeAdapters.getFooterAdapter(delegate).read(in);
                    break;
                case "widgetLayout":
                    instance.widgetLayout = delegate.getAdapter(WidgetLayoutAdapter.TYPE_TOKEN).read(in);
                    break;
                case "tracking":
                    instance.tracking = delegate.getAdapter(WidgetItemValueTypeAdapter.typeToken).read(in);
                    break;
                case "data":
                    // An array has three possible outcomes: items are streamed when the item
                    // adapter is known, the tree is buffered when no type has been seen, and the
                    // value is skipped when a type was seen but gave no item adapter. Data that is
                    // not an array is skipped.
                    if (peeked == JsonToken.BEGIN_ARRAY) {
                        if (datumAdapter != null) {
                            instance.data = new ArrayList<>();
                        } else if (!typeBefore) {
                            dataTree = com.google.gson.internal.Streams.parse(in);
                            break;
                        } else {
                            in.skipValue();
                            break;
                        }
                        // instance.data was freshly created just above, so a second "data" key
                        // replaces the earlier items.
                        in.beginArray();
                        while (in.hasNext()) {
                            instance.data.add(datumAdapter.read(in));
                        }
                        in.endArray();
                    } else {
                        in.skipValue();
                    }
                    break;
                case "params":
                    // Mirrors the data branch for a params object, with widgetParamsTree as the
                    // buffer.
                    if (peeked == JsonToken.BEGIN_OBJECT) {
                        if (widgetParamsAdapter != null) {
                            instance.widgetParamsData = widgetParamsAdapter.read(in);
                        } else if (!typeBefore) {
                            widgetParamsTree = com.google.gson.internal.Streams.parse(in);
                        } else {
                            in.skipValue();
                        }
                    } else {
                        in.skipValue();
                    }
                    break;
                case "ttl":
                    instance.ttl = CommonAdapters.LongAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, WidgetData<T> value) throws IOException {
        out.beginObject();
        // A null value still produces an empty object {}.
        if (value != null) {
            if (value.viewType != null) {
                out.name("viewType");
                TypeAdapters.STRING.write(out, value.viewType);
            }
            if (value.type != null) {
                out.name("type");
                TypeAdapters.STRING.write(out, value.type);
            }
            if (value.header != null) {
                out.name("header");
                WidgetTypeAdapters.getHeaderAdapter(delegate).write(out, value.header);
            }
            if (value.footer != null) {
                out.name("footer");
                WidgetTypeAdapters.getFooterAdapter(delegate).write(out, value.footer);
            }
            if (value.widgetLayout != null) {
                out.name("widgetLayout");
                delegate.getAdapter(WidgetLayoutAdapter.TYPE_TOKEN).write(out, value.widgetLayout);
            }
            if (value.tracking != null) {
                out.name("tracking");
                delegate.getAdapter(WidgetItemValueTypeAdapter.typeToken).write(out, (AnalyticsTrackingData) value.tracking);
            }
            if (value.data != null) {
                out.name("data");
                out.beginArray();
                // The item adapter is looked up from the type at write time; if none is found, the
                // array is written empty, and a null type is passed to the lookup as is.
                TypeAdapter<WidgetItem<T>> datumAdapter = (TypeAdapter<WidgetItem<T>>) WidgetTypeAdapters.getTypeAdapter(value.type, delegate);
                if (datumAdapter != null) {
                    for (WidgetItem<T> entry : value.data) {
                        datumAdapter.write(out, entry);
                    }
                }
                out.endArray();
            }
            if (value.widgetParamsData != null) {
                TypeAdapter widgetParamsAdapter = WidgetTypeAdapters.getWidgetParamTypeAdapter(value.type, delegate);
                // When the type has no params adapter, the "params" key is left out entirely.
                if (widgetParamsAdapter != null) {
                    out.name("params");
                    widgetParamsAdapter.write(out, value.widgetParamsData);
                }
            }
            // ttl and dataId are written on every call, after all other keys, whatever their
            // values.
            out.name("ttl");
            CommonAdapters.LongAdapter.write(out, value.ttl);
            out.name("dataId");
            CommonAdapters.LongAdapter.write(out, value.dataId);
        }
        out.endObject();
    }
}
