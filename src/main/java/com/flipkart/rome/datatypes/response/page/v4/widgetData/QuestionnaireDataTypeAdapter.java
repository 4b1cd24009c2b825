/*
 * Converts QuestionnaireData to and from JSON, handling questions, questionnaireState,
 * questionnaireType, questionnaireContext and bootstrapIndex. The constructor builds every nested
 * adapter from the given Gson: a list adapter over wrapped ResponseData, the adapter keyed by
 * QuestionnaireStateAdapter's token, and a string-keyed map adapter whose values go through Gson's
 * Object adapter. read accepts keys in any order and then requires state, type and context. write
 * emits the fields in a fixed order and throws on the same three nulls.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import widget.QuestionnaireData;
import com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.QuestionnaireStateAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;
import request.ActionPayload;
import request.ResponseData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class QuestionnaireDataTypeAdapter extends TypeAdapter<QuestionnaireData> {
	public static final TypeToken<QuestionnaireData> typeToken = TypeToken.get(QuestionnaireData.class);

	private final TypeAdapter<List<ValueWrapper<ResponseData>>> questionListAdapter;
	/**
	 * Map of free-form context, with keys read by Gson's STRING adapter and values by
	 * objectAdapter.
	 */
	private final TypeAdapter<Map<String, Object>> questionnaireContextAdapter;
	/**
	 * Gson's adapter for plain Object, which reads values into its generic forms (maps, lists,
	 * strings, numbers, booleans) and writes them according to their runtime type.
	 */
	private final TypeAdapter<Object> objectAdapter;
	private final TypeAdapter<ValueWrapper<ResponseData>> questionElementAdapter;
	private final TypeAdapter<ActionPayload> questionnaireStateAdapter;

	public QuestionnaireDataTypeAdapter(Gson gson) {
		final TypeToken<ValueWrapper<ResponseData>>
				valueWrapperResponseDataTypeToken = (TypeToken<ValueWrapper<ResponseData>>) TypeToken.getParameterized(ValueWrapper.class, ResponseData.class);
		final TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
		questionElementAdapter = gson.getAdapter(valueWrapperResponseDataTypeToken);
		// Built after questionElementAdapter is assigned, because the list adapter is built around
		// it.
		questionListAdapter = new GsonAdapters.CollectionAdapter<>(questionElementAdapter,
				new GsonAdapters.ListFactory<ValueWrapper<ResponseData>>());
		questionnaireStateAdapter = gson.getAdapter(QuestionnaireStateAdapter.typeToken);
		objectAdapter = gson.getAdapter(objectTypeToken);
		// Has to follow the assignment of objectAdapter, since the map adapter takes it as its
		// value adapter.
		questionnaireContextAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter,
				new GsonAdapters.MapFactory<String, Object>());
	}

	@Override
	public QuestionnaireData read(JsonReader jsonReader) throws IOException {
		final JsonToken nextToken = jsonReader.peek();
		if (JsonToken.NULL == nextToken) {
			jsonReader.nextNull();
			return null;
		}
		// A value such as [] or "q" is consumed with skipValue and null is returned, so no
		// required-field check runs for it.
		if (JsonToken.BEGIN_OBJECT != nextToken) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		QuestionnaireData instance = new QuestionnaireData();
		while (jsonReader.hasNext()) {
			final String _name = jsonReader.nextName();
			switch (_name) {
				case "questions":
					instance.questions = questionListAdapter.read(jsonReader);
					break;
				case "questionnaireState":
					instance.questionnaireState = questionnaireStateAdapter.read(jsonReader);
					break;
				case "questionnaireType":
					instance.questionnaireType = TypeAdapters.STRING.read(jsonReader);
					break;
				case "questionnaireContext":
					instance.questionnaireContext = questionnaireContextAdapter.read(jsonReader);
					break;
				case "bootstrapIndex":
					// The current field value, as set when the instance was constructed, is passed
					// as the second argument, so that constructed value is what the helper
					// receives.
					instance.bootstrapIndex = GsonAdapters.IntegerAdapter2.readWithDefault(jsonReader, instance.bootstrapIndex);
					break;
				// Unknown keys are skipped, and a repeated key keeps its last value.
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		// The checks run in this order and only the first failure is reported: an object missing
		// both questionnaireType and questionnaireContext reports only questionnaireType.
		if (instance.questionnaireState == null) {
			throw new IOException("questionnaireState cannot be null");
		} else if (instance.questionnaireType == null) {
			throw new IOException("questionnaireType cannot be null");
		} else if (instance.questionnaireContext == null) {
			throw new IOException("questionnaireContext cannot be null");
		}
		return instance;
	}

	@Override
	public void write(JsonWriter jsonWriter, QuestionnaireData instance) throws IOException {
		if (instance == null) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		jsonWriter.name("questions");
		if (instance.questions != null) {
			questionListAdapter.write(jsonWriter, instance.questions);
		} else {
			jsonWriter.nullValue();
		}
		// bootstrapIndex is written without a null check, unlike the other fields.
		jsonWriter.name("bootstrapIndex");
		jsonWriter.value(instance.bootstrapIndex);
		// Written before questionnaireType and questionnaireContext, so a null state throws before
		// either of them reaches the writer, while questions and bootstrapIndex have already been
		// emitted.
		jsonWriter.name("questionnaireState");
		if (instance.questionnaireState == null) {
			throw new IOException("questionnaireState cannot be null");
		} else {
			questionnaireStateAdapter.write(jsonWriter, instance.questionnaireState);
		}
		jsonWriter.name("questionnaireType");
		if (instance.questionnaireType == null) {
			throw new IOException("questionnaireType cannot be null");
		} else {
			TypeAdapters.STRING.write(jsonWriter, instance.questionnaireType);
		}
		jsonWriter.name("questionnaireContext");
		if (instance.questionnaireContext == null) {
			throw new IOException("questionnaireContext cannot be null");
		} else {
			questionnaireContextAdapter.write(jsonWriter, instance.questionnaireContext);
		}
		jsonWriter.endObject();
	}
}
