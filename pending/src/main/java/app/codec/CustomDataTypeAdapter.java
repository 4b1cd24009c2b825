/*
 * Converts a CustomDataModel to and from a JSON object holding a "type" string and a list of
 * widget items, for Gson. The per-item adapter is looked up from WidgetAdapters using that type
 * and the shared Gson, so items can only be written or read once a type is known. write emits the
 * items under "widgetItems". writev3tov4 emits the same content as a string, with the items nested
 * under "data.renderableComponents". read accepts keys in any order, but an item array is parsed
 * only if "type" came before it in the same object.
 */
package app.codec;

import app.customdata.CustomDataModel;
import app.model4.BaseModel;
import app.page.model.WidgetAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public class CustomDataTypeAdapter extends TypeAdapter<CustomDataModel> {
    /**
     * Passed to every WidgetAdapters lookup, and in writev3tov4 it also creates the JsonWriter, so
     * that Gson's writer settings apply there.
     */
    private Gson gson;

    public CustomDataTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter out, CustomDataModel customDataModel) throws IOException {
        // A null model still produces an empty object "{}" rather than JSON null.
        out.beginObject();
        if (customDataModel != null) {
            if (customDataModel.type != null) {
                out.name("type");
                TypeAdapters.STRING.write(out, customDataModel.type);
            }

            if (customDataModel.items != null) {
                // If no adapter is found for the type, the "widgetItems" key is left out entirely
                // even though items exist.
                TypeAdapter<WidgetItem<BaseModel>> typeAdapter  = WidgetAdapters.getTypeAdapter(customDataModel.type, gson);
                if (typeAdapter != null) {
                    out.name("widgetItems");
                    out.beginArray();
                    for (WidgetItem<BaseModel> item : customDataModel.items) {
                        typeAdapter.write(out, item);
                    }
                    out.endArray();
                }
            }
        }

        out.endObject();
    }

    @Override
    public CustomDataModel read(JsonReader in) throws IOException {
        // A JSON null is consumed and mapped to a null model.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // Any other non-object value, such as a string or an array, is skipped whole so the reader
        // stays aligned with the next value, and null is returned.
        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        CustomDataModel customDataModel = new CustomDataModel(null, null);
        // Set only when a "type" key is read. {"type":"X","widgetItems":[...]} fills items, while
        // {"widgetItems":[...],"type":"X"} skips the array and leaves items unset.
        TypeAdapter<WidgetItem<BaseModel>> typeAdapter = null;

        while (in.hasNext()) {
            String name = in.nextName();
            JsonToken jsonToken = in.peek();
    
            // A null value for any key is ignored, so "type": null leaves no item adapter.
            if (jsonToken == JsonToken.NULL) {
                in.skipValue();
                continue;
            }
    
            switch (name) {
                case "widgetItems":
                    // Items can only be parsed once the type has supplied an adapter
                    if (jsonToken == JsonToken.BEGIN_ARRAY) {
                        if (typeAdapter != null) {
                            // Each "widgetItems" array starts a fresh list, so with a duplicate
                            // key the later array replaces the earlier one.
                            customDataModel.items = new ArrayList<>();
                            in.beginArray();
                            while (in.hasNext()) {
                                if (customDataModel.items != null) {
                                    customDataModel.items.add(typeAdapter.read(in));
                                }
                            }
                            in.endArray();
                        } else {
                            in.skipValue();
                        }
                    } else {
                        in.skipValue();
                    }
                    break;

                case "type":
                    // A repeated "type" key repeats the lookup, and the last type seen applies to
                    // any array that follows it.
                    customDataModel.type = TypeAdapters.STRING.read(in);
                    if (customDataModel.type != null) {
                        typeAdapter = WidgetAdapters.getTypeAdapter(customDataModel.type, gson);
                    }
                    break;

                default:
                    // Unknown keys are consumed whole so the object can be closed cleanly.
                    in.skipValue();
            }
        }
        
        in.endObject();
        
        return customDataModel;
    }
    
    // Writes the v4 layout, with the items nested under data.renderableComponents
    public String writev3tov4(CustomDataModel customDataModel) throws IOException {
        // The output is built in memory and returned as text. For example, type "X" with one item
        // gives {"type":"X","data":{"renderableComponents":[...]}}.
        StringWriter stringWriter = new StringWriter();
        JsonWriter out = gson.newJsonWriter(stringWriter);
        out.beginObject();
    
        if (customDataModel != null) {
            if (customDataModel.type != null) {
                out.name("type");
                TypeAdapters.STRING.write(out, customDataModel.type);
            }
    
            if (customDataModel.items != null) {
                // As in write, a missing adapter drops the whole "data" object while "type" is
                // kept.
                TypeAdapter<WidgetItem<BaseModel>> typeAdapter  = WidgetAdapters.getTypeAdapter(customDataModel.type, gson);
                if (typeAdapter != null) {
                    out.name("data");
                    out.beginObject();
                    out.name("renderableComponents");
                    out.beginArray();
    
                    for (WidgetItem<BaseModel> item : customDataModel.items) {
                        typeAdapter.write(out, item);
                    }
    
                    out.endArray();
                    out.endObject();
                }
            }
        }
    
        out.endObject();
        return stringWriter.toString();
    }

  }
