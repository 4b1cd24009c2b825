package com.flipkart.mapi.model.mlogin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;

public final class MLoginTypeAdapter extends TypeAdapter<MLoginType> {
    public static final TypeToken<MLoginType> mLoginTypeToken = TypeToken.get(MLoginType.class);
    /**
     * Lookups go through these maps, so an unrecognized string reads as null where valueOf() would
     * throw; both maps must list every constant.
     */
    private static final HashMap<MLoginType, String> mLoginTypeToName;
    private static final HashMap<String, MLoginType> nameToMLoginType = new HashMap<>(6);

    static {
        MLoginType mLoginType = MLoginType.DONE;
        nameToMLoginType.put("DONE", mLoginType);
        MLoginType mLoginType2 = MLoginType.CHECKOUT_LOGIN;
        nameToMLoginType.put("CHECKOUT_LOGIN", mLoginType2);
        MLoginType mLoginType3 = MLoginType.TWO_FA_REQUIRED;
        nameToMLoginType.put("TWO_FA_REQUIRED", mLoginType3);
        MLoginType mLoginType4 = MLoginType.LEGACY_LOGIN;
        nameToMLoginType.put("LEGACY_LOGIN", mLoginType4);
        MLoginType mLoginType5 = MLoginType.UNKNOWN;
        nameToMLoginType.put("UNKNOWN", mLoginType5);
        MLoginType mLoginType6 = MLoginType.LOGIN_NOT_REQUIRED;
        nameToMLoginType.put("LOGIN_NOT_REQUIRED", mLoginType6);
        mLoginTypeToName = new HashMap<>(6);
        mLoginTypeToName.put(mLoginType3, "TWO_FA_REQUIRED");
        mLoginTypeToName.put(mLoginType2, "CHECKOUT_LOGIN");
        mLoginTypeToName.put(mLoginType, "DONE");
        mLoginTypeToName.put(mLoginType5, "UNKNOWN");
        mLoginTypeToName.put(mLoginType4, "LEGACY_LOGIN");
        mLoginTypeToName.put(mLoginType6, "LOGIN_NOT_REQUIRED");
    }

    public MLoginTypeAdapter(Gson gson) {
    }

    @Override
    public MLoginType read(JsonReader jsonReader) throws IOException {
        // A JSON null reads as null; a string matching no key also reads as null through the map
        // lookup.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return nameToMLoginType.get(jsonReader.nextString());
    }

    @Override
    public void write(JsonWriter jsonWriter, MLoginType mLoginType) throws IOException {
        // A null constant writes a JSON null; a constant missing from the map would write null as
        // well.
        jsonWriter.value(mLoginType == null ? null : mLoginTypeToName.get(mLoginType));
    }
}
