/*
 * Picks the adapter for a requested type by comparing its raw class with a fixed set of classes,
 * building a new adapter bound to the same Gson context on each match. Any type not listed returns
 * null, which under the TypeAdapterFactory contract lets Gson try its other factories. Adapters
 * built here look up their nested adapters through the same context, so those lookups can come
 * back through this factory.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.widget5.CardWidget;
import app.widget5.ContentWidget;
import voicedata.EmptyObject;
import app.widget5.EmptyValue;
import app.widget5.ImageWidget;
import app.widget5.ScreenWidget;
import app.widget5.SectionWidget;
import app.widget5.TextPairWidget;
import app.widget5.WidgetGroup;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        // Matching is by exact class identity, so a subclass of a listed type gets no adapter from
        // this factory.
        final Class<? super T> rawType = typeToken.getRawType();
        if (rawType == WidgetGroup.class) {
            // The cast holds because the raw type was just matched; only the compile-time generic
            // check is bypassed.
            return (TypeAdapter<T>) new VoiceOptionsAdapter(context);
        } else if (rawType == ScreenWidget.class) {
            return (TypeAdapter<T>) new VoiceWidgetAdapter(context);
        } else if (rawType == ContentWidget.class) {
            return (TypeAdapter<T>) new TtsDataAdapter(context);
        } else if (rawType == EmptyObject.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapter(context);
        } else if (rawType == EmptyValue.class) {
            return (TypeAdapter<T>) new EmptyValueAdapter(context);
        } else if (rawType == CardWidget.class) {
            return (TypeAdapter<T>) new VoiceStateAdapter(context);
        } else if (rawType == SectionWidget.class) {
            return (TypeAdapter<T>) new VoiceItemAdapter(context);
        } else if (rawType == TextPairWidget.class) {
            return (TypeAdapter<T>) new VoiceTitleAdapter(context);
        } else if (rawType == ImageWidget.class) {
            return (TypeAdapter<T>) new AnimationAdapter(context);
        } else {
            // The three voicedata classes are tried only after all nine classes above fail to
            // match, and each is compared by its fully qualified name.
            if (voicedata.TtsText.class == typeToken.getRawType()) {
                return (TypeAdapter<T>) new TtsTextAdapter(context);
            }
            if (voicedata.AnimatedImage.class == typeToken.getRawType()) {
                return (TypeAdapter<T>) new AnimatedImageAdapter(context);
            }
            if (voicedata.TtsImage.class == typeToken.getRawType()) {
                return (TypeAdapter<T>) new TtsImageAdapter(context);
            }
            return null;
        }
    }
}
