/*
 * Converts PlayerConfig to and from JSON key by key. The constructor builds or looks up one
 * adapter per nested shape once, and read and write reuse them on every call, so an instance holds
 * no per-call state. read walks the object's keys through a switch, skips unknown ones and leaves
 * fields whose keys are absent at their PlayerConfig defaults. write always emits all fourteen
 * keys in a fixed order, with explicit nulls for missing object fields. A JSON null or a
 * non-object value reads as a null PlayerConfig.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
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

//----- PlayerConfig class TypeAdapter START -----

public final class PlayerConfigTypeAdapter extends TypeAdapter<PlayerConfig> {
	
	/**
	 * Shared token for PlayerConfig, created once when the class loads.
	 */
	public static final TypeToken<PlayerConfig> typeToken = TypeToken.get(PlayerConfig.class);
	
	/**
	 * One map adapter serves both sourcePriorityMap and codecPriorityMap, since both are
	 * string-to-integer maps.
	 */
	private final TypeAdapter<Map<String, Integer>> stringIntMapAdapter;
	private final TypeAdapter<ArrayList<String>> stringListAdapter;
	/**
	 * Serves both downloadWhen and playWhen, so the two fields always share one JSON format.
	 */
	private final TypeAdapter<IntSetting> playConditionAdapter;
	private final TypeAdapter<LoadConfig.TimeRangeConfig> videoHealthAdapter;
	private final TypeAdapter<Map<String, Long>> stringLongMapAdapter;
	private final TypeAdapter<LiveVideoConfig> liveVideoConfigAdapter;
	private final TypeAdapter<LongVideoConfig> longVideoConfigAdapter;
	
	public PlayerConfigTypeAdapter(Gson gsonContext) {
		
		TypeToken<LiveVideoConfig> liveVideoConfigType = TypeToken.get(LiveVideoConfig.class);
		TypeToken<LongVideoConfig> longVideoConfigType = TypeToken.get(LongVideoConfig.class);
		
		// Built directly rather than requested from Gson, so any map adapter registered with Gson
		// for this type is not used here.
		stringIntMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, CommonAdapters.INTEGER, new CommonAdapters.MapConstructor<>());
		stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
		// Looked up by PercentageConfigTypeAdapter's token, so whichever adapter Gson resolves for
		// that token decides the format of both play conditions.
		playConditionAdapter = gsonContext.getAdapter(PercentageConfigTypeAdapter.PERCENTAGE_CONFIG_TYPE);
		videoHealthAdapter = gsonContext.getAdapter(TimeRangeConfigTypeAdapter.typeToken);
		// CommonAdapters.LONG also reads initialBitrateEstimate on its own, so the map values and that field
		// are handled alike.
		stringLongMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, CommonAdapters.LONG, new CommonAdapters.MapConstructor<>());
		// Requesting these from Gson lets the adapter registered for each class handle the nested
		// settings, or Gson's reflective adapter if none is registered.
		liveVideoConfigAdapter = gsonContext.getAdapter(liveVideoConfigType);
		longVideoConfigAdapter = gsonContext.getAdapter(longVideoConfigType);
		
	}
	
	@Override
	public PlayerConfig read(JsonReader reader) throws IOException {
		// Peeking before beginObject keeps a null or a wrong token from causing beginObject to
		// throw IllegalStateException.
		JsonToken t = reader.peek();
		if (JsonToken.NULL == t) {
			reader.nextNull();
			return null;
		}
		// A string, number, array or boolean in place of an object is skipped whole, so the field
		// holding this config ends up null instead of the whole parse failing.
		if (JsonToken.BEGIN_OBJECT != t) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		// A fresh instance starts with the class defaults, so absent keys leave
		// minBufferThresholdMs at 200 and enableTrackSelection false; a key given twice keeps the
		// last value read.
		PlayerConfig result = new PlayerConfig();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "sourcePriorityMap":

					result.sourcePriorityMap = stringIntMapAdapter.read(reader);
					break;

				case "defaultMute":

					result.defaultMute = CommonAdapters.BooleanAdapter.read(reader, result.defaultMute);
					break;

				case "maxConcurrentPlayers":

					result.maxConcurrentPlayers = CommonAdapters.IntAdapter.read(reader, result.maxConcurrentPlayers);
					break;

				case "minBufferThresholdMs":

					result.minBufferThresholdMs = CommonAdapters.IntAdapter.read(reader, result.minBufferThresholdMs);
					break;

				case "codecPriorityMap":

					result.codecPriorityMap = stringIntMapAdapter.read(reader);
					break;

				case "softwareCodecStartWith":

					result.softwareCodecStartWith = stringListAdapter.read(reader);
					break;

				case "downloadWhen":

					result.downloadWhen = playConditionAdapter.read(reader);
					break;

				case "playWhen":

					result.playWhen = playConditionAdapter.read(reader);
					break;

				case "videoHealthConfig":

					result.videoHealthConfig = videoHealthAdapter.read(reader);
					break;

				case "initialBitrateEstimate":

					result.initialBitrateEstimate = CommonAdapters.LONG.read(reader);
					break;

				case "initialBitrateEstimateNwType":

					result.initialBitrateEstimateNwType = stringLongMapAdapter.read(reader);
					break;

				case "liveVideoConfig":

					result.liveVideoConfig = liveVideoConfigAdapter.read(reader);
					break;

				case "longVideoConfig":

					result.longVideoConfig = longVideoConfigAdapter.read(reader);
					break;

				case "enableTrackSelection":

					result.enableTrackSelection = CommonAdapters.BooleanAdapter.read(reader, result.enableTrackSelection);
					break;
					
				// Unknown keys have their whole value skipped, nested objects included, so extra
				// keys do not break parsing.
				default:
					reader.skipValue();
			}
			
		}
		reader.endObject();
		return result;
	}
	
	@Override
	public void write(JsonWriter writer, PlayerConfig model) throws IOException {
		// A null model becomes JSON null, matching read, which returns null for JSON null.
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		
		// The name is written even when the value is null, giving "sourcePriorityMap":null;
		// whether that pair survives depends on the JsonWriter's serializeNulls setting.
		writer.name("sourcePriorityMap");
		Map<String, Integer> sourcePriorityMap = model.sourcePriorityMap;
		if (sourcePriorityMap != null) {
			
			stringIntMapAdapter.write(writer, sourcePriorityMap);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("defaultMute");
		
		// Primitive fields have no null branch and are always written, so a default false or 0
		// looks the same in the output as one set on purpose.
		writer.value(model.defaultMute);
		
		writer.name("maxConcurrentPlayers");
		
		writer.value(model.maxConcurrentPlayers);
		
		writer.name("minBufferThresholdMs");
		
		writer.value(model.minBufferThresholdMs);
		
		writer.name("codecPriorityMap");
		Map<String, Integer> codecPriorityMap = model.codecPriorityMap;
		if (codecPriorityMap != null) {
			
			stringIntMapAdapter.write(writer, codecPriorityMap);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("softwareCodecStartWith");
		ArrayList<String> softwareCodecStartWith = model.softwareCodecStartWith;
		if (softwareCodecStartWith != null) {
			
			stringListAdapter.write(writer, softwareCodecStartWith);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("downloadWhen");
		IntSetting downloadWhen = model.downloadWhen;
		if (downloadWhen != null) {
			
			playConditionAdapter.write(writer, model.downloadWhen);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("playWhen");
		IntSetting playWhen = model.playWhen;
		if (playWhen != null) {
			
			playConditionAdapter.write(writer, model.playWhen);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("videoHealthConfig");
		LoadConfig.TimeRangeConfig videoHealthConfig = model.videoHealthConfig;
		if (videoHealthConfig != null) {
			
			videoHealthAdapter.write(writer, model.videoHealthConfig);
			
		} else {
			writer.nullValue();
		}
		
		// initialBitrateEstimate is a boxed Long, so unlike the int fields it can be unset and is
		// then written as null.
		writer.name("initialBitrateEstimate");
		Long initialBitrateEstimate = model.initialBitrateEstimate;
		if (initialBitrateEstimate != null) {
			
			CommonAdapters.LONG.write(writer, initialBitrateEstimate);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("initialBitrateEstimateNwType");
		Map<String, Long> initialBitrateEstimateNwType = model.initialBitrateEstimateNwType;
		if (initialBitrateEstimateNwType != null) {
			
			stringLongMapAdapter.write(writer, initialBitrateEstimateNwType);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("liveVideoConfig");
		LiveVideoConfig liveVideoConfig = model.liveVideoConfig;
		if (liveVideoConfig != null) {
			
			liveVideoConfigAdapter.write(writer, model.liveVideoConfig);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("longVideoConfig");
		LongVideoConfig longVideoConfig = model.longVideoConfig;
		if (longVideoConfig != null) {
			
			longVideoConfigAdapter.write(writer, model.longVideoConfig);
			
		} else {
			writer.nullValue();
		}
		
		writer.name("enableTrackSelection");
		
		writer.value(model.enableTrackSelection);
		
		writer.endObject();
		
	}
	
}

//----- PlayerConfig class TypeAdapter END -----
