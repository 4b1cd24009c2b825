/*
 * Converts QuestionnaireStubA to and from JSON as an object with no properties. When reading, it
 * accepts null, non-object values and objects holding any keys. When writing, it emits {} for any
 * non-null instance. The questionnaire StagFactory creates this adapter when Gson asks for this
 * type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import questionnairemodel.QuestionnaireStubA;

import java.io.IOException;

public final class EmptyObjectAdapterA extends TypeAdapter<QuestionnaireStubA> {
    static {
        TypeToken.get(QuestionnaireStubA.class);
    }

    /**
     * The Gson argument is unused because the type has no nested values that would need adapters
     * of their own.
     */
    public EmptyObjectAdapterA(Gson context) {
    }

    @Override
    public QuestionnaireStubA read(final JsonReader reader) throws IOException {
        // Null yields null after the token is consumed. Any other non-object, such as 3 or "x", is
        // skipped whole and also yields null, so the reader always ends up past the value.
        final JsonToken peek = reader.peek();
        if(JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if(JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        QuestionnaireStubA oA = new QuestionnaireStubA();

        // The type has no fields, so every entry is skipped.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                default:
                    reader.skipValue();
            }
        }
        // The closing brace must be consumed after the loop, or the caller would resume reading
        // inside this object.
        reader.endObject();
        return oA;
    }

    @Override
    public void write(final JsonWriter writer, final QuestionnaireStubA instance) throws IOException {
        // A null instance is written as JSON null, not as {}.
        if(instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
