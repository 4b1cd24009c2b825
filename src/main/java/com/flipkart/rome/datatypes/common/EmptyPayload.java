/*
 * Maps app.model.EmptyPayload to and from JSON with Gson's streaming API. Reading accepts any JSON
 * object and discards its members, writing emits an empty object, and null maps to JSON null in
 * both directions.
 */
package com.flipkart.rome.datatypes.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyPayload extends TypeAdapter<app.model.EmptyPayload>
{
    // The token is resolved when the class loads but not kept.
    static
    {
        TypeToken.get( app.model.EmptyPayload.class );
    }

    /**
     * The Gson context is accepted but not used, because no nested adapter is needed.
     */
    public EmptyPayload( Gson context )
    {
    }

    @Override
    public app.model.EmptyPayload read( JsonReader reader ) throws IOException
    {
        final var peek = reader.peek();
        if ( JsonToken.NULL == peek )
        {
            reader.nextNull();
            return null;
        }
        // Any other token, such as a string, number or array, is consumed whole so the reader sits
        // just after it, and the result is null rather than an exception.
        if ( JsonToken.BEGIN_OBJECT != peek )
        {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final var object = new app.model.EmptyPayload();
        while ( reader.hasNext() )
        {
            final var fieldName = reader.nextName();
            switch ( fieldName )
            {
              default:
                reader.skipValue();
            }
        }
        reader.endObject();


        return object;
    }

    @Override
    public void write( JsonWriter writer, app.model.EmptyPayload value ) throws IOException
    {
        if ( null == value )
        {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.endObject();
    }
}
