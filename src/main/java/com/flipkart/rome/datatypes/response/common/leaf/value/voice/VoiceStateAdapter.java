/*
 * Converts CardWidget to and from JSON, mapping the keys onto differently named fields. The four
 * texts disconnectText, defaultErrorText, listeningText and processingText go to title, subtitle,
 * icon and button. icon and disabledIcon go to image and badge, renderableIcon to footer, and
 * animationColorHexCode to tag. One CalloutData adapter and one ImageComponent adapter serve all
 * the text keys and the plain icon keys. Only type is required.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.widget5.CardWidget;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;

public final class VoiceStateAdapter extends TypeAdapter<CardWidget> {
    public static final TypeToken<CardWidget> TYPE_TOKEN = TypeToken.get(CardWidget.class);


    /**
     * Shared by four keys. It is resolved through TextTypeAdapter's token, so whichever adapter
     * the Gson context returns for that token is used.
     */
    private final TypeAdapter<CalloutData> textAdapter;
    /**
     * Serves icon and disabledIcon. renderableIcon instead goes through the
     * ValueWrapper<ImageComponent> adapter below.
     */
    private final TypeAdapter<ImageComponent> iconAdapter;
    private final TypeAdapter<ValueWrapper<ImageComponent>> renderableIconAdapter;

    public VoiceStateAdapter(Gson context) {
        // The raw-typed token means renderableIconAdapter is assigned without a generic check.
        final TypeToken renderableIconToken = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);

        this.textAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        this.iconAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        this.renderableIconAdapter = context.getAdapter(renderableIconToken);
    }

    @Override
    public CardWidget read(JsonReader reader) throws IOException {
        // JSON null yields null. A non-object value is consumed whole and yields null, so the
        // surrounding parse continues.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        CardWidget node = new CardWidget();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {

                // Key matching is exact and case-sensitive; any other spelling falls to the
                // default branch and is skipped.
                case "animationColorHexCode": {
                    node.tag = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                    break;
                }
                case "defaultErrorText": {
                    node.subtitle = textAdapter.read(reader);
                    break;
                }
                case "disabledIcon": {
                    node.badge = iconAdapter.read(reader);
                    break;
                }
                case "disconnectText": {
                    node.title = textAdapter.read(reader);
                    break;
                }
                case "icon": {
                    node.image = iconAdapter.read(reader);
                    break;
                }
                // Field names do not follow the keys here: listeningText fills icon and
                // processingText fills button, and both are text values read by textAdapter. The
                // image for the key icon goes to image.
                case "listeningText": {
                    node.icon = textAdapter.read(reader);
                    break;
                }
                case "processingText": {
                    node.button = textAdapter.read(reader);
                    break;
                }
                case "renderableIcon": {
                    node.footer = renderableIconAdapter.read(reader);
                    break;
                }
                case "type": {
                    node.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Only type is enforced, after the whole object is consumed. For example, {"type":"s"}
        // gives a card with every other field null.
        if (node.type == null) throw new IOException("type cannot be null");
        return node;
    }

    @Override
    public void write(JsonWriter writer, CardWidget node) throws IOException {
        if (node == null) {
            writer.nullValue();
            return;
        }
        // Keys are written in a fixed order: type, the four texts, icon, renderableIcon,
        // disabledIcon, then animationColorHexCode. Each missing value is written as an explicit
        // null.
        writer.beginObject();
        writer.name("type");
        // The check runs after the type key is written, so a failure leaves the writer with an
        // open object.
        if (node.type == null) throw new IOException("type cannot be null");
        com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, node.type);
        writer.name("disconnectText");
        if (node.title != null) {
            this.textAdapter.write(writer, node.title);
        } else {
            writer.nullValue();
        }
        writer.name("defaultErrorText");
        if (node.subtitle != null) {
            this.textAdapter.write(writer, node.subtitle);
        } else {
            writer.nullValue();
        }
        writer.name("listeningText");
        if (node.icon != null) {
            this.textAdapter.write(writer, node.icon);
        } else {
            writer.nullValue();
        }
        writer.name("processingText");
        if (node.button != null) {
            this.textAdapter.write(writer, node.button);
        } else {
            writer.nullValue();
        }
        writer.name("icon");
        if (node.image != null) {
            this.iconAdapter.write(writer, node.image);
        } else {
            writer.nullValue();
        }
        writer.name("renderableIcon");
        if (node.footer != null) {
            this.renderableIconAdapter.write(writer, node.footer);
        } else {
            writer.nullValue();
        }
        writer.name("disabledIcon");
        if (node.badge != null) {
            this.iconAdapter.write(writer, node.badge);
        } else {
            writer.nullValue();
        }
        writer.name("animationColorHexCode");
        if (node.tag != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, node.tag);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
