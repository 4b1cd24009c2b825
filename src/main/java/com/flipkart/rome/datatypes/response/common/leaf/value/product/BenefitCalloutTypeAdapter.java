/*
 * Converts Promotion objects to and from JSON. The key originalCallout holds offer (an Action),
 * benefit holds rule (an ImageTextBlock) and strikeOffOriginalCallout holds active. The two nested
 * values go through adapters that Gson resolves from StyledTextAdapter.typeToken and
 * TitleCardAdapter.typeToken at construction, while strings use Gson's built-in STRING adapter.
 * Only type is required: write checks it after writing its name, and read checks it after the
 * object ends.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.GsonAdapters;
import app.model4.Action;
import app.model4.ImageTextBlock;
import app.catalog.Promotion;
import com.flipkart.rome.datatypes.response.common.leaf.value.StyledTextAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TitleCardAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BenefitCalloutTypeAdapter extends TypeAdapter<Promotion> {

    /**
     * Adapter for the Action in offer, used under the key originalCallout in both directions.
     */
    private final TypeAdapter<Action> originalCalloutAdapter;
    /**
     * Adapter for the ImageTextBlock in rule, used under the key benefit in both directions.
     */
    private final TypeAdapter<ImageTextBlock> benefitAdapter;

    /**
     * Public token that other code can pass to gson.getAdapter to obtain the adapter registered
     * for Promotion.
     */
    public static final TypeToken<Promotion> benefitCalloutType = TypeToken.get(Promotion.class);

    public BenefitCalloutTypeAdapter(Gson gson) {
        this.originalCalloutAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
        this.benefitAdapter = gson.getAdapter(TitleCardAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, Promotion value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("originalCallout");
        if (value.offer != null) {
            this.originalCalloutAdapter.write(out, value.offer);
        } else {
            out.nullValue();
        }
        out.name("benefit");
        if (value.rule != null) {
            this.benefitAdapter.write(out, value.rule);
        } else {
            out.nullValue();
        }
        out.name("strikeOffOriginalCallout");
        // active has no null branch here and is handed straight to out.value.
        out.value(value.active);
        out.endObject();
    }

    @Override
    public Promotion read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Promotion result = new Promotion();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "originalCallout": {
                    result.offer = this.originalCalloutAdapter.read(in);
                    break;
                }
                case "benefit": {
                    result.rule = this.benefitAdapter.read(in);
                    break;
                }
                case "strikeOffOriginalCallout": {
                    // If strikeOffOriginalCallout is absent, this call never happens and active
                    // keeps the value the new Promotion was constructed with.
                    result.active = GsonAdapters.BooleanAdapter.readInto(in, result.active);
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Nested values are read in full before this check, so {"originalCallout":{}} runs the
        // Action adapter on the inner object and only then throws for the missing type.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }
}
