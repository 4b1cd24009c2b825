/*
 * Converts a TabBlock to and from a JSON object with one recognized key, "callout", which holds a
 * single wrapped CalloutComponentData stored in the tabs field. The constructor gets the element
 * adapter from the Gson context, and both directions use it directly, with no list wrapping.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import app.ui.CalloutComponentData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.TabBlock;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class CalloutWidgetDataAdapter extends TypeAdapter<TabBlock> {
	public final static TypeToken<TabBlock> typeToken = TypeToken.get(TabBlock.class);
	private final TypeAdapter<ValueWrapper<CalloutComponentData>> calloutAdapter;

	public CalloutWidgetDataAdapter(Gson context) {
		calloutAdapter = context.getAdapter((TypeToken) TypeToken.getParameterized(ValueWrapper.class, CalloutComponentData.class));
	}

	@Override
	public TabBlock read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		// Any value that is not an object, such as an array or a string, is consumed and yields
		// null rather than an error, so the surrounding parse continues.
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}

		in.beginObject();
		TabBlock data = new TabBlock();

		while (in.hasNext()) {
			String name = in.nextName();
			switch (name) {
				case "callout":
					data.tabs = calloutAdapter.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}

		in.endObject();
		return data;
	}

	@Override
	public void write(JsonWriter out, TabBlock value) throws IOException {
		if (null == value) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("callout");
		// A null tabs is written as an explicit JSON null under the key rather than left out, so
		// the output object always has the callout key.
		if (value.tabs != null) {
			calloutAdapter.write(out, value.tabs);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
