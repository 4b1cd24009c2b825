/*
 * Hands Gson a fresh adapter for each of the four blob io model classes when the requested raw
 * type is exactly that class. For anything else it returns null, so Gson falls through to its
 * other factories. The adapters built here take the Gson instance but keep nothing from it, so no
 * adapter depends on another being created first.
 */
package com.flipkart.mapi.model.blobio;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import blobiomodel.Checksum;
import blobiomodel.BlobIoResource;
import blobiomodel.ClientDocument;
import blobiomodel.UploadStatus;

/**
 * GsonTypeAdapterFactory for (De)serialising the blob io classes
 */
public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == UploadStatus.class) {
            return (TypeAdapter<T>) new UploadStatusAdapter(context);
        } else if (rawType == BlobIoResource.class) {
            return (TypeAdapter<T>) new BlobIoResourceAdapter(context);
        } else if (rawType == ClientDocument.class) {
            return (TypeAdapter<T>) new ClientDocumentAdapter(context);
        } else if (rawType == Checksum.class) {
            return (TypeAdapter<T>) new ChecksumAdapter(context);
        }
        return null;
    }

}
