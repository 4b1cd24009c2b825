/*
 * Converts Coordinates to and from a JSON object with latitude and longitude members using Gson's
 * streaming API. Reading tolerates JSON null, non-object values and unknown keys. Writing a
 * non-null value always emits both members, in the order latitude then longitude.
 */
package com.flipkart.rome.datatypes.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.Coordinates;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class GeoLocation extends TypeAdapter<Coordinates>
{
    public static final TypeToken<Coordinates> typeToken = TypeToken.get( Coordinates.class );


    public GeoLocation( Gson context )
    {
    }

    @Override
    public Coordinates read( JsonReader reader ) throws IOException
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
        // A fresh instance is built before any member is read, so a key absent from the input
        // leaves that field at whatever value Coordinates starts with.
        final var object = new Coordinates();
        while ( reader.hasNext() )
        {
            final var fieldName = reader.nextName();
            switch ( fieldName )
            {
              case "latitude":
                // The field's current value is passed in along with the reader. If a key repeats,
                // each occurrence is read in turn and the last result is the one kept.
                object.latitude = CommonAdapters.DoubleAdapter.read( reader, object.latitude );
                break;

              case "longitude":
                object.longitude = CommonAdapters.DoubleAdapter.read( reader, object.longitude );
                break;

              // Unknown keys are skipped, so extra members in the input do not fail the read.
              default:
                reader.skipValue();
            }
        }
        reader.endObject();


        return object;
    }

    @Override
    public void write( JsonWriter writer, Coordinates value ) throws IOException
    {
        if ( null == value )
        {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name( "latitude" );
        final var latitude = value.latitude;
        writer.value( latitude );

        writer.name( "longitude" );
        final var longitude = value.longitude;
        writer.value( longitude );
        writer.endObject();
    }
}
