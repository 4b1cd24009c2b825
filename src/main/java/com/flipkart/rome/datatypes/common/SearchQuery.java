/*
 * Converts AttributeSet2 to and from a search-query JSON object made of five string members plus
 * facetMap, a map from strings to lists of strings. The list and map adapters are composed once in
 * the constructor and kept for the adapter's lifetime. read and write use only mapAdapter, which
 * is built with listAdapter for its values. No member is required: reading leaves absent keys
 * unset, and writing emits every key, using JSON null for unset ones.
 */
package com.flipkart.rome.datatypes.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.AttributeSet2;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SearchQuery extends TypeAdapter<AttributeSet2>
{
    public static final TypeToken<AttributeSet2> typeToken = TypeToken.get( AttributeSet2.class );
    /**
     * Built directly here rather than taken from the Gson context, so an adapter registered with
     * Gson for these types is not consulted for facetMap.
     */
    private final TypeAdapter<List< String >> listAdapter;
    private final TypeAdapter<Map< String, List< String > >> mapAdapter;


    public SearchQuery( Gson context )
    {
        listAdapter = new CommonAdapters.ListAdapter<>( TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>() );
        mapAdapter =
            new CommonAdapters.MapAdapter<>( TypeAdapters.STRING, listAdapter, new CommonAdapters.MapConstructor<>() );
    }

    @Override
    public AttributeSet2 read( JsonReader reader ) throws IOException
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
        final var object = new AttributeSet2();
        while ( reader.hasNext() )
        {
            final var fieldName = reader.nextName();
            // JSON keys land in differently named fields: query to code, queryType to label,
            // storePath to summary, viewType to hint, layout to detail and facetMap to attributes.
            // For example, {"query":"shoes"} sets code to "shoes" and leaves the rest null. A
            // repeated key keeps its last value.
            switch ( fieldName )
            {
              case "layout":
                object.detail = TypeAdapters.STRING.read( reader );
                break;

              case "query":
                object.code = TypeAdapters.STRING.read( reader );
                break;

              case "facetMap":
                // The whole facetMap value is delegated to mapAdapter, which produces the
                // Map<String, List<String>> stored in attributes.
                object.attributes = mapAdapter.read( reader );
                break;

              case "queryType":
                object.label = TypeAdapters.STRING.read( reader );
                break;

              case "viewType":
                object.hint = TypeAdapters.STRING.read( reader );
                break;

              case "storePath":
                object.summary = TypeAdapters.STRING.read( reader );
                break;

              default:
                reader.skipValue();
            }
        }
        reader.endObject();


        return object;
    }

    @Override
    public void write( JsonWriter writer, AttributeSet2 value ) throws IOException
    {
        if ( null == value )
        {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // Output order is fixed as query, queryType, storePath, viewType, layout, facetMap,
        // independent of the order the keys were read in.
        writer.name( "query" );
        final var query = value.code;
        if ( query != null )
            TypeAdapters.STRING.write( writer, query );
        else
            writer.nullValue();

        writer.name( "queryType" );
        final var queryType = value.label;
        if ( queryType != null )
            TypeAdapters.STRING.write( writer, queryType );
        else
            writer.nullValue();

        writer.name( "storePath" );
        final var storePath = value.summary;
        if ( storePath != null )
            TypeAdapters.STRING.write( writer, storePath );
        else
            writer.nullValue();

        writer.name( "viewType" );
        final var viewType = value.hint;
        if ( viewType != null )
            TypeAdapters.STRING.write( writer, viewType );
        else
            writer.nullValue();

        writer.name( "layout" );
        final var layout = value.detail;
        if ( layout != null )
            TypeAdapters.STRING.write( writer, layout );
        else
            writer.nullValue();

        writer.name( "facetMap" );
        final var facetMap = value.attributes;
        if ( facetMap != null )
            mapAdapter.write( writer, facetMap );
        else
            writer.nullValue();
        writer.endObject();
    }
}
