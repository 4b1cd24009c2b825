package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

//----- SyncConfig class TypeAdapter START -----

public final class SyncConfigTypeAdapter2 extends TypeAdapter<SyncConfig> {
	
	/**
	 * Gson adapter for SyncConfig. Every field is a primitive, so the constructor builds no nested
	 * adapters.
	 */
	public static final TypeToken<SyncConfig> typeToken = TypeToken.get(SyncConfig.class);
	
	public SyncConfigTypeAdapter2(Gson gsonContext) {
		
	}
	
	@Override
	public SyncConfig read(JsonReader reader) throws IOException {
		// A JSON null yields null. A non-object value is skipped and also yields null rather than
		// throwing.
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
		SyncConfig result = new SyncConfig();
		// Absent keys leave 0 or false, unknown keys are skipped, and a repeated key overwrites
		// the earlier value.
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "syncBatchSize":

					result.syncBatchSize = Ai.a_2.z_2.a(reader, result.syncBatchSize);
					break;

				case "syncIdleTime":

					result.syncIdleTime = Ai.a_2.z_2.a(reader, result.syncIdleTime);
					break;

				case "priority":

					result.priority = Ai.a_2.z_2.a(reader, result.priority);
					break;

				case "perPageEventBatchSize":

					result.perPageEventBatchSize = Ai.a_2.z_2.a(reader, result.perPageEventBatchSize);
					break;

				case "isDgLoggingEnable":

					result.isDgLoggingEnable = Ai.a_2.v_2.a(reader, result.isDgLoggingEnable);
					break;

				case "maxRetryCount":

					result.maxRetryCount = Ai.a_2.z_2.a(reader, result.maxRetryCount);
					break;

				case "retryTimeOutMs":

					result.retryTimeOutMs = Ai.a_2.z_2.a(reader, result.retryTimeOutMs);
					break;
					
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
		// All seven keys are always written in fixed order, so output never omits a field.
		writer.beginObject();
		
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
