/*
 * Reads and writes a BaseOffers<T> as a JSON object with the keys sources, aspectRatio,
 * theaterModeCallOut and displayDurationInSec. The constructor asks the supplied Gson for a
 * List<T> adapter, built from the first passed type, and for a ValueWrapper<CallOut> adapter. Read
 * and write pass the nested values to those two adapters. Reading accepts the keys in any order
 * and fails after the closing brace if sources never arrived. Writing emits all four keys in a
 * fixed order and refuses a null sources list.
 */
package com.flipkart.rome.datatypes.response.feeds.media;

import app.model.order.BaseOffers;
import app.model.order.Priced;
import app.ui.CallOut;
import wrapper.ValueWrapper;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class CarouselGroupAdapter<T extends Priced> extends TypeAdapter<BaseOffers<T>> {

    private final TypeAdapter<List<T>> sourcesAdapter;
    private final TypeAdapter<ValueWrapper<CallOut>> theaterModeAdapter;

    public CarouselGroupAdapter(Gson gsonContext, Type... types) {

        // types[0] is taken as the element type T, so at least one Type must be passed; an empty
        // array throws ArrayIndexOutOfBoundsException here.
        TypeToken sourceListType = TypeToken.getParameterized(List.class, TypeToken.get(types[0]).getType());
        TypeToken wrapperValue = TypeToken.getParameterized(ValueWrapper.class, CallOut.class);

        sourcesAdapter = gsonContext.getAdapter(sourceListType);
        theaterModeAdapter = gsonContext.getAdapter(wrapperValue);
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseOffers<T> read(JsonReader reader) throws IOException {

        JsonToken tokenType = reader.peek();
        if (JsonToken.NULL == tokenType) {
            reader.nextNull();
            return null;
        }

        // Any other token, such as an array or a bare number, is skipped whole so the reader ends
        // up positioned after it, and the value reads as null instead of failing.
        if (JsonToken.BEGIN_OBJECT != tokenType) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        BaseOffers<T> result = new BaseOffers();
        while (reader.hasNext()) {

            String name = reader.nextName();

            // A repeated key overwrites the earlier value, and unknown keys are consumed by the
            // default branch so the loop stays aligned on the next name.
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
                case "displayDurationInSec":
                    result.displayDurationInSec = CommonAdapters.NumberAdapter2.read(reader, result.displayDurationInSec);
                    break;
                default:
                    reader.skipValue();
            }

        }
        reader.endObject();
        // The check runs only after endObject, so input such as {"aspectRatio":1.5} is consumed
        // completely before the IOException is thrown.
        if (result.sources == null) {
            throw new IOException("sources cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, BaseOffers<T> value) throws IOException {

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
        // An absent call-out is written as an explicit JSON null; if the JsonWriter is not
        // serializing nulls, it drops both this value and the pending name.
        if (value.theaterModeCallOut != null) {
            theaterModeAdapter.write(writer, value.theaterModeCallOut);
        } else {
            writer.nullValue();
        }
        writer.name("displayDurationInSec");
        writer.value(value.displayDurationInSec);
        writer.endObject();
    }
}
