/*
 * Converts DeviceInfo objects to and from JSON objects using Gson's streaming reader and writer.
 * Reading walks the object's members once and matches each name against a fixed set of keys to
 * fill a fresh DeviceInfo. Keys it does not recognise are skipped. Writing emits the same keys in
 * a fixed order. It writes null for most absent fields but leaves out launchSource and
 * launchMedium entirely when they are null. The adapter holds no state, so one instance can serve
 * any number of reads and writes.
 */
package com.flipkart.rome.datatypes.request.device;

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
 * Gson adapter for DeviceInfo that reads and writes every field through static adapters, so it
 * takes nothing from the Gson context.
 */
public final class DeviceInfoTypeAdapter extends TypeAdapter<DeviceInfo> {

    static {
        TypeToken.get(DeviceInfo.class);
    }

    public DeviceInfoTypeAdapter(Gson gsonContext) {
    }

    /**
     * A JSON null or any non-object value, such as a string or an array, is consumed and returns
     * null, which keeps the reader on the next token. Inside an object, keys may come in any
     * order. If a key appears twice, it is read twice and the later value wins. A key that never
     * appears leaves its field at DeviceInfo's default. Example: {"locale":"en","x":1} sets only
     * locale and skips x.
     */
    @Override
    public DeviceInfo read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        DeviceInfo deviceInfo = new DeviceInfo();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "prip":
                    deviceInfo.prip = TypeAdapters.STRING.read(reader);
                    break;
                case "securityPatchInfo":
                    deviceInfo.securityPatchInfo = TypeAdapters.STRING.read(reader);
                    break;
                case "isAppUpdated":
                    // The field's current value is passed to CommonAdapters.BooleanAdapter.read
                    // along with the reader. isOSUpdated below follows the same pattern.
                    deviceInfo.isAppUpdated = CommonAdapters.BooleanAdapter.read(reader, deviceInfo.isAppUpdated);
                    break;
                case "locale":
                    String localeValue = TypeAdapters.STRING.read(reader);
                    deviceInfo.locale = localeValue;
                    break;
                case "iemi":
                    deviceInfo.iemi = TypeAdapters.STRING.read(reader);
                    break;
                case "deviceLanguage":
                    String deviceLanguage = TypeAdapters.STRING.read(reader);
                    deviceInfo.deviceLanguage = deviceLanguage;
                    break;
                case "referral":
                    deviceInfo.referral = TypeAdapters.STRING.read(reader);
                    break;
                case "isOSUpdated":
                    deviceInfo.isOSUpdated = CommonAdapters.BooleanAdapter.read(reader, deviceInfo.isOSUpdated);
                    break;
                case "macAddress":
                    deviceInfo.macAddress = TypeAdapters.STRING.read(reader);
                    break;
                case "timestamp":
                    // timestamp likewise hands its current value to CommonAdapters.NumberAdapter.
                    deviceInfo.timestamp = CommonAdapters.NumberAdapter.read(reader, deviceInfo.timestamp);
                    break;
                case "installId":
                    deviceInfo.installId = TypeAdapters.STRING.read(reader);
                    break;
                case "isFirstLaunch":
                    // isFirstLaunch uses Gson's own BOOLEAN adapter instead. That adapter yields
                    // null for a JSON null and parses a string such as "true", so this field can
                    // end up null.
                    deviceInfo.isFirstLaunch = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "launchSource":
                    deviceInfo.launchSource = TypeAdapters.STRING.read(reader);
                    break;
                case "launchMedium":
                    deviceInfo.launchMedium = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    // Skipping the value, including a nested object or array, keeps the reader in
                    // step, so the loop can take the next name and endObject finds the closing
                    // brace.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return deviceInfo;
    }

    /**
     * A null DeviceInfo becomes a JSON null. Otherwise timestamp, isAppUpdated and isOSUpdated go
     * straight to writer.value. Each string field and isFirstLaunch goes through its adapter, or
     * becomes an explicit null so the key stays present. Whether those null-valued keys actually
     * appear depends on the JsonWriter's serializeNulls setting.
     */
    @Override
    public void write(JsonWriter writer, DeviceInfo value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("timestamp");
        writer.value(value.timestamp);
        writer.name("referral");
        String referral = value.referral;
        if (referral != null) {
            TypeAdapters.STRING.write(writer, referral);
        } else {
            writer.nullValue();
        }
        writer.name("isAppUpdated");
        writer.value(value.isAppUpdated);
        writer.name("isOSUpdated");
        writer.value(value.isOSUpdated);
        writer.name("isFirstLaunch");
        Boolean isFirstLaunch = value.isFirstLaunch;
        if (isFirstLaunch != null) {
            TypeAdapters.BOOLEAN.write(writer, isFirstLaunch);
        } else {
            writer.nullValue();
        }
        writer.name("installId");
        String installId = value.installId;
        if (installId != null) {
            TypeAdapters.STRING.write(writer, installId);
        } else {
            writer.nullValue();
        }
        writer.name("iemi");
        String iemi = value.iemi;
        if (iemi != null) {
            TypeAdapters.STRING.write(writer, iemi);
        } else {
            writer.nullValue();
        }
        writer.name("macAddress");
        String macAddress = value.macAddress;
        if (macAddress != null) {
            TypeAdapters.STRING.write(writer, macAddress);
        } else {
            writer.nullValue();
        }
        writer.name("prip");
        String prip = value.prip;
        if (prip != null) {
            TypeAdapters.STRING.write(writer, prip);
        } else {
            writer.nullValue();
        }
        writer.name("securityPatchInfo");
        String securityPatchInfo = value.securityPatchInfo;
        if (securityPatchInfo != null) {
            TypeAdapters.STRING.write(writer, securityPatchInfo);
        } else {
            writer.nullValue();
        }
        writer.name("locale");
        String locale = value.locale;
        if (locale != null) {
            TypeAdapters.STRING.write(writer, locale);
        } else {
            writer.nullValue();
        }
        writer.name("deviceLanguage");
        String deviceLanguage = value.deviceLanguage;
        if (deviceLanguage != null) {
            TypeAdapters.STRING.write(writer, deviceLanguage);
        } else {
            writer.nullValue();
        }
        // launchSource and launchMedium work differently: when null, neither the name nor a value
        // is written, so readers see the key as absent rather than null.
        if (value.launchSource != null) {
            writer.name("launchSource");
            TypeAdapters.STRING.write(writer, value.launchSource);
        }
        if (value.launchMedium != null) {
            writer.name("launchMedium");
            TypeAdapters.STRING.write(writer, value.launchMedium);
        }
        writer.endObject();
    }
}
