/*
 * Converts between a JSON object and a ScreenModel. read maps the keys heading, grade, knowMore
 * and type onto the fields title, config, items and type. write emits type, heading, grade and
 * knowMore in that order. The nested grade and knowMore values go through adapters fetched from
 * the Gson instance in the constructor, so that Gson must be able to resolve both types when this
 * adapter is built. Only type is required, in both directions.
 */
package com.flipkart.rome.datatypes.response.emerald;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.content.ScreenModel;

import com.flipkart.rome.datatypes.response.product.zulu.GradeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import grading.Grade;

import wrapper.ValueWrapper;

import app.model4.CountData;

public final class EmeraldWidgetAdapter extends TypeAdapter<ScreenModel> {

    // Resolves the model's type token; the result is not kept
    static {
        TypeToken.get(ScreenModel.class);
    }

    private final TypeAdapter<Grade> gradeAdapter;
    private final TypeAdapter<ValueWrapper<CountData>> knowMoreAdapter;

    @SuppressWarnings("unchecked")
    public EmeraldWidgetAdapter(Gson gson) {
        // knowMore is a ValueWrapper of CountData, so its token is built with getParameterized to
        // keep the type argument. The raw TypeToken that results is why the constructor suppresses
        // unchecked warnings.
        TypeToken knowMoreType = TypeToken.getParameterized(ValueWrapper.class, CountData.class);
        gradeAdapter = gson.getAdapter(GradeAdapter.TYPE_TOKEN);
        knowMoreAdapter = gson.getAdapter(knowMoreType);
    }

    @Override
    public ScreenModel read(JsonReader in) throws IOException {
        // A JSON null or any non-object value returns null. A non-object value is skipped so the
        // reader ends up positioned after it.
        JsonToken nextValueType = in.peek();
        if (JsonToken.NULL == nextValueType) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextValueType) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ScreenModel model = new ScreenModel();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "heading":
                    model.title = TypeAdapters.STRING.read(in);
                    break;
                case "grade":
                    model.config = gradeAdapter.read(in);
                    break;
                case "knowMore":
                    model.items = knowMoreAdapter.read(in);
                    break;
                case "type":
                    model.type = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // This check runs after the object is closed, so type may appear anywhere among the keys.
        // For example, {"heading":"h"} alone throws, while {"type":"t"} gives a model whose title,
        // config and items are null.
        if (model.type == null) {
            throw new IOException("type cannot be null");
        }
        return model;
    }

    @Override
    public void write(JsonWriter out, ScreenModel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // A null type makes write fail before heading, grade or knowMore are written.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("heading");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            out.nullValue();
        }
        // Null optional fields become explicit JSON nulls, which a writer that does not serialize
        // nulls drops together with the name.
        out.name("grade");
        if (value.config != null) {
            gradeAdapter.write(out, value.config);
        } else {
            out.nullValue();
        }
        out.name("knowMore");
        if (value.items != null) {
            knowMoreAdapter.write(out, value.items);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
