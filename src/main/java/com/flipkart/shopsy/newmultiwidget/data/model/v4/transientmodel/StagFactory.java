/*
 * Hooks the adapters of this package into Gson: given a requested type, it picks an adapter by
 * exact raw class and declines every other type with null, so Gson moves on to its other
 * factories. A new adapter is built on each call. Adapters that need other types, such as
 * ActionTypeAdapter, look them up through the same Gson during construction.
 */
package com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel;

import app.model3.ActionPayload;
import app.model3.FlowActionWidget;
import app.model3.LoginInputWidget;
import app.model3.PlwMapping;
import app.model3.PmuSliderWidget;
import app.model3.Questionnaire;
import app.model3.RateReviewAspect;
import app.model3.StripAction;
import app.model3.Story;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // The cast holds because the returned adapter was chosen for exactly this raw class; any
    // generic type arguments on the token are ignored.
    @SuppressWarnings("unchecked")
    TypeAdapter<T> typeAdapter = (TypeAdapter<T>) create(gson, type.getRawType());
    return typeAdapter;
  }

  // Maps each model class to its adapter; null for types this factory does not handle.
  private TypeAdapter<?> create(Gson gson, Class<?> rawType) {
    // Identity comparison means subclasses of these models are not matched and fall through to
    // null.
    if (rawType == PlwMapping.class) {
      return new SlotTypeAdapter(gson);
    }
    if (rawType == Story.class) {
      return new IndicesListTypeAdapter(gson);
    }
    if (rawType == ActionPayload.class) {
      return new EventTrackingInfoTypeAdapter(gson);
    }
    if (rawType == PmuSliderWidget.class) {
      return new PositionTypeAdapter(gson);
    }
    if (rawType == FlowActionWidget.class) {
      return new MultiItemTypeAdapter(gson);
    }
    if (rawType == LoginInputWidget.class) {
      return new TimerInputTypeAdapter(gson);
    }
    if (rawType == RateReviewAspect.class) {
      return new RatingChangeTypeAdapter(gson);
    }
    if (rawType == StripAction.class) {
      return new ActionTypeAdapter(gson);
    }
    if (rawType == Questionnaire.class) {
      return new QuestionApiStateTypeAdapter(gson);
    }
    return null;
  }
}
