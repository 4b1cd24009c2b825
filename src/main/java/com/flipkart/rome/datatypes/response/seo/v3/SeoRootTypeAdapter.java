/*
 * Reads and writes the top-level SEO response as a PolicyBundle with three keys: seo, links and
 * schema. The seo value goes to the PolicyDocument adapter. The links value goes to a string-keyed
 * map whose values use Gson's adapter for Object, and the schema value goes to a list handled by
 * Gson's adapter for BaseModel. Other input keys are skipped, and on output all three keys are
 * written, with JSON null for absent values.
 */
package com.flipkart.rome.datatypes.response.seo.v3;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import model.base.BaseModel;

import app.policy.PolicyBundle;
import app.policy.PolicyDocument;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SeoRootTypeAdapter extends TypeAdapter<PolicyBundle> {
	public static final TypeToken<PolicyBundle> typeToken = TypeToken.get(PolicyBundle.class);
	private final TypeAdapter<PolicyDocument> seoAdapter;
	private final TypeAdapter<Object> objectAdapter;
	private final TypeAdapter<Map<String, Object>> linksAdapter;
	private final TypeAdapter<BaseModel> schemaAdapter;
	private final TypeAdapter<List<BaseModel>> schemaListAdapter;
	public SeoRootTypeAdapter(Gson context) {
		// Raw TypeTokens let the adapters for Object and BaseModel be assigned to the typed fields
		// below without casts.
		TypeToken objectToken = TypeToken.get(Object.class);
		TypeToken schemaToken = TypeToken.get(BaseModel.class);
		this.seoAdapter = context.getAdapter ( SeoPageTypeAdapter.typeToken );
		this.objectAdapter = context.getAdapter ( objectToken );
		// Link keys use Gson's plain string adapter and link values use the Object adapter, so
		// each value keeps whatever shape that adapter gives it.
		this.linksAdapter = new MapAdapter<> ( TypeAdapters.STRING, objectAdapter, new MapConstructor<> ( ) );
		this.schemaAdapter = context.getAdapter ( schemaToken );
		// The schema list uses the single BaseModel adapter for every element.
		this.schemaListAdapter = new ListAdapter<> ( schemaAdapter, new ArrayListFactory<> ( ) );
	}

	@Override
	public PolicyBundle read(JsonReader reader) throws IOException {
		JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// A top-level value that is not an object is skipped and null is returned, so callers get
		// null both for JSON null and for a value of the wrong shape.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		PolicyBundle object = new PolicyBundle();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "seo":
					object.document = seoAdapter.read ( reader );
					break;
				case "links":
					object.extras = linksAdapter.read ( reader );
					break;
				case "schema":
					object.items = schemaListAdapter.read ( reader );
					break;
				default: reader.skipValue();
			}
		}
		reader.endObject();
		return object;
	}

	@Override
	public void write(JsonWriter writer, PolicyBundle object) throws IOException {
		if (object == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("seo");
		PolicyDocument objValueDocument = object.document;
		if (objValueDocument != null) {
			seoAdapter.write ( writer, objValueDocument );
		} else {
			writer.nullValue();
		}
		writer.name("links");
		Map<String, Object> mapValueLinks = object.extras;
		if (mapValueLinks != null) {
			linksAdapter.write ( writer, mapValueLinks );
		} else {
			writer.nullValue();
		}
		writer.name("schema");
		List<BaseModel> listValueSchema = object.items;
		if (listValueSchema != null) {
			schemaListAdapter.write ( writer, listValueSchema );
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
