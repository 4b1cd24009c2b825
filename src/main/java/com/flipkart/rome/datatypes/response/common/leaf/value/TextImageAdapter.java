/*
 * Converts Text values to and from JSON for Gson. A Text holds a callout text, an optional image
 * and a position string. Both type and text are mandatory: read throws once the object has been
 * consumed if either is absent, and write throws when it reaches either as null. The nested text
 * and image go through adapters fetched once from the Gson context, and unknown keys are skipped.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.Text;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TextImageAdapter extends TypeAdapter<Text> {
	public static final TypeToken<Text> typeToken = TypeToken.get(Text.class);
	private final TypeAdapter<CalloutData> textAdapter;
	private final TypeAdapter<ImageComponent> imageAdapter;
	public TextImageAdapter(Gson context) {
		textAdapter = context.getAdapter(TextTypeAdapter.typeToken);
		imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
	}

	@Override
	public Text read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		// Non-object input is consumed and yields null, so the two mandatory-field checks below
		// are not reached for it.
		if (peek != JsonToken.BEGIN_OBJECT) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		Text __instance = new Text();
		while (in.hasNext()) {
			switch (in.nextName()) {
				case "text": {
						__instance.text = textAdapter.read(in);
					continue;
				}
				
				case "image": {
						__instance.image = imageAdapter.read(in);
					continue;
				}
				
				case "position": {
						__instance.position = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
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
		// type is checked before text, so {"position":"left"} reports the missing type and
		// {"type":"x"} reports the missing text.
		if(__instance.type==null){
			//The Json did not have a type in the top level. Throw an error.
			throw new IOException("type cannot be null");
		}
		if(__instance.text==null){
			//The Json did not have a text in the top level. Throw an error.
			throw new IOException("text cannot be null");
		}
		return __instance;
	}

	@Override
	public void write(JsonWriter out, Text instance) throws IOException {
		if(instance==null){
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("type");
		if(instance.type!=null){
			com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.type);
		} else {
			throw new IOException("type cannot be null");
		}
		out.name("text");
		if(instance.text!=null){
			textAdapter.write(out, instance.text);
		} else {
			// When text is null this is thrown after type has already been written, leaving out
			// with a partly written object.
			throw new IOException("text cannot be null");
		}
		// image and position are optional and are written as explicit JSON nulls when absent.
		out.name("image");
		if(instance.image!=null) {
			imageAdapter.write(out, instance.image);
		} else {
			out.nullValue();
		}
		out.name("position");
		if(instance.position!=null) {
		com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.position);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
