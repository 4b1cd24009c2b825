/*
 * Maps the KeyValueRecord model to an ad-context JSON object: impressionId is stored in key,
 * responseId in value and bannerId in count. Reading skips non-object input and unknown keys and
 * requires no member. Writing a non-null value emits all three keys in that order.
 */
package com.flipkart.rome.datatypes.common.share.context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model2.KeyValueRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AdContext extends TypeAdapter<KeyValueRecord>
{
    public static final TypeToken<KeyValueRecord> typeToken = TypeToken.get( KeyValueRecord.class );

    /**
     * The Gson argument is unused; StagFactory passes its context in here.
     */
    public AdContext( Gson context )
    {
    }

    @Override
    public KeyValueRecord read( JsonReader reader ) throws IOException
    {
        final var peek = reader.peek();
        if ( JsonToken.NULL == peek )
        {
            reader.nextNull();
            return null;
        }
        if ( JsonToken.BEGIN_OBJECT != peek )
        {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final var object = new KeyValueRecord();
        while ( reader.hasNext() )
        {
            final var fieldName = reader.nextName();
            switch ( fieldName )
            {
              case "impressionId":
                object.key = TypeAdapters.STRING.read( reader );
                break;

              case "responseId":
                object.value = TypeAdapters.STRING.read( reader );
                break;

              case "bannerId":
                // bannerId is read through CommonAdapters.NumberAdapter2, which receives the
                // field's current value along with the reader. The two string fields are instead
                // read directly with STRING, which turns a JSON null into null.
                object.count = CommonAdapters.NumberAdapter2.read( reader, object.count );
                break;

              default:
                reader.skipValue();
            }
        }
        reader.endObject();


        return object;
    }

    @Override
    public void write( JsonWriter writer, KeyValueRecord value ) throws IOException
    {
        if ( null == value )
        {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name( "impressionId" );
        final var impressionId = value.key;
        // Unset strings are written as JSON null so that the key is still present in the output.
        if ( impressionId != null )
            TypeAdapters.STRING.write( writer, impressionId );
        else
            writer.nullValue();

        writer.name( "responseId" );
        final var responseId = value.value;
        if ( responseId != null )
            TypeAdapters.STRING.write( writer, responseId );
        else
            writer.nullValue();

        writer.name( "bannerId" );
        final var bannerId = value.count;
        // count goes straight to writer.value, with no separate null branch here as the two
        // strings have.
        writer.value( bannerId );
        writer.endObject();
    }
}
