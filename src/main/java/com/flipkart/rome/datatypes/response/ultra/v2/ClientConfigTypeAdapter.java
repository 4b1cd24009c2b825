/*
 * Converts ClientConfig objects to and from JSON. It handles clientId as a plain string and hands
 * the nested companyConfig and appConfig objects to adapters that the given Gson instance resolves
 * through the public type tokens of CompanyConfigTypeAdapter and AppConfigTypeAdapter. Both nested
 * adapters are looked up once in the constructor and reused for every read and write.
 */
package com.flipkart.rome.datatypes.response.ultra.v2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import model.AppConfig;
import model.ClientConfig;
import model.CompanyConfig;

public final class ClientConfigTypeAdapter extends TypeAdapter<ClientConfig> {
    private final TypeAdapter<AppConfig> appConfigAdapter;
    private final TypeAdapter<CompanyConfig> companyConfigAdapter;

    static {
        // The type token is created but not kept.
        TypeToken.get(ClientConfig.class);
    }

    public ClientConfigTypeAdapter(Gson gsonContext) {
        this.companyConfigAdapter = gsonContext.getAdapter(CompanyConfigTypeAdapter.COMPANY_CONFIG_TYPE_TOKEN);
        // When StagFactory is registered, this lookup creates an AppConfigTypeAdapter, which
        // resolves its own menu item and platform adapters in turn. Building one
        // ClientConfigTypeAdapter therefore pulls in the whole adapter tree.
        this.appConfigAdapter = gsonContext.getAdapter(AppConfigTypeAdapter.APP_CONFIG_TYPE_TOKEN);
    }

    @Override
    public ClientConfig read(com.google.gson.stream.JsonReader reader) throws IOException {
        com.google.gson.stream.JsonToken token = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // As in the other adapters here, a non-object value is skipped and read as null.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ClientConfig clientConfig = new ClientConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "companyConfig":
                    // With CompanyConfigTypeAdapter behind it, the nested read consumes the whole
                    // value, including a null or a non-object. That leaves the reader at the next
                    // key.
                    clientConfig.companyConfig = companyConfigAdapter.read(reader);
                    break;
                case "clientId":
                    clientConfig.clientId = TypeAdapters.STRING.read(reader);
                    break;
                case "appConfig":
                    clientConfig.appConfig = appConfigAdapter.read(reader);
                    break;
                // Unknown top-level keys are skipped with their values. Repeated keys keep the
                // last value.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return clientConfig;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, ClientConfig value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // clientId is written first, then the two nested objects. Read accepts these keys in any
        // order.
        writer.beginObject();
        writer.name("clientId");
        if (value.clientId != null) {
            TypeAdapters.STRING.write(writer, value.clientId);
        } else {
            writer.nullValue();
        }
        writer.name("companyConfig");
        if (value.companyConfig != null) {
            companyConfigAdapter.write(writer, value.companyConfig);
        } else {
            writer.nullValue();
        }
        writer.name("appConfig");
        // A present appConfig is written by the resolved adapter, which emits its own object. A
        // null one goes through the same nullValue handling as the other fields.
        if (value.appConfig != null) {
            appConfigAdapter.write(writer, value.appConfig);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
