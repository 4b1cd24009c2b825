/*
 * Converts ProductSelection to and from a JSON object with the keys action, value, fixed,
 * requestId, lastUpdatedTimeStamp and isSelected. The action and value fields go through adapters
 * fetched once from Gson in the constructor, and the string goes through Gson's built-in STRING
 * adapter. The primitives go through GsonAdapters readers on input and through JsonWriter directly
 * on output.
 */
package com.flipkart.mapi.model.discovery;

import adapters.GsonAdapters;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ActionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductSelectionTypeAdapter extends TypeAdapter<ProductSelection> {

    /**
     * Public type token used to request this type's adapter from Gson.
     */
    public static final TypeToken<ProductSelection> typeToken = TypeToken.get(ProductSelection.class);

    private final TypeAdapter<RenderableAction> actionAdapter;
    private final TypeAdapter<ProductData> valueAdapter;

    public ProductSelectionTypeAdapter(Gson gson) {
        this.actionAdapter = gson.getAdapter(ActionTypeAdapter.typeToken);
        // Uses ProductDataTypeAdapter's public token, so value is parsed by whichever adapter Gson
        // holds for ProductData.
        this.valueAdapter = gson.getAdapter(ProductDataTypeAdapter.typeToken);
    }
  
    @Override
    public ProductSelection read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        // A JSON null is consumed and returns a null selection.
        if(JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null ;
        }

        // Non-object input is skipped whole and returns null instead of failing.
        if(JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        ProductSelection out = new ProductSelection();

        while(jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // A repeated key overwrites the earlier value, and unknown keys fall to the default
            // branch and are skipped.
            switch(name) {
            	// Each primitive reader receives the field's current value as its fallback. On a
            	// fresh object, that is false for the two flags and 0 for the timestamp.
            	case "isSelected": {
                    out.isSelected = GsonAdapters.BooleanAdapter.readOrDefault(jsonReader,out.isSelected);
		        } break;
				case "fixed": {
                    out.fixed = GsonAdapters.BooleanAdapter.readOrDefault(jsonReader,out.fixed);
		        } break;
				case "requestId": {
                    out.requestId = TypeAdapters.STRING.read(jsonReader);
		        } break;
				case "lastUpdatedTimeStamp": {
                    out.lastUpdatedTimeStamp = GsonAdapters.LongAdapter.readOrDefault(jsonReader,out.lastUpdatedTimeStamp);
		        } break;
				case "action": {
                    out.action = this.actionAdapter.read(jsonReader);
		        } break;
				case "value": {
                    out.value = this.valueAdapter.read(jsonReader);
		        } break;
                default: {
                    jsonReader.skipValue();
                } break;
            }
        }

        jsonReader.endObject();
        return out;
    }


    @Override
    public void write(JsonWriter jsonWriter, ProductSelection out) throws IOException {
        if(out == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();

        // The write order differs from the read order, which is harmless because read matches keys
        // by name. A null action, value or requestId becomes an explicit JSON null, so every
        // output carries all six keys.
        jsonWriter.name("action");
        if(out.action != null) {
            this.actionAdapter.write(jsonWriter, out.action);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("value");
        if(out.value != null) {
            this.valueAdapter.write(jsonWriter, out.value);
        } else { 
            jsonWriter.nullValue();
        }


        // The primitives are always written, so a selection read without these keys round-trips as
        // fixed false, timestamp 0 and isSelected false.
        jsonWriter.name("fixed");
        jsonWriter.value(out.fixed);


        jsonWriter.name("requestId");
        if(out.requestId != null) {
            TypeAdapters.STRING.write(jsonWriter, out.requestId);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.name("lastUpdatedTimeStamp");
        jsonWriter.value(out.lastUpdatedTimeStamp);

        jsonWriter.name("isSelected");
        jsonWriter.value(out.isSelected);

        jsonWriter.endObject();
    }

}
