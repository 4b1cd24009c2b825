/*
 * Reads and writes Reward as a JSON object with the keys "type", "title", "count" and "image".
 * "type" and "title" are plain strings. "count" is a DetailedRecord handled by the adapter
 * registered under ButtonTypeAdapter3's token, and "image" uses the image value adapter. The
 * constructor obtains both nested adapters from the Gson instance. Reading tolerates unknown keys
 * and non-object input. Writing always emits all four keys, and either direction throws an
 * IOException when type is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import lockin.Reward;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ButtonTypeAdapter3;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LockinCountAdapter extends TypeAdapter<Reward>
{
    static
    {
        // The token is built but not kept.
        TypeToken.get(Reward.class);
    }

    /**
     * Resolved through ButtonTypeAdapter3.TYPE_TOKEN, so "count" is read and written in whatever
     * shape that adapter's type uses, not as a number.
     */
    private final TypeAdapter<DetailedRecord> countAdapter;
    private final TypeAdapter<ImageComponent> imageAdapter;


    public LockinCountAdapter (Gson context)
    {
        super();
        countAdapter = context.getAdapter(ButtonTypeAdapter3.TYPE_TOKEN);
        imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public Reward read (JsonReader in) throws IOException
    {
        // null gives null. A non-object value, for example the number 5, is skipped and also gives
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

        Reward value = new Reward();

        while (in.hasNext())
        {
            String key = in.nextName();
            // Keys may come in any order. The default branch discards unknown keys so that their
            // values do not leave the reader out of position.
            switch (key)
            {
                case "type":
                {
                    value.type = TypeAdapters.STRING.read(in);
                    break;
                }

                case "title":
                {
                    value.title = TypeAdapters.STRING.read(in);
                    break;
                }

                case "count":
                {
                    value.count = countAdapter.read(in);
                    break;
                }

                case "image":
                {
                    value.image = imageAdapter.read(in);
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
        // Only type is mandatory. title, count and image may stay null after the loop.
        if (null == value.type)
        {
            throw new IOException("type cannot be null");
        }

        return value;
    }

    @Override
    public void write (JsonWriter out, Reward value) throws IOException
    {
        if (null == value)
        {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        String type = value.type;
        // This throws after the object and the "type" name have been started in the writer.
        if (type == null)
        {
            throw new IOException("type cannot be null");
        }
        else
        {
            TypeAdapters.STRING.write(out, type);
        }


        out.name("title");

        String title = value.title;
        // Optional values are written as an explicit null when unset, so every written Reward
        // carries the same four keys.
        if (null != title)
        {
            TypeAdapters.STRING.write(out, title);
        }
        else
        {
            out.nullValue();
        }


        out.name("count");

        DetailedRecord count = value.count;
        if (null != count)
        {
            countAdapter.write(out, count);
        }
        else
        {
            out.nullValue();
        }


        out.name("image");

        ImageComponent image = value.image;
        if (null != image)
        {
            imageAdapter.write(out, image);
        }
        else
        {
            out.nullValue();
        }


        out.endObject();
    }
}
