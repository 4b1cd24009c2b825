/*
 * Converts a ConsentPayload to and from JSON as one string plus six nested objects, handing each
 * nested object to its own adapter. The constructor fetches those adapters once from the Gson
 * instance by type token, and StagFactory maps each of these types to an adapter. write emits all
 * seven keys in a fixed order, with null for unset parts. read accepts them in any order and skips
 * unknown keys.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.consent.ActionBanner;
import app.consent.ActionMeta;
import app.consent.ConsentPayload;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ConsentScreen extends TypeAdapter<ConsentPayload> {
    /**
     * These adapters for the six nested parts are resolved once in the constructor and reused for
     * every read and write.
     */
    private final TypeAdapter<app.consent.HeadingBanner> headingBannerAdapter;
    private final TypeAdapter<ActionBanner> consentBannerAdapter;
    private final TypeAdapter<app.consent.TncMeta> tncMetaAdapter;
    private final TypeAdapter<ActionMeta> actionMetaAdapter;
    private final TypeAdapter<app.consent.DataInfoBanner> dataInfoBannerAdapter;
    private final TypeAdapter<app.consent.ConsentMetaData> consentMetaDataAdapter;
    public static final TypeToken<ConsentPayload> TYPE_TOKEN = TypeToken.get(ConsentPayload.class);

    public ConsentScreen(Gson gsonContext) {
        // Each getAdapter call must find an adapter for its token; if Gson has none, building this
        // adapter fails too.
        this.headingBannerAdapter = gsonContext.getAdapter(HeadingBanner.TYPE_TOKEN);
        this.consentBannerAdapter = gsonContext.getAdapter(ConsentBanner.TYPE_TOKEN);
        this.tncMetaAdapter = gsonContext.getAdapter(TncMeta.TYPE_TOKEN);
        // The action meta adapter comes from the token OnboardingActionAdapter exposes and is held
        // as TypeAdapter<ActionMeta>.
        this.actionMetaAdapter = gsonContext.getAdapter(OnboardingActionAdapter.typeToken);
        this.dataInfoBannerAdapter = gsonContext.getAdapter(DataInfoBanner.TYPE_TOKEN);
        this.consentMetaDataAdapter = gsonContext.getAdapter(ConsentMetaData.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter w, ConsentPayload payload) throws IOException {
        if (payload == null) {
            w.nullValue();
            return;
        }
        w.beginObject();
        // The title key carries the payload's id field, and read maps it back the same way, so
        // renaming only one side breaks the round trip.
        w.name("title");
        String id = payload.id;
        if (id != null) {
            TypeAdapters.STRING.write(w, id);
        } else {
            w.nullValue();
        }
        w.name("heading_banner");
        app.consent.HeadingBanner headingBanner = payload.headingBanner;
        if (headingBanner != null) {
            // A nested object is passed whole to its adapter, which writes its own braces. The
            // null check here turns an unset part into a JSON null without calling that adapter.
            this.headingBannerAdapter.write(w, headingBanner);
        } else {
            w.nullValue();
        }
        w.name("consent_banner");
        ActionBanner consentBanner = payload.consentBanner;
        if (consentBanner != null) {
            this.consentBannerAdapter.write(w, consentBanner);
        } else {
            w.nullValue();
        }
        w.name("tnc_meta");
        app.consent.TncMeta tncMeta = payload.tncMeta;
        if (tncMeta != null) {
            this.tncMetaAdapter.write(w, tncMeta);
        } else {
            w.nullValue();
        }
        w.name("action_meta");
        ActionMeta actionMeta = payload.actionMeta;
        if (actionMeta != null) {
            this.actionMetaAdapter.write(w, actionMeta);
        } else {
            w.nullValue();
        }
        w.name("data_info_banner");
        app.consent.DataInfoBanner dataInfoBanner = payload.dataInfoBanner;
        if (dataInfoBanner != null) {
            this.dataInfoBannerAdapter.write(w, dataInfoBanner);
        } else {
            w.nullValue();
        }
        w.name("consent_meta_data");
        app.consent.ConsentMetaData consentMetaData = payload.consentMetaData;
        if (consentMetaData != null) {
            this.consentMetaDataAdapter.write(w, consentMetaData);
        } else {
            w.nullValue();
        }
        w.endObject();
    }

    @Override
    public ConsentPayload read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }
        // For example, "consent_meta_data": [] at the top level would be skipped here and the
        // whole payload would come back null.
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }
        r.beginObject();
        ConsentPayload payload = new ConsentPayload();
        while (r.hasNext()) {
            String _name = r.nextName();
            switch (_name) {
                case "title": {
                    payload.id = TypeAdapters.STRING.read(r);
                    break;
                }
                case "heading_banner": {
                    // Each delegated read consumes exactly one value, nested object or null, so
                    // the loop resumes at the next key. The banner adapters in this package skip a
                    // non-object value and return null, which leaves that part null.
                    payload.headingBanner = this.headingBannerAdapter.read(r);
                    break;
                }
                case "consent_banner": {
                    payload.consentBanner = this.consentBannerAdapter.read(r);
                    break;
                }
                case "tnc_meta": {
                    payload.tncMeta = this.tncMetaAdapter.read(r);
                    break;
                }
                case "action_meta": {
                    payload.actionMeta = this.actionMetaAdapter.read(r);
                    break;
                }
                case "data_info_banner": {
                    payload.dataInfoBanner = this.dataInfoBannerAdapter.read(r);
                    break;
                }
                case "consent_meta_data": {
                    payload.consentMetaData = this.consentMetaDataAdapter.read(r);
                    break;
                }
                default: {
                    // Unknown keys are skipped whole; a repeated key keeps its last value.
                    r.skipValue();
                }
            }
        }
        r.endObject();
        return payload;
    }
}
