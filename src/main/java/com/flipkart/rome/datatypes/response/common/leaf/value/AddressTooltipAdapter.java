/*
 * Converts AddressTooltip objects to and from JSON objects for Gson. The nested values go through
 * three adapters that are fetched once from the Gson context and reused on every call. read takes
 * the object's members in any order, assigns the known keys, skips the rest, and rejects the
 * result if no type arrived. write emits type first, then every other field, writing JSON null for
 * any that are absent.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.product.model.ProductImageWidget;
import app.ui.AddressTooltip;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.AddressErrorTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AddressTooltipAdapter extends TypeAdapter<AddressTooltip> {
	private final TypeAdapter<ProductImageWidget> addressInfoAdapter;
	private final TypeAdapter<CalloutData> textAdapter;
	private final TypeAdapter<ImageComponent> imageAdapter;

	static {
		TypeToken.get(AddressTooltip.class);
	}

	/**
	 * Resolves each nested adapter once. prefixText and tooltipPrefixText are both read and
	 * written through textAdapter.
	 */
	public AddressTooltipAdapter(Gson context) {
		addressInfoAdapter = context.getAdapter(AddressErrorTypeAdapter.typeToken);
		textAdapter = context.getAdapter(TextTypeAdapter.typeToken);
		imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
	}

	@Override
	public AddressTooltip read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		// A non-object value such as a string or an array is consumed and discarded, so the reader
		// stays past it and the result is null rather than an error.
		if (peek != JsonToken.BEGIN_OBJECT) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		AddressTooltip __instance = new AddressTooltip();
		while (in.hasNext()) {
			// A repeated key overwrites the earlier value, so the last one wins. Keys not listed
			// fall to default and are skipped.
			switch (in.nextName()) {
				case "addressInfo": {
						__instance.addressInfo = addressInfoAdapter.read(in);
					continue;
				}
				
				case "prefixText": {
						__instance.prefixText = textAdapter.read(in);
					continue;
				}
				
				case "tooltipPrefixText": {
						__instance.tooltipPrefixText = textAdapter.read(in);
					continue;
				}
				
				case "icon": {
						__instance.icon = imageAdapter.read(in);
					continue;
				}
				
				case "type": {
						__instance.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				default: {
						in.skipValue();
				}
			}
		}
		in.endObject();
		// The check runs only after endObject, so the whole object has been consumed before a
		// missing or null type is reported.
		if(__instance.type==null){
			//The Json did not have a type in the top level. Throw an error.
			throw new IOException("type cannot be null");
		}
		return __instance;
	}

	@Override
	public void write(JsonWriter out, AddressTooltip instance) throws IOException {
		if(instance==null){
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("type");
		if(instance.type!=null){
			com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.type);
		} else {
			// The opening brace and the type name are already written at this point, so out is
			// left mid-object when this is thrown.
			throw new IOException("type cannot be null");
		}
		out.name("addressInfo");
		if(instance.addressInfo!=null) {
		addressInfoAdapter.write(out, instance.addressInfo);
		} else {
			out.nullValue();
		}
		out.name("prefixText");
		if(instance.prefixText!=null) {
		textAdapter.write(out, instance.prefixText);
		} else {
			out.nullValue();
		}
		out.name("tooltipPrefixText");
		if(instance.tooltipPrefixText!=null) {
		textAdapter.write(out, instance.tooltipPrefixText);
		} else {
			out.nullValue();
		}
		out.name("icon");
		if(instance.icon!=null) {
		imageAdapter.write(out, instance.icon);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
