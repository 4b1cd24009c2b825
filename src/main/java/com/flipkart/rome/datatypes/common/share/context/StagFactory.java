/*
 * Gson factory that supplies an AdContext adapter for exactly KeyValueRecord and declines every
 * other type.
 */
package com.flipkart.rome.datatypes.common.share.context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model2.KeyValueRecord;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory
{
    @Override
    @SuppressWarnings( "unchecked" )
    public <T> TypeAdapter<T> create( Gson context, TypeToken<T> type )
    {
        Class<? super T> raw = type.getRawType();
        // The raw class is compared by identity, so a subclass gets null. Returning null tells
        // Gson to try its other factories. Each matching call builds a new AdContext.
        if ( raw == KeyValueRecord.class )
            return ( TypeAdapter<T> ) new AdContext( context );
        return null;
    }
}
