/*
 * Maps PhoneLookupData to and from a JSON object with twelve keys, most of them stored in fields
 * with different names. Strings use Gson's STRING adapter, remainingAttempts uses
 * CommonAdapters.IntegerAdapter, and clientQueryParamMap uses a string-to-string map adapter built
 * once in the constructor. read collects keys in any order, skips unknown ones, and after the
 * closing brace requires actionType, countryCode, region and timezone. write checks the same four
 * fields as it reaches them and emits all keys in a fixed order.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.user;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import phone.PhoneLookupData;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class OtpRequestActionAdapter extends TypeAdapter<PhoneLookupData> {
    public static final TypeToken<PhoneLookupData> typeToken = TypeToken.get(PhoneLookupData.class);

    /**
     * Shared string-to-string map adapter, created once and reused for clientQueryParamMap on both
     * read and write.
     */
    private final TypeAdapter<Map<String, String>> mapAdapter;

    public OtpRequestActionAdapter(Gson gson) {
        mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());

    }

    @Override
    public PhoneLookupData read(JsonReader in) throws IOException {
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // Any non-object value is skipped and read as null, so malformed input of the wrong shape
        // does not raise an error.
        if(JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PhoneLookupData tmpresult = new PhoneLookupData();
        while(in.hasNext()) {
            String _name = in.nextName();
            // Repeated keys overwrite earlier values; keys outside this list are skipped along
            // with their whole value, nested or not.
            switch(_name) {
                case "type":
                    // The JSON key "type" fills actionType, while the field named type is filled
                    // from otpRequestId; mixing these up would swap the two values.
                    tmpresult.actionType = TypeAdapters.STRING.read(in);
                    break;
                case "loginId":
                    // The remaining pairs are loginId to countryCode, loginIdPrefix to
                    // phoneNumber, otp to nationalNumber, phoneNumberFormat to format, loginType
                    // to region, verificationType to timezone, sourceContext to label, otpRegex to
                    // source, and clientQueryParamMap to attributes.
                    tmpresult.countryCode = TypeAdapters.STRING.read(in);
                    break;
                case "loginIdPrefix":
                    tmpresult.phoneNumber = TypeAdapters.STRING.read(in);
                    break;
                case "otp":
                    tmpresult.nationalNumber = TypeAdapters.STRING.read(in);
                    break;
                case "otpRequestId":
                    tmpresult.type = TypeAdapters.STRING.read(in);
                    break;
                case "remainingAttempts":
                    // IntegerAdapter receives the reader and the field's current value, and its
                    // return value becomes the new carrierCode.
                    tmpresult.carrierCode = CommonAdapters.IntegerAdapter.read(in, tmpresult.carrierCode);
                    break;
                case "phoneNumberFormat":
                    tmpresult.format = TypeAdapters.STRING.read(in);
                    break;
                case "loginType":
                    tmpresult.region = TypeAdapters.STRING.read(in);
                    break;
                case "verificationType":
                    tmpresult.timezone = TypeAdapters.STRING.read(in);
                    break;
                case "sourceContext":
                    tmpresult.label = TypeAdapters.STRING.read(in);
                    break;
                case "otpRegex":
                    tmpresult.source = TypeAdapters.STRING.read(in);
                    break;
                case "clientQueryParamMap":
                    tmpresult.attributes = mapAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Messages use JSON key names, so a missing region is reported as "loginType cannot be
        // null" and a missing timezone as "verificationType cannot be null".
        if(tmpresult.actionType == null) {
            throw new IOException("type cannot be null");
        }
        if(tmpresult.countryCode == null) {
            throw new IOException("loginId cannot be null");
        }
        if(tmpresult.region == null) {
            throw new IOException("loginType cannot be null");
        }
        if(tmpresult.timezone == null) {
            throw new IOException("verificationType cannot be null");
        }
        return tmpresult;
    }

    @Override
    public void write(JsonWriter out, PhoneLookupData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        if (value.actionType != null) {
            TypeAdapters.STRING.write(out, value.actionType);
        } else {
            // Throwing here comes after "{" and the key are written, so a failed write leaves a
            // partial object in the writer.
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
        out.name("otp");
        if (value.nationalNumber != null) {
            TypeAdapters.STRING.write(out, value.nationalNumber);
        } else {
            out.nullValue();
        }
        out.name("otpRequestId");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            out.nullValue();
        }
        out.name("remainingAttempts");
        // remainingAttempts is written without a null branch, passing carrierCode straight to
        // JsonWriter.value.
        out.value(value.carrierCode);

        out.name("phoneNumberFormat");
        if (value.format != null) {
            TypeAdapters.STRING.write(out, value.format);
        } else {
            out.nullValue();
        }
        out.name("loginType");
        if (value.region != null) {
            TypeAdapters.STRING.write(out, value.region);
        } else {
            // loginType and verificationType come later in the output, so an object missing region
            // is only rejected after six keys have already been written.
            throw new IOException("loginType cannot be null");
        }
        out.name("verificationType");
        if (value.timezone != null) {
            TypeAdapters.STRING.write(out, value.timezone);
        } else {
            throw new IOException("verificationType cannot be null");
        }
        out.name("sourceContext");
        if (value.label != null) {
            TypeAdapters.STRING.write(out, value.label);
        } else {
            out.nullValue();
        }
        out.name("otpRegex");
        if (value.source != null) {
            TypeAdapters.STRING.write(out, value.source);
        } else {
            out.nullValue();
        }

        out.name("clientQueryParamMap");
        if (value.attributes != null) {
            // attributes is written with the same map adapter used by read, so keys and values
            // stay strings both ways.
            mapAdapter.write(out, value.attributes);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
