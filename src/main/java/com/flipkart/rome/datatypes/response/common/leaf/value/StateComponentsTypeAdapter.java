/*
 * Maps PairModel objects to and from JSON objects with a required type string and two optional
 * components of the same type T, openStateComponent and closeStateComponent. Those two keys are
 * stored in the model's first and second fields, and write maps them back under the same names.
 * One adapter for T, taken from Gson for the first supplied type argument, handles both
 * components.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.BaseModel;
import app.model4.PairModel;

public final class StateComponentsTypeAdapter<T extends BaseModel> extends TypeAdapter<PairModel<T>> {

    private final TypeAdapter<T> componentAdapter;

    /**
     * Only types[0] is used. At least one type must be supplied, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public StateComponentsTypeAdapter(Gson gson, Type... types) {
        componentAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken. get(types[0]));
    }

    @Override
    public PairModel<T> read(JsonReader in) throws IOException {

        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PairModel stateComponentsModel = new PairModel<>();

        while(in.hasNext()) {
            switch (in.nextName()) {
                case "type" : {
                    String type = TypeAdapters.STRING.read(in);
                    stateComponentsModel.type = type;
                    break;
                }
                // Both components go through the same componentAdapter, so open and close must
                // both have the JSON shape that T's adapter expects.
                case "openStateComponent" : {
                    T openStateComponent = componentAdapter.read(in);
                    stateComponentsModel.first = openStateComponent;
                    break;
                }
                case "closeStateComponent" : {
                    T closeStateComponent = componentAdapter.read(in);
                    stateComponentsModel.second = closeStateComponent;
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Only type is checked, so an object with neither component reads as a pair whose first
        // and second are null.
        if (stateComponentsModel.type == null)
            throw new IOException("type cannot be null");

        return stateComponentsModel;
    }

    @Override
    public void write(JsonWriter out, PairModel<T> stateComponentsModel) throws IOException {

        if (stateComponentsModel == null) {
            out.nullValue();
            return;
        }
        // Output order is type, openStateComponent, closeStateComponent. A null first or second is
        // written as a JSON null under its key, or the key is dropped when the writer does not
        // serialize nulls.
        out.beginObject();
        out.name("type");
        if (stateComponentsModel.type == null) 
            throw new IOException("type cannot be null");
        
        TypeAdapters.STRING.write(out, stateComponentsModel.type);
        out.name("openStateComponent");
        if ((stateComponentsModel.first) != null) {
            componentAdapter.write(out, stateComponentsModel.first);
        }
        else {
            out.nullValue();
        }
        out.name("closeStateComponent");
        if ((stateComponentsModel.second) != null) {
            componentAdapter.write(out, stateComponentsModel.second);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }
}
