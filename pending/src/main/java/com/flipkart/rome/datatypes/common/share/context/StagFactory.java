package com.flipkart.rome.datatypes.common.share.context;

import binding.GsonContext;
import binding.TypeAdapter;
import binding.TypeAdapterFactory;

import app.model2.KeyValueRecord;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies AdContext only for KeyValueRecord, matched by exact class. Every other type gets null.
 */
public final class StagFactory implements TypeAdapterFactory
{
    @Override
    @SuppressWarnings( "unchecked" )
    public <T> TypeAdapter<T> create( GsonContext context, TypeToken<T> type )
    {
        Class<? super T> raw = type.getRawType();
        if ( raw == KeyValueRecord.class )
            return ( TypeAdapter<T> ) new AdContext( context );
        return null;
    }
}
