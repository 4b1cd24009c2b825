/*
 * Converts an InviteRequest to and from a JSON object, reading six keys and writing them back in a
 * fixed order. The nested inviteButton value goes to a Gson adapter for ValueWrapper<InviteButton>
 * that the constructor obtains once; strings and the boolean use Gson's built-in adapters. type
 * and mobileNumber are required in both directions and throw IOException when absent. The other
 * four fields may be null, and a null or non-object input reads as null.
 */
package com.flipkart.mapi.model.shopsy;

import wrapper.ValueWrapper;
import invite.InviteButton;
import invite.InviteRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class InviteRequestTypeAdapter extends TypeAdapter<InviteRequest> {
    // Resolved from the Gson instance once per adapter, so each inviteButton read or write reuses
    // it instead of resolving the generic type again.
    private final TypeAdapter<ValueWrapper<InviteButton>> inviteButtonAdapter;

    static {
        TypeToken.get(InviteRequest.class);
    }

    public InviteRequestTypeAdapter(Gson context) {
        // getParameterized builds the generic type ValueWrapper<InviteButton>. The cast to the
        // typed token is unchecked, which the class-level suppression covers.
        this.inviteButtonAdapter = context.getAdapter((TypeToken<ValueWrapper<InviteButton>>) TypeToken.getParameterized(ValueWrapper.class, InviteButton.class));
    }

    @Override
    public InviteRequest read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        InviteRequest target = new InviteRequest();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "name":
                    target.name = TypeAdapters.STRING.read(reader);
                    break;
                case "hasInvitedPreviously":
                    // Gson's BOOLEAN adapter returns null for a JSON null, so hasInvitedPreviously
                    // can stay null after a successful read.
                    target.hasInvitedPreviously = TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "inviteButton":
                    target.inviteButton = inviteButtonAdapter.read(reader);
                    break;
                case "type":
                    target.type = TypeAdapters.STRING.read(reader);
                    break;
                case "customerType":
                    target.customerType = TypeAdapters.STRING.read(reader);
                    break;
                case "mobileNumber":
                    target.mobileNumber = TypeAdapters.STRING.read(reader);
                    break;
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays, so extra fields do not break parsing.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // Only type and mobileNumber are enforced; name, customerType, hasInvitedPreviously and
        // inviteButton may be absent. The checks follow endObject so the object is fully consumed
        // before an exception is thrown.
        if (target.type == null) throw new IOException("type cannot be null");
        if (target.mobileNumber == null) throw new IOException("mobileNumber cannot be null");
        return target;
    }

    @Override
    public void write(JsonWriter writer, InviteRequest target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        // Keys are written in a different order from the read switch. Reading matches by name, so
        // the order does not affect a round trip.
        writer.beginObject();
        writer.name("type");
        // Required fields throw after their key has been written, which leaves partial output in
        // the writer.
        if (target.type == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(writer, target.type);
        writer.name("name");
        // An unset optional field is written as JSON null. Whether the key then appears depends on
        // the writer's serializeNulls setting.
        if (target.name != null) {
            TypeAdapters.STRING.write(writer, target.name);
        } else {
            writer.nullValue();
        }
        writer.name("mobileNumber");
        if (target.mobileNumber == null) throw new IOException("mobileNumber cannot be null");
        TypeAdapters.STRING.write(writer, target.mobileNumber);
        writer.name("customerType");
        if (target.customerType != null) {
            TypeAdapters.STRING.write(writer, target.customerType);
        } else {
            writer.nullValue();
        }
        writer.name("hasInvitedPreviously");
        if (target.hasInvitedPreviously != null) {
            TypeAdapters.BOOLEAN.write(writer, target.hasInvitedPreviously);
        } else {
            writer.nullValue();
        }
        writer.name("inviteButton");
        if (target.inviteButton != null) {
            inviteButtonAdapter.write(writer, target.inviteButton);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
