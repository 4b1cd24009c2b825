/*
 * Converts VoiceConfig to and from a JSON object with twenty-two keys. read walks the object once
 * and routes each recognized key to a string, boolean, long or double reader. The zenlevia_config
 * value goes to an adapter taken from Gson, and onboarding_gifs goes to a string map adapter built
 * in the constructor. After the loop, read throws an IOException if voiceBaseUrl, homeUrl or
 * s2tLanguageCode is missing or null. write emits every key in a fixed order and enforces the same
 * three required strings, writing every other null reference field as JSON null.
 */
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
    /**
     * Built directly from Gson's string adapter, used for both keys and values, plus a map
     * constructor; it is not looked up in the Gson instance. Both keys and values of
     * onboarding_gifs are therefore read as strings.
     */
    private final TypeAdapter<Map<String, String>> onboardingGifsAdapter;

    public VoiceConfigAdapter(Gson gson) {
        zenleviaConfigAdapter = gson.getAdapter(ZenleviaConfigAdapter.typeToken);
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
        // A non-object value is skipped and returns null before the required-field checks run. So
        // "voice": "off" yields a null VoiceConfig without an IOException.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // The new instance already holds an empty onboardingGifs map and zero or false primitives,
        // so a key absent from the input keeps those defaults.
        VoiceConfig config = new VoiceConfig();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                // Some keys are snake_case (tts_locale, is_onboarding_enabled, zenlevia_config,
                // onboarding_gifs_enabled, onboarding_gifs) and the rest are camelCase. Each must
                // match the input exactly.
                case "vadInitialDelay": {
                    // The current value, 0 on a fresh object, goes in as the second argument. If
                    // the key appears twice, it is read again and the later value wins.
                    config.vadInitialDelay =
                            CommonAdapters.LongReader.read(in, config.vadInitialDelay);
                } break;
                case "vadProbabilityThreshold": {
                    // DoubleAdapter2 receives the current value, 0.0 on a fresh object, just as
                    // the other primitive readers here receive theirs.
                    config.vadProbabilityThreshold =
                            CommonAdapters.DoubleAdapter2.read(in, config.vadProbabilityThreshold);
                } break;
                case "autoStopDuration": {
                    config.autoStopDuration =
                            CommonAdapters.LongReader.read(in, config.autoStopDuration);
                } break;
                case "voiceBaseUrl": {
                    // Gson's string adapter returns null for JSON null, so "voiceBaseUrl": null
                    // passes this case and is then rejected by the check after the loop.
                    config.voiceBaseUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "voicePostUrl": {
                    config.voicePostUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "voiceWebsocketUrl": {
                    config.voiceWebsocketUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "homeUrl": {
                    config.homeUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "enableVoiceExperience": {
                    config.enableVoiceExperience =
                            CommonAdapters.BooleanAdapter.read(in, config.enableVoiceExperience);
                } break;
                case "s2tLanguageCode": {
                    config.s2tLanguageCode =
                            TypeAdapters.STRING.read(in);
                } break;
                case "onboardingIllustration": {
                    config.onboardingIllustration =
                            TypeAdapters.STRING.read(in);
                } break;
                case "onboardingIllustrationAspectRatio": {
                    config.onboardingIllustrationAspectRatio =
                            TypeAdapters.STRING.read(in);
                } break;
                case "tts_locale": {
                    config.ttsLocale =
                            TypeAdapters.STRING.read(in);
                } break;
                case "is_onboarding_enabled": {
                    config.isOnboardingEnabled =
                            CommonAdapters.BooleanAdapter.read(in, config.isOnboardingEnabled);
                } break;
                case "zenlevia_config": {
                    // The nested value is handed whole to the resolved adapter, which has to
                    // consume exactly one JSON value so the loop resumes at the next key.
                    config.zenleviaConfig =
                            zenleviaConfigAdapter.read(in);
                } break;
                case "vellatroEnabled": {
                    config.vellatroEnabled =
                            CommonAdapters.BooleanAdapter.read(in, config.vellatroEnabled);
                } break;
                case "onboarding_gifs_enabled": {
                    config.onboardingGifsEnabled =
                            CommonAdapters.BooleanAdapter.read(in, config.onboardingGifsEnabled);
                } break;
                case "onboarding_gifs": {
                    // Replaces the default empty map outright rather than merging into it, so a
                    // second onboarding_gifs key discards the first one's entries.
                    config.onboardingGifs =
                            onboardingGifsAdapter.read(in);
                } break;
                case "vellatroDomain": {
                    config.vellatroDomain =
                            TypeAdapters.STRING.read(in);
                } break;
                case "vellatroHappyPersonaUrl": {
                    config.vellatroHappyPersonaUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "vellatroSadPersonaUrl": {
                    config.vellatroSadPersonaUrl =
                            TypeAdapters.STRING.read(in);
                } break;
                case "usePostApiForVellatro": {
                    config.usePostApiForVellatro =
                            CommonAdapters.BooleanAdapter.read(in, config.usePostApiForVellatro);
                } break;
                case "voiceProminenceIcon": {
                    config.voiceProminenceIcon =
                            TypeAdapters.STRING.read(in);
                } break;
                default: {
                    // Unknown keys are consumed with skipValue whatever the shape of their value,
                    // and they leave no trace in the result.
                    in.skipValue();
                } break;
            }
        }
        // The object is fully consumed before validation, so a thrown IOException leaves the
        // reader positioned after this object's closing brace.
        in.endObject();
        // Validate required non-primitive fields
        if (config.voiceBaseUrl == null) {
            throw new IOException("voiceBaseUrl cannot be null");
        }
        if (config.homeUrl == null) {
            throw new IOException("homeUrl cannot be null");
        }
        if (config.s2tLanguageCode == null) {
            throw new IOException("s2tLanguageCode cannot be null");
        }
        return config;
    }

    @Override
    public void write(JsonWriter out, VoiceConfig src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("vadInitialDelay");
        // Primitive fields are written as-is, so a config that never had these keys still emits 0
        // and false values.
        out.value(src.vadInitialDelay);
        out.name("vadProbabilityThreshold");
        // JsonWriter.value(double) throws IllegalArgumentException for NaN or infinity unless the
        // writer is lenient.
        out.value(src.vadProbabilityThreshold);
        out.name("autoStopDuration");
        out.value(src.autoStopDuration);
        out.name("voiceBaseUrl");
        String voiceBaseUrl = src.voiceBaseUrl;
        // Applies the same required-field rule as read: a null voiceBaseUrl aborts write with an
        // IOException instead of emitting JSON null.
        if (voiceBaseUrl == null) {
            throw new IOException("voiceBaseUrl cannot be null");
        }
        TypeAdapters.STRING.write(out, voiceBaseUrl);
        out.name("voicePostUrl");
        String voicePostUrl = src.voicePostUrl;
        if (voicePostUrl != null) {
            TypeAdapters.STRING.write(out, voicePostUrl);
        } else {
            // Optional strings such as voicePostUrl are written as JSON null. If serializeNulls is
            // off, JsonWriter leaves out the name as well.
            out.nullValue();
        }
        out.name("voiceWebsocketUrl");
        String voiceWebsocketUrl = src.voiceWebsocketUrl;
        if (voiceWebsocketUrl != null) {
            TypeAdapters.STRING.write(out, voiceWebsocketUrl);
        } else {
            out.nullValue();
        }
        out.name("homeUrl");
        String homeUrl = src.homeUrl;
        if (homeUrl == null) {
            throw new IOException("homeUrl cannot be null");
        }
        TypeAdapters.STRING.write(out, homeUrl);
        out.name("enableVoiceExperience");
        out.value(src.enableVoiceExperience);
        out.name("s2tLanguageCode");
        String s2tLanguageCode = src.s2tLanguageCode;
        if (s2tLanguageCode == null) {
            throw new IOException("s2tLanguageCode cannot be null");
        }
        TypeAdapters.STRING.write(out, s2tLanguageCode);
        out.name("onboardingIllustration");
        String onboardingIllustration = src.onboardingIllustration;
        if (onboardingIllustration != null) {
            TypeAdapters.STRING.write(out, onboardingIllustration);
        } else {
            out.nullValue();
        }
        out.name("onboardingIllustrationAspectRatio");
        String onboardingIllustrationAspectRatio = src.onboardingIllustrationAspectRatio;
        if (onboardingIllustrationAspectRatio != null) {
            TypeAdapters.STRING.write(out, onboardingIllustrationAspectRatio);
        } else {
            out.nullValue();
        }
        // The output key is tts_locale, matching the read case, although the field is named
        // ttsLocale.
        out.name("tts_locale");
        String ttsLocale = src.ttsLocale;
        if (ttsLocale != null) {
            TypeAdapters.STRING.write(out, ttsLocale);
        } else {
            out.nullValue();
        }
        out.name("is_onboarding_enabled");
        out.value(src.isOnboardingEnabled);
        out.name("zenlevia_config");
        ZenleviaConfig zenleviaConfig = src.zenleviaConfig;
        if (zenleviaConfig != null) {
            // Delegates to the adapter resolved from Gson, so the nested object's layout is
            // whatever that adapter writes.
            zenleviaConfigAdapter.write(out, zenleviaConfig);
        } else {
            out.nullValue();
        }
        out.name("vellatroEnabled");
        out.value(src.vellatroEnabled);
        out.name("onboarding_gifs_enabled");
        out.value(src.onboardingGifsEnabled);
        out.name("onboarding_gifs");
        Map<String, String> onboardingGifs = src.onboardingGifs;
        if (onboardingGifs != null) {
            // A config read without onboarding_gifs still holds the default empty map, so it takes
            // this branch and the key is written. Only a field set to null reaches the else
            // branch.
            onboardingGifsAdapter.write(out, onboardingGifs);
        } else {
            out.nullValue();
        }
        out.name("vellatroDomain");
        String vellatroDomain = src.vellatroDomain;
        if (vellatroDomain != null) {
            TypeAdapters.STRING.write(out, vellatroDomain);
        } else {
            out.nullValue();
        }
        out.name("vellatroHappyPersonaUrl");
        String vellatroHappyPersonaUrl = src.vellatroHappyPersonaUrl;
        if (vellatroHappyPersonaUrl != null) {
            TypeAdapters.STRING.write(out, vellatroHappyPersonaUrl);
        } else {
            out.nullValue();
        }
        out.name("vellatroSadPersonaUrl");
        String vellatroSadPersonaUrl = src.vellatroSadPersonaUrl;
        if (vellatroSadPersonaUrl != null) {
            TypeAdapters.STRING.write(out, vellatroSadPersonaUrl);
        } else {
            out.nullValue();
        }
        out.name("usePostApiForVellatro");
        out.value(src.usePostApiForVellatro);
        out.name("voiceProminenceIcon");
        String voiceProminenceIcon = src.voiceProminenceIcon;
        if (voiceProminenceIcon != null) {
            TypeAdapters.STRING.write(out, voiceProminenceIcon);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
