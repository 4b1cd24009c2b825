/*
 * Converts between a JSON KYC-details object and a records.ListRecord. Seven string keys map onto
 * differently named fields, such as pan onto name, dob onto url and gender onto status, and the
 * address array maps onto items. The constructor resolves the element adapter from the Gson
 * context once and wraps it in a list adapter that both read and write reuse. read accepts keys in
 * any order, skips unknown ones and then requires all eight keys. write checks each key before
 * writing its value and emits the keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class KycDetailsTypeAdapter extends TypeAdapter<records.ListRecord> {

	public static final TypeToken<records.ListRecord> typeToken = TypeToken.get(records.ListRecord.class);

	// Adapter for one address entry, obtained from Gson rather than built directly, so whatever
	// Gson supplies for that token is used.
	private final TypeAdapter<records.ContentRecord> addressAdapter;
	// Built from addressAdapter and an ArrayListFactory; it handles the whole address array on
	// both the read and the write path.
	private final TypeAdapter<List<records.ContentRecord>> addressListAdapter;

	public KycDetailsTypeAdapter(Gson context) {
		// getAdapter runs at construction, so the Gson instance must be able to supply an adapter
		// for AddressAdapter.typeToken before this adapter is created.
		this.addressAdapter = context.getAdapter(AddressAdapter.typeToken);
		this.addressListAdapter = new adapters.CommonAdapters.ListAdapter<>(this.addressAdapter,
				new adapters.CommonAdapters.ArrayListFactory<>());
	}

	@Override
	public records.ListRecord read(final JsonReader jsonReader) throws IOException {
		// A null is consumed and returned as null; any non-object value is skipped whole and also
		// yields null, leaving the reader after it.
		JsonToken token = jsonReader.peek();
		if (JsonToken.NULL == token) {
			jsonReader.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != token) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		final records.ListRecord result = new records.ListRecord();
		// A later duplicate key overwrites the earlier one, and unrecognised keys are skipped.
		while (jsonReader.hasNext()) {
			final String fieldName = jsonReader.nextName();
			switch (fieldName) {
				case "aadhaarReference":
					result.id = TypeAdapters.STRING.read(jsonReader);
					break;
				case "pan":
					result.name = TypeAdapters.STRING.read(jsonReader);
					break;
				case "panName":
					result.type = TypeAdapters.STRING.read(jsonReader);
					break;
				case "aadhaar":
					result.label = TypeAdapters.STRING.read(jsonReader);
					break;
				case "aadhaarName":
					result.hint = TypeAdapters.STRING.read(jsonReader);
					break;
				case "dob":
					result.url = TypeAdapters.STRING.read(jsonReader);
					break;
				case "gender":
					result.status = TypeAdapters.STRING.read(jsonReader);
					break;
				case "address":
					// The whole address value goes to the list adapter, which advances the reader
					// past it.
					result.items = this.addressListAdapter.read(jsonReader);
					break;
				default:
					jsonReader.skipValue();
					break;
			}
		}
		// Every mapped key is required: an absent key, or a string key given as JSON null, leaves
		// its field null and the matching check throws. E.g. an object missing both pan and dob
		// fails with "pan cannot be null", because the checks run in key order.
		jsonReader.endObject();
		{
			if (null == result.id) {
				throw new IOException("aadhaarReference cannot be null");
			}
			if (null == result.name) {
				throw new IOException("pan cannot be null");
			}
			if (null == result.type) {
				throw new IOException("panName cannot be null");
			}
			if (null == result.label) {
				throw new IOException("aadhaar cannot be null");
			}
			if (null == result.hint) {
				throw new IOException("aadhaarName cannot be null");
			}
			if (null == result.url) {
				throw new IOException("dob cannot be null");
			}
			if (null == result.status) {
				throw new IOException("gender cannot be null");
			}
			if (null == result.items) {
				throw new IOException("address cannot be null");
			}
		}
		return result;
	}


	@Override
	public void write(final JsonWriter jsonWriter, final records.ListRecord data) throws IOException {
		// A null record becomes a JSON null literal.
		if (null == data) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		{
			// Each key name is written before its null check, so a throw leaves an unfinished
			// object in the output, and the first null field in this order is the one reported.
			jsonWriter.name("aadhaarReference");
			//noinspection ConstantConditions
			if (null == data.id) {
				throw new IOException("aadhaarReference cannot be null");
			}
			TypeAdapters.STRING.write(jsonWriter, data.id);
		}
		{
			jsonWriter.name("pan");
			//noinspection ConstantConditions
			if (null == data.name) {
				throw new IOException("pan cannot be null");
			}
			TypeAdapters.STRING.write(jsonWriter, data.name);
		}
		{
			jsonWriter.name("panName");
			//noinspection ConstantConditions
			if (null == data.type) {
				throw new IOException("panName cannot be null");
			}
			TypeAdapters.STRING.write(jsonWriter, data.type);
		}
		{
			jsonWriter.name("aadhaar");
			//noinspection ConstantConditions
			if (null == data.label) {
				throw new IOException("aadhaar cannot be null");
			}
			TypeAdapters.STRING.write(jsonWriter, data.label);
		}
		{
			jsonWriter.name("aadhaarName");
			//noinspection ConstantConditions
			if (null == data.hint) {
				throw new IOException("aadhaarName cannot be null");
			}
			TypeAdapters.STRING.write(jsonWriter, data.hint);
		}
		{
			jsonWriter.name("dob");
			//noinspection ConstantConditions
			if (null == data.url) {
				throw new IOException("dob cannot be null");
			}
			TypeAdapters.STRING.write(jsonWriter, data.url);
		}
		{
			jsonWriter.name("gender");
			//noinspection ConstantConditions
			if (null == data.status) {
				throw new IOException("gender cannot be null");
			}
			TypeAdapters.STRING.write(jsonWriter, data.status);
		}
		{
			// Only a null list is rejected here; an empty list passes and is written by the list
			// adapter.
			jsonWriter.name("address");
			//noinspection ConstantConditions
			if (null == data.items) {
				throw new IOException("address cannot be null");
			}
			this.addressListAdapter.write(jsonWriter, data.items);
		}
		jsonWriter.endObject();
	}
}
