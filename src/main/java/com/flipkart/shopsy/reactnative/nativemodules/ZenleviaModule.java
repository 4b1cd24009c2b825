/*
 * Lets JS play a named UI sound. playZenlevia maps the string key to a Zenlevia value and plays it
 * through ZenleviaManager when the key is known, then stops any text-to-speech running on the
 * current activity.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.utils.zenlevia.Zenlevia;

import zenlevia.ZenleviaManager;

import voice.vellatro.VoiceAutoListenHelper;

public class ZenleviaModule extends BaseNativeModule {

    private static final String MODULE_NAME = "ZenleviaModule";


    public ZenleviaModule(ReactApplicationContext reactContext, Context context) {
      super(reactContext, context, MODULE_NAME);
      }

    /**
     * Maps JS keys to Zenlevia values. An unknown key yields null and no sound is played.
     */
    private Zenlevia getZenlevia(String zenleviaKey) {
        switch (zenleviaKey) {
            case "fold":
                return Zenlevia.FOLD;
            case "unfold":
                return Zenlevia.UNFOLD;
            case "mic_tap":
                return Zenlevia.MIC_TAP;
            case "mic_end":
                return Zenlevia.MIC_END;
            case "pill_tap":
                return Zenlevia.PILL_TAP;
            default:
                return null;
        }
    }

    public void playZenlevia(String zenlevia) {
        Zenlevia playZenlevia = getZenlevia(zenlevia);
       if(playZenlevia != null) {
           ZenleviaManager.INSTANCE.playZenlevia(getContext(), playZenlevia);
       }
       // Runs even when the key is unknown and no sound plays, so any recognised-or-not key still
       // stops current speech.
       VoiceAutoListenHelper.INSTANCE.stopCurrentTts(getCurrentActivity());
    }
}
