/*
 * Maps Header objects to and from JSON objects. Image, tooltip, badge and splash-screen members go
 * to adapters that the constructor fetches from Gson once, and strings use Gson's built-in string
 * adapter. Reading accepts members in any order, skips unknown ones and requires a non-null
 * "type". Writing emits every member in its own fixed order, which differs from the order the read
 * switch lists them, and writes JSON null for absent references.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.flipkart.rome.datatypes.response.m3.v1.bottomBar.BadgeDataAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import adapters.GsonAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Header;
import app.model4.Page;
import app.model4.SplashScreen;
import payloads.ProductPayload;
import badges.BadgeData;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class HeaderTypeAdapter extends TypeAdapter<Header> {

    /**
     * Each delegate is looked up once and reused for every Header, so it is whatever Gson resolved
     * for its token when this adapter was built.
     */
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<ProductPayload> tooltipDataAdapter;
    private final TypeAdapter<BadgeData> badgeDataAdapter;
    private final TypeAdapter<SplashScreen> splashScreenAdapter;

    static {
        // Type token is resolved eagerly; the result is not kept.
        TypeToken.get(Header.class);
    }

    public HeaderTypeAdapter(Gson gson) {
        // With a raw token, getAdapter returns a raw adapter, which reaches the typed
        // tooltipDataAdapter field through an unchecked conversion.
        final TypeToken token = TypeToken.get(ProductPayload.class);
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.tooltipDataAdapter = gson.getAdapter(token);
        this.badgeDataAdapter = gson.getAdapter(BadgeDataAdapter.TYPE_TOKEN);
        this.splashScreenAdapter = gson.getAdapter(ImageDataTypeAdapter.TYPE_TOKEN);
    }

    /**
     * A non-object value such as a string or array is skipped and gives null, so the parent sees a
     * null Header rather than an error.
     */
    @Override
    public Header read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Header o = new Header();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "type":
                    o.type = TypeAdapters.STRING.read(reader);
                    break;
                case "logo":
                    o.logo = imageAdapter.read(reader);
                    break;
                case "subtitle":
                    o.subtitle = TypeAdapters.STRING.read(reader);
                    break;
                case "marketplace":
                    o.marketplace = TypeAdapters.STRING.read(reader);
                    break;
                case "tooltipData":
                    o.tooltipData = tooltipDataAdapter.read(reader);
                    break;
                case "selected":
                    // Unlike the other members, the helper gets the field's current value as well
                    // as the reader; on a fresh Header that is the field's initial value, and the
                    // result replaces it.
                    o.selected = GsonAdapters.BooleanAdapter.read(reader, o.selected);
                    break;
                case "backgroundColor":
                    o.backgroundColor = TypeAdapters.STRING.read(reader);
                    break;
                case "badgeData":
                    o.badgeData = badgeDataAdapter.read(reader);
                    break;
                case "splashScreen":
                    o.splashScreen = splashScreenAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // This is checked only after the closing brace is consumed, so {"subtitle":"x"} fails with
        // the reader already past the whole object. An explicit "type": null fails the same way.
        if (o.type == null) {
            throw new IOException("type cannot be null");
        }

        return o;
    }

    /**
     * A null Header becomes JSON null. Otherwise the writer emits type first, then selected, logo,
     * subtitle, tooltipData, marketplace, badgeData, splashScreen and backgroundColor.
     */
    @Override
    public void write(JsonWriter writer, Header o) throws IOException {
        if (o == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = o.type;

        // This check comes after beginObject and the "type" name are already written, so throwing
        // leaves an unfinished object in the writer.
        if (type == null) {
            throw new IOException("type cannot be null");
        }

        com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, type);
        writer.name("selected");
        // selected is written straight to the writer with no null branch, unlike the reference
        // members after it.
        writer.value(o.selected);
        writer.name("logo");
        Page logo = o.logo;

        if (logo != null) {
            imageAdapter.write(writer, logo);
        } else {
            writer.nullValue();
        }
        writer.name("subtitle");
        String subtitle = o.subtitle;

        if (subtitle != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, subtitle);
        } else {
            writer.nullValue();
        }
        writer.name("tooltipData");
        ProductPayload tooltipData = o.tooltipData;

        if (tooltipData != null) {
            tooltipDataAdapter.write(writer, tooltipData);
        } else {
            writer.nullValue();
        }

        writer.name("marketplace");
        String marketplace = o.marketplace;

        if (marketplace != null) {
            TypeAdapters.STRING.write(writer, marketplace);
        } else {
            writer.nullValue();
        }

        writer.name("badgeData");
        BadgeData badgeData = o.badgeData;

        if (badgeData != null) {
            badgeDataAdapter.write(writer, badgeData);
        } else {
            writer.nullValue();
        }

        writer.name("splashScreen");
        SplashScreen splashScreen = o.splashScreen;

        if (splashScreen != null) {
            splashScreenAdapter.write(writer, splashScreen);
        } else {
            writer.nullValue();
        }

        writer.name("backgroundColor");
        String backgroundColor = o.backgroundColor;

        if (backgroundColor != null) {
            TypeAdapters.STRING.write(writer, backgroundColor);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
