/*
 * Maps PhoneResponseData to and from a JSON object of fifteen keys, most of them landing in fields
 * with different names. Strings use Gson's STRING adapter, remainingAttempts uses
 * CommonAdapters.IntegerAdapter, and churned uses CommonAdapters.BooleanAdapter. One
 * string-to-string map adapter serves both data and clientQueryParamMap. read accepts keys in any
 * order, skips unknown ones, and after the closing brace requires type, countryCode, requestId and
 * sessionId. write enforces the same four fields while emitting keys in a fixed order.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.user;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import phone.PhoneResponseData;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class OtpVerifyActionAdapter extends TypeAdapter<PhoneResponseData> {
    public static final TypeToken<PhoneResponseData> typeToken = TypeToken.get(PhoneResponseData.class);

    /**
     * Created once in the constructor and shared by the data and clientQueryParamMap keys, since
     * both hold maps of strings to strings.
     */
    private final TypeAdapter<Map<String, String>> mapAdapter;

    public OtpVerifyActionAdapter(Gson gson) {
        mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public PhoneResponseData read(JsonReader in) throws IOException {
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // A value that is not an object is skipped and read as null instead of raising an error.
        if(JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PhoneResponseData tmpresult = new PhoneResponseData();
        while(in.hasNext()) {
            String _name = in.nextName();
            // Repeated keys overwrite earlier values, and unknown keys are skipped whole.
            switch(_name) {
                case "type":
                    tmpresult.type = TypeAdapters.STRING.read(in);
                    break;
                case "loginId":
                    // JSON keys map to fields as follows: loginId to countryCode, loginIdPrefix to
                    // phoneNumber, password to normalizedNumber, otp to status, otpRequestId to
                    // errorCode, remainingAttempts to retryCount, phoneNumberFormat to format,
                    // loginType to requestId, verificationType to sessionId, sourceContext to
                    // channel, churned to verified, otpRegex to message, data to headers, and
                    // clientQueryParamMap to metadata.
                    tmpresult.countryCode = TypeAdapters.STRING.read(in);
                    break;
                case "loginIdPrefix":
                    tmpresult.phoneNumber = TypeAdapters.STRING.read(in);
                    break;
                case "password":
                    tmpresult.normalizedNumber = TypeAdapters.STRING.read(in);
                    break;
                case "otp":
                    tmpresult.status = TypeAdapters.STRING.read(in);
                    break;
                case "otpRequestId":
                    tmpresult.errorCode = TypeAdapters.STRING.read(in);
                    break;
                case "remainingAttempts":
                    // The field's current value is passed along with the reader, and the returned
                    // value replaces retryCount; churned is read the same way through
                    // BooleanAdapter.
                    tmpresult.retryCount = CommonAdapters.IntegerAdapter.read(in, tmpresult.retryCount);
                    break;
                case "phoneNumberFormat":
                    tmpresult.format = TypeAdapters.STRING.read(in);
                    break;
                case "loginType":
                    tmpresult.requestId = TypeAdapters.STRING.read(in);
                    break;
                case "verificationType":
                    tmpresult.sessionId = TypeAdapters.STRING.read(in);
                    break;
                case "sourceContext":
                    tmpresult.channel = TypeAdapters.STRING.read(in);
                    break;
                case "churned":
                    tmpresult.verified = CommonAdapters.BooleanAdapter.read(in, tmpresult.verified);
                    break;
                case "otpRegex":
                    tmpresult.message = TypeAdapters.STRING.read(in);
                    break;
                case "data":
                    // headers and metadata are read by the same adapter instance, one after
                    // another as their keys arrive.
                    tmpresult.headers = mapAdapter.read(in);
                    break;
                case "clientQueryParamMap":
                    tmpresult.metadata = mapAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // These checks run only after endObject, so all keys are consumed first; errors name JSON
        // keys, so a missing requestId reads "loginType cannot be null".
        if(tmpresult.type == null) {
            throw new IOException("type cannot be null");
        }
        if(tmpresult.countryCode == null) {
            throw new IOException("loginId cannot be null");
        }
        if(tmpresult.requestId == null) {
            throw new IOException("loginType cannot be null");
        }
        if(tmpresult.sessionId == null) {
            throw new IOException("verificationType cannot be null");
        }
        return tmpresult;
    }

    @Override
    public void write(JsonWriter out, PhoneResponseData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            // The "{" and the key are already in the writer when this throws, leaving partial
            // output behind.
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
        out.name("password");
        if (value.normalizedNumber != null) {
            TypeAdapters.STRING.write(out, value.normalizedNumber);
        } else {
            out.nullValue();
        }
        out.name("otp");
        if (value.status != null) {
            TypeAdapters.STRING.write(out, value.status);
        } else {
            out.nullValue();
        }
        out.name("otpRequestId");
        if (value.errorCode != null) {
            TypeAdapters.STRING.write(out, value.errorCode);
        } else {
            out.nullValue();
        }
        out.name("remainingAttempts");
        // retryCount and, further down, verified are written with no null branch, going straight
        // to JsonWriter.value.
        out.value(value.retryCount);

        out.name("phoneNumberFormat");
        if (value.format != null) {
            TypeAdapters.STRING.write(out, value.format);
        } else {
            out.nullValue();
        }
        out.name("loginType");
        if (value.requestId != null) {
            TypeAdapters.STRING.write(out, value.requestId);
        } else {
            // Like verificationType below, this required key comes after eight keys have been
            // written, so a missing requestId fails midway through the object.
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
        out.name("churned");
        out.value(value.verified);

        out.name("otpRegex");
        if (value.message != null) {
            TypeAdapters.STRING.write(out, value.message);
        } else {
            out.nullValue();
        }
        out.name("data");
        if (value.headers != null) {
            // Null maps are written as JSON null, and the writer's serializeNulls setting decides
            // whether the key stays in the output.
            mapAdapter.write(out, value.headers);
        } else {
            out.nullValue();
        }
        out.name("clientQueryParamMap");
        if (value.metadata != null) {
            mapAdapter.write(out, value.metadata);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
