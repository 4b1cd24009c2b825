package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import Lg.f_2;
import Lg.w_2;
import Pg.a_2;
import Pg.b_2;
import Pg.c_2;
import app.model4.BaseModel;
import app.model4.PairModel;

/**
 * Both "openStateComponent" and "closeStateComponent" are read and written with the one adapter
 * for types[0]. Only "type" is required.
 */
public final class StateComponentsTypeAdapter<T extends BaseModel> extends w_2<PairModel<T>> {

    private final w_2<T> componentAdapter;

    /**
     * types[0] is the component type T, and calling with no types throws
     * ArrayIndexOutOfBoundsException.
     */
    public StateComponentsTypeAdapter(f_2 gson, Type... types) {
        componentAdapter = gson.n(TypeToken. get(types[0]));
    }

    @Override
    public PairModel<T> read(a_2 in) throws IOException {

        b_2 peek = in.peek();
        if(b_2.NULL == peek) {
            in.nextNull();
            return null;
        }
        if(b_2.BEGIN_OBJECT != peek) {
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
                // The open component goes to first and the close component to second, and write
                // uses the same mapping back.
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
        // Missing components are allowed and stay null. Only a missing "type" fails, and it is
        // checked after the object so key order does not matter.
        if (stateComponentsModel.type == null)
            throw new IOException("type cannot be null");

        return stateComponentsModel;
    }

    @Override
    public void write(c_2 out, PairModel<T> stateComponentsModel) throws IOException {

        if (stateComponentsModel == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (stateComponentsModel.type == null) 
            throw new IOException("type cannot be null");
        
        TypeAdapters.STRING.write(out, stateComponentsModel.type);
        out.name("openStateComponent");
        // Absent components are written as explicit nulls, so the written object always has all
        // three keys.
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
