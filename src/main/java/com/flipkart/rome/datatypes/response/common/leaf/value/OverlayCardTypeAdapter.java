/*
 * Converts OverlayCard objects to and from JSON objects with three required members, "type",
 * "overlay" and "title", and two optional ones, "subtitle" and "animation". The constructor builds
 * the overlay list adapter from an element adapter and a list factory in GsonAdapters, and one
 * adapter serves both title and subtitle. Read checks the required members only after the whole
 * object is consumed. Write checks each required member just before writing it, so an exception
 * can leave a partly written object.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import animation.Animation2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import adapters.GsonAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Action;
import app.model4.OverlayCard;
import app.model4.OverlayItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class OverlayCardTypeAdapter extends TypeAdapter<OverlayCard> {

    /**
     * Public token for OverlayCard that callers can pass to gson.getAdapter.
     */
    public static final TypeToken<OverlayCard> TYPE_TOKEN = TypeToken.get(OverlayCard.class);

    private final TypeAdapter<OverlayItem> overlayItemAdapter;
    /**
     * Built here from overlayItemAdapter rather than requested from Gson, so each list element is
     * read and written with that element adapter.
     */
    private final TypeAdapter<List<OverlayItem>> overlayAdapter;
    /**
     * Shared by title and subtitle, since both fields hold Action values.
     */
    private final TypeAdapter<Action> titleAdapter;
    private final TypeAdapter<Animation2> animationAdapter;

    public OverlayCardTypeAdapter(Gson gson) {
        // A raw token, so getAdapter returns a raw adapter that reaches animationAdapter through
        // an unchecked conversion.
        TypeToken animationToken = TypeToken.get(Animation2.class);
        overlayItemAdapter = gson.getAdapter(RadiusColorValueAdapter.typeToken);
        overlayAdapter = new GsonAdapters.CollectionAdapter<>(overlayItemAdapter, new GsonAdapters.ListFactory<>());
        titleAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
        animationAdapter = gson.getAdapter(animationToken);
    }

    /**
     * A non-object value gives null after being skipped. Required members are checked in the order
     * type, overlay, title, so an object missing both overlay and title reports only overlay.
     */
    @Override
    public OverlayCard read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        OverlayCard overlayCard = new OverlayCard();

        while (reader.hasNext()) {
            String _name = reader.nextName();

            switch (_name) {
                case "type":
                    overlayCard.type = TypeAdapters.STRING.read(reader);
                    break;
                case "overlay":
                    overlayCard.overlay = overlayAdapter.read(reader);
                    break;
                case "title":
                    overlayCard.title = titleAdapter.read(reader);
                    break;
                case "subtitle":
                    overlayCard.subtitle = titleAdapter.read(reader);
                    break;
                case "animation":
                    overlayCard.animation = animationAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        if (overlayCard.type == null) {
            throw new IOException("type cannot be null");
        }

        if (overlayCard.overlay == null) {
            throw new IOException("overlay cannot be null");
        }

        if (overlayCard.title == null) {
            throw new IOException("title cannot be null");
        }

        return overlayCard;
    }

    @Override
    public void write(JsonWriter writer, OverlayCard overlayCard) throws IOException {
        if (overlayCard == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("type");

        String type = overlayCard.type;

        if (type == null) {
            throw new IOException("type cannot be null");
        }

        TypeAdapters.STRING.write(writer, type);

        writer.name("overlay");

        List<OverlayItem> overlay = overlayCard.overlay;

        // An empty list passes this check; only a null list is rejected.
        if (overlay == null) {
            throw new IOException("overlay cannot be null");
        }

        overlayAdapter.write(writer, overlay);

        writer.name("title");

        Action title = overlayCard.title;

        if (title == null) {
            throw new IOException("title cannot be null");
        }

        titleAdapter.write(writer, title);

        writer.name("subtitle");

        Action subtitle = overlayCard.subtitle;

        // subtitle is optional, unlike title, though both go through the same adapter.
        if (subtitle != null) {
            titleAdapter.write(writer, subtitle);
        } else {
            writer.nullValue();
        }

        writer.name("animation");

        Animation2 animation = overlayCard.animation;

        if (animation != null) {
            animationAdapter.write(writer, animation);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
