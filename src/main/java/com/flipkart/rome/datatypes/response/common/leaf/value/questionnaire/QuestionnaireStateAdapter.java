/*
 * Maps a JSON object to and from ActionPayload using four nested Gson adapters, which the
 * constructor resolves once. read fills a fresh instance from whichever keys are present and
 * ignores the others. write always emits all four keys in a fixed order. The control flow matches
 * the other hand-written adapters here, including treating a non-object value as null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire;

import app.model4.Action;
import app.model4.ButtonData;
import app.model4.ImageTextBlock;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import request.ActionPayload;
import wrapper.ValueWrapper;

/**
 * Reads and writes ActionPayload, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class QuestionnaireStateAdapter extends TypeAdapter<ActionPayload> {

    public static final TypeToken<ActionPayload> typeToken = TypeToken.get(ActionPayload.class);

    /**
     * Boxed Boolean, so an unset cancellable is written as null instead of defaulting to false.
     */
    private final TypeAdapter<Boolean> cancellableAdapter;
    private final TypeAdapter<ImageTextBlock> modeAdapter;
    private final TypeAdapter<Action> requestAdapter;
    /**
     * The anonymous TypeToken keeps the ButtonData argument of ValueWrapper. The raw class token
     * would lose it.
     */
    private final TypeAdapter<ValueWrapper<ButtonData>> resultAdapter;

    public QuestionnaireStateAdapter(Gson gson) {
        cancellableAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        modeAdapter = gson.getAdapter(TypeToken.get(ImageTextBlock.class));
        requestAdapter = gson.getAdapter(TypeToken.get(Action.class));
        resultAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ButtonData>>() {});
    }

    @Override
    public ActionPayload read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ActionPayload instance = new ActionPayload();
        while (in.hasNext()) {
            String name = in.nextName();
            // {"mode": null} is consumed here and leaves mode at its initial value, so the mode
            // adapter is never handed a null token.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "cancellable":
                    instance.cancellable = cancellableAdapter.read(in);
                    continue;
                case "mode":
                    instance.mode = modeAdapter.read(in);
                    continue;
                case "request":
                    instance.request = requestAdapter.read(in);
                    continue;
                case "result":
                    instance.result = resultAdapter.read(in);
                    continue;
            }
            // Runs only for unrecognised names, because each case continues the loop. The whole
            // value under that name is discarded.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ActionPayload value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("cancellable");
        cancellableAdapter.write(out, value.cancellable);
        out.name("mode");
        modeAdapter.write(out, value.mode);
        out.name("request");
        requestAdapter.write(out, value.request);
        out.name("result");
        resultAdapter.write(out, value.result);
        out.endObject();
    }
}
