/*
 * Converts OverlayWidget objects to and from JSON by hand with Gson's streaming reader and writer,
 * handling one field at a time. The constructor fetches the delegate adapters from the shared Gson
 * context once. A BorderStyle adapter is wrapped in a list adapter for "overlay", one CalloutData
 * adapter serves both "title" and "subtitle", and an Animation2 adapter handles "animation". read
 * fills a new object from whatever keys appear, then rejects it if type, overlay or title is
 * missing. write emits every key in a fixed order, refuses the same three nulls and writes JSON
 * null for the two optional fields.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;


import adapters.CommonAdapters;
import app.ui.OverlayWidget;
import app.ui.BorderStyle;
import app.ui.CalloutData;
import animation.Animation2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class OverlayWidgetTypeAdapter extends TypeAdapter<OverlayWidget> {
    public static final TypeToken<OverlayWidget> typeToken = TypeToken.get(OverlayWidget.class);

    private final TypeAdapter<BorderStyle> itemAdapter;
    private final TypeAdapter<List<BorderStyle>> overlayListAdapter;
    private final TypeAdapter<CalloutData> textBlockAdapter;
    private final TypeAdapter<Animation2> animationAdapter;

    public OverlayWidgetTypeAdapter(Gson context) {
        // This raw token is used only to look up the Animation2 adapter assigned to
        // animationAdapter below.
        final TypeToken itemToken = TypeToken.get(Animation2.class);

        itemAdapter = context.getAdapter(BorderStyleAdapter.borderStyleToken);
        // The list adapter is built here rather than requested from the context, and each element
        // of the "overlay" array goes through itemAdapter.
        overlayListAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<>());
        // This one adapter instance handles both title and subtitle, so both keys share the same
        // CalloutData JSON format.
        textBlockAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        animationAdapter = context.getAdapter(itemToken);
    }

    @Override
    public OverlayWidget read(JsonReader in) throws IOException {
        // peek does not consume the token, so it can choose the branch. JSON null gives null, an
        // object is parsed, and any other token (array, string, number) is skipped and also gives
        // null instead of failing.
        final JsonToken token = in.peek();
        OverlayWidget overlayWidget = null;
        if (JsonToken.NULL == token) {
            in.nextNull();
            overlayWidget = null;
        } else if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            overlayWidget = new OverlayWidget();

            while (in.hasNext()) {
                final String propertyName = in.nextName();
                // Keys may arrive in any order. A repeated key overwrites the earlier value, and
                // unknown keys are skipped so that extra fields do not break parsing.
                switch (propertyName) {
                    case "type":
                        overlayWidget.type = TypeAdapters.STRING.read(in);
                        break;
                    case "overlay":
                        overlayWidget.overlay = overlayListAdapter.read(in);
                        break;
                    case "title":
                        overlayWidget.title = textBlockAdapter.read(in);
                        break;
                    case "subtitle":
                        overlayWidget.subtitle = textBlockAdapter.read(in);
                        break;
                    case "animation":
                        overlayWidget.animation = animationAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();
            // These checks run only after endObject, so a required key is found wherever it
            // appears. A key present with an explicit JSON null also fails here, because Gson's
            // STRING adapter returns null for a null token.
            if (overlayWidget.type == null) {
                throw new IOException("type cannot be null");
            }

            if (overlayWidget.overlay == null) {
                throw new IOException("overlay cannot be null");
            }

            if (overlayWidget.title == null) {
                throw new IOException("title cannot be null");
            }
        } else {
            // Skipping consumes the unexpected value so that the reader stays aligned with the
            // surrounding JSON.
            in.skipValue();
        }

        return overlayWidget;
    }

    @Override
    public void write(JsonWriter out, OverlayWidget overlayWidget) throws IOException {
        if (overlayWidget == null) {
            out.nullValue();
        } else {
            out.beginObject();
            // The name is written before the null check, so a thrown IOException leaves the writer
            // partway through an object, and that output should be thrown away.
            out.name("type");
            if (overlayWidget.type == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(out, overlayWidget.type);
            out.name("overlay");
            if (overlayWidget.overlay == null) {
                throw new IOException("overlay cannot be null");
            }
            overlayListAdapter.write(out, overlayWidget.overlay);
            out.name("title");
            if (overlayWidget.title == null) {
                throw new IOException("title cannot be null");
            }
            textBlockAdapter.write(out, overlayWidget.title);
            // Optional fields are passed as nullValue instead of being left out. Whether the key
            // actually appears depends on the writer's serializeNulls setting.
            out.name("subtitle");
            if (overlayWidget.subtitle != null) {
                textBlockAdapter.write(out, overlayWidget.subtitle);
            } else {
                out.nullValue();
            }
            out.name("animation");
            if (overlayWidget.animation != null) {
                animationAdapter.write(out, overlayWidget.animation);
            } else {
                out.nullValue();
            }
            out.endObject();
        }
    }
}
