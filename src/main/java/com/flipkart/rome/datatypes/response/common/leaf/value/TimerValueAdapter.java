/*
 * Converts TimerData to and from JSON for Gson. A TimerData holds colours, a text size, two time
 * values, an arrangement string, three text parts and an image. The text parts use the adapter
 * Gson returns for SharedTextTypeAdapter.TYPE_TOKEN, and the image uses the image value adapter;
 * both are fetched once in the constructor. read accepts keys in any order, skips unknown ones and
 * requires type. write puts type first and writes the remaining fields, using explicit nulls for
 * absent references.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.ui.ImageComponent;
import app.ui.NewVersionComponentData;
import app.ui.TimerData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TimerValueAdapter extends TypeAdapter<TimerData> {
	public static final TypeToken<TimerData> typeToken = TypeToken.get(TimerData.class);
	/**
	 * Shared by prefix, suffix and expiryMessage, which are read and written identically.
	 */
	private final TypeAdapter<NewVersionComponentData> textAdapter;
	private final TypeAdapter<ImageComponent> imageAdapter;
	public TimerValueAdapter(Gson context) {
		textAdapter = context.getAdapter(SharedTextTypeAdapter.TYPE_TOKEN);
		imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
	}

	@Override
	public TimerData read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		if (peek != JsonToken.BEGIN_OBJECT) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		TimerData __instance = new TimerData();
		while (in.hasNext()) {
			switch (in.nextName()) {
				case "bgColor": {
						__instance.bgColor = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				case "textColor": {
						__instance.textColor = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				case "textSize": {
						// textSize is read with IntegerAdapter.read and no fallback. The two time
						// values below instead pass their current field value to readOrDefault.
						__instance.textSize = CommonAdapters.IntegerAdapter.read(in);
					continue;
				}
				
				case "timeRemaining": {
						// The fallback is whatever timeRemaining holds at this moment: its value
						// after new TimerData(), or the value stored by an earlier duplicate key.
						// endTime follows the same rule.
						__instance.timeRemaining = CommonAdapters.NumberAdapter.readOrDefault(in, __instance.timeRemaining);
					continue;
				}
				
				case "endTime": {
						__instance.endTime = CommonAdapters.NumberAdapter.readOrDefault(in, __instance.endTime);
					continue;
				}
				
				case "timerArrangement": {
						__instance.timerArrangement = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				case "prefix": {
						__instance.prefix = textAdapter.read(in);
					continue;
				}
				
				case "suffix": {
						__instance.suffix = textAdapter.read(in);
					continue;
				}
				
				case "expiryMessage": {
						__instance.expiryMessage = textAdapter.read(in);
					continue;
				}
				
				case "image": {
						__instance.image = imageAdapter.read(in);
					continue;
				}
				
				case "type": {
						__instance.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				default: {
						in.skipValue();
				}
			}
		}
		in.endObject();
		// A missing type fails only after the object has been consumed. Every other missing key
		// leaves its field as new TimerData() set it.
		if(__instance.type==null){
			//The Json did not have a type in the top level. Throw an error.
			throw new IOException("type cannot be null");
		}
		return __instance;
	}

	@Override
	public void write(JsonWriter out, TimerData instance) throws IOException {
		if(instance==null){
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("type");
		if(instance.type!=null){
			com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.type);
		} else {
			// Thrown after beginObject and the type name were written, so out is left inside an
			// unfinished object.
			throw new IOException("type cannot be null");
		}
		out.name("bgColor");
		if(instance.bgColor!=null) {
			com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.bgColor);
		} else {
			out.nullValue();
		}
		out.name("textColor");
		if(instance.textColor!=null) {
			com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.textColor);
		} else {
			out.nullValue();
		}
		// textSize gets a null check and becomes JSON null when it holds no value.
		out.name("textSize");
		if(instance.textSize!=null) {
			CommonAdapters.IntegerAdapter.write(out, instance.textSize);
		} else {
			out.nullValue();
		}
		out.name("timeRemaining");
		// timeRemaining and endTime go straight to out.value with no null branch of their own,
		// unlike textSize and the reference fields around them.
		out.value(instance.timeRemaining);
		out.name("endTime");
		out.value(instance.endTime);
		out.name("timerArrangement");
		if(instance.timerArrangement!=null) {
			com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.timerArrangement);
		} else {
			out.nullValue();
		}
		out.name("prefix");
		if(instance.prefix!=null) {
			textAdapter.write(out, instance.prefix);
		} else {
			out.nullValue();
		}
		out.name("suffix");
		if(instance.suffix!=null) {
			textAdapter.write(out, instance.suffix);
		} else {
			out.nullValue();
		}
		// expiryMessage goes through the same text adapter as prefix and suffix, and is written as
		// JSON null when absent.
		out.name("expiryMessage");
		if(instance.expiryMessage!=null) {
			textAdapter.write(out, instance.expiryMessage);
		} else {
			out.nullValue();
		}
		out.name("image");
		if(instance.image!=null) {
			imageAdapter.write(out, instance.image);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
