/*
 * Maps LoginInfo to a JSON object with a boolean "supportAllStates" and a "loginId" list of
 * strings. The constructor builds one list adapter that read and write share. read fills a fresh
 * LoginInfo and then requires the list. write always emits both keys and throws if the list is
 * null.
 */
package com.flipkart.rome.datatypes.request.user.signUpStatus.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import com.vimeo.stag.KnownTypeAdapters.ArrayListInstantiator;
import com.vimeo.stag.KnownTypeAdapters.PrimitiveBooleanTypeAdapter;
import com.vimeo.stag.KnownTypeAdapters.ListTypeAdapter;
import app.login.LoginInfo;

import java.io.IOException;
import java.util.List;

public final class SignUpStatusRequestTypeAdapter extends TypeAdapter<LoginInfo> {

    private static final TypeToken<LoginInfo> UNCACHED_TYPE_INFO = TypeToken.get(LoginInfo.class);
    private final TypeAdapter<List<String>> loginIdsAdapter;
    public SignUpStatusRequestTypeAdapter(Gson context) {
        super();
        // One list adapter is built per instance and reused for every read and write. Elements go
        // through STRING, and lists are created by ArrayListInstantiator.
        loginIdsAdapter = (com.google.gson.TypeAdapter) new ListTypeAdapter<>(TypeAdapters.STRING, new ArrayListInstantiator<>());
    }

    @Override
    public LoginInfo read(JsonReader reader) throws IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        LoginInfo builder = new LoginInfo();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {


                case "supportAllStates":
                    // The field's current value is passed along with the reader. If the key is
                    // missing, enabled keeps the value the new LoginInfo started with.
                    builder.enabled = PrimitiveBooleanTypeAdapter.read(reader, builder.enabled);
                    break;


                case "loginId":
                    builder.loginIds = loginIdsAdapter.read(reader);
                    break;


                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // This check runs after the object is consumed, so an object without "loginId" fails here,
        // as does one whose list read yields null.
        if (builder.loginIds == null) {
            throw new IOException("loginIds cannot be null");
        }

        return builder;
    }


    @Override
    public void write(JsonWriter w, LoginInfo value) throws IOException {
        if (value == null) {
            w.nullValue();
            return;
        }
        w.beginObject();

        w.name("supportAllStates");
        // Written directly with no null branch, unlike the list below.
        w.value(value.enabled);
        
        

        w.name("loginId");
            // Rejected before any list element is written, although the key name has already been
            // emitted.
            if (value.loginIds == null) {
                throw new IOException("loginIds cannot be null");
            }

            
        loginIdsAdapter.write(w, value.loginIds);
        
        w.endObject();
    }
}
