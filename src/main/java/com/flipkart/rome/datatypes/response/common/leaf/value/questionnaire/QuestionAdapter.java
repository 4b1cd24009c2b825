/*
 * Converts a questionnaire question between JSON and PageResponse, storing several keys in
 * differently named fields, such as "id" in title and "question" in url. The constructor resolves
 * every sub-adapter from the Gson context once. Options elements are handled as
 * ValueWrapper<RequestParams> inside a list adapter that builds ArrayLists. optionArrangement goes
 * through OptionArrangementAdapter.typeToken, nextQuestion through ValueWrapper<DetailedRecord>,
 * and questionMeta through a string-keyed map of Object values. Reading accepts an object or null,
 * and writing emits all keys in a fixed order; both directions require the same seven values.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire;

import app.model.page4.PageResponse;
import app.model.page4.RequestParams;
import app.model.page4.BoxedIntValue;
import app.ui.DetailedRecord;
import wrapper.ValueWrapper;
import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class QuestionAdapter extends TypeAdapter<PageResponse> {
	static {
		TypeToken.get(PageResponse.class);
	}

	/**
	 * Wraps __adapter__optionsItem, which is kept as its own field holding the element adapter.
	 */
	private final TypeAdapter<List<ValueWrapper<RequestParams>>> __adapter__options;
	private final TypeAdapter<ValueWrapper<RequestParams>> __adapter__optionsItem;
	private final TypeAdapter<BoxedIntValue> __adapter__optionArrangement;

	private final TypeAdapter<ValueWrapper<DetailedRecord>> __adapter__nextQuestion;

	private final TypeAdapter<Object> __adapter__object;

	private final TypeAdapter<Map<String, Object>> __adapter__questionMeta;


	public QuestionAdapter(Gson context) {
		// getParameterized returns TypeToken<?>, so these tokens are raw. That lets getAdapter's
		// result be assigned to the typed fields below with no cast, but the element types are not
		// checked at compile time.
		TypeToken __typeToken__optionsGroup0 = TypeToken.getParameterized(ValueWrapper
				.class, RequestParams.class);
		TypeToken __typeToken__nextQuestionGroup0 = TypeToken.getParameterized
				(ValueWrapper.class, DetailedRecord.class);
		TypeToken<Object> __typeToken__object = TypeToken.get(Object.class);
		// Assigned first because the list adapter on the next line is built from it, and a final
		// field cannot be read before it is set.
		__adapter__optionsItem = context.getAdapter(__typeToken__optionsGroup0);
		__adapter__options = new CommonAdapters.ListAdapter<>(__adapter__optionsItem, new
				CommonAdapters.ArrayListFactory<ValueWrapper<RequestParams>>());
		// Gson resolves this through its registered factories; with StagFactory registered,
		// BoxedIntValue maps to a new OptionArrangementAdapter.
		__adapter__optionArrangement = context.getAdapter(OptionArrangementAdapter.typeToken);
		__adapter__nextQuestion = context.getAdapter(__typeToken__nextQuestionGroup0);
		__adapter__object = context.getAdapter(__typeToken__object);
		__adapter__questionMeta = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
				__adapter__object,
				new CommonAdapters.MapConstructor<String, Object>());
	}

	@Override
	public PageResponse read(JsonReader in) throws IOException {
		JsonToken jsonToken = in.peek();
		if (JsonToken.NULL == jsonToken) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT == jsonToken) {
			in.beginObject();
		} else {
			in.skipValue();
			return null;
		}
		PageResponse __instance = new PageResponse();
		while (in.hasNext()) {
			// Mapping of keys to fields: "options" to items, "optionArrangement" to meta,
			// "optionType" to pageType, "multiSelect" to hasMore, "skippable" to cached, "leaf" to
			// refreshable, "nextQuestion" to pageLoader, "questionMeta" to params. Any other key
			// is skipped.
			switch (in.nextName()) {
				case "type":
					__instance.type = TypeAdapters.STRING.read(in);
					break;
				case "id":
					__instance.title = TypeAdapters.STRING.read(in);
					break;
				case "question":
					__instance.url = TypeAdapters.STRING.read(in);
					break;
				case "options":
					__instance.items = __adapter__options.read(in);
					break;
				case "optionArrangement":
					__instance.meta = __adapter__optionArrangement.read(in);
					break;
				case "optionType":
					__instance.pageType = TypeAdapters.STRING.read(in);
					break;
				case "multiSelect":
					__instance.hasMore = CommonAdapters.BooleanAdapter.readBoolean(in, __instance.hasMore);
					break;
				case "skippable":
					__instance.cached = CommonAdapters.BooleanAdapter.readBoolean(in, __instance.cached);
					break;
				case "leaf":
					__instance.refreshable = CommonAdapters.BooleanAdapter.readBoolean(in, __instance.refreshable);
					break;
				case "nextQuestion":
					__instance.pageLoader = __adapter__nextQuestion.read(in);
					break;
				case "questionMeta":
					__instance.params = __adapter__questionMeta.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
		// The checks run after endObject, so the whole object has been consumed first. Messages
		// name the JSON key, not the field, so a missing "id" reports "id cannot be null" even
		// though the field tested is title. Only nextQuestion and the three booleans may be
		// absent.
		if (__instance.type == null) {
			throw new IOException("type cannot be null");
		}
		if (__instance.title == null) {
			throw new IOException("id cannot be null");
		}
		if (__instance.url == null) {
			throw new IOException("question cannot be null");
		}
		if (__instance.items == null) {
			throw new IOException("options cannot be null");
		}
		if (__instance.meta == null) {
			throw new IOException("optionArrangement cannot be null");
		}
		if (__instance.pageType == null) {
			throw new IOException("optionType cannot be null");
		}
		if (__instance.params == null) {
			throw new IOException("questionMeta cannot be null");
		}
		return __instance;
	}

	@Override
	public void write(JsonWriter out, PageResponse __instance) throws IOException {
		if (__instance == null) {
			out.nullValue();
			return;
		}

		// Keys come out in the same fixed order on every call; a required value that is null
		// throws partway through, after its name has been written.
		out.beginObject();
		out.name("type");
		String value = __instance.type;
		if (value != null) {
			TypeAdapters.STRING.write(out, value);
		} else {
			throw new IOException("type cannot be null");
		}
		out.name("id");
		value = __instance.title;
		if (value != null) {
			TypeAdapters.STRING.write(out, value);
		} else {
			throw new IOException("id cannot be null");
		}
		out.name("question");
		value = __instance.url;
		if (value != null) {
			TypeAdapters.STRING.write(out, value);
		} else {
			throw new IOException("question cannot be null");
		}
		out.name("options");
		List<ValueWrapper<RequestParams>> list = __instance.items;
		if (list != null) {
			__adapter__options.write(out, list);
		} else {
			throw new IOException("options cannot be null");
		}
		out.name("optionArrangement");
		BoxedIntValue optionArrangement = __instance.meta;
		if (optionArrangement != null) {
			__adapter__optionArrangement.write(out, optionArrangement);
		} else {
			throw new IOException("optionArrangement cannot be null");
		}
		out.name("optionType");
		value = __instance.pageType;
		if (value != null) {
			TypeAdapters.STRING.write(out, value);
		} else {
			throw new IOException("optionType cannot be null");
		}
		out.name("multiSelect");
		// The three flags go straight to out.value, with no null check.
		out.value(__instance.hasMore);
		out.name("skippable");
		out.value(__instance.cached);
		out.name("leaf");
		out.value(__instance.refreshable);
		out.name("nextQuestion");
		ValueWrapper<DetailedRecord> nextQuestion = __instance.pageLoader;
		if (nextQuestion != null) {
			__adapter__nextQuestion.write(out, nextQuestion);
		} else {
			// nextQuestion is the only object-valued key allowed to be null, and it is written as
			// JSON null.
			out.nullValue();
		}
		out.name("questionMeta");
		Map<String, Object> map = __instance.params;
		if (map != null) {
			__adapter__questionMeta.write(out, map);
		} else {
			throw new IOException("questionMeta cannot be null");
		}
		out.endObject();
	}
}
