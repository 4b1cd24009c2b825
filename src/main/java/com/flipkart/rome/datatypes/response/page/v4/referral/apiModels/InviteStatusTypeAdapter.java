/*
 * Reads and writes an EntryList as a JSON object whose only recognised field, "inviteStatus",
 * holds an array of contact objects. The constructor asks Gson for the KeyValue adapter registered
 * under ContactInfoTypeAdapter's token and wraps it in a list adapter, so each array element is
 * handled by that per-element adapter. A missing list is allowed here: it reads as null entries
 * and is written as JSON null.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import app.snapshot.EntryList;
import app.snapshot.KeyValue;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class InviteStatusTypeAdapter extends TypeAdapter<EntryList> {

    public static final TypeToken<EntryList> typeToken = TypeToken.get(EntryList.class);
						
    public InviteStatusTypeAdapter(Gson gson) { 
    	// The adapter is resolved through Gson instead of being constructed directly, so each
    	// element uses whatever adapter this Gson instance has registered for KeyValue.
    	pageAdapter = gson.getAdapter(ContactInfoTypeAdapter.typeToken);
		inviteStatusAdapter = new CommonAdapters.ListAdapter<>(pageAdapter, new CommonAdapters.ArrayListFactory<>());
    }
    
    private final TypeAdapter<KeyValue> pageAdapter;
    private final TypeAdapter<List<KeyValue>> inviteStatusAdapter;

    
    @Override
    public EntryList read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // Input that is not an object is skipped and mapped to null instead of raising an error.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        
        reader.beginObject();
        EntryList result =  new EntryList();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            switch (nextName) {
                // Every other key is skipped. If "inviteStatus" appears twice, the later list
                // replaces the earlier one.
                case "inviteStatus": result.entries = inviteStatusAdapter.read(reader); break;
                default: reader.skipValue(); break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, EntryList value) throws IOException {
        if (value == null) { writer.nullValue(); return; }
        
        writer.beginObject();

            writer.name("inviteStatus");
            if (value.entries != null)  inviteStatusAdapter.write(writer, value.entries);
            else writer.nullValue();

        writer.endObject();
    }
}
