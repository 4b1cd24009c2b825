/*
 * Converts between a JSON credit-offer object and a records.FlagRecord, mapping each JSON key onto
 * a field with a different name, such as creditProvider onto code and interestRate onto width.
 * read walks the object once, assigns the keys it recognises, skips the rest and then requires the
 * three terms keys. write emits all ten keys in a fixed order and applies the same required-key
 * checks before each value. The Gson context is ignored, so the adapter holds no state and one
 * instance can serve any number of calls.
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

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CreditOfferTypeAdapter extends TypeAdapter<records.FlagRecord> {

	// Public token for FlagRecord, so other code can ask a Gson instance for this type's adapter
	// through context.getAdapter, the way KycDetailsTypeAdapter does with another adapter's token.
	public static final TypeToken<records.FlagRecord> typeToken = TypeToken.get(records.FlagRecord.class);

	@SuppressWarnings("unused")
	public CreditOfferTypeAdapter(Gson context) {
	}

	@Override
	public records.FlagRecord read(final JsonReader jsonReader) throws IOException {
		// Peeking first lets a null or non-object value be consumed whole, so the reader ends up
		// after it and the enclosing parse can continue.
		JsonToken token = jsonReader.peek();
		if (JsonToken.NULL == token) {
			jsonReader.nextNull();
			return null;
		}
		// Any other token, e.g. a string or an array, is skipped and yields null rather than an
		// error.
		if (JsonToken.BEGIN_OBJECT != token) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		final records.FlagRecord result = new records.FlagRecord();
		// Keys may arrive in any order; a repeated key overwrites the earlier value, and
		// unrecognised keys fall to default and are skipped.
		while (jsonReader.hasNext()) {
			final String fieldName = jsonReader.nextName();
			switch (fieldName) {
				case "creditProvider":
					// Gson's STRING adapter turns an explicit JSON null into null, so
					// "creditProvider": null leaves code null just as a missing key does.
					result.code = TypeAdapters.STRING.read(jsonReader);
					break;
				case "preApprovalTNCKey":
					result.name = TypeAdapters.STRING.read(jsonReader);
					break;
				case "postApprovalTNCKey":
					result.label = TypeAdapters.STRING.read(jsonReader);
					break;
				case "consentTextKey":
					result.hint = TypeAdapters.STRING.read(jsonReader);
					break;
				case "hasAddtionalForm":
					// The field's current value is handed to the shared adapter alongside the
					// reader.
					result.selected = adapters.CommonAdapters.BooleanAdapter.read(jsonReader, result.selected);
					break;
				case "payLaterSupported":
					result.checked = adapters.CommonAdapters.BooleanAdapter.read(jsonReader, result.checked);
					break;
				case "emiSupported":
					result.visible = adapters.CommonAdapters.BooleanAdapter.read(jsonReader, result.visible);
					break;
				case "interestRate":
					result.width = adapters.CommonAdapters.DoubleAdapter.read(jsonReader, result.width);
					break;
				case "lateFees":
					result.height = adapters.CommonAdapters.DoubleAdapter.read(jsonReader, result.height);
					break;
				case "showKycDetails":
					result.active = adapters.CommonAdapters.BooleanAdapter.read(jsonReader, result.active);
					break;
				case "primaryDataEditable":
					result.primary = adapters.CommonAdapters.BooleanAdapter.read(jsonReader, result.primary);
					break;
				default:
					jsonReader.skipValue();
					break;
			}
		}
		// The required-key checks run only after the whole object is consumed, so a missing key is
		// caught wherever it would have appeared; the first failing check in this order supplies
		// the message.
		jsonReader.endObject();
		{
			// A key that is absent or explicitly null fails here; e.g. an object holding only
			// creditProvider throws for preApprovalTNCKey first.
			if (null == result.name) {
				throw new IOException("preApprovalTNCKey cannot be null");
			}
			if (null == result.label) {
				throw new IOException("postApprovalTNCKey cannot be null");
			}
			if (null == result.hint) {
				throw new IOException("consentTextKey cannot be null");
			}
		}
		return result;
	}


	@Override
	public void write(final JsonWriter jsonWriter, final records.FlagRecord data) throws IOException {
		// A null record is written as a JSON null literal.
		if (null == data) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		{
			// creditProvider is the only optional string: a null code goes out through nullValue,
			// and a writer that is not serializing nulls drops it together with its name.
			jsonWriter.name("creditProvider");
			//noinspection PointlessNullCheck
			if (null != data.code) {
				TypeAdapters.STRING.write(jsonWriter, data.code);
			} else {
				jsonWriter.nullValue();
			}
		}
		{
			// The key name is written before the check, so a throw leaves the output inside an
			// unfinished object and whatever was written must be discarded.
			jsonWriter.name("preApprovalTNCKey");
			//noinspection ConstantConditions
			if (null == data.name) {
				throw new IOException("preApprovalTNCKey cannot be null");
			}
			TypeAdapters.STRING.write(jsonWriter, data.name);
		}
		{
			jsonWriter.name("postApprovalTNCKey");
			//noinspection ConstantConditions
			if (null == data.label) {
				throw new IOException("postApprovalTNCKey cannot be null");
			}
			TypeAdapters.STRING.write(jsonWriter, data.label);
		}
		{
			jsonWriter.name("consentTextKey");
			//noinspection ConstantConditions
			if (null == data.hint) {
				throw new IOException("consentTextKey cannot be null");
			}
			TypeAdapters.STRING.write(jsonWriter, data.hint);
		}
		// The flag and number fields have no null check and are always written, so the output
		// carries every key in this fixed order regardless of the input order.
		jsonWriter.name("hasAddtionalForm");
		jsonWriter.value(data.selected);
		jsonWriter.name("payLaterSupported");
		jsonWriter.value(data.checked);
		jsonWriter.name("emiSupported");
		jsonWriter.value(data.visible);
		jsonWriter.name("interestRate");
		jsonWriter.value(data.width);
		jsonWriter.name("lateFees");
		jsonWriter.value(data.height);
		jsonWriter.name("showKycDetails");
		jsonWriter.value(data.active);
		jsonWriter.name("primaryDataEditable");
		jsonWriter.value(data.primary);
		jsonWriter.endObject();
	}
}
