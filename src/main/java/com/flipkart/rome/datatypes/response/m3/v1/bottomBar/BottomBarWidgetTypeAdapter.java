/*
 * Reads and writes BottomBarData as a JSON object with a required bottomBarWidget, a timeToLive
 * number and two optional string lists, bottomBarVisibilityUrls and bottomBarVisibilityTags. The
 * widget is delegated to Gson's adapter for Widget, and both lists share one ListAdapter built
 * over Gson's string adapter. write emits all four keys in a fixed order. read takes them in any
 * order, skips unknown keys, and throws an IOException once the object closes if bottomBarWidget
 * was never set.
 */
package com.flipkart.rome.datatypes.response.m3.v1.bottomBar;

import bottombar.BottomBarData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model8.Widget;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class BottomBarWidgetTypeAdapter extends TypeAdapter<BottomBarData> {
    public static final TypeToken<BottomBarData> typeToken = TypeToken.get(BottomBarData.class);

    private final TypeAdapter<Widget> widgetAdapter;

    /**
     * One instance serves both string-list fields, since they share the same element type.
     */
    private final TypeAdapter<List<String>> stringListAdapter;

    public BottomBarWidgetTypeAdapter(Gson gson) {
        this.widgetAdapter = gson.getAdapter(TypeToken.get(Widget.class));
        // Elements go through Gson's string adapter and the lists are created as ArrayList by the
        // given factory.
        this.stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }


    @Override
    public void write(JsonWriter out, final BottomBarData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("bottomBarWidget");
        if (value.bottomBarWidget != null) {
            widgetAdapter.write(out, value.bottomBarWidget);
        } else {
            // bottomBarWidget is required, so writing stops with an IOException here, before
            // timeToLive or either list is written.
            throw new IOException("bottomBarWidget cannot be null");
        }

        out.name("timeToLive");
        // Unlike the other fields, timeToLive is written with no null branch, so its current value
        // goes out as it is.
        out.value(value.timeToLive);

        out.name("bottomBarVisibilityUrls");
        if (value.bottomBarVisibilityUrls != null) {
            stringListAdapter.write(out, value.bottomBarVisibilityUrls);
        } else {
            out.nullValue();
        }

        out.name("bottomBarVisibilityTags");
        if (value.bottomBarVisibilityTags != null) {
            stringListAdapter.write(out, value.bottomBarVisibilityTags);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public BottomBarData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        BottomBarData instance = new BottomBarData();
        for (; in.hasNext(); ) {
            final String name = in.nextName();
            switch (name) {
                case "bottomBarWidget":
                    instance.bottomBarWidget = widgetAdapter.read(in);
                    break;
                case "timeToLive":
                    // The field's existing value is passed to CommonAdapters.NumberAdapter
                    // together with the reader, and the returned value replaces it.
                    instance.timeToLive = CommonAdapters.NumberAdapter.read(in, instance.timeToLive);
                    break;
                case "bottomBarVisibilityUrls":
                    instance.bottomBarVisibilityUrls = stringListAdapter.read(in);
                    break;
                case "bottomBarVisibilityTags":
                    instance.bottomBarVisibilityTags = stringListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // The check follows endObject so that key order does not matter. An absent bottomBarWidget
        // key fails here even when every other field parsed.
        if (instance.bottomBarWidget == null) {
            throw new IOException("bottomBarWidget cannot be null");
        }
        return instance;
    }
}
