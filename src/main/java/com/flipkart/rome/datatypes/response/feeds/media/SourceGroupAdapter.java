/*
 * Reads and writes a BaseList<T> as a JSON object with seven keys: sources, aspectRatio,
 * theaterModeCallOut, groupId, autoPlay, thumbnail and durationInSec. The constructor obtains
 * three adapters from the supplied Gson: a List<T> adapter from the first passed type, a
 * ValueWrapper<CallOut> adapter, and the adapter registered under
 * ImageValueAdapter.imageValueTypeToken. Read and write route the matching keys through these
 * three adapters. sources, groupId and thumbnail are required in both directions. Reading checks
 * them after the whole object is consumed, and writing throws as it reaches each one.
 */
package com.flipkart.rome.datatypes.response.feeds.media;

import app.model.order.BaseList;
import app.model.order.Priced;
import app.ui.CallOut;
import app.ui.ImageComponent;
import wrapper.ValueWrapper;

import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class SourceGroupAdapter<T extends Priced> extends TypeAdapter<BaseList<T>> {

    private final TypeAdapter<List<T>> sourcesAdapter;
    private final TypeAdapter<ValueWrapper<CallOut>> theaterModeAdapter;
    private final TypeAdapter<ImageComponent> thumbnailAdapter;

    public SourceGroupAdapter(Gson gsonContext, Type... types) {

        // Only types[0] is used, as the list element type; further entries are ignored and an
        // empty array fails with ArrayIndexOutOfBoundsException.
        TypeToken sourceListType = TypeToken.getParameterized(List.class, TypeToken.get(types[0]).getType());
        TypeToken wrapperValue = TypeToken.getParameterized(ValueWrapper.class, CallOut.class);

        sourcesAdapter = gsonContext.getAdapter(sourceListType);
        theaterModeAdapter = gsonContext.getAdapter(wrapperValue);
        // The thumbnail adapter is requested by a token declared on ImageValueAdapter, so whatever
        // Gson has registered for that token handles thumbnails in both directions.
        thumbnailAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseList<T> read(JsonReader reader) throws IOException {

        JsonToken tokenType = reader.peek();
        if (JsonToken.NULL == tokenType) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != tokenType) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        // Built as a raw BaseList, which is why the method suppresses unchecked warnings; the
        // List<T> from sourcesAdapter is stored without any element type check.
        BaseList result = new BaseList();
        while (reader.hasNext()) {

            String name = reader.nextName();

            // Unknown keys are skipped, and a key seen twice keeps its last value; for example,
            // two groupId entries leave the second string in the result.
            switch (name) {
                case "sources":
                    result.sources = sourcesAdapter.read(reader);
                    break;
                case "aspectRatio":
                    result.aspectRatio = CommonAdapters.DoubleAdapter.read(reader, result.aspectRatio);
                    break;
                case "theaterModeCallOut":
                    result.theaterModeCallOut = theaterModeAdapter.read(reader);
                    break;
                case "groupId":
                    result.groupId = TypeAdapters.STRING.read(reader);
                    break;
                case "autoPlay":
                    result.autoPlay = CommonAdapters.BooleanAdapter.read(reader, result.autoPlay);
                    break;
                case "thumbnail":
                    result.thumbnail = thumbnailAdapter.read(reader);
                    break;
                case "durationInSec":
                    result.durationInSec = CommonAdapters.NumberAdapter2.read(reader, result.durationInSec);
                    break;
                default:
                    reader.skipValue();
            }

        }
        reader.endObject();
        // The required checks run in the order sources, groupId, thumbnail, so input lacking all
        // three reports only the sources error.
        if (result.sources == null) {
            throw new IOException("sources cannot be null");
        }
        if (result.groupId == null) {
            throw new IOException("groupId cannot be null");
        }
        if (result.thumbnail == null) {
            throw new IOException("thumbnail cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, BaseList<T> value) throws IOException {

        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("sources");
        if (value.sources == null) {
            throw new IOException("sources cannot be null");
        }
        sourcesAdapter.write(writer, value.sources);
        writer.name("aspectRatio");
        writer.value(value.aspectRatio);
        writer.name("theaterModeCallOut");
        // A null call-out is emitted as JSON null and not simply left out at this point;
        // JsonWriter drops the pair only when serializeNulls is off.
        if (value.theaterModeCallOut != null) {
            theaterModeAdapter.write(writer, value.theaterModeCallOut);
        } else {
            writer.nullValue();
        }
        writer.name("groupId");
        if (value.groupId == null) {
            throw new IOException("groupId cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.groupId);
        writer.name("autoPlay");
        writer.value(value.autoPlay);
        writer.name("thumbnail");
        if (value.thumbnail == null) {
            throw new IOException("thumbnail cannot be null");
        }
        thumbnailAdapter.write(writer, value.thumbnail);
        writer.name("durationInSec");
        writer.value(value.durationInSec);
        writer.endObject();
    }
}
