/*
 * Maps a DataItem to a JSON object whose keys differ from the field names: type stays type, meta
 * becomes badge, label becomes title and extra becomes icon. The constructor resolves both
 * delegates from Gson: the BadgeDescriptor adapter for the badge, and the ImageComponent adapter,
 * fetched through ImageValueAdapter's token, for the icon. type, title and icon are required in
 * both directions, while badge is optional. read collects keys in any order and checks the
 * required ones only after the object closes.
 */
package com.flipkart.rome.datatypes.response.m3.v1.bottomBar.value;

import bottombar.BadgeDescriptor;

import item.DataItem;

import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.m3.v1.bottomBar.BadgeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class BottomBarItemTypeAdapter extends TypeAdapter<DataItem> {
    static {
        TypeToken.get(DataItem.class);
    }

    /**
     * This adapter is resolved through BadgeTypeAdapter's shared token, so the bottom-bar factory
     * supplies it when that factory is registered with the same Gson.
     */
    private final TypeAdapter<BadgeDescriptor> badgeAdapter;

    private final TypeAdapter<ImageComponent> iconAdapter;

    public BottomBarItemTypeAdapter(Gson gson) {
        this.badgeAdapter = gson.getAdapter(BadgeTypeAdapter.typeToken);
        this.iconAdapter = gson.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }


    @Override
    public void write(JsonWriter out, final DataItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Keys are written in the fixed order type, badge, title, icon. A null type throws before
        // anything else is written for this object.
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }

        out.name("badge");
        if (value.meta != null) {
            badgeAdapter.write(out, value.meta);
        } else {
            out.nullValue();
        }

        out.name("title");
        if (value.label != null) {
            TypeAdapters.STRING.write(out, value.label);
        } else {
            // A null label fails only after type and badge have already been written to the
            // output.
            throw new IOException("title cannot be null");
        }

        out.name("icon");
        if (value.extra != null) {
            iconAdapter.write(out, value.extra);
        } else {
            throw new IOException("icon cannot be null");
        }

        out.endObject();
    }

    @Override
    public DataItem read(JsonReader in) throws IOException {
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

        DataItem instance = new DataItem();
        for (; in.hasNext(); ) {
            final String name = in.nextName();
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                // Parsing the nested badge can throw by itself if that object lacks badgeType.
                case "badge":
                    instance.meta = badgeAdapter.read(in);
                    break;
                case "title":
                    instance.label = TypeAdapters.STRING.read(in);
                    break;
                case "icon":
                    instance.extra = iconAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // When several required fields are missing, only the first failing check is reported. For
        // example, a missing type and a missing title give "type cannot be null".
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        if (instance.label == null) {
            throw new IOException("title cannot be null");
        }

        if (instance.extra == null) {
            throw new IOException("icon cannot be null");
        }
        return instance;
    }
}
