/*
 * Maps a JSON referral object onto Article, storing "mobileNumber" in body, "referralId" in
 * author, "referralProgramId" in timestamp and "name" in title. read walks the object key by key,
 * and write emits the four keys in a fixed order: name, mobileNumber, referralId,
 * referralProgramId. Only mobileNumber is mandatory in either direction. The other fields read as
 * null when absent and are written as JSON null. The Gson argument is unused.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import app.snapshot.Article;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ReferralTypeAdapter extends TypeAdapter<Article> {

    public static final TypeToken<Article> typeToken = TypeToken.get(Article.class);
						
    public ReferralTypeAdapter(Gson gson) { }
            
    @Override
    public Article read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // Non-object tokens are consumed and mapped to null, so the surrounding document can still
        // be read.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        
        reader.beginObject();
        Article result =  new Article();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            switch (nextName) {
                case "mobileNumber": result.body = TypeAdapters.STRING.read(reader); break;
                case "referralId": result.author = TypeAdapters.STRING.read(reader); break;
                // The program id is read through CommonAdapters.LongAdapter into timestamp, not
                // through a string adapter.
                case "referralProgramId": result.timestamp = CommonAdapters.LongAdapter.read(reader); break;
                case "name": result.title = TypeAdapters.STRING.read(reader); break;
                // Unrecognised keys are skipped whole. For
                // {"referralId":"r1","mobileNumber":"9","extra":[1]}, the array is skipped,
                // leaving author "r1" and body "9".
                default: reader.skipValue(); break;
            }
        }
        reader.endObject();
        // The check runs only after the whole object is consumed, so the key may appear anywhere
        // in it. A JSON null counts as missing.
        if (result.body == null) throw new IOException("mobileNumber cannot be null");
        return result;
    }

    @Override
    public void write(JsonWriter writer, Article value) throws IOException {
        if (value == null) { writer.nullValue(); return; }
        
        writer.beginObject();

            writer.name("name");
            if (value.title != null)  TypeAdapters.STRING.write(writer, value.title);
            else writer.nullValue();
        
            // If body is null, the exception is raised after "name" has already been emitted into
            // the open object.
            writer.name("mobileNumber");
            if (value.body != null) TypeAdapters.STRING.write(writer, value.body);
            else throw new IOException("mobileNumber cannot be null");
        
            writer.name("referralId");
            if (value.author != null)  TypeAdapters.STRING.write(writer, value.author);
            else writer.nullValue();
        
            writer.name("referralProgramId");
            if (value.timestamp != null)  CommonAdapters.LongAdapter.write(writer, value.timestamp);
            else writer.nullValue();

        writer.endObject();
    }
}
