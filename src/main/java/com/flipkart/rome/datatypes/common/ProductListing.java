/*
 * Converts PriceInfo to and from a listing JSON object: productId is stored in title, listingId in
 * subtitle and price in price. The nested price goes through whatever adapter the Gson instance
 * supplies for PriceAdapter.TYPE_TOKEN. That adapter is fetched once in the constructor and reused
 * for every read and write. productId is the only required member: reading and writing both throw
 * IOException when it is null.
 */
package com.flipkart.rome.datatypes.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.PriceInfo;

import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PriceAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductListing extends TypeAdapter<PriceInfo>
{
    public static final TypeToken<PriceInfo> typeToken = TypeToken.get( PriceInfo.class );
    private final TypeAdapter<Price> priceAdapter;


    public ProductListing( Gson context )
    {
        // Looking the adapter up through the context lets Gson's registered factories decide how
        // Price is handled, so the Gson passed in must be able to supply one.
        priceAdapter = context.getAdapter( PriceAdapter.TYPE_TOKEN );
    }

    @Override
    public PriceInfo read( JsonReader reader ) throws IOException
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
        final var object = new PriceInfo();
        while ( reader.hasNext() )
        {
            final var fieldName = reader.nextName();
            switch ( fieldName )
            {
              case "listingId":
                object.subtitle = TypeAdapters.STRING.read( reader );
                break;

              case "productId":
                object.title = TypeAdapters.STRING.read( reader );
                break;

              case "price":
                object.price = priceAdapter.read( reader );
                break;

              default:
                reader.skipValue();
            }
        }
        reader.endObject();


        // This check runs only after the object is fully consumed, so a missing productId and an
        // explicit null both fail. listingId and price may be absent and then stay null.
        if ( object.title == null )
            throw new IOException( "productId cannot be null" );


        return object;
    }

    @Override
    public void write( JsonWriter writer, PriceInfo value ) throws IOException
    {
        if ( null == value )
        {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name( "productId" );
        final var productId = value.title;
        if ( productId == null )
            throw new IOException( "productId cannot be null" );
        TypeAdapters.STRING.write( writer, productId );

        writer.name( "listingId" );
        final var listingId = value.subtitle;
        if ( listingId == null )
            writer.nullValue();
        else
            TypeAdapters.STRING.write( writer, listingId );

        // listingId and price are always written, as JSON null when unset. Output therefore has
        // all three keys, in the order productId, listingId, price.
        writer.name( "price" );
        final var price = value.price;
        if ( price == null )
            writer.nullValue();
        else
            priceAdapter.write( writer, price );
        writer.endObject();
    }
}
