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

    /**
     * No delegate adapters are held because every field is a string or a primitive.
     */
    public UploadConfigAdapter(Gson gson) {
    }

    @Override
    public UploadConfig read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and yields null rather than an exception, the same result
        // as a JSON null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Fields whose keys are absent keep Java defaults: null strings, false flags, and 0 for
        // batchSize and checkEligibilityScheduleFrequency.
        UploadConfig obj = new UploadConfig();
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "uploadPeriodicTitle": {
                    obj.uploadPeriodicTitle =
                            TypeAdapters.STRING.read(in);
                } break;
                case "uploadPeriodicSubtitle": {
                    obj.uploadPeriodicSubtitle =
                            TypeAdapters.STRING.read(in);
                } break;
                case "uploadFirstTimeTitle": {
                    obj.uploadFirstTimeTitle =
                            TypeAdapters.STRING.read(in);
                } break;
                case "uploadFirstTimeSubtitle": {
                    obj.uploadFirstTimeSubtitle =
                            TypeAdapters.STRING.read(in);
                } break;
                case "checkEligibilityPeriodicEnabled": {
                    obj.checkEligibilityPeriodicEnabled =
                            CommonAdapters.BooleanAdapter.read(in, obj.checkEligibilityPeriodicEnabled);
                } break;
                case "checkEligibilityScheduleFrequency": {
                    obj.checkEligibilityScheduleFrequency =
                            CommonAdapters.LongReader.read(in, obj.checkEligibilityScheduleFrequency);
                } break;
                case "customSMSPermissionFlow": {
                    obj.customSMSPermissionFlow =
                            CommonAdapters.BooleanAdapter.read(in, obj.customSMSPermissionFlow);
                } break;
                case "strictBatchSizeEnabled": {
                    obj.strictBatchSizeEnabled =
                            CommonAdapters.BooleanAdapter.read(in, obj.strictBatchSizeEnabled);
                } break;
                case "batchSize": {
                    obj.batchSize =
                            CommonAdapters.IntAdapter.read(in, obj.batchSize);
                } break;
                case "EFARichViewUrl": {
                    obj.EFARichViewUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "bnplKnowMoreUrl": {
                    obj.bnplKnowMoreUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                // Unknown keys are skipped, so added fields do not break parsing.
                default: {
                    in.skipValue();
                } break;
            }
        }
        in.endObject();
        return obj;
    }

    @Override
    public void write(JsonWriter out, UploadConfig src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Every key is written in a fixed order. Null strings become JSON null, subject to the
        // writer's serializeNulls setting.
        out.name("uploadPeriodicTitle");
        String f0 = src.uploadPeriodicTitle;
        if (f0 != null) {
            TypeAdapters.STRING.write(out, f0);
        } else {
            out.nullValue();
        }
        out.name("uploadPeriodicSubtitle");
        String f1 = src.uploadPeriodicSubtitle;
        if (f1 != null) {
            TypeAdapters.STRING.write(out, f1);
        } else {
            out.nullValue();
        }
        out.name("uploadFirstTimeTitle");
        String f2 = src.uploadFirstTimeTitle;
        if (f2 != null) {
            TypeAdapters.STRING.write(out, f2);
        } else {
            out.nullValue();
        }
        out.name("uploadFirstTimeSubtitle");
        String f3 = src.uploadFirstTimeSubtitle;
        if (f3 != null) {
            TypeAdapters.STRING.write(out, f3);
        } else {
            out.nullValue();
        }
        // Primitives are written unconditionally, so after a round trip a default false or 0 looks
        // the same as an explicit one.
        out.name("checkEligibilityPeriodicEnabled");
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
        String f7 = src.EFARichViewUrl;
        if (f7 != null) {
            TypeAdapters.STRING.write(out, f7);
        } else {
            out.nullValue();
        }
        out.name("bnplKnowMoreUrl");
        String f8 = src.bnplKnowMoreUrl;
        if (f8 != null) {
            TypeAdapters.STRING.write(out, f8);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
