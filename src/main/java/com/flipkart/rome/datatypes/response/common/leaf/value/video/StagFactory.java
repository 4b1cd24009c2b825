/*
 * Gson TypeAdapterFactory that hands out the adapters for a fixed set of widget, media and video
 * model classes. create compares the requested raw type with each class in turn and builds a new
 * adapter for the match. It passes in the Gson instance so that adapter can resolve its own nested
 * adapters. Returning null for any other type lets Gson try its other factories.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;

import widgets.CountDownWidget;
import media.IconRef;
import media.TimedVideo;
import widgets.PlaceholderWidget;
import widgets.QuestionWidget;
import widgets.SliderWidget;
import app.model.video.VideoOptionsQuestion;
import app.model.video.VideoQuestion;
import app.model.video.VideoRewards;
import app.model.video.VideoStreakCards;
import widgets.VideoWidget;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matching is by class identity, so a subclass gets no adapter here, and a parameterized
        // token matches on its raw class alone.
        Class<? super T> rawType = type.getRawType();
        if (rawType == CountDownWidget.class) {
            // The unchecked cast holds because the raw type has just matched the adapter's target
            // class.
            return (TypeAdapter<T>) new CountDownWidgetAdapter(gson);
        } else if (rawType == PlaceholderWidget.class) {
            return (TypeAdapter<T>) new PlaceholderWidgetAdapter(gson);
        } else if (rawType == SliderWidget.class) {
            return (TypeAdapter<T>) new SliderWidgetAdapter(gson);
        } else if (rawType == VideoOptionsQuestion.class) {
            return (TypeAdapter<T>) new VideoOptionsQuestionTypeAdapter(gson);
        } else if (rawType == QuestionWidget.class) {
            return (TypeAdapter<T>) new QuestionWidgetAdapter(gson);
        } else if (rawType == VideoQuestion.class) {
            return (TypeAdapter<T>) new VideoQuestionTypeAdapter(gson);
        } else if (rawType == VideoStreakCards.class) {
            return (TypeAdapter<T>) new VideoStreakCardsTypeAdapter(gson);
        } else if (rawType == TimedVideo.class) {
            return (TypeAdapter<T>) new TimedVideoAdapter(gson);
        } else if (rawType == IconRef.class) {
            return (TypeAdapter<T>) new BleedingGradientAdapter(gson);
        } else if (rawType == VideoWidget.class) {
            return (TypeAdapter<T>) new VideoWidgetAdapter(gson);
        } else {
            // These last two checks repeat the raw-type lookup with fully qualified class names
            // but match the same way as the chain above.
            if (app.model.video.VideoRewards.class == type.getRawType()) {
                return (TypeAdapter<T>) new VideoRewardsTypeAdapter(gson);
            }
            if (app.item.TextItem.class == type.getRawType()) {
                return (TypeAdapter<T>) new TextItemAdapter(gson);
            }
            // No match means no adapter from this factory; Gson then continues with the remaining
            // factories.
            return null;
        }
    }
}
