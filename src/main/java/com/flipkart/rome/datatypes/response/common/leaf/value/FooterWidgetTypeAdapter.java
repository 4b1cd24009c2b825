/*
 * Converts a footer object to and from a JSON object field by field, using Gson's streaming reader
 * and writer. The constructor asks the Gson instance for each nested adapter once and wraps two of
 * them in map and list adapters. Read and write then hand every non-string property to those
 * cached adapters. Read skips unknown keys and non-object input, but rejects an object with no
 * type once it has been fully consumed. Write always emits all nine keys in a fixed order, with
 * explicit nulls for absent optional parts.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ActionData;
import app.model4.Footer;
import app.model4.Page;
import app.model4.Text;
import app.model4.TimerValue;
import model.TitleBlockValue;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class FooterWidgetTypeAdapter extends TypeAdapter<Footer> {
	public static final TypeToken<Footer> TYPE_TOKEN = TypeToken.get(Footer.class);

	/**
	 * Shared by subTitleValue and titleValue, which are read and written through the same adapter.
	 */
	private final TypeAdapter<Text> textValueAdapter;
	private final TypeAdapter<TimerValue> timerValueAdapter;
	private final TypeAdapter<Page> imageValueAdapter;
	private final TypeAdapter<TitleBlockValue> footerDetailsAdapter;
	/**
	 * Gson's adapter for Object, used as the value side of footerData so each map value is read in
	 * Gson's generic Object form.
	 */
	private final TypeAdapter<Object> objectAdapter;
	private final TypeAdapter<Map<String, Object>> footerDataAdapter;
	private final TypeAdapter<ValueWrapper<ActionData>> buttonAdapter;
	private final TypeAdapter<List<ValueWrapper<ActionData>>> buttonListAdapter;

	public FooterWidgetTypeAdapter(Gson gson) {
		TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
		// Raw token for ValueWrapper<ActionData>; because it is raw, the adapter Gson returns is
		// assigned to the typed field without a compile-time check.
		TypeToken parameterizedActionDataTypeToken = TypeToken.getParameterized(ValueWrapper.class, ActionData.class);
		this.textValueAdapter = gson.getAdapter(ImageTextTypeAdapter.TYPE_TOKEN);
		this.timerValueAdapter = gson.getAdapter(TimerTypeAdapter.typeToken);
		this.imageValueAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
		this.footerDetailsAdapter = gson.getAdapter(TitleBlockTypeAdapter.TYPE_TOKEN);
		this.objectAdapter = gson.<Object>getAdapter(objectTypeToken);
		this.footerDataAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, this.objectAdapter, new GsonAdapters.MapFactory<>());
		this.buttonAdapter = gson.getAdapter(parameterizedActionDataTypeToken);
		// Each element of actionButtons goes through buttonAdapter; this list adapter is built
		// here rather than looked up in Gson.
		this.buttonListAdapter = new GsonAdapters.CollectionAdapter<>(buttonAdapter, new GsonAdapters.ListFactory<>());
	}

	@Override
	public Footer read(JsonReader reader) throws IOException {
		JsonToken token = reader.peek();

		// A JSON null is consumed so the stream stays in step, and it yields a null footer.
		if (JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}

		// Any other non-object value, such as an array or number, is skipped whole and also yields
		// null rather than an error.
		if (JsonToken.BEGIN_OBJECT != token) {
			reader.skipValue();
			return null;
		}

		reader.beginObject();

		Footer footerValue = new Footer();

		// Keys may arrive in any order; a repeated key is read again and its later value
		// overwrites the earlier one.
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "type": {
					footerValue.type = TypeAdapters.STRING.read(reader);
					break;
				}
				case "subTitleValue": {
					footerValue.a = textValueAdapter.read(reader);
					break;
				}
				case "timerValue": {
					footerValue.b = timerValueAdapter.read(reader);
					break;
				}
				case "titleValue": {
					footerValue.q = textValueAdapter.read(reader);
					break;
				}
				case "imageValue": {
					footerValue.r = imageValueAdapter.read(reader);
					break;
				}
				case "footerDetailsValue": {
					footerValue.s = footerDetailsAdapter.read(reader);
					break;
				}
				case "footerViewType": {
					footerValue.t = TypeAdapters.STRING.read(reader);
					break;
				}
				case "footerData": {
					footerValue.u = footerDataAdapter.read(reader);
					break;
				}
				case "actionButtons": {
					footerValue.v = buttonListAdapter.read(reader);
					break;
				}
				// Unknown keys are skipped together with their whole value, however deeply nested,
				// so extra fields do not stop parsing.
				default:
					reader.skipValue();
					break;
			}
		}

		reader.endObject();

		// Checked only after endObject, so the whole object is consumed first; {"titleValue":{}}
		// with no type fails here, and so does "type": null, because Gson's string adapter reads a
		// JSON null as null.
		if (footerValue.type == null) {
			throw new IOException("type cannot be null");
		}

		return footerValue;
	}

	@Override
	public void write(JsonWriter writer, Footer value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}

		writer.beginObject();

		// type is the one required field; a null type aborts the write with an IOException instead
		// of writing null.
		writer.name("type");
		if (value.type == null) {
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(writer, value.type);

		// Each optional field follows one pattern: delegate when present, otherwise write an
		// explicit null, which the JsonWriter keeps or drops according to its serializeNulls
		// setting.
		writer.name("subTitleValue");
		if (value.a != null) {
			textValueAdapter.write(writer, value.a);
		} else {
			writer.nullValue();
		}

		writer.name("timerValue");
		if (value.b != null) {
			timerValueAdapter.write(writer, value.b);
		} else {
			writer.nullValue();
		}

		writer.name("titleValue");
		if (value.q != null) {
			textValueAdapter.write(writer, value.q);
		} else {
			writer.nullValue();
		}

		writer.name("imageValue");
		if (value.r != null) {
			imageValueAdapter.write(writer, value.r);
		} else {
			writer.nullValue();
		}

		writer.name("footerDetailsValue");
		if (value.s != null) {
			footerDetailsAdapter.write(writer, value.s);
		} else {
			writer.nullValue();
		}

		writer.name("footerViewType");
		if (value.t != null) {
			TypeAdapters.STRING.write(writer, value.t);
		} else {
			writer.nullValue();
		}

		writer.name("footerData");
		if (value.u != null) {
			footerDataAdapter.write(writer, value.u);
		} else {
			writer.nullValue();
		}

		writer.name("actionButtons");
		if (value.v != null) {
			buttonListAdapter.write(writer, value.v);
		} else {
			writer.nullValue();
		}

		writer.endObject();
	}
}
