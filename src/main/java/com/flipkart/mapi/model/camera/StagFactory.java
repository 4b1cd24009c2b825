/*
 * Gives Gson the dedicated adapter for each of the four camera model classes and declines every
 * other type.
 */
package com.flipkart.mapi.model.camera;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import cameramodel.CameraAck;
import cameramodel.CameraConfig;
import cameramodel.CaptureResponse;
import cameramodel.ErrorResponse;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gact, TypeToken<T> type) {
        // Only an exact raw-class match counts, so a subclass gets no adapter here. Each call
        // builds a new adapter.
        Class<? super T> rawType = type.getRawType();
        if (rawType == ErrorResponse.class) {
            return (TypeAdapter<T>) new ErrorResponseAdapter(gact);
        } else if (rawType == CameraAck.class) {
            return (TypeAdapter<T>) new CameraAckAdapter(gact);
        } else if (rawType == CameraConfig.class) {
            return (TypeAdapter<T>) new CameraConfigAdapter(gact);
        } else if (rawType == CaptureResponse.class) {
            return (TypeAdapter<T>) new CaptureResponseAdapter(gact);
        }
        // Returning null tells Gson that this factory does not handle the type.
        return null;
    }
}
