/*
 * Gson type adapter factory that returns an UploadRequestDataAdapter for BlobUploadConfig and null
 * for every other type, which lets Gson fall through to its other factories.
 */
package com.flipkart.shopsy.utils;

import com.google.gson.reflect.TypeToken;

/**
 * {@code StagFactory} supplies the type adapter for {@link BlobUploadConfig}.
 */
@SuppressWarnings("unchecked")
public final class StagFactory implements com.google.gson.TypeAdapterFactory
{

	@Override
	public <T> com.google.gson.TypeAdapter<T> create(com.google.gson.Gson gsonContext, TypeToken<T> typeToken)
	{
		if(typeToken.getRawType()== BlobUploadConfig.class){
			return (com.google.gson.TypeAdapter<T>) new UploadRequestDataAdapter(gsonContext);
		}
		return null;
	}

}
