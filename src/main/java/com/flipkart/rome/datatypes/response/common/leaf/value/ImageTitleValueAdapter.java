/*
 * Converts CarouselComponentData to and from JSON objects for Gson, pairing a read that matches
 * keys by name with a write that emits a fixed set of five keys. The one nested field, image, goes
 * through an ImageComponent adapter fetched once from the Gson context in the constructor. Every
 * other field is a string handled by Gson's built-in string adapter. type is the only required
 * field in both directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.CarouselComponentData;
import app.ui.ImageComponent;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ImageTitleValueAdapter extends TypeAdapter<CarouselComponentData> {
	private static final TypeToken TYPE_TOKEN = TypeToken.get(CarouselComponentData.class);


	private final TypeAdapter<ImageComponent> imageAdapter;

	public ImageTitleValueAdapter(Gson gsonContext) {
		// The adapter is resolved through a token held in ValueAdapters and typed here as
		// ImageComponent, and both read and write reuse it.
		imageAdapter = gsonContext.getAdapter(ValueAdapters.TYPE_TOKEN);
	}

	@Override
	public CarouselComponentData read(JsonReader reader) throws IOException {
	final JsonToken token = reader.peek();
  	if (JsonToken.NULL == token) {
      	reader.nextNull();
      	return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      	// A value that is neither null nor an object is skipped entirely and read as null.
      	reader.skipValue();
      	return null;
    }
    reader.beginObject();
    CarouselComponentData tmp = new CarouselComponentData();
    while (reader.hasNext()) {
    	switch (reader.nextName()) {
        	case "type": {
    			tmp.type = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "calloutTextColor": {
    			tmp.calloutTextColor = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "callout": {
    			tmp.callout = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "image": {
    			tmp.image = imageAdapter.read(reader);
    			break;
    		}
        	case "title": {
    			tmp.title = TypeAdapters.STRING.read(reader);
    			break;
    		}
    		// Keys other than the five known ones are dropped along with their values, so they do
    		// not survive a read followed by a write.
    		default: {
        		reader.skipValue();
        	}
    	}
    }
    reader.endObject();
	// The check runs after the object is closed: {"type":"t","foo":1} returns an object with only
	// type set, while an object without type is fully consumed and then rejected here.
	if (tmp.type == null) {
        throw new IOException("type cannot be null");
    }
    return tmp;
	}
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void write(JsonWriter jsonWriter, CarouselComponentData value) throws IOException {
  	if (value == null) {
      	jsonWriter.nullValue();
        return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("type");
    String tmpType = value.type;
	if (tmpType == null) {
        throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(jsonWriter, tmpType);
    // Keys are written in a different order from the one read lists them in, which does no harm
    // because read dispatches on names.
    jsonWriter.name("image");
    ImageComponent tmpImage = value.image;
	// Optional fields are written as an explicit JSON null rather than left out, so a completed
	// write has all five keys.
	if (tmpImage == null) {
    	jsonWriter.nullValue();
    } else {
    	imageAdapter.write(jsonWriter, tmpImage);
    }
    jsonWriter.name("calloutTextColor");
    String tmpCalloutTextColor = value.calloutTextColor;
	if (tmpCalloutTextColor == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpCalloutTextColor);
    }
    jsonWriter.name("callout");
    String tmpCallout = value.callout;
	if (tmpCallout == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpCallout);
    }
    jsonWriter.name("title");
    String tmpTitle = value.title;
	if (tmpTitle == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpTitle);
    }
    jsonWriter.endObject();
  }
}
