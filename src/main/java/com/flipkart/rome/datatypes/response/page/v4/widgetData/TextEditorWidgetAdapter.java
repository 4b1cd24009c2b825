/*
 * Converts a TextEditorWidget to and from a JSON object with five keys: "textEditor" (a wrapped
 * TitledItem), "actionButton" (a wrapped ButtonData2), and three text fields, "title", "noteText"
 * and "errorText", all of type CountData. The constructor resolves one Gson adapter for each value
 * type. The three text fields share the single CountData adapter obtained through
 * TitleTextTypeAdapter.typeToken. write emits the keys in a fixed order with nulls as JSON null,
 * and read takes them in any order and skips unknown ones.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.flipkart.rome.datatypes.response.common.leaf.value.TitleTextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.model4.ButtonData2;
import app.model4.CountData;
import app.model4.TitledItem;
import widgets.TextEditorWidget;
import wrapper.ValueWrapper;

public final class TextEditorWidgetAdapter extends TypeAdapter<TextEditorWidget> {

    public static final TypeToken<TextEditorWidget> TYPE_TOKEN = TypeToken.get(TextEditorWidget.class);

    /**
     * Resolved from the runtime type ValueWrapper<TitledItem> built in the constructor.
     */
    private final TypeAdapter<ValueWrapper<TitledItem>> textEditorAdapter;
    /**
     * Resolved from the runtime type ValueWrapper<ButtonData2>.
     */
    private final TypeAdapter<ValueWrapper<ButtonData2>> actionButtonAdapter;
    /**
     * Shared by title, noteText and errorText. Its token comes from TitleTextTypeAdapter, so the
     * adapter Gson returns is whichever one answers that token.
     */
    private final TypeAdapter<CountData> textAdapter;

    public TextEditorWidgetAdapter(Gson gson) {
        TypeToken textEditorTypeToken = TypeToken.getParameterized(ValueWrapper.class, TitledItem.class);
        TypeToken actionButtonTypeToken = TypeToken.getParameterized(ValueWrapper.class, ButtonData2.class);
        this.textEditorAdapter = gson.getAdapter(textEditorTypeToken);
        this.actionButtonAdapter = gson.getAdapter(actionButtonTypeToken);
        // The token is taken from TitleTextTypeAdapter rather than built here, so this adapter and
        // any other code using that token get the same Gson adapter.
        this.textAdapter = gson.getAdapter(TitleTextTypeAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, TextEditorWidget value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("textEditor");
        if (value.textEditor != null) {
            textEditorAdapter.write(out, value.textEditor);
        } else {
            out.nullValue();
        }

        out.name("actionButton");
        if (value.actionButton != null) {
            actionButtonAdapter.write(out, value.actionButton);
        } else {
            out.nullValue();
        }

        out.name("title");
        if (value.title != null) {
            // title, noteText and errorText go through one adapter, so any change to how CountData
            // is written affects all three keys together.
            textAdapter.write(out, value.title);
        } else {
            out.nullValue();
        }

        out.name("noteText");
        if (value.noteText != null) {
            textAdapter.write(out, value.noteText);
        } else {
            out.nullValue();
        }

        out.name("errorText");
        if (value.errorText != null) {
            textAdapter.write(out, value.errorText);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public TextEditorWidget read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == nextToken) {
            in.beginObject();
        } else {
            // Input that is not an object, such as a bare string, is skipped, and read returns
            // null rather than failing.
            in.skipValue();
            return null;
        }
        TextEditorWidget res = new TextEditorWidget();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "textEditor":
                    res.textEditor = textEditorAdapter.read(in);
                    break;
                case "actionButton":
                    res.actionButton = actionButtonAdapter.read(in);
                    break;
                case "title":
                    // Each text key reads into its own field through the shared adapter. If a key
                    // repeats, the last value is kept.
                    res.title = textAdapter.read(in);
                    break;
                case "noteText":
                    res.noteText = textAdapter.read(in);
                    break;
                case "errorText":
                    res.errorText = textAdapter.read(in);
                    break;
                default:
                    // Unknown keys are consumed whole, including nested objects or arrays, so
                    // parsing continues at the next key.
                    in.skipValue();
            }
        }
        in.endObject();
        return res;
    }
}
