package com.flipkart.mapi.model.browse;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * One value adapter serves both ends of the range.
 */
public final class RangeTypeAdapter extends Lg.w_2<Range> {
    public static final TypeToken<Range> typeToken = TypeToken.get(Range.class);
    private final Lg.w_2<KeyValue> valueAdapter;

    public RangeTypeAdapter(Lg.f_2 gson) {
        this.valueAdapter = gson.n(KeyValueTypeAdapter.typeToken);
    }

    /**
     * "to" and "from" are accepted in either order. A missing end stays null, since Range gives
     * its fields no initial value.
     */
    public Range read(Pg.a_2 reader) throws IOException {
        if (Pg.b_2.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (Pg.b_2.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Range entity = new Range();
        while (reader.hasNext()) {
            String name = reader.nextName();
            KeyValue read;
            switch (name) {
                case "to":
                    read = this.valueAdapter.read(reader);
                    entity.to = read;
                    break;
                case "from":
                    read = this.valueAdapter.read(reader);
                    entity.from = read;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return entity;
    }

    /**
     * Writes "from" before "to". A null end is written as an explicit null, so both keys are
     * always present.
     */
    public void write(Pg.c_2 writer, Range entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("from");
        if (entity.from != null) {
            this.valueAdapter.write(writer, entity.from);
        } else {
            writer.nullValue();
        }
        writer.name("to");
        if (entity.to != null) {
            this.valueAdapter.write(writer, entity.to);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
