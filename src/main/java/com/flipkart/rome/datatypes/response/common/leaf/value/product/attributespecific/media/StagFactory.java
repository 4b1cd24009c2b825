/*
 * Gson factory that hands out the five adapters of this package by exact raw class, and returns
 * null for any other type so Gson falls through to its next factory.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import Z7.MediaBlock;
import Z7.MediaGroup;
import Z7.MediaItem;
import Z7.MediaPlaceholder;
import app.media.MediaStub;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        // The comparison uses == on the raw class, so subclasses and wrappers like List<MediaItem>
        // are not matched here; each call builds a new adapter and leaves caching to Gson.
        Class<? super T> clazz = typeToken.getRawType();
        if (clazz == MediaItem.class) {
            return (TypeAdapter<T>) new MediaItemAdapter(context);
        }
        if (clazz == MediaPlaceholder.class) {
            return (TypeAdapter<T>) new MediaPlaceholderAdapter(context);
        }
        if (clazz == MediaStub.class) {
            return (TypeAdapter<T>) new MediaStubAdapter(context);
        }
        if (clazz == MediaGroup.class) {
            return (TypeAdapter<T>) new MediaGroupAdapter(context);
        }
        if (clazz == MediaBlock.class) {
            return (TypeAdapter<T>) new MediaBlockAdapter(context);
        }
        return null;
    }
}
