/*
 * Maps the TextInfo model to a GST JSON object: gstNumber goes to primary, businessName to
 * secondary and gstReferenceId to tertiary. Reading collects whichever of these keys appear and
 * only afterwards checks that primary and secondary are set, throwing IOException if not. Writing
 * enforces the same two fields and writes tertiary as JSON null when it is unset.
 */
package com.flipkart.rome.datatypes.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.TextInfo;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class GstInfo extends TypeAdapter<TextInfo>
{
    public static final TypeToken<TextInfo> typeToken = TypeToken.get( TextInfo.class );


    public GstInfo( Gson context )
    {
    }

    @Override
    public TextInfo read( JsonReader reader ) throws IOException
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
        final var object = new TextInfo();
        while ( reader.hasNext() )
        {
            final var fieldName = reader.nextName();
            switch ( fieldName )
            {
              case "gstReferenceId":
                object.tertiary = TypeAdapters.STRING.read( reader );
                break;

              case "gstNumber":
                object.primary = TypeAdapters.STRING.read( reader );
                break;

              case "businessName":
                object.secondary = TypeAdapters.STRING.read( reader );
                break;

              default:
                reader.skipValue();
            }
        }
        reader.endObject();


        // These checks run after endObject, so the whole object is consumed first. A key that is
        // missing and a key given as JSON null both fail here, because STRING yields null for a
        // null token. gstNumber is checked before businessName.
        if ( object.primary == null )
            throw new IOException( "gstNumber cannot be null" );
        if ( object.secondary == null )
            throw new IOException( "businessName cannot be null" );


        return object;
    }

    @Override
    public void write( JsonWriter writer, TextInfo value ) throws IOException
    {
        if ( null == value )
        {
            writer.nullValue();
            return;
        }

        // Output order is gstNumber, businessName, gstReferenceId, whatever order the keys were
        // read in.
        writer.beginObject();

        writer.name( "gstNumber" );
        final var gst = value.primary;
        // This throw happens after beginObject and the name have been written, so the writer
        // already holds part of the object when the exception propagates.
        if ( gst == null )
            throw new IOException( "gstNumber cannot be null" );
        TypeAdapters.STRING.write( writer, gst );

        writer.name( "businessName" );
        final var businessName = value.secondary;
        if ( businessName == null )
            throw new IOException( "businessName cannot be null" );
        TypeAdapters.STRING.write( writer, businessName );

        writer.name( "gstReferenceId" );
        final var gstReferenceId = value.tertiary;
        if ( gstReferenceId == null )
            writer.nullValue();
        else
            TypeAdapters.STRING.write( writer, gstReferenceId );
        writer.endObject();
    }
}
