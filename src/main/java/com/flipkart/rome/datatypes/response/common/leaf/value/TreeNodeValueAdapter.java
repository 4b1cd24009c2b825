/*
 * Converts ContentItem, a node that can hold child items, to and from JSON objects for Gson. The
 * constructor fetches an image adapter and an adapter for ValueWrapper<ContentItem>, then wraps
 * the second in a list adapter for items. Because that list holds wrappers of ContentItem itself,
 * a node's children can carry further nodes. Strings use Gson's built-in adapter, while the
 * booleans, probability and childViewMoreCount go through CommonAdapters helpers on read and
 * through JsonWriter.value on write. type and items are required in both directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.ui.ContentItem;
import app.ui.ImageComponent;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class TreeNodeValueAdapter extends TypeAdapter<ContentItem> {
	private static final TypeToken TYPE_TOKEN = TypeToken.get(ContentItem.class);


	private final TypeAdapter<ImageComponent> imageAdapter;

	private final TypeAdapter<ValueWrapper<ContentItem>> itemAdapter;

	/**
	 * This list adapter sits over itemAdapter, and its elements are the wrapper of this adapter's
	 * own target type, which is what lets items form a tree.
	 */
	private final TypeAdapter<List<ValueWrapper<ContentItem>>> itemListAdapter;

	public TreeNodeValueAdapter(Gson gsonContext) {
		TypeToken contentItemTypeToken = TypeToken.getParameterized(ValueWrapper.class, ContentItem.class);
		imageAdapter = gsonContext.getAdapter(ValueAdapters.TYPE_TOKEN);
		itemAdapter = gsonContext.getAdapter(contentItemTypeToken);
		// itemAdapter has to be resolved before the list adapter is built, because the list
		// adapter takes it as its element adapter.
		itemListAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<>());
	}

	@Override
	public ContentItem read(JsonReader reader) throws IOException {
	final JsonToken token = reader.peek();
  	if (JsonToken.NULL == token) {
      	reader.nextNull();
      	return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      	reader.skipValue();
      	// A non-object value is skipped and read as null, and none of the required-field checks
      	// run for it.
      	return null;
    }
    reader.beginObject();
    ContentItem tmp = new ContentItem();
    while (reader.hasNext()) {
    	switch (reader.nextName()) {
        	case "type": {
    			tmp.type = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "image": {
    			tmp.image = imageAdapter.read(reader);
    			break;
    		}
        	case "text": {
    			tmp.text = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "isHeading": {
    			// The helper also receives the field's current value, which here is whatever the
    			// new ContentItem starts with, or what an earlier duplicate isHeading key set;
    			// every boolean, probability and childViewMoreCount case follows the same pattern.
    			tmp.isHeading = CommonAdapters.BooleanAdapter.read(reader, tmp.isHeading);
    			break;
    		}
        	case "isNew": {
    			tmp.isNew = CommonAdapters.BooleanAdapter.read(reader, tmp.isNew);
    			break;
    		}
        	case "probability": {
    			tmp.probability = CommonAdapters.DoubleAdapter.read(reader, tmp.probability);
    			break;
    		}
        	case "isExpandable": {
    			tmp.isExpandable = CommonAdapters.BooleanAdapter.read(reader, tmp.isExpandable);
    			break;
    		}
        	case "tagName": {
    			tmp.tagName = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "tagColour": {
    			tmp.tagColour = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "subtext": {
    			tmp.subtext = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "showInViewMore": {
    			tmp.showInViewMore = CommonAdapters.BooleanAdapter.read(reader, tmp.showInViewMore);
    			break;
    		}
        	case "autoExpand": {
    			tmp.autoExpand = CommonAdapters.BooleanAdapter.read(reader, tmp.autoExpand);
    			break;
    		}
        	case "divider": {
    			tmp.divider = CommonAdapters.BooleanAdapter.read(reader, tmp.divider);
    			break;
    		}
        	case "childViewMoreCount": {
    			tmp.childViewMoreCount = CommonAdapters.NumberAdapter2.read(reader, tmp.childViewMoreCount);
    			break;
    		}
        	case "items": {
    			tmp.items = itemListAdapter.read(reader);
    			break;
    		}
        	case "levelType": {
    			tmp.levelType = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "nodeId": {
    			tmp.nodeId = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "selected": {
    			tmp.selected = CommonAdapters.BooleanAdapter.read(reader, tmp.selected);
    			break;
    		}
        	case "actionText": {
    			tmp.actionText = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "showArrow": {
    			tmp.showArrow = CommonAdapters.BooleanAdapter.read(reader, tmp.showArrow);
    			break;
    		}
        	case "arrowUrl": {
    			tmp.arrowUrl = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "tabKey": {
    			tmp.tabKey = TypeAdapters.STRING.read(reader);
    			break;
    		}
        	case "tabType": {
    			tmp.tabType = TypeAdapters.STRING.read(reader);
    			break;
    		}
    		default: {
        		// Unrecognized keys are discarded together with their values.
        		reader.skipValue();
        	}
    	}
    }
    reader.endObject();
	if (tmp.type == null) {
        throw new IOException("type cannot be null");
    }
	// An empty items array passes this check; only a missing items key, or one for which the list
	// adapter returns null, fails. For {"type":"leaf"} the object is read in full and then
	// rejected here.
	if (tmp.items == null) {
        throw new IOException("items cannot be null");
    }
    return tmp;
	}
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void write(JsonWriter jsonWriter, ContentItem value) throws IOException {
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
    jsonWriter.name("image");
    ImageComponent tmpImage = value.image;
	if (tmpImage == null) {
    	jsonWriter.nullValue();
    } else {
    	imageAdapter.write(jsonWriter, tmpImage);
    }
    jsonWriter.name("text");
    String tmpText = value.text;
	if (tmpText == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpText);
    }
    jsonWriter.name("isHeading");
    // Boolean and numeric fields go straight to JsonWriter.value with no explicit null branch,
    // unlike the string and object fields above.
    jsonWriter.value(value.isHeading);
    jsonWriter.name("isNew");
    jsonWriter.value(value.isNew);
    jsonWriter.name("probability");
    jsonWriter.value(value.probability);
    jsonWriter.name("isExpandable");
    jsonWriter.value(value.isExpandable);
    jsonWriter.name("tagName");
    String tmpTagName = value.tagName;
	if (tmpTagName == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpTagName);
    }
    jsonWriter.name("tagColour");
    String tmpTagColour = value.tagColour;
	if (tmpTagColour == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpTagColour);
    }
    jsonWriter.name("subtext");
    String tmpSubtext = value.subtext;
	if (tmpSubtext == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpSubtext);
    }
    jsonWriter.name("showInViewMore");
    jsonWriter.value(value.showInViewMore);
    jsonWriter.name("autoExpand");
    jsonWriter.value(value.autoExpand);
    jsonWriter.name("divider");
    jsonWriter.value(value.divider);
    jsonWriter.name("childViewMoreCount");
    jsonWriter.value(value.childViewMoreCount);
    jsonWriter.name("items");
    List<ValueWrapper<ContentItem>> tmpItems = value.items;
	// items is the second required field, and by this point every key from type through
	// childViewMoreCount has been written, so a failure here leaves a partial object in the
	// writer.
	if (tmpItems == null) {
        throw new IOException("items cannot be null");
    }
    // Each child goes through itemAdapter by way of the list adapter, so nested nodes are written
    // inside this items array.
    itemListAdapter.write(jsonWriter, tmpItems);
    jsonWriter.name("levelType");
    String tmpLevelType = value.levelType;
	if (tmpLevelType == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpLevelType);
    }
    jsonWriter.name("nodeId");
    String tmpNodeId = value.nodeId;
	if (tmpNodeId == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpNodeId);
    }
    jsonWriter.name("selected");
    jsonWriter.value(value.selected);
    jsonWriter.name("actionText");
    String tmpActionText = value.actionText;
	if (tmpActionText == null) {
    	jsonWriter.nullValue();
    } else {
    	TypeAdapters.STRING.write(jsonWriter, tmpActionText);
    }
    jsonWriter.name("tabKey");
    // tabKey and tabType skip the explicit null branch used above; Gson's string adapter passes
    // the value on to JsonWriter.value, which writes null for a null string.
    TypeAdapters.STRING.write(jsonWriter, value.tabKey);
    jsonWriter.name("tabType");
    TypeAdapters.STRING.write(jsonWriter, value.tabType);
    jsonWriter.endObject();
  }
}
