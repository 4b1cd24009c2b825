/*
 * Gson factory that supplies the video adapters by comparing the requested type's raw class for
 * exact equality, so subclasses of these types do not match. Each match creates a new adapter
 * bound to the requesting Gson. Any unmatched type returns null, which lets Gson move on to its
 * other factories. Listing from app.listing is also routed here, to VideoAssetTypeAdapter.
 */
package com.flipkart.rome.datatypes.response.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import video.VideoAsset;
import videomodel.VideoExtras;
import video.VideoMeta;
import video.VideoSeason;
import video.VideoSeasonSelection;
import video.VideoVmap;
import videomodel.Video;

public final class StagFactory implements TypeAdapterFactory {


    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getRawType drops generic parameters, so a parameterized token and a plain class token
        // for the same class compare alike.
        Class<? super T> rawType = type.getRawType();
        if (rawType == VideoExtras.class) {
            return (TypeAdapter<T>) new VideoExtrasTypeAdapter(gson);
        } else if (rawType == Video.class) {
            return (TypeAdapter<T>) new VideoTypeAdapter(gson);
        } else if (rawType == VideoSeasonSelection.class) {
            return (TypeAdapter<T>) new SeasonListAdapter(gson);
        } else if (rawType == VideoSeason.class) {
            return (TypeAdapter<T>) new SeasonAdapter(gson);
        } else if (rawType == VideoMeta.class) {
            return (TypeAdapter<T>) new MetaAdapter(gson);
        } else if (rawType == VideoVmap.class) {
            return (TypeAdapter<T>) new VmapAdapter(gson);
        } else if (rawType == VideoAsset.class) {
            return (TypeAdapter<T>) new PlayableAssetAdapter(gson);
        } else {
            // Listing is checked in the fallback branch with the same exact-class rule.
            if (app.listing.Listing.class == type.getRawType()) {
                return (TypeAdapter<T>) new VideoAssetTypeAdapter(gson);
            }
            return null;
        }
    }
}
