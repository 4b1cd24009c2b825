/*
 * Converts GenerateOtpRequest to and from JSON with four keys. flowType is required, newLoginId
 * and phoneNumberFormat are optional strings, and addAppHash is written straight as a value. write
 * keeps a fixed key order and throws if flowType is null. read matches keys in any order, skips
 * unknown ones, and rejects the result if flowType is still null once the object closes.
 */
package com.flipkart.rome.datatypes.request.user.generateotp.v8;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import adapters.GsonAdapters;
import generateotp.GenerateOtpRequest;

public final class GenerateOtpRequestTypeAdapter extends TypeAdapter<GenerateOtpRequest> {
    private static final String FLOWTYPE = "flowType";
    private static final String NEWLOGINID = "newLoginId";
    private static final String ADDAPPHASH = "addAppHash";
    private static final String PHONENUMBERFORMAT = "phoneNumberFormat";

    public GenerateOtpRequestTypeAdapter(Gson gson) {
    }

    static {
        TypeToken.get(GenerateOtpRequest.class);
    }

    @Override
    public void write(JsonWriter out, GenerateOtpRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name(FLOWTYPE);
        // The exception comes after beginObject and the flowType name, so the writer is left
        // inside an unfinished object.
        if (value.flowType != null) {
            TypeAdapters.STRING.write(out, value.flowType);
        } else {
            throw new IOException("flowType cannot be null");
        }
        out.name(NEWLOGINID);
        if (value.newLoginId != null) {
            TypeAdapters.STRING.write(out, value.newLoginId);
        } else {
            out.nullValue();
        }
        out.name(ADDAPPHASH);
        // addAppHash goes directly to JsonWriter.value with no null branch, unlike the string
        // fields. Which value overload runs is fixed by the field's declared type in
        // GenerateOtpRequest.
        out.value(value.addAppHash);
        out.name(PHONENUMBERFORMAT);
        if (value.phoneNumberFormat != null) {
            TypeAdapters.STRING.write(out, value.phoneNumberFormat);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    /**
     * Read an instance of {@code GenerateOtpRequest} from {@code in}.
     */
    @Override
    public GenerateOtpRequest read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        GenerateOtpRequest instance = new GenerateOtpRequest();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case (FLOWTYPE):
                    instance.flowType = TypeAdapters.STRING.read(in);
                    break;
                case (NEWLOGINID):
                    instance.newLoginId = TypeAdapters.STRING.read(in);
                    break;
                case (ADDAPPHASH):
                    // Unlike the other fields, whose adapters take only the reader,
                    // BooleanAdapter.read is also given the field's current value on the new
                    // instance.
                    instance.addAppHash = GsonAdapters.BooleanAdapter.read(in, instance.addAppHash);
                    break;
                case (PHONENUMBERFORMAT):
                    instance.phoneNumberFormat = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Only flowType is checked here, so newLoginId and phoneNumberFormat may stay null.
        // Example: {"newLoginId":"x"} is consumed fully and then throws "flowType cannot be null".
        if (instance.flowType == null) {
            throw new IOException("flowType cannot be null");
        }
        return instance;
    }
}
