/*
 * Converts TokenQuota to and from a JSON object holding registered, registeredTokenUsers and
 * tokenLimit. write emits the three values directly, with no per-field null branch. read fills a
 * new instance field by field and hands each value to a GsonAdapters helper that also receives the
 * field's current value. Keys not named here are skipped. A JSON null returns null, and any other
 * non-object value is skipped and returns null.
 */
package com.flipkart.chat.core.invite;

import adapters.GsonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import invite.TokenQuota;

import java.io.IOException;

/**
 * Stag generated TypeAdapter
 */
public final class TokenQuotaAdapter extends TypeAdapter<TokenQuota> {

	public TokenQuotaAdapter(Gson gson) {}

	@Override
	public void write(JsonWriter out, TokenQuota value) throws IOException {
		if(value == null) {
			out.nullValue();
			return;
		}

		out.beginObject();
		out.name("registered");
		// These values go straight to out.value rather than through a string adapter, giving
		// output such as {"registered":true,"registeredTokenUsers":3,"tokenLimit":5}.
		out.value(value.registered);
		out.name("registeredTokenUsers");
		out.value(value.registeredTokenUsers);
		out.name("tokenLimit");
		out.value(value.tokenLimit);
		out.endObject();
	}
	
	private static final TypeToken<TokenQuota> TYPE = TypeToken.get(TokenQuota.class);
	@Override
	public TokenQuota read(JsonReader in) throws IOException {
		TokenQuota instance = null;
		JsonToken nt = in.peek();
		if (JsonToken.NULL == nt) {
			in.nextNull();
			return null;
		}

		// case : object as object
		if (JsonToken.BEGIN_OBJECT == nt) {
			in.beginObject();
			instance = new TokenQuota();
			while(in.hasNext()) {
				final String key = in.nextName();
				switch(key) {
				case "registered":
					instance.registered = GsonAdapters.BooleanAdapter.read(in, instance.registered);
					break;
				case "registeredTokenUsers":
					instance.registeredTokenUsers = GsonAdapters.IntegerAdapter2.read(in, instance.registeredTokenUsers);
					break;
				case "tokenLimit":
					instance.tokenLimit = GsonAdapters.IntegerAdapter2.read(in, instance.tokenLimit);
					break;
				default:
					in.skipValue();
					break;
				}
			}
			in.endObject();
		} else {
			in.skipValue();
		}
		return instance;
	}

}
