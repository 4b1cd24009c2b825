/*
 * Converts SectionItem to and from a JSON object; it is used for the header entries of rows and
 * tables. "headerId" maps to the Integer position field, "qualifier" to title and "headerName" to
 * subtitle. No key is required: read leaves absent fields null, and write emits all three keys,
 * with JSON null for missing values.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.SectionItem;

import java.io.IOException;

public final class TableHeaderTypeAdapter extends TypeAdapter<SectionItem> {

    /**
     * Shared token that TableRowTypeAdapter and TableTypeAdapter pass to Gson.getAdapter to obtain
     * the SectionItem adapter for their header lists.
     */
    public static final TypeToken<SectionItem> typeToken = TypeToken.get(SectionItem.class);

    /**
     * No nested adapter is needed, so the context goes unused.
     */
    public TableHeaderTypeAdapter(Gson context) {
    }

    @Override
    public SectionItem read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // Non-object input is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        SectionItem out = new SectionItem();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "headerId":
                    // headerId goes through CommonAdapters.IntegerAdapter into position; for
                    // example {"headerId":3,"headerName":"Price"} gives position 3, subtitle
                    // "Price" and a null title.
                    out.position = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "qualifier":
                    out.title = TypeAdapters.STRING.read(in);
                    break;
                case "headerName":
                    out.subtitle = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return out;
    }

    @Override
    public void write(JsonWriter out, SectionItem in) throws IOException {
        if (in == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("headerId");
        Integer _position = in.position;
        if (_position != null) {
            CommonAdapters.IntegerAdapter.write(out, _position);
        } else {
            out.nullValue();
        }

        out.name("qualifier");
        String _title = in.title;
        if (_title != null) {
            TypeAdapters.STRING.write(out, _title);
        } else {
            out.nullValue();
        }

        out.name("headerName");
        String _subtitle = in.subtitle;
        if (_subtitle != null) {
            TypeAdapters.STRING.write(out, _subtitle);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
