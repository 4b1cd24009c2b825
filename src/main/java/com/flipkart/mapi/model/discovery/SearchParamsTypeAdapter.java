/*
 * Streams SearchParams to and from a JSON object keyed q, store and sparams, matching the q rename
 * on the query field. read yields null for a JSON null or non-object value and otherwise a new
 * SearchParams filled from whichever keys appear; write emits q, store and sparams in that order.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SearchParamsTypeAdapter extends TypeAdapter<SearchParams> {
	public static final TypeToken<SearchParams> TYPE_TOKEN = TypeToken.get(SearchParams.class);

	public SearchParamsTypeAdapter(Gson factoryContext) {
	}

	@Override
	public SearchParams read(final JsonReader reader) throws IOException {
		final SearchParams instance;
		String $$fieldName;
		final JsonToken $$token = reader.peek();
		if ( JsonToken.NULL == $$token ) {
			reader.nextNull();
			return null;
		} else if ( JsonToken.BEGIN_OBJECT != $$token ) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		instance = new SearchParams();
		while (reader.hasNext()) {
			$$fieldName = reader.nextName();
			// Unknown keys are skipped, a repeated key keeps its last value, and missing keys
			// leave fields null; for example {"q":"shoes","page":2} gives query "shoes" with store
			// and sparams null.
			switch ($$fieldName) {
			case "store": {
				final String storeReadValue = TypeAdapters.STRING.read(reader);
				instance.store = storeReadValue;
				continue;
			}
			case "sparams": {
				final String sparamReadValue = TypeAdapters.STRING.read(reader);
				instance.sparams = sparamReadValue;
				continue;
			}
			case "q": {
				// The JSON key is q, not query; the STRING adapter also turns a number or boolean
				// value into its text.
				final String queryReadValue = TypeAdapters.STRING.read(reader);
				instance.query = queryReadValue;
				continue;
			}
			default: {
				reader.skipValue();
				continue;
			}
			}
		}
		reader.endObject();
		return instance;
	}

	@Override
	public void write(final JsonWriter writer, final SearchParams value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		final String queryValue = value.getQuery();
		writer.name("q");
		// Null fields go through nullValue, which the writer turns into a null entry or drops
		// entirely depending on serializeNulls.
		if (queryValue != null) {
			TypeAdapters.STRING.write(writer, queryValue);
		} else {
			writer.nullValue();
		}
		final String storeValue = value.getStore();
		writer.name("store");
		if (storeValue != null) {
			TypeAdapters.STRING.write(writer, storeValue);
		} else {
			writer.nullValue();
		}
		final String sparamsValue = value.getSparams();
		writer.name("sparams");
		if (sparamsValue != null) {
			TypeAdapters.STRING.write(writer, sparamsValue);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}

}
