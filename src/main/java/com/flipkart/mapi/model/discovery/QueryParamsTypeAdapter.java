/*
 * Converts QueryParams to and from JSON by streaming. read starts from a new QueryParams, reads
 * the keys q, store and sparams as strings into query, store and sparams, and skips any other key.
 * write emits q, store and sparams in that order, writing JSON null for any null field. No nested
 * adapters are needed, since every field is a string.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class QueryParamsTypeAdapter extends TypeAdapter<QueryParams>
{
    public static final TypeToken<QueryParams> TYPE_TOKEN = TypeToken.get(QueryParams.class);

    public QueryParamsTypeAdapter(Gson gson) {}

    @Override
    public QueryParams read(JsonReader reader) throws IOException
    {
        QueryParams instance;
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek)
        {
            reader.nextNull();
            return null;
        }
        // Non-object input other than null is skipped whole and gives null.
        if (JsonToken.BEGIN_OBJECT != peek)
        {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        instance = new QueryParams();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            char fieldIndex = 65535;
            // The hash switch narrows to a candidate and equals confirms it, so a name that only
            // shares a hash stays at 65535 and is skipped. For example, the key q selects index 0
            // and fills query.
            switch (name.hashCode())
            {
                case 113:
                    if (name.equals("q"))
                    {
                        fieldIndex = 0;
                        break;
                    }
                    break;
                case 109770977:
                    if (name.equals("store"))
                    {
                        fieldIndex = 1;
                        break;
                    }
                    break;
                case -2011719751:
                    if (name.equals("sparams"))
                    {
                        fieldIndex = 2;
                        break;
                    }
                    break;
            }
            switch (fieldIndex)
            {
                // The string value, or null through Gson's string adapter, is stored; a repeated
                // key overwrites the earlier value.
                case 0:
                    instance.query = TypeAdapters.STRING.read(reader);
                    break;
                case 1:
                    instance.store = TypeAdapters.STRING.read(reader);
                    break;
                case 2:
                    instance.sparams = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, QueryParams instance) throws IOException
    {
        if (instance == null)
        {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The query field is written under q, the same short key read accepts, so the output reads
        // back into the same fields.
        writer.name("q");
        String query = instance.query;
        if (query != null)
        {
            TypeAdapters.STRING.write(writer, query);
        }
        else
        {
            writer.nullValue();
        }
        writer.name("store");
        String store = instance.store;
        if (store != null)
        {
            TypeAdapters.STRING.write(writer, store);
        }
        else
        {
            writer.nullValue();
        }
        writer.name("sparams");
        String sparams = instance.sparams;
        if (sparams != null)
        {
            TypeAdapters.STRING.write(writer, sparams);
        }
        else
        {
            writer.nullValue();
        }
        writer.endObject();
    }
}
