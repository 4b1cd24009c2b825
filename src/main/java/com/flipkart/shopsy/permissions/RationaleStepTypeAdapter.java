/*
 * Gson adapter that reads and writes GotoSettingsStep by hand. It handles only the "icon" and
 * "formattedDescription" keys and delegates each to the Gson adapter for that type. StagFactory
 * constructs it for GotoSettingsStep.
 */
package com.flipkart.shopsy.permissions;

import app.product.model.ProductContentData;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class RationaleStepTypeAdapter extends TypeAdapter<GotoSettingsStep> {

    public static final TypeToken<GotoSettingsStep> TYPE_TOKEN = TypeToken.get(GotoSettingsStep.class);

    private final TypeAdapter<ImageComponent> iconAdapter;

    private final TypeAdapter<ProductContentData> formattedDescriptionAdapter;

    /**
     * Fetches the delegate adapters once from the supplied Gson, so they follow that instance's
     * registered factories and adapters.
     */
    public RationaleStepTypeAdapter(Gson gsonContext) {

        TypeToken typeToken = TypeToken.get(ImageComponent.class);
        TypeToken formatTypeToken = TypeToken.get(ProductContentData.class);
        iconAdapter = gsonContext.getAdapter(typeToken);
        formattedDescriptionAdapter = gsonContext.getAdapter(formatTypeToken);
    }

    @Override
    public GotoSettingsStep read(JsonReader reader) throws IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        // A non-object value such as a string or array is consumed and yields null rather than
        // failing. This leaves the reader at the next value, so the surrounding parse continues.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        GotoSettingsStep gotoSettingsStep = new GotoSettingsStep();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "icon":
                    gotoSettingsStep.setIcon(iconAdapter.read(reader));
                    break;
                case "formattedDescription":
                    gotoSettingsStep.setFormattedDescription(formattedDescriptionAdapter.read(reader));
                    break;
                // Unknown keys are skipped, so extra fields in the JSON are tolerated and their
                // values consumed.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return gotoSettingsStep;

    }

    @Override
    public void write(JsonWriter writer, GotoSettingsStep value) throws IOException {

        if (value == null) {
            writer.nullValue();
            return;
        }

        // Both keys are always written, with an explicit JSON null when a value is absent, in the
        // same key names read accepts.
        writer.beginObject();
        writer.name("icon");
        if(null != value.getIcon()) {
            iconAdapter.write(writer, value.getIcon());
        } else {
            writer.nullValue();
        }
        writer.name("formattedDescription");
        if(null != value.getFormattedDescription()) {
            formattedDescriptionAdapter.write(writer, value.getFormattedDescription());
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

}
