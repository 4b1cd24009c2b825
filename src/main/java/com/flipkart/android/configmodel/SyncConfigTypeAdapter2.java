/*
 * Reads and writes SyncConfig as a flat JSON object of six ints and one boolean. read turns a JSON
 * null or non-object value into a null result, fills only the keys it recognises and skips the
 * rest; write emits all seven keys in declaration order.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

//----- SyncConfig class TypeAdapter START -----

public final class SyncConfigTypeAdapter2 extends TypeAdapter<SyncConfig> {
	
	public static final TypeToken<SyncConfig> typeToken = TypeToken.get(SyncConfig.class);
	
	/**
	 * The Gson argument is ignored because every field is a primitive handled through
	 * CommonAdapters, so no nested adapters need looking up.
	 */
	public SyncConfigTypeAdapter2(Gson gsonContext) {
		
	}
	
	@Override
	public SyncConfig read(JsonReader reader) throws IOException {
		JsonToken t = reader.peek();
		if (JsonToken.NULL == t) {
			reader.nextNull();
			return null;
		}
		// Any non-object token, for example a bare number, is skipped and yields null instead of
		// an exception.
		if (JsonToken.BEGIN_OBJECT != t) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		// Keys missing from the input leave their fields at the Java defaults of 0 or false, since
		// SyncConfig declares no initial values.
		SyncConfig result = new SyncConfig();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "syncBatchSize":

					result.syncBatchSize = CommonAdapters.IntAdapter.read(reader, result.syncBatchSize);
					break;

				case "syncIdleTime":

					result.syncIdleTime = CommonAdapters.IntAdapter.read(reader, result.syncIdleTime);
					break;

				case "priority":

					result.priority = CommonAdapters.IntAdapter.read(reader, result.priority);
					break;

				case "perPageEventBatchSize":

					result.perPageEventBatchSize = CommonAdapters.IntAdapter.read(reader, result.perPageEventBatchSize);
					break;

				case "isDgLoggingEnable":

					result.isDgLoggingEnable = CommonAdapters.BooleanAdapter.read(reader, result.isDgLoggingEnable);
					break;

				case "maxRetryCount":

					result.maxRetryCount = CommonAdapters.IntAdapter.read(reader, result.maxRetryCount);
					break;

				case "retryTimeOutMs":

					result.retryTimeOutMs = CommonAdapters.IntAdapter.read(reader, result.retryTimeOutMs);
					break;
					
				// Unrecognised keys are skipped together with their values, nested content
				// included.
				default:
					reader.skipValue();
			}
			
		}
		reader.endObject();
		return result;
	}
	
	@Override
	public void write(JsonWriter writer, SyncConfig model) throws IOException {
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		
		// Key spellings match the cases in read, so output from write maps back onto the same
		// fields.
		writer.name("syncBatchSize");
		
		writer.value(model.syncBatchSize);
		
		writer.name("syncIdleTime");
		
		writer.value(model.syncIdleTime);
		
		writer.name("priority");
		
		writer.value(model.priority);
		
		writer.name("perPageEventBatchSize");
		
		writer.value(model.perPageEventBatchSize);
		
		writer.name("isDgLoggingEnable");
		
		writer.value(model.isDgLoggingEnable);
		
		writer.name("maxRetryCount");
		
		writer.value(model.maxRetryCount);
		
		writer.name("retryTimeOutMs");
		
		writer.value(model.retryTimeOutMs);
		
		writer.endObject();
		
	}
	
}

//----- SyncConfig class TypeAdapter END -----
