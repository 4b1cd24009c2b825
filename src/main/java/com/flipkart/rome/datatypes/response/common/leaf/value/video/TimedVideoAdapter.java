/*
 * Converts TimedVideo to and from JSON. The constructor resolves the nested adapters from the Gson
 * context once and wraps the Text and ValueWrapper<CallOut> element adapters in list adapters for
 * title and buttons. read and write then hand each nested field to these stored adapters. type, id
 * and buttons are required in both directions; the other four fields are optional.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.ui.CallOut;
import app.ui.Text;
import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.amp.recording.TimerAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextImageAdapter;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.List;
import media.TimedVideo;

public final class TimedVideoAdapter extends TypeAdapter<TimedVideo> {
    public static final TypeToken<TimedVideo> TYPE_TOKEN = TypeToken.get(TimedVideo.class);


    /**
     * Handles one title entry. It is used only through titleAdapter, never directly by read or
     * write.
     */
    private final TypeAdapter<Text> elementAdapter;
    private final TypeAdapter<List<Text>> titleAdapter;
    private final TypeAdapter<Wrapper> mediaValueAdapter;
    private final TypeAdapter<ItemPage> preCountDownTimerAdapter;
    private final TypeAdapter<ValueWrapper<CallOut>> buttonElementAdapter;
    /**
     * Collects elements into ArrayLists from the shared factory and passes each element through
     * buttonElementAdapter.
     */
    private final TypeAdapter<List<ValueWrapper<CallOut>>> buttonsAdapter;

    public TimedVideoAdapter(Gson context) {
        final TypeToken<Wrapper> mediaValueToken = TypeToken.get(Wrapper.class);
        // getParameterized builds the token for ValueWrapper<CallOut>. The token is raw-typed
        // here, so the result of getAdapter is assigned without a generic check.
        final TypeToken buttonElementToken = TypeToken.getParameterized(ValueWrapper.class, CallOut.class);

        this.elementAdapter = context.getAdapter(TextImageAdapter.typeToken);
        // This must come after elementAdapter is assigned, because the list adapter captures it.
        // Java's definite-assignment rule for final fields rejects the reverse order, and the same
        // holds for buttonsAdapter and buttonElementAdapter.
        this.titleAdapter = new CommonAdapters.ListAdapter<>(elementAdapter, new CommonAdapters.ArrayListFactory<>());
        this.mediaValueAdapter = context.getAdapter(mediaValueToken);
        this.preCountDownTimerAdapter = context.getAdapter(TimerAdapter.typeToken);
        this.buttonElementAdapter = context.getAdapter(buttonElementToken);
        this.buttonsAdapter = new CommonAdapters.ListAdapter<>(buttonElementAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public TimedVideo read(JsonReader reader) throws IOException {
        // JSON null yields null. A non-object value is skipped whole and also yields null, so a
        // stray array or string does not abort the enclosing parse.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        TimedVideo node = new TimedVideo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Input keys may come in any order. The switch lists them alphabetically, while write
            // emits its own fixed order, so a round trip can reorder keys.
            switch (name) {

                case "autoHideInSeconds": {
                    node.autoHideInSeconds = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                case "buttons": {
                    node.buttons = this.buttonsAdapter.read(reader);
                    break;
                }
                case "id": {
                    node.id = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                    break;
                }
                case "mediaValue": {
                    node.mediaValue = mediaValueAdapter.read(reader);
                    break;
                }
                case "preCountDownTimer": {
                    node.preCountDownTimer = preCountDownTimerAdapter.read(reader);
                    break;
                }
                case "title": {
                    node.title = titleAdapter.read(reader);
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
        // The checks run after the object is closed. For example, {"type":"v","id":"1"} is fully
        // consumed and then fails on buttons, while title, which is also list-valued, may be
        // absent.
        if (node.type == null) throw new IOException("type cannot be null");
        if (node.id == null) throw new IOException("id cannot be null");
        if (node.buttons == null) throw new IOException("buttons cannot be null");
        return node;
    }

    @Override
    public void write(JsonWriter writer, TimedVideo node) throws IOException {
        if (node == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (node.type == null) throw new IOException("type cannot be null");
        com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, node.type);
        writer.name("id");
        if (node.id == null) throw new IOException("id cannot be null");
        com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, node.id);
        writer.name("autoHideInSeconds");
        // Each optional field (autoHideInSeconds, title, mediaValue, preCountDownTimer) is written
        // as an explicit null when absent rather than left out.
        if (node.autoHideInSeconds != null) {
            CommonAdapters.IntegerAdapter.write(writer, node.autoHideInSeconds);
        } else {
            writer.nullValue();
        }
        writer.name("title");
        if (node.title != null) {
            this.titleAdapter.write(writer, node.title);
        } else {
            writer.nullValue();
        }
        writer.name("mediaValue");
        if (node.mediaValue != null) {
            this.mediaValueAdapter.write(writer, node.mediaValue);
        } else {
            writer.nullValue();
        }
        writer.name("preCountDownTimer");
        if (node.preCountDownTimer != null) {
            this.preCountDownTimerAdapter.write(writer, node.preCountDownTimer);
        } else {
            writer.nullValue();
        }
        writer.name("buttons");
        // buttons must be non-null. An empty list passes this check and is handed to
        // buttonsAdapter.
        if (node.buttons == null) throw new IOException("buttons cannot be null");
        this.buttonsAdapter.write(writer, node.buttons);
        writer.endObject();
    }
}
