/*
 * Converts Selectable2 between Java and a JSON object of string fields, a flag and two nested
 * options. selectedOption and unselectedOption share one adapter for ValueWrapper of
 * ExtendedRecord, taken from Gson in the constructor. Four strings are required: type, optionText,
 * optionId and postSelectionActionId. Both read and write raise IOException naming the first of
 * these, in that order, that is null. The two option objects are optional and are written as
 * explicit nulls when unset.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.listing.ExtendedRecord;
import app.model4.Selectable2;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class SelectableOptionAdapter2 extends TypeAdapter<Selectable2> {
    /**
     * One instance serves both option fields. The raw TypeToken cast in the constructor is needed
     * because getParameterized returns a wildcard-typed token that cannot be assigned to this
     * field's type directly.
     */
    private final TypeAdapter<ValueWrapper<ExtendedRecord>> optionAdapter;

    static {
        TypeToken.get(Selectable2.class);
    }

    public SelectableOptionAdapter2(Gson gson) {
        optionAdapter = gson.getAdapter((TypeToken) TypeToken.getParameterized(ValueWrapper.class, ExtendedRecord.class));
    }

    @Override
    public Selectable2 read(JsonReader in) throws IOException {
        // A JSON null gives null, and any non-object value is skipped and gives null as well, so
        // none of the required checks below run for it.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        Selectable2 selectableOption2 = new Selectable2();

        while (in.hasNext()) {
            String next = in.nextName();

            // Fields are matched by name in any order; a duplicate key keeps its last value, and
            // unrecognised keys are skipped.
            switch (next) {

                case "type": {
                    selectableOption2.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "optionText": {
                    selectableOption2.optionText = TypeAdapters.STRING.read(in);
                    break;
                }
                case "selectedOption": {
                    selectableOption2.selectedOption = optionAdapter.read(in);
                    break;
                }
                case "unselectedOption": {
                    selectableOption2.unselectedOption = optionAdapter.read(in);
                    break;
                }
                case "optionId": {
                    selectableOption2.optionId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "postSelectionActionId": {
                    selectableOption2.postSelectionActionId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "isSelected": {
                    // The current isSelected value is passed to BooleanAdapter.read as a second
                    // argument; that is the constructor's value, or the value from an earlier
                    // duplicate key.
                    selectableOption2.isSelected  = GsonAdapters.BooleanAdapter.read(in,selectableOption2.isSelected);
                    break;
                }

                default: {
                    in.skipValue();
                    break;
                }
            }

        }
        in.endObject();

        // These checks run after the object is consumed. For example, input with only type and
        // optionId present fails first on optionText, and postSelectionActionId is never reached.
        if (selectableOption2.type == null) {
            throw new java.io.IOException("type cannot be null");
        }

        if (selectableOption2.optionText == null) {
            throw new java.io.IOException("optionText cannot be null");
        }

        if (selectableOption2.optionId == null) {
            throw new java.io.IOException("optionId cannot be null");
        }

        if (selectableOption2.postSelectionActionId == null) {
            throw new java.io.IOException("postSelectionActionId cannot be null");
        }


        return selectableOption2;
    }

    @Override
    public void write(JsonWriter out, Selectable2 selectableOption2) throws IOException {
        if (selectableOption2 == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Checks are interleaved with output, so a null optionId throws after type, optionText and
        // both options have already been written, leaving a partial object on the writer.
        out.name("type");


        String __type__1 = selectableOption2.type;
        if (__type__1 == null) {
            throw new java.io.IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, __type__1);


        out.name("optionText");


        String __optionText__2 = selectableOption2.optionText;
        if (__optionText__2 == null) {
            throw new java.io.IOException("optionText cannot be null");
        }
        TypeAdapters.STRING.write(out, __optionText__2);


        out.name("selectedOption");


        ValueWrapper<ExtendedRecord> __selectedOption__3 = selectableOption2.selectedOption;
        if (__selectedOption__3 != null) {
            optionAdapter.write(out, __selectedOption__3);
        } else {
            out.nullValue();

        }

        out.name("unselectedOption");


        ValueWrapper<ExtendedRecord> __unselectedOption__4 = selectableOption2.unselectedOption;
        if (__unselectedOption__4 != null) {
            optionAdapter.write(out, __unselectedOption__4);
        } else {
            out.nullValue();

        }

        out.name("optionId");


        String __optionId__5 = selectableOption2.optionId;
        if (__optionId__5 == null) {
            throw new java.io.IOException("optionId cannot be null");
        }
        TypeAdapters.STRING.write(out, __optionId__5);


        out.name("postSelectionActionId");


        String __postSelectionActionId__6 = selectableOption2.postSelectionActionId;
        if (__postSelectionActionId__6 == null) {
            throw new java.io.IOException("postSelectionActionId cannot be null");
        }
        TypeAdapters.STRING.write(out, __postSelectionActionId__6);


        // isSelected is written last and directly, with no null branch.
        out.name("isSelected");
        out.value(selectableOption2.isSelected);

        out.endObject();

    }
}
