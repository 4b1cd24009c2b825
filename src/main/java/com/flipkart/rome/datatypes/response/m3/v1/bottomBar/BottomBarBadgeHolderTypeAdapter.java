/*
 * Wraps one optional BadgeDescriptor under the key badge and delegates the nested object to the
 * BadgeDescriptor adapter obtained from Gson at construction. write always emits the badge key,
 * using JSON null when the badge is absent. read leaves badge null when the key is missing and
 * ignores any other keys.
 */
package com.flipkart.rome.datatypes.response.m3.v1.bottomBar;

import bottombar.BadgeDescriptor;
import bottombar.BottomBarBadgeHolder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class BottomBarBadgeHolderTypeAdapter extends TypeAdapter<BottomBarBadgeHolder> {
    /**
     * BottomBarLayoutTypeAdapter uses this token to look up this adapter through Gson.
     */
    public static final TypeToken<BottomBarBadgeHolder> badgeTypeToken = TypeToken.get(BottomBarBadgeHolder.class);

    private final TypeAdapter<BadgeDescriptor> badgeAdapter;

    public BottomBarBadgeHolderTypeAdapter(Gson gson) {
        // The delegate is resolved once here and reused by every read and write. A missing
        // badgeType inside the nested object surfaces from this delegate as an IOException.
        this.badgeAdapter = gson.getAdapter(BadgeTypeAdapter.typeToken);
    }


    @Override
    public void write(JsonWriter out, final BottomBarBadgeHolder value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("badge");
        if (value.badge != null) {
            badgeAdapter.write(out, value.badge);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public BottomBarBadgeHolder read(JsonReader in) throws IOException {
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

        BottomBarBadgeHolder instance = new BottomBarBadgeHolder();
        for (; in.hasNext(); ) {
            final String name = in.nextName();
            switch (name) {
                case "badge":
                    // The delegate skips a non-object badge value and returns null for it rather
                    // than raising an error.
                    instance.badge = badgeAdapter.read(in);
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
