/*
 * Converts SearchBar objects to and from JSON for Gson. The constructor fetches adapters for the
 * icon wrapper, hint items, tips and action from the Gson context. It builds the two list adapters
 * itself by wrapping the hint and tip element adapters in CommonAdapters.ListAdapter with an
 * ArrayList factory. read fills a new SearchBar from whichever known keys appear, in any order,
 * and skips unknown ones. It fails after the object is consumed if type is missing. write emits
 * type first and then every field, writing JSON null for absent references.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.cart.model.LinkInfo;
import app.cart.model.NavigationData;
import wrapper.ValueWrapper;
import adapters.CommonAdapters;
import app.search.CyvaLorItem;
import app.ui.ImageComponent;
import app.ui.SearchBar;
import com.flipkart.rome.datatypes.response.common.PredictiveHintTypeAdapter;
import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class SearchBarAdapter extends TypeAdapter<SearchBar> {
	/**
	 * One adapter serves all four icon fields, each held as a ValueWrapper around an
	 * ImageComponent.
	 */
	private final TypeAdapter<ValueWrapper<ImageComponent>> iconAdapter;
	private final TypeAdapter<LinkInfo> searchItemAdapter;
	/**
	 * Built from searchItemAdapter rather than fetched from Gson, so whatever searchItemAdapter
	 * does to one hint applies to every element of predictiveSearch.
	 */
	private final TypeAdapter<List<LinkInfo>> searchItemListAdapter;
	private final TypeAdapter<CyvaLorItem> tipAdapter;
	private final TypeAdapter<List<CyvaLorItem>> tipListAdapter;
	private final TypeAdapter<NavigationData> actionAdapter;

	static {
		TypeToken.get(SearchBar.class);
	}

	public SearchBarAdapter(Gson context) {
		// The type is given through getParameterized so that Gson looks up an adapter for
		// ValueWrapper<ImageComponent> rather than for the raw ValueWrapper.
		TypeToken iconProvidedType = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
		TypeToken<CyvaLorItem> tipActualType = TypeToken.get(CyvaLorItem.class);
		iconAdapter = context.getAdapter(iconProvidedType);
		searchItemAdapter = context.getAdapter(PredictiveHintTypeAdapter.typeToken);
		// Each list adapter is created after its element adapter, because it takes that adapter as
		// a constructor argument.
		searchItemListAdapter = new CommonAdapters.ListAdapter<>(searchItemAdapter, new CommonAdapters.ArrayListFactory<LinkInfo>());
		tipAdapter = context.getAdapter(tipActualType);
		tipListAdapter = new CommonAdapters.ListAdapter<>(tipAdapter, new CommonAdapters.ArrayListFactory<CyvaLorItem>());
		actionAdapter = context.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
	}

	@Override
	public SearchBar read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		if (peek != JsonToken.BEGIN_OBJECT) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		SearchBar __instance = new SearchBar();
		while (in.hasNext()) {
			switch (in.nextName()) {
				case "showBarCode": {
						// readOrDefault receives the field's current value as its fallback. That
						// value is whatever new SearchBar() set, or what an earlier duplicate key
						// stored.
						__instance.showBarCode = CommonAdapters.BooleanAdapter.readOrDefault(in, __instance.showBarCode);
					continue;
				}
				
				case "sticky": {
						__instance.sticky = CommonAdapters.BooleanAdapter.readOrDefault(in, __instance.sticky);
					continue;
				}
				
				case "showVoice": {
						__instance.showVoice = CommonAdapters.BooleanAdapter.readOrDefault(in, __instance.showVoice);
					continue;
				}
				
				case "searchTitle": {
						// All eight string fields are read through Gson's built-in STRING adapter,
						// which turns JSON null into Java null.
						__instance.searchTitle = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				case "searchHint": {
						__instance.searchHint = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				case "voiceIconType": {
						__instance.voiceIconType = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				case "voiceSearchIconType": {
						__instance.voiceSearchIconType = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				case "flipkartIconType": {
						__instance.flipkartIconType = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				// Gson's STRING adapter also accepts a JSON number, so
				// "voiceSearchIconPercentage": 40 is stored as the string "40".
				case "voiceSearchIconPercentage": {
						__instance.voiceSearchIconPercentage = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				case "imageSearchIconPercentage": {
						__instance.imageSearchIconPercentage = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				case "imageSearchIconType": {
						__instance.imageSearchIconType = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
					continue;
				}
				
				case "voiceIcon": {
						__instance.voiceIcon = iconAdapter.read(in);
					continue;
				}
				
				case "voiceSearchIcon": {
						__instance.voiceSearchIcon = iconAdapter.read(in);
					continue;
				}
				
				case "flipkartIcon": {
						__instance.flipkartIcon = iconAdapter.read(in);
					continue;
				}
				
				case "imageSearchIcon": {
						__instance.imageSearchIcon = iconAdapter.read(in);
					continue;
				}
				
				case "predictiveSearch": {
						__instance.predictiveSearch = searchItemListAdapter.read(in);
					continue;
				}
				
				// The JSON key starts with a capital G while the Java field does not. Read and
				// write must keep the exact spelling "GuidedNavigationTip" for a round trip to
				// restore the field.
				case "GuidedNavigationTip": {
						__instance.guidedNavigationTip = tipListAdapter.read(in);
					continue;
				}
				
				case "action": {
						__instance.action = actionAdapter.read(in);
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
		// type is the only member whose absence fails the read. Any other missing key leaves its
		// field as the constructor set it.
		if(__instance.type==null){
			//The Json did not have a type in the top level. Throw an error.
			throw new IOException("type cannot be null");
		}
		return __instance;
	}

	@Override
	public void write(JsonWriter out, SearchBar instance) throws IOException {
		if(instance==null){
			out.nullValue();
			return;
		}
		out.beginObject();
		// type is written ahead of every other member, regardless of where it appeared in the
		// input that was read.
		out.name("type");
		if(instance.type!=null){
			com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.type);
		} else {
			// Thrown after beginObject and the type name were already written, so out is left
			// mid-object.
			throw new IOException("type cannot be null");
		}
		// The three flags are written with no null branch, unlike the string, icon, list and
		// action fields after them, which fall back to JSON null.
		out.name("showBarCode");
		out.value(instance.showBarCode);
		out.name("sticky");
		out.value(instance.sticky);
		out.name("showVoice");
		out.value(instance.showVoice);
		out.name("searchTitle");
		if(instance.searchTitle!=null) {
		com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.searchTitle);
		} else {
			out.nullValue();
		}
		out.name("searchHint");
		if(instance.searchHint!=null) {
		com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.searchHint);
		} else {
			out.nullValue();
		}
		out.name("voiceIconType");
		if(instance.voiceIconType!=null) {
		com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.voiceIconType);
		} else {
			out.nullValue();
		}
		out.name("voiceSearchIconType");
		if(instance.voiceSearchIconType!=null) {
		com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.voiceSearchIconType);
		} else {
			out.nullValue();
		}
		out.name("flipkartIconType");
		if(instance.flipkartIconType!=null) {
		com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.flipkartIconType);
		} else {
			out.nullValue();
		}
		out.name("voiceSearchIconPercentage");
		if(instance.voiceSearchIconPercentage!=null) {
		com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.voiceSearchIconPercentage);
		} else {
			out.nullValue();
		}
		out.name("imageSearchIconPercentage");
		if(instance.imageSearchIconPercentage!=null) {
		com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.imageSearchIconPercentage);
		} else {
			out.nullValue();
		}
		out.name("imageSearchIconType");
		if(instance.imageSearchIconType!=null) {
		com.google.gson.internal.bind.TypeAdapters.STRING.write(out, instance.imageSearchIconType);
		} else {
			out.nullValue();
		}
		out.name("voiceIcon");
		if(instance.voiceIcon!=null) {
		iconAdapter.write(out, instance.voiceIcon);
		} else {
			out.nullValue();
		}
		out.name("voiceSearchIcon");
		if(instance.voiceSearchIcon!=null) {
		iconAdapter.write(out, instance.voiceSearchIcon);
		} else {
			out.nullValue();
		}
		out.name("flipkartIcon");
		if(instance.flipkartIcon!=null) {
		iconAdapter.write(out, instance.flipkartIcon);
		} else {
			out.nullValue();
		}
		out.name("imageSearchIcon");
		if(instance.imageSearchIcon!=null) {
		iconAdapter.write(out, instance.imageSearchIcon);
		} else {
			out.nullValue();
		}
		out.name("predictiveSearch");
		if(instance.predictiveSearch!=null) {
		searchItemListAdapter.write(out, instance.predictiveSearch);
		} else {
			out.nullValue();
		}
		// This name must match the capitalised key handled in read, or the tips are dropped as an
		// unknown key on the next read.
		out.name("GuidedNavigationTip");
		if(instance.guidedNavigationTip!=null) {
		tipListAdapter.write(out, instance.guidedNavigationTip);
		} else {
			out.nullValue();
		}
		out.name("action");
		if(instance.action!=null) {
		actionAdapter.write(out, instance.action);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
