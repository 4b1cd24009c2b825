/*
 * Converts OtpIdentifierInfo to and from JSON. It requires requestId, userId and expiryDate, while
 * tooltipText may be null. The nested tooltipText value, a CalloutData, is delegated to the
 * adapter Gson returns for TextTypeAdapter.typeToken. That adapter is fetched once in the
 * constructor, so this adapter depends on the Gson instance that creates it. write throws
 * IOException at the first missing required field. read accepts keys in any order, then validates
 * the three required fields after the object closes.
 */
package com.flipkart.rome.datatypes.response.user.otp.common;

import adapters.CommonAdapters;

import app.ui.CalloutData;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import otp.OtpIdentifierInfo;

/**
 * Gson type adapter for {@link OtpIdentifierInfo}
 */
public final class OtpValidationResponseAdapter extends TypeAdapter<OtpIdentifierInfo> {

    /**
     * Public token for OtpIdentifierInfo, built once at class load.
     */
    public static final TypeToken<OtpIdentifierInfo> typeToken = TypeToken.get(OtpIdentifierInfo.class);
    /**
     * Nested adapter for CalloutData, looked up once per instance and reused by both write and
     * read.
     */
    private final TypeAdapter<CalloutData> tooltipAdapter;

    public OtpValidationResponseAdapter(Gson context) {
        // The lookup happens at construction, so the given Gson must already be able to provide an
        // adapter for this token when the factory builds this class.
        tooltipAdapter = context.getAdapter(TextTypeAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, OtpIdentifierInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // remainingAttempts is a primitive int, so it is always written as a number, ahead of any
        // required-field check.
        final int remainingAttempts = value.remainingAttempts;
        out.name("remainingAttempts");
        out.value(remainingAttempts);

        final String requestId = value.requestId;
        out.name("requestId");
        if (requestId != null) {
            TypeAdapters.STRING.write(out, requestId);
        } else {
            // At this point remainingAttempts has already been written, so the writer is left
            // mid-object when this throws.
            throw new IOException("requestId cannot be null");
        }

        final String userId = value.userId;
        out.name("userId");
        if (userId != null) {
            TypeAdapters.STRING.write(out, userId);
        } else {
            throw new IOException("userId cannot be null");
        }

        final String expiryDate = value.expiryDate;
        out.name("expiryDate");
        if (expiryDate != null) {
            TypeAdapters.STRING.write(out, expiryDate);
        } else {
            throw new IOException("expiryDate cannot be null");
        }

        final CalloutData tooltipText = value.tooltipText;
        out.name("tooltipText");
        // A null tooltipText is written as a JSON null without calling the nested adapter.
        if (tooltipText != null) {
            tooltipAdapter.write(out, tooltipText);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public OtpIdentifierInfo read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // Non-object input is skipped and yields null without validation.
        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
        } else {
            in.skipValue();
            return null;
        }

        final OtpIdentifierInfo target = new OtpIdentifierInfo();

        while (in.hasNext()) {
            final String name = in.nextName();

            switch (name) {
                case "remainingAttempts":
                    // The reader and the current remainingAttempts are passed to
                    // CommonAdapters.IntegerAdapter.read, whose result replaces the field.
                    target.remainingAttempts = CommonAdapters.IntegerAdapter.read(in, target.remainingAttempts);
                    break;
                case "requestId":
                    target.requestId = TypeAdapters.STRING.read(in);
                    break;
                case "userId":
                    target.userId = TypeAdapters.STRING.read(in);
                    break;
                case "expiryDate":
                    target.expiryDate = TypeAdapters.STRING.read(in);
                    break;
                case "tooltipText":
                    // The whole nested value is read by tooltipAdapter, which leaves the reader at
                    // the next key of this object.
                    target.tooltipText = tooltipAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        // Validation waits until the object is closed, so the stream is fully consumed even when a
        // required field is missing.
        in.endObject();

        // Checks run in the order requestId, userId, expiryDate. For example, input lacking both
        // userId and expiryDate reports only userId.
        if (target.requestId == null) {
            throw new IOException("requestId cannot be null");
        }

        if (target.userId == null) {
            throw new IOException("userId cannot be null");
        }

        if (target.expiryDate == null) {
            throw new IOException("expiryDate cannot be null");
        }

        return target;
    }

}
