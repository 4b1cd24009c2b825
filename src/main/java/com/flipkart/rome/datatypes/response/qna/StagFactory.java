/*
 * Gson factory for the Q&A adapters. It reads the requested raw type once and returns a new
 * adapter for the first of six classes that matches exactly, including QnaAnswerTypeAdapter for
 * ProductDetails, AuthorStatusKeyTypeAdapter for AuthorStatusKey and OffsetRangeTypeAdapter for
 * ProductRange. Those last two are nested adapters that QnaAnswerTypeAdapter requests from its
 * Gson context, so with this factory in place that lookup can resolve to them. Matching uses class
 * identity, so subclasses do not match, and unmatched types return null for Gson's next factory.
 */
package com.flipkart.rome.datatypes.response.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import product.AuthorStatusKey;
import app.model.product.ProductAnalytics;
import app.model.product.ProductDetails;
import app.model.product.ProductExtendedSection;
import app.model.product.ProductRange;
import app.model.product.ProductSection;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == ProductSection.class) {
            return (TypeAdapter<T>) new QuestionTypeAdapter(gson);
        }
        if (rawType == ProductDetails.class) {
            return (TypeAdapter<T>) new QnaAnswerTypeAdapter(gson);
        }
        if (rawType == AuthorStatusKey.class) {
            return (TypeAdapter<T>) new AuthorStatusKeyTypeAdapter(gson);
        }
        if (rawType == ProductAnalytics.class) {
            return (TypeAdapter<T>) new QnaEventTypeAdapter(gson);
        }
        if (rawType == ProductRange.class) {
            return (TypeAdapter<T>) new OffsetRangeTypeAdapter(gson);
        }
        if (rawType == ProductExtendedSection.class) {
            return (TypeAdapter<T>) new AnswerTypeAdapter(gson);
        }
        return null;
    }
}
