/*
 * Maps ProgressBlock objects to and from JSON objects holding a required type string plus optional
 * contentBlock, imageBlock, progressStepStates, currentState and buttonBlock values. The
 * constructor resolves one adapter per nested type from the given Gson and builds a string-list
 * adapter. Read and write then delegate each key to its matching adapter. Reading tolerates
 * unknown keys and non-object input, while writing always emits all six keys in one fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import app.model4.ButtonData;
import app.model4.ContentBlock;
import app.model4.Page;
import app.model4.ProgressBlock;

public final class ProgressBlockTypeAdapter extends TypeAdapter<ProgressBlock> {
    static {
        TypeToken.get(ProgressBlock.class);
    }

    private final TypeAdapter<ContentBlock> contentBlockAdapter;
    /**
     * Handles the imageBlock key. Its values are Page objects, and the adapter is looked up
     * through ImageTypeAdapter's token rather than by class.
     */
    private final TypeAdapter<Page> imageBlockAdapter;
    /**
     * Adapter for the progressStepStates array, which pairs Gson's string adapter with a list
     * factory so that each element is read and written as a string.
     */
    private final TypeAdapter<List<String>> progressStepStatesAdapter;
    private final TypeAdapter<ButtonData> buttonBlockAdapter;

    public ProgressBlockTypeAdapter(Gson gson) {
        // These lookups happen once per instance, so every read and write reuses the same
        // adapters, including any custom ones registered in this Gson for these types.
        this.contentBlockAdapter = gson.getAdapter(ContentBlock.class);
        this.imageBlockAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.progressStepStatesAdapter =
                new GsonAdapters.CollectionAdapter<>(TypeAdapters.STRING, new GsonAdapters.ListFactory<>());
        this.buttonBlockAdapter = gson.getAdapter(ButtonTypeAdapter.typeToken);
    }

    @Override
    public ProgressBlock read(JsonReader in) throws IOException {

        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value such as "progressBlock": "done" is skipped and yields null instead of
        // an error.
        if(JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ProgressBlock progressBlock = new ProgressBlock();

        while(in.hasNext()) {
            switch (in.nextName()) {
                case "type" : {
                    String type = TypeAdapters.STRING.read(in);
                    progressBlock.type = type;
                    break;
                }
                case "contentBlock" : {
                    ContentBlock contentBlock = contentBlockAdapter.read(in);
                    progressBlock.contentBlock = contentBlock;
                    break;
                }
                case "imageBlock" : {
                    Page imageBlock = imageBlockAdapter.read(in);
                    progressBlock.imageBlock = imageBlock;
                    break;
                }
                // Each element goes through TypeAdapters.STRING, so numeric or boolean entries are
                // stored as their text.
                case "progressStepStates" : {
                    List<String> progressStepStates = progressStepStatesAdapter.read(in);
                    progressBlock.progressStepStates = progressStepStates;
                    break;
                }
                case "currentState" : {
                    String currentState = TypeAdapters.STRING.read(in);
                    progressBlock.currentState = currentState;
                    break;
                }
                case "buttonBlock" : {
                    ButtonData buttonBlock = buttonBlockAdapter.read(in);
                    progressBlock.buttonBlock = buttonBlock;
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Only type is enforced, so {"type":"x"} reads successfully with the other five fields
        // left null.
        if (progressBlock.type == null)
            throw new IOException("type cannot be null");

        return progressBlock;
    }

    @Override
    public void write(JsonWriter out, ProgressBlock progressBlock) throws IOException {

        if (progressBlock == null) {
            out.nullValue();
            return;
        }
        // Keys go out in the order type, contentBlock, imageBlock, progressStepStates,
        // currentState, buttonBlock. Each null optional field is written with nullValue, giving
        // "imageBlock":null when the writer serializes nulls and no key at all when it does not.
        out.beginObject();
        out.name("type");
        if (progressBlock.type == null) 
            throw new IOException("type cannot be null");
        
        TypeAdapters.STRING.write(out, progressBlock.type);
        out.name("contentBlock");
        if ((progressBlock.contentBlock) != null) {
            contentBlockAdapter.write(out, progressBlock.contentBlock);
        }
        else {
            out.nullValue();
        }
        out.name("imageBlock");
        if ((progressBlock.imageBlock) != null) {
            imageBlockAdapter.write(out, progressBlock.imageBlock);
        }
        else {
            out.nullValue();
        }
        out.name("progressStepStates");
        // Only null is special-cased here, so an empty list is handed to the list adapter like any
        // other.
        if ((progressBlock.progressStepStates) != null) {
            progressStepStatesAdapter.write(out, progressBlock.progressStepStates);
        }
        else {
            out.nullValue();
        }
        out.name("currentState");
        if ((progressBlock.currentState) != null) {
            TypeAdapters.STRING.write(out, progressBlock.currentState);
        }
        else {
            out.nullValue();
        }
        out.name("buttonBlock");
        if ((progressBlock.buttonBlock) != null) {
            buttonBlockAdapter.write(out, progressBlock.buttonBlock);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }
}
