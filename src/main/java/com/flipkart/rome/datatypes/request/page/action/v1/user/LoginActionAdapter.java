/*
 * Maps PhoneRequestData to and from a JSON object whose keys differ from the Java field names.
 * String fields go through Gson's STRING adapter, addAppHash goes through
 * CommonAdapters.BooleanAdapter, and clientQueryParamMap goes through a string-to-string map
 * adapter built in the constructor. read tolerates any key order and unknown keys, then requires
 * type, countryCode, token and sessionId. write demands the same four fields and emits every key
 * in a fixed order.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.user;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import phone.PhoneRequestData;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class LoginActionAdapter extends TypeAdapter<PhoneRequestData> {
    public static final TypeToken<PhoneRequestData> typeToken = TypeToken.get(PhoneRequestData.class);

    /**
     * Built once per adapter instance with STRING for both keys and values, and reused on every
     * read and write of clientQueryParamMap.
     */
    private final TypeAdapter<Map<String, String>> mapAdapter;

    public LoginActionAdapter(Gson gson) {
        mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public PhoneRequestData read(JsonReader in) throws IOException {
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // Non-object input, such as a bare string, is skipped and read as null rather than
        // failing.
        if(JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PhoneRequestData tmpresult = new PhoneRequestData();
        while(in.hasNext()) {
            String _name = in.nextName();
            // JSON keys map to fields as follows: loginId to countryCode, loginIdPrefix to
            // phoneNumber, phoneNumberFormat to format, addAppHash to verified, loginType to
            // token, verificationType to sessionId, sourceContext to channel, and
            // clientQueryParamMap to extras. write uses the same pairs, and changing one side
            // alone would break round trips.
            switch(_name) {
                case "type":
                    tmpresult.type = TypeAdapters.STRING.read(in);
                    break;
                case "loginId":
                    tmpresult.countryCode = TypeAdapters.STRING.read(in);
                    break;
                case "loginIdPrefix":
                    tmpresult.phoneNumber = TypeAdapters.STRING.read(in);
                    break;
                case "phoneNumberFormat":
                    tmpresult.format = TypeAdapters.STRING.read(in);
                    break;
                case "addAppHash":
                    // The field's current value is handed to BooleanAdapter together with the
                    // reader, and whatever it returns replaces the field.
                    tmpresult.verified = CommonAdapters.BooleanAdapter.read(in, tmpresult.verified);
                    break;
                case "loginType":
                    tmpresult.token = TypeAdapters.STRING.read(in);
                    break;
                case "verificationType":
                    tmpresult.sessionId = TypeAdapters.STRING.read(in);
                    break;
                case "sourceContext":
                    tmpresult.channel = TypeAdapters.STRING.read(in);
                    break;
                case "clientQueryParamMap":
                    // A repeated clientQueryParamMap key replaces the whole map rather than
                    // merging entries.
                    tmpresult.extras = mapAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Error messages name the JSON key, not the field: for
        // {"type":"a","loginId":"b","loginType":"c"}, sessionId is null, so the error reads
        // "verificationType cannot be null".
        if(tmpresult.type == null) {
            throw new IOException("type cannot be null");
        }
        if(tmpresult.countryCode == null) {
            throw new IOException("loginId cannot be null");
        }
        if(tmpresult.token == null) {
            throw new IOException("loginType cannot be null");
        }
        if(tmpresult.sessionId == null) {
            throw new IOException("verificationType cannot be null");
        }
        return tmpresult;
    }

    @Override
    public void write(JsonWriter out, PhoneRequestData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            // The opening brace and the key are already written when any of these required-field
            // checks throws, so the writer holds a partial object.
            throw new IOException("type cannot be null");
        }
        out.name("loginId");
        if (value.countryCode != null) {
            TypeAdapters.STRING.write(out, value.countryCode);
        } else {
            throw new IOException("loginId cannot be null");
        }
        out.name("loginIdPrefix");
        if (value.phoneNumber != null) {
            TypeAdapters.STRING.write(out, value.phoneNumber);
        } else {
            out.nullValue();
        }
        out.name("phoneNumberFormat");
        if (value.format != null) {
            TypeAdapters.STRING.write(out, value.format);
        } else {
            out.nullValue();
        }
        out.name("addAppHash");
        // addAppHash has no null branch; value.verified is passed straight to JsonWriter.value.
        out.value(value.verified);

        out.name("loginType");
        if (value.token != null) {
            TypeAdapters.STRING.write(out, value.token);
        } else {
            throw new IOException("loginType cannot be null");
        }
        out.name("verificationType");
        if (value.sessionId != null) {
            TypeAdapters.STRING.write(out, value.sessionId);
        } else {
            throw new IOException("verificationType cannot be null");
        }
        out.name("sourceContext");
        if (value.channel != null) {
            TypeAdapters.STRING.write(out, value.channel);
        } else {
            out.nullValue();
        }
        out.name("clientQueryParamMap");
        if (value.extras != null) {
            // extras is written through the same map adapter that read it, keeping the
            // string-to-string shape in both directions.
            mapAdapter.write(out, value.extras);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
