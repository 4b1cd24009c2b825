/*
 * Maps MLoginType constants to and from JSON strings through two lookup tables built once when the
 * class loads. read turns a string into its constant and write turns a constant back into the same
 * name, so a round trip keeps the value.
 */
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
     * Reverse table used by write; both tables hold the same six pairs, one for each constant, so
     * every non-null constant has a name.
     */
    private static final HashMap<MLoginType, String> mLoginTypeToName;
    /**
     * Capacity 6 matches the six constants.
     */
    private static final HashMap<String, MLoginType> nameToMLoginType = new HashMap<>(6);

    static {
        MLoginType done = MLoginType.DONE;
        nameToMLoginType.put("DONE", done);
        MLoginType checkoutLogin = MLoginType.CHECKOUT_LOGIN;
        nameToMLoginType.put("CHECKOUT_LOGIN", checkoutLogin);
        MLoginType twoFaRequired = MLoginType.TWO_FA_REQUIRED;
        nameToMLoginType.put("TWO_FA_REQUIRED", twoFaRequired);
        MLoginType legacyLogin = MLoginType.LEGACY_LOGIN;
        nameToMLoginType.put("LEGACY_LOGIN", legacyLogin);
        MLoginType unknown = MLoginType.UNKNOWN;
        nameToMLoginType.put("UNKNOWN", unknown);
        MLoginType loginNotRequired = MLoginType.LOGIN_NOT_REQUIRED;
        nameToMLoginType.put("LOGIN_NOT_REQUIRED", loginNotRequired);
        mLoginTypeToName = new HashMap<>(6);
        mLoginTypeToName.put(twoFaRequired, "TWO_FA_REQUIRED");
        mLoginTypeToName.put(checkoutLogin, "CHECKOUT_LOGIN");
        mLoginTypeToName.put(done, "DONE");
        mLoginTypeToName.put(unknown, "UNKNOWN");
        mLoginTypeToName.put(legacyLogin, "LEGACY_LOGIN");
        mLoginTypeToName.put(loginNotRequired, "LOGIN_NOT_REQUIRED");
    }

    public MLoginTypeAdapter(Gson gson) {
    }

    @Override
    public MLoginType read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // The lookup is exact and case-sensitive: "DONE" gives DONE, while "done" or any unlisted
        // name gives null and not an error. An object or array token makes nextString throw
        // instead.
        return nameToMLoginType.get(jsonReader.nextString());
    }

    @Override
    public void write(JsonWriter jsonWriter, MLoginType mLoginType) throws IOException {
        // A null constant is written as JSON null.
        jsonWriter.value(mLoginType == null ? null : mLoginTypeToName.get(mLoginType));
    }
}
