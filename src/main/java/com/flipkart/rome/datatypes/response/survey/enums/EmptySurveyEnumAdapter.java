/*
 * Maps EmptySurveyEnum to and from a JSON object whose contents are ignored. Reading accepts an
 * object with any members, discards all of them and returns a new EmptySurveyEnum, so {"x":[1,2]}
 * reads the same as {}. Writing emits {} for any non-null instance.
 */
package com.flipkart.rome.datatypes.response.survey.enums;

import surveyenums.EmptySurveyEnum;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptySurveyEnumAdapter extends TypeAdapter<EmptySurveyEnum> {
    static {
        TypeToken.get(EmptySurveyEnum.class);
    }

    /**
     * The Gson context parameter is not used.
     */
    public EmptySurveyEnumAdapter(Gson context) {
    }

    @Override
    public EmptySurveyEnum read(JsonReader jsonReader) throws IOException {
        // JSON null yields null. Any non-object token is skipped whole and also yields null
        // instead of throwing.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        EmptySurveyEnum emptySurveyEnum = new EmptySurveyEnum();
        // nextName has to come before skipValue for each member, since the reader expects a name
        // next inside an object. Together they drop the member regardless of its value.
        while (jsonReader.hasNext()) {
            jsonReader.nextName();
            jsonReader.skipValue();
        }

        jsonReader.endObject();
        return emptySurveyEnum;
    }

    @Override
    public void write(JsonWriter jsonWriter, EmptySurveyEnum emptySurveyEnum) throws IOException {
        if (emptySurveyEnum == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.endObject();
    }
}
