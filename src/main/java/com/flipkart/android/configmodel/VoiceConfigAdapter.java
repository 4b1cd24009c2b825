package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * GSON TypeAdapter for {@link VoiceConfig}.
 */
public final class VoiceConfigAdapter extends TypeAdapter<VoiceConfig> {

    public static final TypeToken<VoiceConfig> VOICE_CONFIG_TYPE =
            TypeToken.get(VoiceConfig.class);

    /**
     * Resolved from gson so that any adapter registered for ZenleviaConfig is used. It is fetched
     * once and reused.
     */
    private final TypeAdapter<ZenleviaConfig> zenleviaConfigAdapter;
    private final TypeAdapter<Map<String, String>> onboardingGifsAdapter;

    public VoiceConfigAdapter(Gson gson) {
        zenleviaConfigAdapter = gson.getAdapter(ZenleviaConfigAdapter.typeToken);
        // Built once here rather than looked up through gson.
        onboardingGifsAdapter = new CommonAdapters.MapAdapter<>(
                TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public VoiceConfig read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and yields null, the same result as a JSON null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Starts from the field initializers, so onboardingGifs is an empty map, not null, when
        // "onboarding_gifs" is absent.
        VoiceConfig obj = new VoiceConfig();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                // Some keys are snake_case (tts_locale, is_onboarding_enabled, zenlevia_config,
                // onboarding_gifs_enabled, onboarding_gifs) and the rest are camelCase. Each must
                // match the input exactly.
                case "vadInitialDelay": {
                    obj.vadInitialDelay =
                            CommonAdapters.LongReader.read(in, obj.vadInitialDelay);
                } break;
                case "vadProbabilityThreshold": {
                    obj.vadProbabilityThreshold =
                            CommonAdapters.DoubleAdapter2.read(in, obj.vadProbabilityThreshold);
                } break;
                case "autoStopDuration": {
                    obj.autoStopDuration =
                            CommonAdapters.LongReader.read(in, obj.autoStopDuration);
                } break;
                // A JSON null sets this field to null, which the check after the loop then
                // rejects.
                case "voiceBaseUrl": {
                    obj.voiceBaseUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "voicePostUrl": {
                    obj.voicePostUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "voiceWebsocketUrl": {
                    obj.voiceWebsocketUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "homeUrl": {
                    obj.homeUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "enableVoiceExperience": {
                    obj.enableVoiceExperience =
                            CommonAdapters.BooleanAdapter.read(in, obj.enableVoiceExperience);
                } break;
                case "s2tLanguageCode": {
                    obj.s2tLanguageCode =
                            TypeAdapters.STRING.read(in);
                } break;
                case "onboardingIllustration": {
                    obj.onboardingIllustration =
                            TypeAdapters.STRING.read(in);
                } break;
                case "onboardingIllustrationAspectRatio": {
                    obj.onboardingIllustrationAspectRatio =
                            TypeAdapters.STRING.read(in);
                } break;
                case "tts_locale": {
                    obj.ttsLocale =
                            TypeAdapters.STRING.read(in);
                } break;
                case "is_onboarding_enabled": {
                    obj.isOnboardingEnabled =
                            CommonAdapters.BooleanAdapter.read(in, obj.isOnboardingEnabled);
                } break;
                case "zenlevia_config": {
                    obj.zenleviaConfig =
                            zenleviaConfigAdapter.read(in);
                } break;
                case "vellatroEnabled": {
                    obj.vellatroEnabled =
                            CommonAdapters.BooleanAdapter.read(in, obj.vellatroEnabled);
                } break;
                case "onboarding_gifs_enabled": {
                    obj.onboardingGifsEnabled =
                            CommonAdapters.BooleanAdapter.read(in, obj.onboardingGifsEnabled);
                } break;
                case "onboarding_gifs": {
                    // An explicit value here, including null, overwrites the default empty map
                    // with whatever this adapter returns.
                    obj.onboardingGifs =
                            onboardingGifsAdapter.read(in);
                } break;
                case "vellatroDomain": {
                    obj.vellatroDomain =
                            TypeAdapters.STRING.read(in);
                } break;
                case "vellatroHappyPersonaUrl": {
                    obj.vellatroHappyPersonaUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "vellatroSadPersonaUrl": {
                    obj.vellatroSadPersonaUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "usePostApiForVellatro": {
                    obj.usePostApiForVellatro =
                            CommonAdapters.BooleanAdapter.read(in, obj.usePostApiForVellatro);
                } break;
                case "voiceProminenceIcon": {
                    obj.voiceProminenceIcon =
                            TypeAdapters.STRING.read(in);
                } break;
                default: {
                    in.skipValue();
                } break;
            }
        }
        // The checks run only after the whole object is consumed, because the required keys may
        // appear anywhere in it. Primitives are not checked, so a missing vadInitialDelay reads as
        // 0.
        in.endObject();
        // Validate required non-primitive fields
        if (obj.voiceBaseUrl == null) {
            // read throws instead of returning a partly filled object. The same applies to homeUrl
            // and s2tLanguageCode below.
            throw new IOException("voiceBaseUrl cannot be null");
        }
        if (obj.homeUrl == null) {
            throw new IOException("homeUrl cannot be null");
        }
        if (obj.s2tLanguageCode == null) {
            throw new IOException("s2tLanguageCode cannot be null");
        }
        return obj;
    }

    @Override
    public void write(JsonWriter out, VoiceConfig src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        // Mirrors read: each required string is checked when its turn comes in the fixed key
        // order.
        out.beginObject();
        out.name("vadInitialDelay");
        out.value(src.vadInitialDelay);
        out.name("vadProbabilityThreshold");
        // A strict JsonWriter rejects NaN and infinite doubles, so vadProbabilityThreshold must be
        // finite to be written.
        out.value(src.vadProbabilityThreshold);
        out.name("autoStopDuration");
        out.value(src.autoStopDuration);
        out.name("voiceBaseUrl");
        String f3 = src.voiceBaseUrl;
        // Throws instead of writing null, so the output stays readable by read. Keys written
        // before this point are already in the stream.
        if (f3 == null) {
            throw new IOException("voiceBaseUrl cannot be null");
        }
        TypeAdapters.STRING.write(out, f3);
        out.name("voicePostUrl");
        String f4 = src.voicePostUrl;
        if (f4 != null) {
            TypeAdapters.STRING.write(out, f4);
        } else {
            out.nullValue();
        }
        out.name("voiceWebsocketUrl");
        String f5 = src.voiceWebsocketUrl;
        if (f5 != null) {
            TypeAdapters.STRING.write(out, f5);
        } else {
            out.nullValue();
        }
        out.name("homeUrl");
        String f6 = src.homeUrl;
        // Same rule as voiceBaseUrl.
        if (f6 == null) {
            throw new IOException("homeUrl cannot be null");
        }
        TypeAdapters.STRING.write(out, f6);
        out.name("enableVoiceExperience");
        out.value(src.enableVoiceExperience);
        out.name("s2tLanguageCode");
        String f8 = src.s2tLanguageCode;
        // Same rule as voiceBaseUrl.
        if (f8 == null) {
            throw new IOException("s2tLanguageCode cannot be null");
        }
        TypeAdapters.STRING.write(out, f8);
        out.name("onboardingIllustration");
        String f9 = src.onboardingIllustration;
        if (f9 != null) {
            TypeAdapters.STRING.write(out, f9);
        } else {
            out.nullValue();
        }
        out.name("onboardingIllustrationAspectRatio");
        String f10 = src.onboardingIllustrationAspectRatio;
        if (f10 != null) {
            TypeAdapters.STRING.write(out, f10);
        } else {
            out.nullValue();
        }
        out.name("tts_locale");
        String f11 = src.ttsLocale;
        if (f11 != null) {
            TypeAdapters.STRING.write(out, f11);
        } else {
            out.nullValue();
        }
        out.name("is_onboarding_enabled");
        // Written under the snake_case key that read expects, not under the field name.
        out.value(src.isOnboardingEnabled);
        out.name("zenlevia_config");
        ZenleviaConfig f13 = src.zenleviaConfig;
        if (f13 != null) {
            zenleviaConfigAdapter.write(out, f13);
        } else {
            out.nullValue();
        }
        out.name("vellatroEnabled");
        out.value(src.vellatroEnabled);
        out.name("onboarding_gifs_enabled");
        out.value(src.onboardingGifsEnabled);
        // A null map is written as JSON null rather than as an empty object.
        out.name("onboarding_gifs");
        Map<String, String> f15 = src.onboardingGifs;
        if (f15 != null) {
            onboardingGifsAdapter.write(out, f15);
        } else {
            out.nullValue();
        }
        out.name("vellatroDomain");
        String f16 = src.vellatroDomain;
        if (f16 != null) {
            TypeAdapters.STRING.write(out, f16);
        } else {
            out.nullValue();
        }
        out.name("vellatroHappyPersonaUrl");
        String f17 = src.vellatroHappyPersonaUrl;
        if (f17 != null) {
            TypeAdapters.STRING.write(out, f17);
        } else {
            out.nullValue();
        }
        out.name("vellatroSadPersonaUrl");
        String f18 = src.vellatroSadPersonaUrl;
        if (f18 != null) {
            TypeAdapters.STRING.write(out, f18);
        } else {
            out.nullValue();
        }
        out.name("usePostApiForVellatro");
        out.value(src.usePostApiForVellatro);
        out.name("voiceProminenceIcon");
        String f20 = src.voiceProminenceIcon;
        if (f20 != null) {
            TypeAdapters.STRING.write(out, f20);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
