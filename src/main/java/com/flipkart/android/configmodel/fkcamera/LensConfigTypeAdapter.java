/*
 * Converts ImageSearchConfig to and from JSON: three string lists of lens group ids, a
 * RenderableAction, an ImageCompressionConfig and a string-to-string map of request parameters.
 * The constructor prepares one adapter per shape, building the list and map adapters directly and
 * asking Gson for the two object adapters; read and write share them. read turns a JSON null or
 * non-object value into null and skips unknown keys; write emits all six keys, with null where a
 * field is null.
 */
package com.flipkart.android.configmodel.fkcamera;


import adapters.CommonAdapters;
import app.search2.ImageSearchConfig;

import com.flipkart.android.configmodel.ImageCompressionConfig;
import com.flipkart.android.configmodel.ImageCompressionConfigTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

//----- ImageSearchConfig class TypeAdapter START -----

public final class LensConfigTypeAdapter extends TypeAdapter<ImageSearchConfig> {
	
	public static final TypeToken<ImageSearchConfig> typeToken = TypeToken.get(ImageSearchConfig.class);
	
	/**
	 * Shared by enabledLensGroupIds, leftGroupIds and rightGroupIds, which all decode into
	 * ArrayList<String>.
	 */
	private final TypeAdapter<ArrayList<String>> groupIdsAdapter;
	private final TypeAdapter<RenderableAction> imageSearchActionAdapter;
	private final TypeAdapter<ImageCompressionConfig> compressionConfigAdapter;
	/**
	 * Keys and values both go through TypeAdapters.STRING, so request parameters stay plain
	 * strings on both sides.
	 */
	private final TypeAdapter<Map<String, String>> reqParamsAdapter;
	
	public LensConfigTypeAdapter(Gson gsonContext) {
		
		TypeToken<RenderableAction> renderableActionType = TypeToken.get(RenderableAction.class);
		
		groupIdsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
		// RenderableAction is resolved from its class token, so Gson supplies a registered adapter
		// for it or falls back to its reflective one.
		imageSearchActionAdapter = gsonContext.getAdapter(renderableActionType);
		// Looked up by ImageCompressionConfigTypeAdapter's token, so whichever adapter Gson
		// resolves for that token is the one used here.
		compressionConfigAdapter = gsonContext.getAdapter(ImageCompressionConfigTypeAdapter.TYPE_TOKEN);
		reqParamsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
		
	}
	
	@Override
	public ImageSearchConfig read(JsonReader reader) throws IOException {
		JsonToken t = reader.peek();
		if (JsonToken.NULL == t) {
			reader.nextNull();
			return null;
		}
		// Skipping a non-object value yields null for this config without throwing and leaves the
		// reader after the bad value.
		if (JsonToken.BEGIN_OBJECT != t) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		// Fields whose keys are absent keep the values a new ImageSearchConfig starts with; a
		// repeated key keeps the last value read.
		ImageSearchConfig result = new ImageSearchConfig();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "enabledLensGroupIds":

					result.enabledLensGroupIds = groupIdsAdapter.read(reader);
					break;

				case "leftGroupIds":

					result.leftGroupIds = groupIdsAdapter.read(reader);
					break;

				case "rightGroupIds":

					result.rightGroupIds = groupIdsAdapter.read(reader);
					break;

				case "imageSearchAction":

					result.imageSearchAction = imageSearchActionAdapter.read(reader);
					break;

				case "imageSearchCompressionConfig":

					result.imageSearchCompressionConfig = compressionConfigAdapter.read(reader);
					break;

				case "imageSearchReqParams":

					result.imageSearchReqParams = reqParamsAdapter.read(reader);
					break;
					
				// Unknown keys are skipped along with all of their nested content.
				default:
					reader.skipValue();
			}
			
		}
		reader.endObject();
		return result;
	}
	
	@Override
	public void write(JsonWriter writer, ImageSearchConfig model) throws IOException {
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		
		// Every key is emitted even for a null field, so the output holds
		// "enabledLensGroupIds":null unless the writer drops nulls.
		writer.name("enabledLensGroupIds");
		ArrayList<String> enabledLensGroupIds = model.enabledLensGroupIds;
		if (enabledLensGroupIds != null) {
			
			groupIdsAdapter.write(writer, enabledLensGroupIds);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("leftGroupIds");
		ArrayList<String> leftGroupIds = model.leftGroupIds;
		if (leftGroupIds != null) {
			
			groupIdsAdapter.write(writer, leftGroupIds);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("rightGroupIds");
		ArrayList<String> rightGroupIds = model.rightGroupIds;
		if (rightGroupIds != null) {
			
			groupIdsAdapter.write(writer, rightGroupIds);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("imageSearchAction");
		RenderableAction imageSearchAction = model.imageSearchAction;
		if (imageSearchAction != null) {
			
			imageSearchActionAdapter.write(writer, imageSearchAction);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("imageSearchCompressionConfig");
		ImageCompressionConfig imageSearchCompressionConfig = model.imageSearchCompressionConfig;
		if (imageSearchCompressionConfig != null) {
			
			compressionConfigAdapter.write(writer, imageSearchCompressionConfig);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("imageSearchReqParams");
		Map<String, String> imageSearchReqParams = model.imageSearchReqParams;
		if (imageSearchReqParams != null) {
			
			reqParamsAdapter.write(writer, imageSearchReqParams);
			
		} else {
			writer.nullValue();
		}
		
		writer.endObject();
		
	}
	
}

//----- ImageSearchConfig class TypeAdapter END -----
