/*
 * Converts PageRequest to and from a JSON object holding four nested context objects, each handled
 * by its own delegate adapter. The constructor gathers the delegates once. It takes three of them
 * from the Gson instance by their types' public tokens and builds the page-context one directly.
 * Read and write then route each key to its delegate. The JSON key "requestContext" maps to the
 * field pageContext, while the other three keys match their field names.
 */
package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.product.widget.PageRequest;
import app.product.widget.RequestParamsHolder;
import app.product.widget.WidgetLayoutResponse;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PageContextTypeAdapter2 extends TypeAdapter<PageRequest> {

	private final TypeAdapter<PageContext> requestContextAdapter;
	private final TypeAdapter<WidgetLayoutResponse> layoutContextAdapter;
	private final TypeAdapter<LocationContext> locationContextAdapter;
	private final TypeAdapter<RequestParamsHolder> trackingContextAdapter;

	static {
		TypeToken.get(PageRequest.class);
	}

	public PageContextTypeAdapter2(Gson gson) {
		// Built directly instead of through gson.getAdapter, so each PageContextTypeAdapter2 holds
		// its own instance. nullSafe makes a JSON null read back as null, and makes a null value
		// write as JSON null, without either reaching the inner adapter.
		requestContextAdapter = new LazyPageContextTypeAdapter(gson).nullSafe();
		layoutContextAdapter = gson.getAdapter(WidgetLayoutTypeAdapter.typeToken);
		locationContextAdapter = gson.getAdapter(LocationContextTypeAdapter.TYPE_TOKEN);
		trackingContextAdapter = gson.getAdapter(ProductTrackingTypeAdapter.typeToken);
	}

	@Override
	public PageRequest read(JsonReader reader) throws IOException {
		JsonToken jsonToken = reader.peek();
		if (JsonToken.NULL == jsonToken) {
			reader.nextNull();
			return null;
		} else if (JsonToken.BEGIN_OBJECT != jsonToken) {
			reader.skipValue();
			return null;
		}

		reader.beginObject();
		PageRequest pageContext = new PageRequest();
		while (reader.hasNext()) {
			String _name = reader.nextName();
			switch (_name) {
				case "requestContext":
					pageContext.pageContext = requestContextAdapter.read(reader);
					break;
				case "layoutContext":
					pageContext.layoutContext = layoutContextAdapter.read(reader);
					break;
				case "locationContext":
					pageContext.locationContext = locationContextAdapter.read(reader);
					break;
				case "trackingContext":
					pageContext.trackingContext = trackingContextAdapter.read(reader);
					break;
				// Unknown keys are skipped. A key missing from the input leaves its field at
				// whatever PageRequest's constructor sets.
				default:
					reader.skipValue();
			}
		}
		reader.endObject();

		return pageContext;
	}

	@Override
	public void write(JsonWriter writer, PageRequest instance) throws IOException {
		if (instance == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();

		// Keys are always written in this fixed order: requestContext, layoutContext,
		// locationContext, trackingContext. The order they were read in makes no difference. A
		// null field goes through nullValue, so its key's presence depends on the writer's
		// serializeNulls setting.
		writer.name("requestContext");
		PageContext requestContext = instance.pageContext;
		if (requestContext != null) {
			requestContextAdapter.write(writer, requestContext);
		} else {
			writer.nullValue();
		}

		writer.name("layoutContext");
		WidgetLayoutResponse layoutContext = instance.layoutContext;
		if (layoutContext != null) {
			layoutContextAdapter.write(writer, layoutContext);
		} else {
			writer.nullValue();
		}

		writer.name("locationContext");
		LocationContext locationContext = instance.locationContext;
		if (locationContext != null) {
			locationContextAdapter.write(writer, locationContext);
		} else {
			writer.nullValue();
		}

		writer.name("trackingContext");
		RequestParamsHolder trackingContext = instance.trackingContext;
		if (trackingContext != null) {
			trackingContextAdapter.write(writer, trackingContext);
		} else {
			writer.nullValue();
		}

		writer.endObject();
	}
}
