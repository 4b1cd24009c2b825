/*
 * Converts RowComponentData to and from JSON objects for Gson. The constructor looks up an adapter
 * for the image part and an adapter for ValueWrapper<ContentItem> once, then wraps the second in a
 * list adapter. Read and write hand the nested fields to these fixed adapters and use Gson's
 * built-in string adapter for the text fields. Reading accepts keys in any order and rejects an
 * object that has no type. Writing emits all five keys, with an explicit null for absent optional
 * ones, and refuses a null type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.ui.ContentItem;
import app.ui.ImageComponent;
import app.ui.RowComponentData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ImageListValueAdapter extends TypeAdapter<RowComponentData> {
	private static final TypeToken TYPE_TOKEN = TypeToken.get(RowComponentData.class);


	private final TypeAdapter<ImageComponent> imageAdapter;

	private final TypeAdapter<ValueWrapper<ContentItem>> itemAdapter;

	private final TypeAdapter<List<ValueWrapper<ContentItem>>> itemListAdapter;

	public ImageListValueAdapter(Gson gsonContext) {
		// The raw TypeToken carries the generic argument ContentItem, so Gson resolves an adapter
		// for ValueWrapper<ContentItem> rather than one for the bare ValueWrapper class.
		TypeToken contentItemTypeToken = TypeToken.getParameterized(ValueWrapper.class, ContentItem.class);
		imageAdapter = gsonContext.getAdapter(ValueAdapters.TYPE_TOKEN);
		itemAdapter = gsonContext.getAdapter(contentItemTypeToken);
		// Items are read into lists built by the ArrayListFactory, and each element passes through
		// itemAdapter.
		itemListAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<>());
	}

	@Override
	public RowComponentData read(JsonReader reader) throws IOException {
	final JsonToken token = reader.peek();
  	if (JsonToken.NULL == token) {
      	reader.nextNull();
      	return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      	// Any other token, such as a string or an array in this position, is consumed whole and
      	// yields null instead of an error, so the enclosing reader stays positioned just after it.
      	reader.skipValue();
      	return null;
    }
    reader.beginObject();
    RowComponentData tmp = new RowComponentData();
    while (reader.hasNext()) {
    	switch (reader.nextName()) {
        	case "type": {
    			tmp.type = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "imageValue": {
    			tmp.imageValue = imageAdapter.read(reader);
    			break;
    		}
        	case "title": {
    			tmp.title = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "subTitle": {
    			tmp.subTitle = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "items": {
    			tmp.items = itemListAdapter.read(reader);
    			break;
    		}
    		// Unknown keys are skipped together with their whole value; a repeated known key
    		// overwrites the earlier one, since each case only assigns.
    		default: {
        		reader.skipValue();
        	}
    	}
    }
    reader.endObject();
	// Only type is checked, and only after the whole object is consumed: {"title":"x"} fills
	// title, closes the object, then fails here.
	if (tmp.type == null) {
        throw new IOException("type cannot be null");
    }
    return tmp;
	}
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void write(JsonWriter jsonWriter, RowComponentData value) throws IOException {
  	if (value == null) {
      	jsonWriter.nullValue();
        return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("type");
    String tmpType = value.type;
	// The object and the type name have already been written when this throws, so the writer is
	// left holding a partly written object.
	if (tmpType == null) {
        throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(jsonWriter, tmpType);
    jsonWriter.name("imageValue");
    ImageComponent tmpImageValue = value.imageValue;
	if (tmpImageValue == null) {
    	jsonWriter.nullValue();
    } else {
    	imageAdapter.write(jsonWriter, tmpImageValue);
    }
    jsonWriter.name("title");
    String tmpTitle = value.title;
	if (tmpTitle == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpTitle);
    }
    jsonWriter.name("subTitle");
    String tmpSubTitle = value.subTitle;
	if (tmpSubTitle == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpSubTitle);
    }
    jsonWriter.name("items");
    List<ValueWrapper<ContentItem>> tmpItems = value.items;
	if (tmpItems == null) {
    	jsonWriter.nullValue();
    } else {
    	itemListAdapter.write(jsonWriter, tmpItems);
    }
    jsonWriter.endObject();
  }
}
