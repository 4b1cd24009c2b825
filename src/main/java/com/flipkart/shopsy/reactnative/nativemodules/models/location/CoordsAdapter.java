/*
 * Converts a LocationFix to and from a flat JSON object with speed, altitude, latitude, longitude
 * and accuracy, reading each as a float or double through CommonAdapters helpers. Reading returns
 * null for JSON null or a non-object and ignores unknown keys. Absent fields keep the values a new
 * LocationFix has. Writing emits all five keys in a fixed order with no null checks.
 */
package com.flipkart.shopsy.reactnative.nativemodules.models.location;

import adapters.CommonAdapters;
import app.location.LocationFix;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public final class CoordsAdapter extends TypeAdapter<LocationFix> {

	/**
	 * LocationAdapter uses this token to fetch the adapter for its nested coords value.
	 */
	public static final com.google.gson.reflect.TypeToken<LocationFix> typeToken = com.google.gson.reflect.TypeToken.get(LocationFix.class);

	public CoordsAdapter(Gson context) {
	}

	@Override
	public LocationFix read(com.google.gson.stream.JsonReader reader) throws IOException {
		com.google.gson.stream.JsonToken token = reader.peek();
		if (com.google.gson.stream.JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}
		if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
			reader.skipValue();
			return null;

		}
		reader.beginObject();
		LocationFix ret = new LocationFix();

		while (reader.hasNext()) {
			String name = reader.nextName();
			// Keys may arrive in any order, and each case sets only its own field; if a key
			// repeats, e.g. latitude twice, the later value wins.
			switch (name) {
				case "speed":
					ret.speed = CommonAdapters.FloatAdapter.read(reader, ret.speed);
					break;
				case "altitude":
					ret.altitude = CommonAdapters.DoubleAdapter.read(reader, ret.altitude);
					break;
				case "latitude":
					ret.latitude = CommonAdapters.DoubleAdapter.read(reader, ret.latitude);
					break;
				case "longitude":
					ret.longitude = CommonAdapters.DoubleAdapter.read(reader, ret.longitude);
					break;
				case "accuracy":
					ret.accuracy = CommonAdapters.FloatAdapter.read(reader, ret.accuracy);
					break;
				default:
					reader.skipValue();
			}
		}
		reader.endObject();
		return ret;
	}

	@Override
	public void write(com.google.gson.stream.JsonWriter writer, LocationFix value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		// The write order doesn't matter to read, which matches fields by name.
		writer.beginObject();
		writer.name("speed");
		writer.value(value.speed);
		writer.name("altitude");
		writer.value(value.altitude);
		writer.name("latitude");
		writer.value(value.latitude);
		writer.name("longitude");
		writer.value(value.longitude);
		writer.name("accuracy");
		writer.value(value.accuracy);
		writer.endObject();
	}

}
