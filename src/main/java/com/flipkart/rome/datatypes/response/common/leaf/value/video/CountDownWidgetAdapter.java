/*
 * Converts CountDownWidget objects to and from JSON objects through Gson's streaming API. The
 * constructor gets the nested adapters from the Gson instance once and keeps them in fields, so
 * every later write and read reuses them. write emits the keys in a fixed order and fails when
 * type or id is missing. read accepts keys in any order and skips unknown ones. It enforces the
 * same two required fields, but only after the whole object has been consumed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;


import adapters.CommonAdapters;
import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.ui.Text;
import widgets.CountDownWidget;

import com.flipkart.rome.datatypes.response.amp.recording.TimerAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextImageAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class CountDownWidgetAdapter extends TypeAdapter<CountDownWidget> {
    private final TypeAdapter<Text> textAdapter;
    /**
     * Built here around textAdapter rather than requested from Gson, so each element of a title
     * list passes through the same Text adapter that Gson supplied.
     */
    private final TypeAdapter<List<Text>> titleAdapter;
    private final TypeAdapter<Wrapper> mediaValueAdapter;
    /**
     * Typed for ItemPage but obtained from TimerAdapter's token, so whatever Gson resolves for
     * that token handles preCountDownTimer in both directions.
     */
    private final TypeAdapter<ItemPage> preCountDownTimerAdapter;

    static {
        // The token is created but not kept.
        TypeToken.get(CountDownWidget.class);
    }

    /**
     * Resolving the nested adapters here rather than per call means a Gson that cannot supply one
     * of them fails when this adapter is built, not at the first write or read.
     */
    public CountDownWidgetAdapter(Gson context) {
        final TypeToken<Wrapper> typeToken = TypeToken.get(Wrapper.class);
        this.textAdapter = context.getAdapter(TextImageAdapter.typeToken);
        // Must follow the textAdapter assignment, since the list adapter wraps that field's
        // current value.
        this.titleAdapter = new CommonAdapters.ListAdapter<>(this.textAdapter, new CommonAdapters.ArrayListFactory<>());
        this.mediaValueAdapter = context.getAdapter(typeToken);
        this.preCountDownTimerAdapter = context.getAdapter(TimerAdapter.typeToken);
    }

    @Override
    public void write(final JsonWriter writer, final CountDownWidget value) throws IOException {
        // A null widget becomes the JSON null literal, which read turns back into null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String fieldValue = value.type;
        // This check runs after beginObject and name("type") have already been emitted, so a null
        // type throws with an open object and a dangling key left in the writer.
        if (fieldValue == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(writer, fieldValue);
            writer.name("id");
            fieldValue = value.id;
            if (fieldValue == null) {
                throw new IOException("id cannot be null");
            } else {
                TypeAdapters.STRING.write(writer, fieldValue);
                // Optional fields are always written, as an explicit null when absent, so a
                // completed write always produces all six keys.
                writer.name("autoHideInSeconds");
                Integer autoHideInSeconds = value.autoHideInSeconds;
                if (autoHideInSeconds != null) {
                    CommonAdapters.INTEGER.write(writer, autoHideInSeconds);
                } else {
                    writer.nullValue();
                }

                writer.name("title");
                List<Text> title = value.title;
                if (title != null) {
                    this.titleAdapter.write(writer, title);
                } else {
                    writer.nullValue();
                }

                writer.name("mediaValue");
                Wrapper mediaValue = value.mediaValue;
                if (mediaValue != null) {
                    this.mediaValueAdapter.write(writer, mediaValue);
                } else {
                    writer.nullValue();
                }

                writer.name("preCountDownTimer");
                ItemPage preCountDownTimer = value.preCountDownTimer;
                if (preCountDownTimer != null) {
                    this.preCountDownTimerAdapter.write(writer, preCountDownTimer);
                } else {
                    writer.nullValue();
                }

                writer.endObject();
            }
        }
    }

    @Override
    public CountDownWidget read(final JsonReader reader) throws IOException {
        // Peeking without consuming chooses among three cases. A null token is consumed and
        // returned as null. Any other non-object token, such as a string, number or array, is
        // skipped whole and also yields null. Only an object is parsed.
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final CountDownWidget result = new CountDownWidget();
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key is read again and its later value wins.
            // An unknown key is skipped with its whole value, so
            // {"type":"a","id":"b","extra":[1,2]} yields a widget with type a and id b.
            switch (reader.nextName()) {
                case "autoHideInSeconds":
                    result.autoHideInSeconds = CommonAdapters.INTEGER.read(reader);
                    break;
                case "id":
                    result.id = TypeAdapters.STRING.read(reader);
                    break;
                case "mediaValue":
                    result.mediaValue = this.mediaValueAdapter.read(reader);
                    break;
                case "preCountDownTimer":
                    result.preCountDownTimer = this.preCountDownTimerAdapter.read(reader);
                    break;
                case "title":
                    result.title = this.titleAdapter.read(reader);
                    break;
                case "type":
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Required fields are checked only after endObject, so the object is fully consumed first;
        // for {"id":"b"} the type check throws before the id check is reached.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        if (result.id == null) {
            throw new IOException("id cannot be null");
        }
        return result;
    }
}
