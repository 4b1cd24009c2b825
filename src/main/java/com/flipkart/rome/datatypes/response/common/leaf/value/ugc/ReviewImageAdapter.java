/*
 * Converts WidgetItem to and from a JSON object by giving each field to a delegate TypeAdapter
 * that the constructor obtains once from Gson. read accepts keys in any order and sends the five
 * known ones to their delegates. write always emits the same five keys in a fixed order: id,
 * title, link, order, trackingInfo. The final delegate fields are the only state, so the adapter
 * keeps nothing between calls.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import app.model.widget.Dimensions;
import app.model.widget.WidgetItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes WidgetItem, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ReviewImageAdapter extends TypeAdapter<WidgetItem> {

    /**
     * Type token for WidgetItem, the type this adapter handles.
     */
    public static final TypeToken<WidgetItem> ADAPTER = TypeToken.get(WidgetItem.class);

    private final TypeAdapter<String> idAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> linkAdapter;
    private final TypeAdapter<Integer> orderAdapter;
    private final TypeAdapter<Dimensions> trackingInfoAdapter;

    public ReviewImageAdapter(Gson gson) {
        idAdapter = gson.getAdapter(TypeToken.get(String.class));
        titleAdapter = gson.getAdapter(TypeToken.get(String.class));
        linkAdapter = gson.getAdapter(TypeToken.get(String.class));
        orderAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        trackingInfoAdapter = gson.getAdapter(TypeToken.get(Dimensions.class));
    }

    @Override
    public WidgetItem read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null gives a null WidgetItem, not an empty one.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Any other value that is not an object, such as an array or a string, is consumed whole
        // and also gives null. The reader then sits past it, so the enclosing parse can go on.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        WidgetItem instance = new WidgetItem();
        while (in.hasNext()) {
            String name = in.nextName();
            // Nulls are caught before the switch, so a known key set to null never reaches its
            // delegate or overwrites an earlier value. For {"id":"a","id":null}, id stays "a"; for
            // {"id":"a","id":"b"}, the later "b" wins.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "id":
                    instance.id = idAdapter.read(in);
                    // continue resumes the while loop rather than leaving the switch, so the
                    // skipValue below runs only for names that no case matched.
                    continue;
                case "title":
                    instance.title = titleAdapter.read(in);
                    continue;
                case "link":
                    instance.link = linkAdapter.read(in);
                    continue;
                case "order":
                    instance.order = orderAdapter.read(in);
                    continue;
                case "trackingInfo":
                    instance.trackingInfo = trackingInfoAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, WidgetItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Every key is written even when its field is null. The String and Integer delegates turn
        // a null into a JSON null, and Gson's writer drops that pair unless serializeNulls is on.
        out.beginObject();
        out.name("id");
        idAdapter.write(out, value.id);
        out.name("title");
        titleAdapter.write(out, value.title);
        out.name("link");
        linkAdapter.write(out, value.link);
        out.name("order");
        orderAdapter.write(out, value.order);
        out.name("trackingInfo");
        trackingInfoAdapter.write(out, value.trackingInfo);
        out.endObject();
    }
}
