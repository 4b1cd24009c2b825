/*
 * Gson factory that builds a new CameraCampaignsTypeAdapter or LensConfigTypeAdapter when the
 * requested raw type is exactly SearchCampaigns or ImageSearchConfig. Subclasses do not match the
 * equality test.
 */
package com.flipkart.android.configmodel.fkcamera;

import app.search2.ImageSearchConfig;
import app.search2.SearchCampaigns;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
	
	@Override
	public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> typeToken) {
		
		Class<? super T> rawType = typeToken.getRawType();
		
		if (rawType == SearchCampaigns.class) {
			return (TypeAdapter<T>) new CameraCampaignsTypeAdapter(gsonContext);
		} else if (rawType == ImageSearchConfig.class) {
			return (TypeAdapter<T>) new LensConfigTypeAdapter(gsonContext);
		}
		
		// Returning null tells Gson to try its other factories for this type.
		return null;
	}
	
}
