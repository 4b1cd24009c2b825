/*
 * Converts JSON objects to and from WidgetData2 by hand using Gson's streaming reader and writer.
 * The keys "type", "addresses", "errorMessage" and "noAddressMessage" map onto the fields type,
 * items, title and query. The constructor resolves the element adapter from the Gson instance
 * once, and both read and write reuse it through a list adapter. Reading takes the keys in any
 * order. Writing emits all four keys in a fixed order, and either direction fails with an
 * IOException when type is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.address;

import adapters.CommonAdapters;
import app.network.model.ProfileData;
import wrapper.ValueWrapper;
import app.widget3.WidgetData2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class AddressAdapter extends TypeAdapter<WidgetData2>
{
    /**
     * Public so that code can obtain this conversion through Gson.getAdapter by token, as the
     * lockin adapters here do with the tokens of other adapters.
     */
    public static final TypeToken<WidgetData2> TYPE_TOKEN = TypeToken.get(WidgetData2.class);

    private final TypeAdapter<ValueWrapper<ProfileData>> wrapperAdapter;
    private final TypeAdapter<List<ValueWrapper<ProfileData>>> listAdapter;


    public AddressAdapter (Gson context)
    {
        // getParameterized returns a wildcard token, so getAdapter yields TypeAdapter<?>. This
        // unchecked cast narrows it to the ValueWrapper<ProfileData> adapter.
        wrapperAdapter = (TypeAdapter<ValueWrapper<ProfileData>>) context.getAdapter(TypeToken.getParameterized(ValueWrapper.class, ProfileData.class));

        // Each element of the "addresses" array goes through wrapperAdapter. The factory supplies
        // the list that the elements are collected into.
        listAdapter = new CommonAdapters.ListAdapter<>(wrapperAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public WidgetData2 read (JsonReader in) throws IOException
    {
        // A JSON null gives null. Any other non-object value also gives null after skipValue
        // consumes it; for example, [1,2] is passed over whole, so the enclosing read stays in
        // step.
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

        WidgetData2 value = new WidgetData2();

        while (in.hasNext())
        {
            String key = in.nextName();
            // If a key repeats, the later value overwrites the earlier one. Unrecognised keys fall
            // to skipValue.
            switch (key)
            {
                case "type":
                {
                    value.type = TypeAdapters.STRING.read(in);
                    break;
                }

                case "addresses":
                {
                    value.items = listAdapter.read(in);
                    break;
                }

                // Here the JSON key and the field differ: "errorMessage" fills title, and
                // "noAddressMessage" below fills query.
                case "errorMessage":
                {
                    value.title = TypeAdapters.STRING.read(in);
                    break;
                }

                case "noAddressMessage":
                {
                    value.query = TypeAdapters.STRING.read(in);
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
        // This check runs only after endObject, so the whole object is consumed first. Both a
        // missing "type" key and "type": null end here.
        if (null == value.type)
        {
            throw new IOException("type cannot be null");
        }

        return value;
    }

    @Override
    public void write (JsonWriter out, WidgetData2 value) throws IOException
    {
        if (null == value)
        {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        String type = value.type;
        // beginObject and the "type" name are already written when this throws, so the writer is
        // left holding partial output.
        if (type == null)
        {
            throw new IOException("type cannot be null");
        }
        else
        {
            TypeAdapters.STRING.write(out, type);
        }


        out.name("addresses");

        List<ValueWrapper<ProfileData>> items = value.items;
        if (null != items)
        {
            listAdapter.write(out, items);
        }
        else
        {
            out.nullValue();
        }


        out.name("errorMessage");

        String title = value.title;
        if (null != title)
        {
            TypeAdapters.STRING.write(out, title);
        }
        else
        {
            out.nullValue();
        }


        out.name("noAddressMessage");

        String query = value.query;
        if (null != query)
        {
            TypeAdapters.STRING.write(out, query);
        }
        else
        {
            out.nullValue();
        }


        out.endObject();
    }
}
