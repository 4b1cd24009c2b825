/*
 * Tells Gson which adapter in this package handles each of the five tooltip nudge classes,
 * building a new adapter for a matching class. Matching compares raw classes with ==, so a
 * subclass of one of these classes does not match.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.types.tooltipTypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import tooltipnudge.CtaTooltipNudge;
import tooltipnudge.EmptyTooltipNudge;
import tooltipnudge.PlainTooltipNudge;
import tooltipnudge.SimpleTooltipNudge;
import tooltipnudge.StyledTooltipNudge;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.getRawType();
    if (rawType == CtaTooltipNudge.class) {
      return (TypeAdapter<T>) new CtaTooltipNudgeAdapter(gson);
    }
    if (rawType == SimpleTooltipNudge.class) {
      return (TypeAdapter<T>) new SimpleTooltipNudgeAdapter(gson);
    }
    if (rawType == EmptyTooltipNudge.class) {
      return (TypeAdapter<T>) new EmptyTooltipNudgeAdapter(gson);
    }
    if (rawType == StyledTooltipNudge.class) {
      return (TypeAdapter<T>) new StyledTooltipNudgeAdapter(gson);
    }
    if (rawType == PlainTooltipNudge.class) {
      return (TypeAdapter<T>) new PlainTooltipNudgeAdapter(gson);
    }
    // Returning null is Gson's signal that this factory does not handle the type, so Gson moves on
    // to its next factory.
    return null;
  }
}
