/*
 * Gson adapter factory for four types (SmsMessage2, ErrorCode, SmsFilterConfig and ErrorWrapper)
 * that creates a new adapter on each matching call and returns null otherwise. When this factory
 * is registered, ErrorWrapperAdapter's lookup of the ErrorCode adapter through Gson lands in the
 * ErrorCode branch here.
 */
package com.flipkart.mapi.model.varys;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import sms.SmsMessage2;
import sms.ErrorWrapper;
import sms.SmsFilterConfig;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class rawType = type.getRawType();
        if (rawType == SmsMessage2.class) {
            return (TypeAdapter<T>) new SmsMessageAdapter(gson);
        } else if (rawType == ErrorCode.class) {
            return (TypeAdapter<T>) new ErrorCodeAdapter(gson);
        } else if (rawType == SmsFilterConfig.class) {
            return (TypeAdapter<T>) new SmsFilterConfigAdapter(gson);
        } else if (rawType == ErrorWrapper.class) {
            return (TypeAdapter<T>) new ErrorWrapperAdapter(gson);
        }

        return null;
    }
}
