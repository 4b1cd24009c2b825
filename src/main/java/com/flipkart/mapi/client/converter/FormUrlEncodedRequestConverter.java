/*
 * Turns a request value into an HTTP body. It serializes the value to JSON through Gson,
 * percent-encodes that whole JSON text as one URL-encoded string, and wraps the UTF-8 bytes with
 * the fixed media type below. GsonConverterFactory2 picks it for methods marked UrlEncoded.
 */
package com.flipkart.mapi.client.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

class FormUrlEncodedRequestConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final Type type;

    FormUrlEncodedRequestConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // The adapter is looked up from Gson on every call and not cached. The cast is unchecked
        // because TypeToken.get on a plain Type loses the generic parameter.
        TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(type));
        StringWriter writer = new StringWriter();
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        jsonWriter.setSerializeNulls(false);
        adapter.write(jsonWriter, value);
        jsonWriter.close();
        // Null fields were left out above, and the encoding then acts on the JSON text, e.g.
        // {"q":"a b"} becomes %7B%22q%22%3A%22a+b%22%7D, with the space turned into + as
        // URLEncoder does.
        return RequestBody.create(MEDIA_TYPE, URLEncoder.encode(writer.toString(), "UTF-8").getBytes(UTF_8));
    }
}
