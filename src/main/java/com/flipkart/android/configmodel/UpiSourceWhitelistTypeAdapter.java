/*
 * Converts UpiSourceWhitelist to and from JSON. read takes the boolean switch through a helper and
 * the source list through a string-list adapter, skips other keys, and returns null for null or
 * non-object input. write names both keys in a fixed order.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class UpiSourceWhitelistTypeAdapter extends TypeAdapter<UpiSourceWhitelist>
{
	public static final TypeToken<UpiSourceWhitelist> typeToken = TypeToken.get(UpiSourceWhitelist.class);
	
	private final TypeAdapter<ArrayList<String>> whitelistedSourcesAdapter;
	
	
	public UpiSourceWhitelistTypeAdapter(Gson context)
	{
		// Built from Gson's STRING adapter and an ArrayList factory, so nothing is looked up from
		// the Gson context.
		this.whitelistedSourcesAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new
				CommonAdapters.ArrayListFactory<>());
	}
	
	
	@Override
	public UpiSourceWhitelist read(JsonReader in) throws IOException
	{
		JsonToken peeked = in.peek();
		
		if(JsonToken.NULL == peeked)
		{
			in.nextNull();
			return null;
		}
		
		// A non-object value is consumed so the reader stays positioned after it, and null is
		// returned.
		if(JsonToken.BEGIN_OBJECT != peeked)
		{
			in.skipValue();
			return null;
		}
		
		in.beginObject();
		UpiSourceWhitelist upiSourceWhitelist = new UpiSourceWhitelist();
		
		while (in.hasNext()) {
			String name = in.nextName();
			
			switch (name)
			{
				case "upiSourceWhitelistingEnabled":
					// The current switch value, false on a new instance, is passed in with the
					// reader.
					upiSourceWhitelist.upiSourceWhitelistingEnabled = CommonAdapters.BooleanAdapter.read(in,
							upiSourceWhitelist.upiSourceWhitelistingEnabled);
					break;
					
				case "whitelistedSources":
					upiSourceWhitelist.whitelistedSources = this.whitelistedSourcesAdapter.read(in);
					break;
					
				// Unknown keys, such as a misspelled whitelistedSource, are consumed so the loop
				// can reach the next name.
				default:
					in.skipValue();
			}
		}
		
		in.endObject();
		return upiSourceWhitelist;
	}
	
	@Override
	public void write(JsonWriter out, UpiSourceWhitelist instance) throws IOException
	{
		if (instance == null) {
			out.nullValue();
			return;
		}

		out.beginObject();

		out.name("upiSourceWhitelistingEnabled");
		// The switch is written as true or false, false included.
		out.value(instance.upiSourceWhitelistingEnabled);

		out.name("whitelistedSources");
		ArrayList<String> whitelistedSources = instance.whitelistedSources;
		// A null list is written as JSON null under its key.
		if (whitelistedSources != null) {
			this.whitelistedSourcesAdapter.write(out, whitelistedSources);
		} else {
			out.nullValue();
		}
		
		
		out.endObject();
	}
}
