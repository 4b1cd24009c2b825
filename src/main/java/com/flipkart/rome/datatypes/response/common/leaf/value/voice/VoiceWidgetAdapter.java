/*
 * Converts ScreenWidget to and from JSON by combining nested adapters. The title, chip and mic
 * values go to the adapters the Gson context returns for TextPairWidget, WidgetGroup and
 * CardWidget. The two icon keys share an ImageComponent adapter, and closeIcon goes through a
 * ValueWrapper<SectionWidget> adapter. All nested adapters are resolved once in the constructor
 * and then reused by read and write.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import app.ui.ImageComponent;
import app.widget5.CardWidget;
import app.widget5.ScreenWidget;
import app.widget5.SectionWidget;
import app.widget5.TextPairWidget;
import app.widget5.WidgetGroup;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;

/**
 * Reads and writes ScreenWidget. Only type is required. The JSON keys are stored under other field
 * names: title→header, chip→body, mic→footer, vellatroIcon→banner, sadVellatroIcon→overlay,
 * vellatroPanelState→screenTitle, closeIcon→sections.
 */
public final class VoiceWidgetAdapter extends TypeAdapter<ScreenWidget> {
    // The type token is built when the class loads but not kept in a field.
    static {
        TypeToken.get(ScreenWidget.class);
    }


    private final TypeAdapter<TextPairWidget> titleAdapter;
    private final TypeAdapter<WidgetGroup> chipAdapter;
    private final TypeAdapter<CardWidget> micAdapter;
    private final TypeAdapter<ImageComponent> iconAdapter;
    private final TypeAdapter<ValueWrapper<SectionWidget>> closeIconAdapter;

    public VoiceWidgetAdapter(Gson context) {
        // The token is raw-typed, so closeIconAdapter is assigned without a generic check.
        final TypeToken closeIconToken = TypeToken.getParameterized(ValueWrapper.class, SectionWidget.class);

        // Lookups use the sibling adapters' TYPE_TOKENs. When StagFactory is registered with this
        // context, they return VoiceTitleAdapter, VoiceOptionsAdapter and VoiceStateAdapter
        // instances.
        this.titleAdapter = context.getAdapter(VoiceTitleAdapter.TYPE_TOKEN);
        this.chipAdapter = context.getAdapter(VoiceOptionsAdapter.TYPE_TOKEN);
        this.micAdapter = context.getAdapter(VoiceStateAdapter.TYPE_TOKEN);
        // One icon adapter serves both vellatroIcon and sadVellatroIcon.
        this.iconAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        this.closeIconAdapter = context.getAdapter(closeIconToken);
    }

    @Override
    public ScreenWidget read(JsonReader reader) throws IOException {
        // JSON null yields null. Any non-object value is consumed whole and yields null, leaving
        // the reader after it.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        ScreenWidget node = new ScreenWidget();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {

                case "chip": {
                    // When chipAdapter is VoiceOptionsAdapter, a non-object chip value comes back
                    // as null. An object chip without type, however, throws and aborts this whole
                    // read; the same applies to title and mic with their adapters.
                    node.body = chipAdapter.read(reader);
                    break;
                }
                case "closeIcon": {
                    node.sections = closeIconAdapter.read(reader);
                    break;
                }
                case "vellatroIcon": {
                    node.banner = iconAdapter.read(reader);
                    break;
                }
                // vellatroPanelState is kept as a plain string. Its values are not checked.
                case "vellatroPanelState": {
                    node.screenTitle = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                    break;
                }
                case "mic": {
                    node.footer = micAdapter.read(reader);
                    break;
                }
                case "sadVellatroIcon": {
                    node.overlay = iconAdapter.read(reader);
                    break;
                }
                case "title": {
                    node.header = titleAdapter.read(reader);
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
        // Nested values have already been read, and checked by their own adapters, before this
        // top-level check runs. For example, {"mic":{"type":"m"}} fails here only because the
        // outer type is missing.
        if (node.type == null) throw new IOException("type cannot be null");
        return node;
    }

    @Override
    public void write(JsonWriter writer, ScreenWidget node) throws IOException {
        if (node == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The check follows the type key, so a failure leaves the writer mid-object. Nested
        // adapters enforce their own required fields, so a header without type can also throw
        // partway through write.
        writer.name("type");
        if (node.type == null) throw new IOException("type cannot be null");
        com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, node.type);
        writer.name("title");
        if (node.header != null) {
            this.titleAdapter.write(writer, node.header);
        } else {
            writer.nullValue();
        }
        writer.name("chip");
        if (node.body != null) {
            this.chipAdapter.write(writer, node.body);
        } else {
            writer.nullValue();
        }
        writer.name("mic");
        if (node.footer != null) {
            this.micAdapter.write(writer, node.footer);
        } else {
            writer.nullValue();
        }
        // Each missing optional value is written as an explicit null; whether the key then appears
        // depends on the writer's serializeNulls setting.
        writer.name("vellatroIcon");
        if (node.banner != null) {
            this.iconAdapter.write(writer, node.banner);
        } else {
            writer.nullValue();
        }
        writer.name("sadVellatroIcon");
        if (node.overlay != null) {
            this.iconAdapter.write(writer, node.overlay);
        } else {
            writer.nullValue();
        }
        writer.name("vellatroPanelState");
        if (node.screenTitle != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, node.screenTitle);
        } else {
            writer.nullValue();
        }
        writer.name("closeIcon");
        // closeIcon is written last. Its presence is not required, so a missing sections value
        // becomes an explicit null.
        if (node.sections != null) {
            this.closeIconAdapter.write(writer, node.sections);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
