/*
 * Reads and writes single Notification2 objects, the elements of a notification list. The
 * constructor gathers three helpers from the Gson context: the RenderableAction adapter for
 * "action", the generic Object adapter, and a string-keyed map adapter built on that Object
 * adapter for "images". Scalar fields use Gson's string adapter or CommonAdapters helpers. read
 * accepts keys in any order and skips unknown ones. write emits the same eleven keys in its own
 * fixed order, with JSON null for absent references, so its output can be read back by read.
 */
package com.flipkart.mapi.model.inAppNotification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import notification.model.Notification2;

public final class InAppNotificationTypeAdapter extends TypeAdapter<Notification2> {
    /**
     * InAppNotificationListTypeAdapter uses this public token to look up the Notification2 adapter
     * from the Gson context.
     */
    public static final TypeToken<Notification2> typeToken = TypeToken.get(Notification2.class);

    private final TypeAdapter<RenderableAction> actionAdapter;
    /**
     * This field is held only to build imagesAdapter; read and write do not use it directly.
     */
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> imagesAdapter;

    public InAppNotificationTypeAdapter(final Gson ctx) {
        super();
        final TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);

        // The action adapter is looked up by the token that ScreenActionTypeAdapter publishes.
        // What it does therefore depends on what the Gson context returns for that token.
        this.actionAdapter = ctx.getAdapter(ScreenActionTypeAdapter.screenActionTypeToken);
        this.objectAdapter = ctx.getAdapter(objectTypeToken);
        // In the images map, keys go through TypeAdapters.STRING and values through the context's
        // Object adapter.
        this.imagesAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.objectAdapter, new CommonAdapters.MapConstructor<String, Object>());
    }

    @Override
    public Notification2 read(final JsonReader reader) throws IOException {
        Notification2 model = null;
        // A JSON null is consumed and returns null. Any other non-object token is skipped and
        // returns null, which leaves the reader positioned after that value.
        if(JsonToken.NULL == reader.peek()) {
            reader.nextNull();
        } else if(JsonToken.BEGIN_OBJECT == reader.peek()) {
            reader.beginObject();
            model = new Notification2();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "timestamp":
                        // timestamp is a reference field. It is read through LONG_ADAPTER with no
                        // fallback value, and write checks it for null before writing it.
                        model.timestamp = CommonAdapters.LONG_ADAPTER.read(reader);
                        break;
                    case "text":
                        model.text = TypeAdapters.STRING.read(reader);
                        break;
                    case "read":
                        // read follows the pattern of the numeric fields: its current value goes
                        // to BooleanAdapter with the reader, and the returned value is stored.
                        model.read = CommonAdapters.BooleanAdapter.read(reader, model.read);
                        break;
                    case "action":
                        model.action = this.actionAdapter.read(reader);
                        break;
                    case "type":
                        model.type = TypeAdapters.STRING.read(reader);
                        break;
                    case "layoutType":
                        model.layoutType = TypeAdapters.STRING.read(reader);
                        break;
                    case "uid":
                        model.uid = TypeAdapters.STRING.read(reader);
                        break;
                    case "id":
                        model.id = TypeAdapters.STRING.read(reader);
                        break;
                    case "title":
                        model.title = TypeAdapters.STRING.read(reader);
                        break;
                    case "dynamicImageUrl":
                        model.dynamicImageUrl = TypeAdapters.STRING.read(reader);
                        break;
                    // images values are untyped, so nested objects come back in whatever form the
                    // context's Object adapter produces.
                    case "images":
                        model.images = this.imagesAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        } else {
            reader.skipValue();
        }
        return model;
    }

    @Override
    public void write(final JsonWriter writer, final Notification2 model) throws IOException {
        if (null == model) {
            writer.nullValue();
            return;
        }
        // The write order starting here (action, timestamp, title, text, read, layoutType, images,
        // id, type, dynamicImageUrl, uid) is independent of read, which matches keys by name.
        writer.beginObject();
        writer.name("action");
        if (null != model.action) {
            this.actionAdapter.write(writer, model.action);
        } else {
            writer.nullValue();
        }
        writer.name("timestamp");
        if (null != model.timestamp) {
            CommonAdapters.LONG_ADAPTER.write(writer, model.timestamp);
        } else {
            writer.nullValue();
        }
        writer.name("title");
        if (null != model.title) {
            TypeAdapters.STRING.write(writer, model.title);
        } else {
            writer.nullValue();
        }
        writer.name("text");
        if (null != model.text) {
            TypeAdapters.STRING.write(writer, model.text);
        } else {
            writer.nullValue();
        }
        writer.name("read");
        // read is written directly with no null branch, unlike the reference fields around it.
        writer.value(model.read);

        writer.name("layoutType");
        if (null != model.layoutType) {
            TypeAdapters.STRING.write(writer, model.layoutType);
        } else {
            writer.nullValue();
        }
        writer.name("images");
        if(null != model.images) {
            this.imagesAdapter.write(writer, model.images);
        } else {
            writer.nullValue();
        }
        writer.name("id");
        if (null != model.id) {
            TypeAdapters.STRING.write(writer, model.id);
        } else {
            writer.nullValue();
        }
        writer.name("type");
        if (null != model.type) {
            TypeAdapters.STRING.write(writer, model.type);
        } else {
            writer.nullValue();
        }
        writer.name("dynamicImageUrl");
        if (null != model.dynamicImageUrl) {
            TypeAdapters.STRING.write(writer, model.dynamicImageUrl);
        } else {
            writer.nullValue();
        }
        writer.name("uid");
        if (null != model.uid) {
            TypeAdapters.STRING.write(writer, model.uid);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
