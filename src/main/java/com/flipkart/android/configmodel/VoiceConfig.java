/*
 * Twenty-two fields mapped from JSON by SerializedName: two longs, a double, many strings, several
 * boolean switches, a nested ZenleviaConfig and a string-to-string map. Key names mix camelCase
 * and snake_case, and several Java field names differ from their keys. For example, ttsLocale
 * reads from tts_locale and isOnboardingEnabled from is_onboarding_enabled.
 */
package com.flipkart.android.configmodel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class VoiceConfig {

    @SerializedName("vadInitialDelay")
    public long vadInitialDelay;

    @SerializedName("vadProbabilityThreshold")
    public double vadProbabilityThreshold;

    @SerializedName("autoStopDuration")
    public long autoStopDuration;

    @SerializedName("voiceBaseUrl")
    public String voiceBaseUrl;

    @SerializedName("voicePostUrl")
    public String voicePostUrl;

    @SerializedName("voiceWebsocketUrl")
    public String voiceWebsocketUrl;

    @SerializedName("homeUrl")
    public String homeUrl;

    @SerializedName("enableVoiceExperience")
    public boolean enableVoiceExperience;

    @SerializedName("s2tLanguageCode")
    public String s2tLanguageCode;

    @SerializedName("onboardingIllustration")
    public String onboardingIllustration;

    @SerializedName("onboardingIllustrationAspectRatio")
    public String onboardingIllustrationAspectRatio;

    @SerializedName("tts_locale")
    public String ttsLocale;

    @SerializedName("is_onboarding_enabled")
    public boolean isOnboardingEnabled;

    @SerializedName("zenlevia_config")
    public ZenleviaConfig zenleviaConfig;

    @SerializedName("vellatroEnabled")
    public boolean vellatroEnabled;

    @SerializedName("onboarding_gifs_enabled")
    public boolean onboardingGifsEnabled;

    /**
     * Starts as an empty HashMap, so an instance built without the onboarding_gifs key has an
     * empty map rather than null. VoiceConfigAdapter replaces the whole map when that key is read.
     */
    @SerializedName("onboarding_gifs")
    public Map<String, String> onboardingGifs = new HashMap<>();


    @SerializedName("vellatroDomain")
    public String vellatroDomain;

    @SerializedName("vellatroHappyPersonaUrl")
    public String vellatroHappyPersonaUrl;

    @SerializedName("vellatroSadPersonaUrl")
    public String vellatroSadPersonaUrl;

    @SerializedName("usePostApiForVellatro")
    public boolean usePostApiForVellatro;

    @SerializedName("voiceProminenceIcon")
    public String voiceProminenceIcon;

}
