/*
 * Converts LocationRequest to and from a JSON object with the keys requestContext and
 * locationContext. The constructor fetches one adapter per key from Gson through the matching
 * TYPE_TOKEN, and read and write reuse those adapters, so the nested formats follow them. Reading
 * tolerates missing, extra and out-of-order keys, and writing emits both keys every time.
 */
package com.flipkart.mapi.model.discovery;

import com.flipkart.mapi.model.component.data.renderables.DiscoveryData;
import com.flipkart.mapi.model.component.data.renderables.DiscoveryDataTypeAdapter;
import com.flipkart.mapi.model.models.LocationContext;
import com.flipkart.mapi.model.models.LocationContextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LocationRequestTypeAdapter extends TypeAdapter<LocationRequest> {

    static {
        TypeToken.get(LocationRequest.class);
    }

    private final TypeAdapter<DiscoveryData> requestContextAdapter;
    private final TypeAdapter<LocationContext> locationContextAdapter;
    public LocationRequestTypeAdapter(Gson gson) {
        this.requestContextAdapter = gson.getAdapter(DiscoveryDataTypeAdapter.TYPE_TOKEN);
        this.locationContextAdapter = gson.getAdapter(LocationContextTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public LocationRequest read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        // A JSON null is consumed and maps to a null request rather than an empty one.
        if(JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null ;
        }

        // A non-object value is skipped whole, so the reader stays positioned after it, and null
        // is returned.
        if(JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        LocationRequest out = new LocationRequest();

        while(jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // Keys are matched exactly and case-sensitively. A key absent from the input leaves
            // its field null, and an unknown key is skipped.
            switch(name) {
                case "requestContext": {
                    out.requestContext = this.requestContextAdapter.read(jsonReader);
                } break;
                case "locationContext": {
                    out.locationContext = this.locationContextAdapter.read(jsonReader);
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
    public void write(JsonWriter jsonWriter, LocationRequest out) throws IOException {
        if(out == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();

        // requestContext is written before locationContext. A null field becomes an explicit JSON
        // null, so a request read back from this output has the same nulls.
        jsonWriter.name("requestContext");
        if(out.requestContext != null) {
            this.requestContextAdapter.write(jsonWriter, out.requestContext);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("locationContext");
        if(out.locationContext != null) {
            this.locationContextAdapter.write(jsonWriter, out.locationContext);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }

}
