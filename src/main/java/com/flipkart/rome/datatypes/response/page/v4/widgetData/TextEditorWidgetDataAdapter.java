/*
 * Converts a GridBlock to and from a JSON object with five recognized keys: "textEditor" (a
 * wrapped TextEditorData, kept in cells), "actionButton" (a wrapped ButtonData, kept in columns),
 * and three text values, "title", "noteText" and "errorText", kept in top, middle and bottom. The
 * constructor gets the three value adapters from the Gson context, and read and write pick the
 * adapter by key. Keys may arrive in any order, and writing always emits all five in a fixed
 * order, using JSON null for unset fields.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import app.ui.ButtonData;
import app.ui.NewVersionComponentData;
import app.ui.TextEditorData;
import com.flipkart.rome.datatypes.response.common.leaf.value.SharedTextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.GridBlock;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class TextEditorWidgetDataAdapter extends TypeAdapter<GridBlock> {
	public final static TypeToken<GridBlock> typeToken = TypeToken.get(GridBlock.class);
	private final TypeAdapter<ValueWrapper<TextEditorData>> textEditorAdapter;
	private final TypeAdapter<ValueWrapper<ButtonData>> actionButtonAdapter;
	private final TypeAdapter<NewVersionComponentData> textAdapter;

	public TextEditorWidgetDataAdapter(Gson context) {
		TypeToken TextEditorTypeToken = TypeToken.getParameterized(ValueWrapper.class, TextEditorData.class);
		TypeToken ActionButtonTypeToken = TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
		textEditorAdapter = context.getAdapter(TextEditorTypeToken);
		actionButtonAdapter = context.getAdapter(ActionButtonTypeToken);
		// The text adapter comes from the token that SharedTextTypeAdapter exposes, and a single
		// instance serves title, noteText and errorText.
		textAdapter = context.getAdapter(SharedTextTypeAdapter.TYPE_TOKEN);
	}

	@Override
	public GridBlock read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}

		in.beginObject();
		GridBlock data = new GridBlock();

		// Unknown keys are skipped, and a key seen twice keeps the later value.
		while (in.hasNext()) {
			String name = in.nextName();
			switch (name) {
				case "textEditor":
					data.cells = textEditorAdapter.read(in);
					break;
				case "actionButton":
					data.columns = actionButtonAdapter.read(in);
					break;
				case "title":
					data.top = textAdapter.read(in);
					break;
				case "noteText":
					data.middle = textAdapter.read(in);
					break;
				case "errorText":
					data.bottom = textAdapter.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}

		in.endObject();
		return data;
	}

	@Override
	public void write(JsonWriter out, GridBlock value) throws IOException {
		if (null == value) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("textEditor");
		// Each field is null-checked before delegating, so a nested adapter is never handed a null
		// value; unset fields become JSON null under their key.
		if (value.cells != null) {
			textEditorAdapter.write(out, value.cells);
		} else {
			out.nullValue();
		}
		out.name("actionButton");
		if (value.columns != null) {
			actionButtonAdapter.write(out, value.columns);
		} else {
			out.nullValue();
		}
		out.name("title");
		if (value.top != null) {
			textAdapter.write(out, value.top);
		} else {
			out.nullValue();
		}
		out.name("noteText");
		if (value.middle != null) {
			textAdapter.write(out, value.middle);
		} else {
			out.nullValue();
		}
		out.name("errorText");
		if (value.bottom != null) {
			textAdapter.write(out, value.bottom);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
