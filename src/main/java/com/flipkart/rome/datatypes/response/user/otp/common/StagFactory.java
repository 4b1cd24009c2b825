/*
 * Routes Gson requests for the three OTP types to their adapters: OtpGenerateResponse to
 * OtpResponseAdapter, IdentityInfo to OtpVerifyRequestAdapter and OtpIdentifierInfo to
 * OtpValidationResponseAdapter. Any other type gets null, so Gson falls back to its other
 * factories. Each matching call builds a new adapter from the supplied context.
 */
package com.flipkart.rome.datatypes.response.user.otp.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import otp.IdentityInfo;
import otp.OtpGenerateResponse;
import otp.OtpIdentifierInfo;

/**
 * Gson type adapter factory for {@link OtpGenerateResponse}, {@link IdentityInfo} & {@link OtpIdentifierInfo}
 */
public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // Matching uses the exact raw class, so subclasses of these types are not handled here.
        final Class<? super T> rawType = type.getRawType();
        if (rawType == OtpGenerateResponse.class) {
            return (TypeAdapter<T>) new OtpResponseAdapter(context);
        } else if (rawType == IdentityInfo.class) {
            return (TypeAdapter<T>) new OtpVerifyRequestAdapter(context);
        } else if (rawType == OtpIdentifierInfo.class) {
            // This adapter's constructor asks the context for the nested CalloutData adapter, so
            // creating it can trigger further adapter lookups through the same Gson instance.
            return (TypeAdapter<T>) new OtpValidationResponseAdapter(context);
        }

        return null;
    }

}
