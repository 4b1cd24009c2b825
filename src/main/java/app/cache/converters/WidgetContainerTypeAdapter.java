/*
 * Gson TypeAdapter that reads and writes a WidgetItemsEvent as a JSON object holding a "type"
 * string and a list of widget items. The adapter for each item is chosen by WidgetTypeAdapters
 * from that type. read and write use the same layout, with items under "widgetItems", while
 * writev3tov4 puts the same items under data.renderableComponents. Items are handled only when a
 * matching item adapter exists; otherwise they are left out on write and skipped on read.
 */
package app.cache.converters;

import app.event.WidgetItemsEvent;
import app.product.widget.WidgetTypeAdapters;
import app.ui.BaseComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.internal.bind.TypeAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public class WidgetContainerTypeAdapter extends TypeAdapter<WidgetItemsEvent> {

    /**
     * Passed to WidgetTypeAdapters so that an item adapter can be resolved for each type.
     */
    private Gson gson;

    public WidgetContainerTypeAdapter(Gson gson) {
        this.gson = gson;
    }


    // Writes the model in the v4 layout, with the widget items nested under data.renderableComponents.
    public String writev3tov4(WidgetItemsEvent customDataModel) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonWriter out = gson.newJsonWriter(stringWriter);
        out.beginObject();
        // A null model still produces an empty object, {}.
        if (customDataModel != null) {
            if (customDataModel.title != null) {
                out.name("type");
                TypeAdapters.STRING.write(out, customDataModel.title);
            }
            if (customDataModel.widgetItems != null) {
                TypeAdapter<WidgetItem<BaseComponent>> typeAdapter = WidgetTypeAdapters.getTypeAdapter(customDataModel.title, gson);
                // With no adapter for the title, the data key is left out, so the output holds
                // only "type".
                if (typeAdapter != null) {
                    out.name("data");
                    out.beginObject();
                    out.name("renderableComponents");
                    out.beginArray();
                    for (WidgetItem<BaseComponent> widgetItem : customDataModel.widgetItems) {
                        typeAdapter.write(out, widgetItem);
                    }
                    out.endArray();
                    out.endObject();
                }
            }
        }
        out.endObject();
        return stringWriter.toString();
    }


    @Override
    public WidgetItemsEvent read(JsonReader in) throws IOException {
        // JSON null decodes to null, and any non-object value, such as an array or a string, is
        // consumed with skipValue so the reader moves past it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Fields start null, so a key that is missing or has a null value leaves its field null.
        WidgetItemsEvent customDataModel = new WidgetItemsEvent(null, null);
        JsonToken token;
        TypeAdapter<WidgetItem<BaseComponent>> typeAdapter = null;
        while (in.hasNext()) {
            String s = in.nextName();
            token = in.peek();
            // Explicit nulls are skipped, so "type": null keeps any title and adapter read
            // earlier.
            if (token == JsonToken.NULL) {
                in.skipValue();
            } else {
                switch (s) {
                    case "type":
                        customDataModel.title = TypeAdapters.STRING.read(in);
                        if (customDataModel.title != null) {
                            // The adapter depends on the type read so far, so "type" must come
                            // before "widgetItems"; for example, {"widgetItems":[...],"type":"X"}
                            // reads with no items, because the array is skipped while the adapter
                            // is still null.
                            typeAdapter = WidgetTypeAdapters.getTypeAdapter(customDataModel.title, gson);

                        } else {
                            typeAdapter = null;
                        }
                        break;
                    case "widgetItems":
                        if (token == JsonToken.BEGIN_ARRAY) {
                            if (typeAdapter != null) {
                                customDataModel.widgetItems = new ArrayList<>();
                                in.beginArray();
                                while (in.hasNext()){
                                    if(customDataModel.widgetItems!=null)
                                        customDataModel.widgetItems.add(typeAdapter.read(in));

                                }
                                in.endArray();
                            } else {
                                in.skipValue();
                            }
                        } else {
                            in.skipValue();
                        }

                        break;
                    default:
                        // Unknown keys are skipped, including the "data" key written by
                        // writev3tov4, so reading v4 text back through this adapter gives only the
                        // title.
                        in.skipValue();
                }
            }
        }
        in.endObject();
        return customDataModel;
    }

    @Override
    public void write(JsonWriter out, WidgetItemsEvent customDataModel) throws IOException {
        out.beginObject();

        if (customDataModel != null) {
            if (customDataModel.title != null) {
                out.name("type");
                TypeAdapters.STRING.write(out, customDataModel.title);
            }
            if (customDataModel.widgetItems != null) {
                // Items are written only if an adapter exists for the title; otherwise the
                // widgetItems key is left out, and reading the result back gives null items.
                TypeAdapter<WidgetItem<BaseComponent>> typeAdapter = WidgetTypeAdapters.getTypeAdapter(customDataModel.title, gson);
                if (typeAdapter != null) {
                    out.name("widgetItems");
                    out.beginArray();
                    for (WidgetItem<BaseComponent> widgetItem : customDataModel.widgetItems) {
                        typeAdapter.write(out, widgetItem);
                    }
                    out.endArray();
                }
            }
        }
        out.endObject();
    }
}
