/*
 * Gson factory for watermark data: WatermarkInsets, Watermark and EmptyWatermark each get their
 * own newly created adapter, chosen by exact raw-class equality. A subclass of Watermark does not
 * match, and every unlisted type returns null so Gson consults its other factories.
 */
package com.flipkart.rome.datatypes.response.video.playbackcontext.watermark;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (watermark.WatermarkInsets.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new WatermarkInsetsAdapter(gson);
        }
        if (watermark.Watermark.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new WatermarkAdapter(gson);
        }
        if (watermark.EmptyWatermark.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new EmptyWatermarkAdapter(gson);
        }
        return null;
    }
}
