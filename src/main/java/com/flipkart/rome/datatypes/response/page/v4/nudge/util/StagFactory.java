/*
 * Gson factory that picks a nudge adapter by exact raw class. NudgeInfo and NudgeDetails each get
 * a new adapter, and any other type gets null so that Gson tries its next factory.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.nudge.NudgeDetails;
import app.nudge.NudgeInfo;

public final class StagFactory
        implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Generic arguments are dropped here, and the == checks below mean that a subclass does
        // not match.
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == NudgeInfo.class) {
            return (TypeAdapter<T>) new NudgeInfoAdapter(gson);
        }
        if (rawType == NudgeDetails.class) {
            return (TypeAdapter<T>) new NudgeDetailsAdapter(gson);
        }
        return null;
    }
}
