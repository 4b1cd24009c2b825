/*
 * Reads and writes Range, a JSON object with a string "type" and two primitive numbers, "start"
 * and "end". No nested adapters are needed. read fills the numbers through
 * CommonAdapters.PrimitiveNumberAdapter, and write emits them directly with JsonWriter.value. A
 * null type is rejected both ways with an IOException. Non-object input is skipped and read as
 * null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import adapters.CommonAdapters;
import lockin.Range;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LockinRangeAdapter extends TypeAdapter<Range>
{
    /**
     * Public handle for looking this conversion up by type through Gson.getAdapter.
     */
    public static final TypeToken<Range> TYPE_TOKEN = TypeToken.get(Range.class);


    public LockinRangeAdapter (Gson context)
    {
        super();
    }

    @Override
    public Range read (JsonReader in) throws IOException
    {
        // null gives null. Any other non-object token is consumed by skipValue and also gives
        // null.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token)
        {
            in.nextNull();
            return null;
        }
        else if (JsonToken.BEGIN_OBJECT != token)
        {
            in.skipValue();
            return null;
        }

        in.beginObject();

        Range value = new Range();

        while (in.hasNext())
        {
            String key = in.nextName();
            // Unknown keys are skipped. A repeated "start" or "end" overwrites the earlier number.
            switch (key)
            {
                case "type":
                {
                    value.type = TypeAdapters.STRING.read(in);
                    break;
                }

                // Primitive fields are read with their current value passed as the fallback.
                case "start":
                {
                    value.start = CommonAdapters.PrimitiveNumberAdapter.readNumber(in, value.start);
                    break;
                }

                case "end":
                {
                    value.end = CommonAdapters.PrimitiveNumberAdapter.readNumber(in, value.end);
                    break;
                }

                default:
                {
                    in.skipValue();
                    break;
                }
            }
        }

        in.endObject();
        // start and end need not appear; a range with only "type" keeps whatever values new
        // Range() gave them.
        if (null == value.type)
        {
            throw new IOException("type cannot be null");
        }

        return value;
    }

    @Override
    public void write (JsonWriter out, Range value) throws IOException
    {
        if (null == value)
        {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        String type = value.type;
        // This throws after beginObject and the "type" name are already in the writer.
        if (type == null)
        {
            throw new IOException("type cannot be null");
        }
        else
        {
            TypeAdapters.STRING.write(out, type);
        }


        // start and end are primitives, so unlike the optional fields in the other adapters they
        // need no null check and are always written as numbers.
        out.name("start");
        out.value(value.start);

        out.name("end");
        out.value(value.end);


        out.endObject();
    }
}
