/*
 * Serializes a request value to a JSON body using the Gson adapter for the declared type, writing
 * JSON null for null fields. The adapter is resolved on first use and kept for later calls. The
 * text is encoded as UTF-8 into an okio Buffer, whose bytes become the body.
 */
package com.flipkart.mapi.client.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final Type type;
    private TypeAdapter<T> adapter;

    JsonRequestBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    private TypeAdapter<T> getAdapter() {
        if (adapter == null) {
            adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(type));
        }
        return adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        TypeAdapter<T> adapter = getAdapter();
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        // Unlike FormUrlEncodedRequestConverter, null fields are kept, e.g. {"a":null}.
        jsonWriter.setSerializeNulls(true);
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter's pending characters into the buffer; reading
        // bytes before this could miss the tail of the JSON.
        jsonWriter.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
