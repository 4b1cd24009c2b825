/*
 * Converts Widget trees to and from JSON by hand. Each widget carries a type string, an app-bar
 * flag, a data payload, a layoutDetails object and a list of child widgets. The constructor
 * fetches the payload and layout adapters from Gson. It builds the child-list adapter around the
 * adapter Gson returns for Widget itself, so children nest to any depth through the same lookup.
 * read accepts keys in any order and skips unknown ones, while write always emits all five keys,
 * with JSON null for absent values.
 */
package com.flipkart.mapi.model.component.layout;


import adapters.CommonAdapters;
import com.google.gson.Gson;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;

import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import java.util.ArrayList;

import layout.LayoutDetails;

import app.data2.Widget;

import ui.layout.WidgetData2;

public final class WidgetTypeAdapter extends TypeAdapter<Widget> {
    public static final TypeToken<Widget> TYPE_TOKEN = TypeToken.get(Widget.class);
    private final TypeAdapter<ArrayList<Widget>> childrenAdapter;
    private final TypeAdapter<WidgetData2> dataAdapter;
    private final TypeAdapter<LayoutDetails> layoutDetailsAdapter;
    private final TypeAdapter<Widget> widgetAdapter;

    public WidgetTypeAdapter(Gson gsonContext) {
        this.layoutDetailsAdapter = gsonContext.getAdapter(LayoutDetailsAdapter.TYPE_TOKEN);
        this.dataAdapter = gsonContext.getAdapter(DataAdapter.TYPE_TOKEN);
        // Children use the adapter Gson returns for this class's own Widget token rather than this
        // instance directly.
        this.widgetAdapter = gsonContext.getAdapter(WidgetTypeAdapter.TYPE_TOKEN);
        // Wraps the per-widget adapter so a children array becomes an ArrayList of Widget; each
        // element is read or written by widgetAdapter.
        this.childrenAdapter = new CommonAdapters.ListAdapter<>(this.widgetAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public Widget read(JsonReader jsonReader) throws IOException {
        // A JSON null yields null, an object is parsed key by key, and any other token is skipped
        // and yields null.
        switch (jsonReader.peek()) {
            case NULL:
                jsonReader.nextNull();
                return null;
            case BEGIN_OBJECT:
                jsonReader.beginObject();
                Widget widget = new Widget();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "isInAppBar":
                            widget.isInAppBar = CommonAdapters.BooleanAdapter.read(jsonReader, widget.isInAppBar);
                            break;
                        case "widgetType":
                            widget.widgetType = TypeAdapters.STRING.read(jsonReader);
                            break;
                        case "data":
                            widget.data = this.dataAdapter.read(jsonReader);
                            break;
                        case "children":
                            // Recursion happens here: each child object re-enters Widget reading,
                            // so depth is bounded only by the JSON nesting and the call stack.
                            widget.children = this.childrenAdapter.read(jsonReader);
                            break;
                        case "layoutDetails":
                            widget.layoutDetails = this.layoutDetailsAdapter.read(jsonReader);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return widget;
            default:
                jsonReader.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Widget widget) throws IOException {
        if (widget == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("widgetType");
        String widgetType = widget.widgetType;
        if (widgetType != null) {
            TypeAdapters.STRING.write(jsonWriter, widgetType);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("layoutDetails");
        LayoutDetails layoutDetails = widget.layoutDetails;
        if (layoutDetails != null) {
            this.layoutDetailsAdapter.write(jsonWriter, layoutDetails);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("data");
        WidgetData2 data = widget.data;
        if (data != null) {
            this.dataAdapter.write(jsonWriter, data);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("isInAppBar");
        jsonWriter.value(widget.isInAppBar);
        jsonWriter.name("children");
        ArrayList<Widget> children = widget.children;
        if (children != null) {
            this.childrenAdapter.write(jsonWriter, children);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
