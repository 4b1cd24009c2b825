/*
 * Converts UploadConfig to and from a JSON object with eleven keys. read creates a fresh
 * UploadConfig and overwrites one field for each key it recognizes. Strings go through Gson's
 * built-in string adapter, while numbers and booleans go through the shared CommonAdapters
 * readers, which receive the field's current value. Unrecognized keys are skipped, so the input
 * may carry extra data. write emits every key in declaration order, writing primitives directly
 * and null strings as JSON null.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * GSON TypeAdapter for {@link UploadConfig}.
 */
public final class UploadConfigAdapter extends TypeAdapter<UploadConfig> {

    public static final TypeToken<UploadConfig> UPLOAD_CONFIG_TYPE =
            TypeToken.get(UploadConfig.class);

    public UploadConfigAdapter(Gson gson) {
    }

    @Override
    public UploadConfig read(JsonReader in) throws IOException {
        // JSON null maps to a null UploadConfig. Any other non-object token is consumed and also
        // yields null, so a caller cannot tell the two cases apart from the result.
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
        // A new object starts with null strings, false flags and zero numbers, and a key missing
        // from the input leaves its field at that value. For example, {"batchSize":50} gives
        // batchSize 50 and checkEligibilityScheduleFrequency 0.
        UploadConfig config = new UploadConfig();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "uploadPeriodicTitle": {
                    config.uploadPeriodicTitle =
                            TypeAdapters.STRING.read(in);
                } break;
                case "uploadPeriodicSubtitle": {
                    config.uploadPeriodicSubtitle =
                            TypeAdapters.STRING.read(in);
                } break;
                case "uploadFirstTimeTitle": {
                    config.uploadFirstTimeTitle =
                            TypeAdapters.STRING.read(in);
                } break;
                case "uploadFirstTimeSubtitle": {
                    config.uploadFirstTimeSubtitle =
                            TypeAdapters.STRING.read(in);
                } break;
                case "checkEligibilityPeriodicEnabled": {
                    // Every boolean, long and int read in this switch receives the field's current
                    // value as its second argument, which is false or 0 on a fresh object.
                    config.checkEligibilityPeriodicEnabled =
                            CommonAdapters.BooleanAdapter.read(in, config.checkEligibilityPeriodicEnabled);
                } break;
                case "checkEligibilityScheduleFrequency": {
                    config.checkEligibilityScheduleFrequency =
                            CommonAdapters.LongReader.read(in, config.checkEligibilityScheduleFrequency);
                } break;
                case "customSMSPermissionFlow": {
                    config.customSMSPermissionFlow =
                            CommonAdapters.BooleanAdapter.read(in, config.customSMSPermissionFlow);
                } break;
                case "strictBatchSizeEnabled": {
                    config.strictBatchSizeEnabled =
                            CommonAdapters.BooleanAdapter.read(in, config.strictBatchSizeEnabled);
                } break;
                case "batchSize": {
                    config.batchSize =
                            CommonAdapters.IntAdapter.read(in, config.batchSize);
                } break;
                case "EFARichViewUrl": {
                    // The key starts with an uppercase EFA and must match exactly; a key spelled
                    // efaRichViewUrl would be skipped.
                    config.EFARichViewUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "bnplKnowMoreUrl": {
                    config.bnplKnowMoreUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                // skipValue consumes a whole nested object or array, so an unknown key with a
                // structured value does not throw the loop out of step.
                default: {
                    in.skipValue();
                } break;
            }
        }
        // Called only once hasNext has returned false. It consumes the closing brace, so a caller
        // reading an enclosing structure continues from the next token.
        in.endObject();
        return config;
    }

    @Override
    public void write(JsonWriter out, UploadConfig src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("uploadPeriodicTitle");
        String uploadPeriodicTitle = src.uploadPeriodicTitle;
        if (uploadPeriodicTitle != null) {
            TypeAdapters.STRING.write(out, uploadPeriodicTitle);
        } else {
            out.nullValue();
        }
        out.name("uploadPeriodicSubtitle");
        String uploadPeriodicSubtitle = src.uploadPeriodicSubtitle;
        if (uploadPeriodicSubtitle != null) {
            TypeAdapters.STRING.write(out, uploadPeriodicSubtitle);
        } else {
            out.nullValue();
        }
        out.name("uploadFirstTimeTitle");
        String uploadFirstTimeTitle = src.uploadFirstTimeTitle;
        if (uploadFirstTimeTitle != null) {
            TypeAdapters.STRING.write(out, uploadFirstTimeTitle);
        } else {
            out.nullValue();
        }
        out.name("uploadFirstTimeSubtitle");
        String uploadFirstTimeSubtitle = src.uploadFirstTimeSubtitle;
        if (uploadFirstTimeSubtitle != null) {
            TypeAdapters.STRING.write(out, uploadFirstTimeSubtitle);
        } else {
            out.nullValue();
        }
        out.name("checkEligibilityPeriodicEnabled");
        // Primitive fields are written unconditionally, so false and 0 appear in the output even
        // when the input never had those keys.
        out.value(src.checkEligibilityPeriodicEnabled);
        out.name("checkEligibilityScheduleFrequency");
        out.value(src.checkEligibilityScheduleFrequency);
        out.name("customSMSPermissionFlow");
        out.value(src.customSMSPermissionFlow);
        out.name("strictBatchSizeEnabled");
        out.value(src.strictBatchSizeEnabled);
        out.name("batchSize");
        out.value(src.batchSize);
        out.name("EFARichViewUrl");
        String efaRichViewUrl = src.EFARichViewUrl;
        if (efaRichViewUrl != null) {
            TypeAdapters.STRING.write(out, efaRichViewUrl);
        } else {
            // If serializeNulls is off on the writer, JsonWriter omits both this name and the
            // null. The output may then lack keys that read would leave at null anyway.
            out.nullValue();
        }
        out.name("bnplKnowMoreUrl");
        String bnplKnowMoreUrl = src.bnplKnowMoreUrl;
        if (bnplKnowMoreUrl != null) {
            TypeAdapters.STRING.write(out, bnplKnowMoreUrl);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
