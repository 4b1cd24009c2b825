/*
 * Converts DiscoveryRequest to and from a JSON object with the single key requestContext. The
 * constructor asks the Gson instance for the adapter tied to ProductListingContextTypeAdapter's
 * type token, and read and write both hand the nested value to that adapter. The context's JSON
 * shape is therefore whatever that adapter produces.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DiscoveryRequestTypeAdapter extends TypeAdapter<DiscoveryRequest> {

    static {
        TypeToken.get(DiscoveryRequest.class);
    }

    private final TypeAdapter<ProductListingContext> requestContextAdapter;

    public DiscoveryRequestTypeAdapter(Gson gson) {
        this.requestContextAdapter = gson.getAdapter(ProductListingContextTypeAdapter.typeToken);
    }
  
    @Override
    public DiscoveryRequest read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        // A JSON null is consumed so the reader moves past it, and the whole request becomes null.
        if(JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null ;
        }

        // Any other non-object value, such as an array or string, is skipped entirely and also
        // yields null instead of an error.
        if(JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        DiscoveryRequest out = new DiscoveryRequest();

        while(jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // Unknown keys are skipped, and if requestContext appears twice the later value
            // replaces the earlier one.
            switch(name) {
				case "requestContext": {
                    out.requestContext = this.requestContextAdapter.read(jsonReader);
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
    public void write(JsonWriter jsonWriter, DiscoveryRequest out) throws IOException {
        if(out == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();

        jsonWriter.name("requestContext");
        // A null context is written as an explicit null, so every written object has the key.
        if(out.requestContext != null) {
            this.requestContextAdapter.write(jsonWriter, out.requestContext);
        } else { 
            jsonWriter.nullValue();
        }


        jsonWriter.endObject();
    }

}
