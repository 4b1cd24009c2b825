/*
 * Reads and writes CoinFaq as a JSON object whose four keys are all strings: "type",
 * "primaryText", "subText" and "footerText". Each one goes through Gson's STRING adapter. read
 * accepts keys in any order, skips unknown ones, and requires type once the object ends. write
 * emits all four keys in one fixed order, with null for unset text. It throws an IOException when
 * type is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import lockin.CoinFaq;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LockinTextAdapter extends TypeAdapter<CoinFaq>
{
    /**
     * Lets callers request this adapter's type through Gson.getAdapter by token.
     */
    public static final TypeToken<CoinFaq> TYPE_TOKEN = TypeToken.get(CoinFaq.class);


    public LockinTextAdapter (Gson context)
    {
        super();
    }

    @Override
    public CoinFaq read (JsonReader in) throws IOException
    {
        // A JSON null gives null. Any other non-object value, such as an array, is consumed and
        // also read as null.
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

        CoinFaq value = new CoinFaq();

        while (in.hasNext())
        {
            String key = in.nextName();
            // Each text key maps to the field of the same name. A duplicate key keeps its last
            // value, and unknown keys are skipped.
            switch (key)
            {
                case "type":
                {
                    value.type = TypeAdapters.STRING.read(in);
                    break;
                }

                case "primaryText":
                {
                    value.primaryText = TypeAdapters.STRING.read(in);
                    break;
                }

                case "subText":
                {
                    value.subText = TypeAdapters.STRING.read(in);
                    break;
                }

                case "footerText":
                {
                    value.footerText = TypeAdapters.STRING.read(in);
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
        // Checked after the object closes. {"type": null} and an object with no "type" key both
        // fail here.
        if (null == value.type)
        {
            throw new IOException("type cannot be null");
        }

        return value;
    }

    @Override
    public void write (JsonWriter out, CoinFaq value) throws IOException
    {
        if (null == value)
        {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        String type = value.type;
        // The object is already open with the "type" name written when this throws.
        if (type == null)
        {
            throw new IOException("type cannot be null");
        }
        else
        {
            TypeAdapters.STRING.write(out, type);
        }


        out.name("primaryText");

        String primaryText = value.primaryText;
        // A null field is written as an explicit null, so the output always contains all four
        // keys.
        if (null != primaryText)
        {
            TypeAdapters.STRING.write(out, primaryText);
        }
        else
        {
            out.nullValue();
        }


        out.name("subText");

        String subText = value.subText;
        if (null != subText)
        {
            TypeAdapters.STRING.write(out, subText);
        }
        else
        {
            out.nullValue();
        }


        out.name("footerText");

        String footerText = value.footerText;
        if (null != footerText)
        {
            TypeAdapters.STRING.write(out, footerText);
        }
        else
        {
            out.nullValue();
        }


        out.endObject();
    }
}
