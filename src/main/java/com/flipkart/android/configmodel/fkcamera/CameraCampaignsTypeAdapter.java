/*
 * Converts SearchCampaigns, whose single field maps campaign keys to ImageSearchConfig entries, to
 * and from JSON. Each map value goes through the adapter Gson returns for ImageSearchConfig, which
 * is LensConfigTypeAdapter when StagFactory is registered. Null or non-object input reads as null,
 * and unknown keys are skipped.
 */
package com.flipkart.android.configmodel.fkcamera;


import adapters.CommonAdapters;
import app.search2.ImageSearchConfig;
import app.search2.SearchCampaigns;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

//----- SearchCampaigns class TypeAdapter START -----

public final class CameraCampaignsTypeAdapter extends TypeAdapter<SearchCampaigns> {
	
	public static final TypeToken<SearchCampaigns> typeToken = TypeToken.get(SearchCampaigns.class);
	
	private final TypeAdapter<HashMap<String, ImageSearchConfig>> campaignsAdapter;
	private final TypeAdapter<ImageSearchConfig> lensConfigAdapter;
	
	/**
	 * lensConfigAdapter must be assigned before campaignsAdapter, because the map adapter takes it
	 * as its value adapter and a final field cannot be read before it is assigned.
	 */
	public CameraCampaignsTypeAdapter(Gson gsonContext) {
		lensConfigAdapter = gsonContext.getAdapter(LensConfigTypeAdapter.typeToken);
		campaignsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, lensConfigAdapter, new CommonAdapters.MapConstructor<>());
	}
	
	@Override
	public SearchCampaigns read(JsonReader reader) throws IOException {
		JsonToken t = reader.peek();
		if (JsonToken.NULL == t) {
			reader.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != t) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		SearchCampaigns result = new SearchCampaigns();
		// A repeated campaigns key replaces the earlier map rather than merging with it.
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "campaigns":
					result.campaigns = campaignsAdapter.read(reader);
					break;
				default:
					reader.skipValue();
			}

		}
		reader.endObject();
		return result;
	}
	
	@Override
	public void write(JsonWriter writer, SearchCampaigns model) throws IOException {
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();

		writer.name("campaigns");
		HashMap<String, ImageSearchConfig> campaigns = model.campaigns;
		// A null map still writes the key, as "campaigns":null.
		if (campaigns != null) {

			campaignsAdapter.write(writer, campaigns);

		} else {
			writer.nullValue();
		}

		writer.endObject();

	}
	
}

//----- SearchCampaigns class TypeAdapter END -----
