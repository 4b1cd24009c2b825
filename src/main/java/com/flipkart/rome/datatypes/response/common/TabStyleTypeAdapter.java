/*
 * Converts ProfileInfo to and from a flat JSON object of ten optional keys, each paired with a
 * differently named field: tabWidth to code, themeColor to title, backgroundColor to subtitle,
 * selectedIndicatorColor to description, selectedTextColor to imageUrl, defaultTextColor to link,
 * hideTab to visible, cardWidth to order, pagingEnabled to enabled and viewType to tag. write and
 * read use the same pairing, and neither enforces any key. The Gson argument is ignored. Integers
 * go through CommonAdapters.integerAdapter, and strings and booleans go through Gson's built-in
 * adapters.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import app.cart.model.ProfileInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TabStyleTypeAdapter extends TypeAdapter<ProfileInfo> {

    public TabStyleTypeAdapter(@SuppressWarnings("UnusedParameters") Gson unused) {
    }

    public static final com.google.gson.reflect.TypeToken<ProfileInfo> typeToken = com.google.gson.reflect.TypeToken.get(ProfileInfo.class);

    @Override
    public void write(JsonWriter out, ProfileInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("tabWidth");
        Integer tabWidth = value.code;
        if (tabWidth != null) {
           CommonAdapters.integerAdapter.write(out, tabWidth);
        } else {
            out.nullValue();
        }
        out.name("themeColor");
        String themeColor = value.title;
        if (themeColor != null) {
            TypeAdapters.STRING.write(out, themeColor);
        } else {
            out.nullValue();
        }
        out.name("backgroundColor");
        String backgroundColor = value.subtitle;
        if (backgroundColor != null) {
            TypeAdapters.STRING.write(out, backgroundColor);
        } else {
            out.nullValue();
        }
        out.name("selectedIndicatorColor");
        String selectedIndicatorColor = value.description;
        if (selectedIndicatorColor != null) {
            TypeAdapters.STRING.write(out, selectedIndicatorColor);
        } else {
            out.nullValue();
        }
        out.name("selectedTextColor");
        String selectedTextColor = value.imageUrl;
        if (selectedTextColor != null) {
            TypeAdapters.STRING.write(out, selectedTextColor);
        } else {
            out.nullValue();
        }
        out.name("defaultTextColor");
        String defaultTextColor = value.link;
        if (defaultTextColor != null) {
            TypeAdapters.STRING.write(out, defaultTextColor);
        } else {
            out.nullValue();
        }
        // The key hideTab carries the visible field as it is, with no negation in either
        // direction, so a visible of true writes "hideTab": true.
        out.name("hideTab");
        Boolean visible = value.visible;
        if (visible != null) {
            TypeAdapters.BOOLEAN.write(out, visible);
        } else {
            out.nullValue();
        }
        out.name("cardWidth");
        Integer cardWidth = value.order;
        if (cardWidth != null) {
           CommonAdapters.integerAdapter.write(out, cardWidth);
        } else {
            out.nullValue();
        }
        out.name("pagingEnabled");
        Boolean pagingEnabled = value.enabled;
        if (pagingEnabled != null) {
            TypeAdapters.BOOLEAN.write(out, pagingEnabled);
        } else {
            out.nullValue();
        }
        out.name("viewType");
        String viewType = value.tag;
        if (viewType != null) {
            TypeAdapters.STRING.write(out, viewType);
        } else {
            out.nullValue();
        }


        out.endObject();
    }

    @Override
    public ProfileInfo read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        ProfileInfo instance;
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new ProfileInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "tabWidth":
                    // Unlike the booleans, integers go through CommonAdapters.integerAdapter, the
                    // same helper that cardWidth uses.
                    instance.code = CommonAdapters.integerAdapter.read(in);
                    break;
                case "themeColor":
                    instance.title = TypeAdapters.STRING.read(in);
                    break;
                case "backgroundColor":
                    instance.subtitle = TypeAdapters.STRING.read(in);
                    break;
                case "selectedIndicatorColor":
                    instance.description = TypeAdapters.STRING.read(in);
                    break;
                case "selectedTextColor":
                    instance.imageUrl = TypeAdapters.STRING.read(in);
                    break;
                case "defaultTextColor":
                    instance.link = TypeAdapters.STRING.read(in);
                    break;
                case "hideTab":
                    // Gson's built-in boolean adapter reads a JSON null as null and also accepts a
                    // string token, parsing it with Boolean.parseBoolean. So "true" gives true,
                    // and "yes" gives false.
                    instance.visible = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "cardWidth":
                    instance.order = CommonAdapters.integerAdapter.read(in);
                    break;
                case "pagingEnabled":
                    instance.enabled = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "viewType":
                    instance.tag = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }
}
