package com.flipkart.shopsy.utils;

import com.google.gson.reflect.TypeToken;

/**
 * {@code StagFactory} supplies the type adapter for {@link BlobUploadConfig}.
 */
@SuppressWarnings("unchecked")
public final class StagFactory implements Vf.x_2
{

	/**
	 * Only the exact raw type BlobUploadConfig gets an adapter. Subclasses and all other types get
	 * null.
	 */
	@Override
	public <T> Vf.w_2<T> create(Vf.f_2 gsonContext, TypeToken<T> typeToken)
	{
		if(typeToken.getRawType()== BlobUploadConfig.class){
			return (Vf.w_2<T>) new UploadRequestDataAdapter(gsonContext);
		}
		return null;
	}

}
