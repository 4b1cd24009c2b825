package com.flipkart.rome.datatypes.response.ultra.v2;

import Vf.f_2;
import Vf.w_2;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import appconfigmodel.AppConfig;
import model.ClientConfig;
import model.CompanyConfig;

/**
 * Maps ClientConfig. The CompanyConfig and AppConfig adapters are nested under the "companyConfig"
 * and "appConfig" keys.
 */
public final class ClientConfigTypeAdapter extends w_2<ClientConfig> {
    private final w_2<AppConfig> appConfigAdapter;
    private final w_2<CompanyConfig> companyConfigAdapter;

    static {
        // The type token is created but not kept.
        TypeToken.get(ClientConfig.class);
    }

    /**
     * Both nested adapters are obtained once here and reused for every read and write.
     */
    public ClientConfigTypeAdapter(f_2 gsonContext) {
        this.companyConfigAdapter = gsonContext.n(CompanyConfigTypeAdapter.COMPANY_CONFIG_TYPE_TOKEN);
        this.appConfigAdapter = gsonContext.n(AppConfigTypeAdapter.APP_CONFIG_TYPE_TOKEN);
    }

    @Override
    public ClientConfig read(Zf.a_2 reader) throws IOException {
        Zf.b_2 token = reader.peek();
        if (Zf.b_2.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (Zf.b_2.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ClientConfig clientConfig = new ClientConfig();
        // Unknown keys are skipped, and for a repeated key the last value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "companyConfig":
                    clientConfig.companyConfig = companyConfigAdapter.read(reader);
                    break;
                case "clientId":
                    clientConfig.clientId = TypeAdapters.STRING.read(reader);
                    break;
                case "appConfig":
                    clientConfig.appConfig = appConfigAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return clientConfig;
    }

    @Override
    public void write(Zf.c_2 writer, ClientConfig value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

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
        if (value.appConfig != null) {
            appConfigAdapter.write(writer, value.appConfig);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
