/*
 * Converts a questionnaire result between JSON and WidgetConfig. The constructor fetches three
 * adapters from the Gson context: resultText through TextTypeAdapter.typeToken, thankYou through
 * TitleValueTypeAdapter.typeToken, and viewResult as ValueWrapper<DetailedRecord>. Only "type" is
 * required in either direction; the other keys may be missing on read and are written as JSON null
 * when unset. The public typeToken lets other adapters ask Gson for this one.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire;

import app.ui.CalloutData;
import app.ui.DetailedRecord;
import app.ui.RangeRecord;
import wrapper.ValueWrapper;
import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.page4.WidgetConfig;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TitleValueTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ResultAdapter extends TypeAdapter<WidgetConfig> {
	public static final TypeToken<WidgetConfig> typeToken = TypeToken.get(WidgetConfig.class);
	private final TypeAdapter<CalloutData> __adapter__resultText;
	private final TypeAdapter<ValueWrapper<DetailedRecord>> __adapter__viewResult;
	private final TypeAdapter<RangeRecord> __adapter__thankYou;


	public ResultAdapter(Gson context) {
		// A raw token, as in QuestionAdapter, because getParameterized returns TypeToken<?>.
		TypeToken __typeToken__viewResultGroup0 = TypeToken.getParameterized
				(ValueWrapper.class, DetailedRecord.class);
		__adapter__resultText = context.getAdapter(TextTypeAdapter.typeToken);
		__adapter__viewResult = context.getAdapter(__typeToken__viewResultGroup0);
		__adapter__thankYou = context.getAdapter(TitleValueTypeAdapter.typeToken);
	}

	@Override
	public WidgetConfig read(JsonReader in) throws IOException {
		JsonToken jsonToken = in.peek();
		if (JsonToken.NULL == jsonToken) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT == jsonToken) {
			in.beginObject();
		} else {
			// Input that is neither null nor an object is consumed and gives null.
			in.skipValue();
			return null;
		}
		WidgetConfig __instance = new WidgetConfig();
		while (in.hasNext()) {
			switch (in.nextName()) {
				case "type":
					__instance.type = TypeAdapters.STRING.read(in);
					break;
				case "resultText":
					__instance.resultText = __adapter__resultText.read(in);
					break;
				case "viewResult":
					__instance.viewResult = __adapter__viewResult.read(in);
					break;
				case "hasNextQuestion":
					// readBoolean is given the field's current value along with the reader.
					__instance.hasNextQuestion = CommonAdapters.BooleanAdapter.readBoolean(in, __instance.hasNextQuestion);
					break;
				case "thankYou":
					__instance.thankYou = __adapter__thankYou.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
		// Only type is checked, after the object is fully read, so {"type":"x"} on its own yields
		// a complete instance.
		if (__instance.type == null) {
			throw new IOException("type cannot be null");
		}
		return __instance;
	}

	@Override
	public void write(JsonWriter out, WidgetConfig __instance) throws IOException {
		if (__instance == null) {
			out.nullValue();
			return;
		}

		// All five keys are always written, in the order type, resultText, viewResult,
		// hasNextQuestion, thankYou, with hasNextQuestion passed straight to out.value.
		out.beginObject();
		out.name("type");
		String value = __instance.type;
		if (value != null) {
			TypeAdapters.STRING.write(out, value);
		} else {
			throw new IOException("type cannot be null");
		}
		out.name("resultText");
		app.ui.CalloutData resultText = __instance.resultText;
		if (resultText != null) {
			__adapter__resultText.write(out, resultText);
		} else {
			out.nullValue();
		}
		out.name("viewResult");
		ValueWrapper<DetailedRecord> viewResult = __instance.viewResult;
		if (viewResult != null) {
			__adapter__viewResult.write(out, viewResult);
		} else {
			out.nullValue();
		}
		out.name("hasNextQuestion");
		out.value(__instance.hasNextQuestion);
		out.name("thankYou");
		RangeRecord thankYou = __instance.thankYou;
		if (thankYou != null) {
			__adapter__thankYou.write(out, thankYou);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
