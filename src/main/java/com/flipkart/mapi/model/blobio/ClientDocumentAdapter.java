/*
 * Converts ClientDocument to and from a JSON object with two required strings,
 * clientDocumentIdentifier and checksum, written in that order. A null required field makes write
 * throw partway through the object. It makes read throw only once the object has been fully
 * consumed. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.flipkart.mapi.model.blobio;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import blobiomodel.ClientDocument;

import java.io.IOException;

/**
 * GsonTypeAdapter (de)serialising ClientDocument
 */
public final class ClientDocumentAdapter extends TypeAdapter<ClientDocument> {
    static {
        TypeToken.get(ClientDocument.class);
    }

    public ClientDocumentAdapter(Gson context) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter writer, ClientDocument data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("clientDocumentIdentifier");
        String clientDocumentIdentifierVar = data.clientDocumentIdentifier;
        // If the else branch throws, only beginObject has reached the writer; if the later
        // checksum check throws, the identifier pair has already been written.
        if (clientDocumentIdentifierVar != null) {
            TypeAdapters.STRING.write(writer, clientDocumentIdentifierVar);
        } else {
            // missing required field clientDocumentIdentifier
            throw new IOException("clientDocumentIdentifier cannot be null");
        }
        writer.name("checksum");
        String checksumVar = data.checksum;
        if (checksumVar != null) {
            TypeAdapters.STRING.write(writer, checksumVar);
        } else {
            // missing required field checksum
            throw new IOException("checksum cannot be null");
        }
        writer.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ClientDocument read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // A non-object value returns null here and so never meets the required-field checks.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            // unexpected token
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ClientDocument data = new ClientDocument();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "clientDocumentIdentifier":
                    data.clientDocumentIdentifier = TypeAdapters.STRING.read(reader);
                    break;
                case "checksum":
                    data.checksum = TypeAdapters.STRING.read(reader);
                    break;
                default:
                // Unknown name, skip it.
                    reader.skipValue();
                    break;
                }
        }
        reader.endObject();
        // The identifier is checked first, so an object missing both fields reports the
        // identifier. Example: {"checksum":"a"} fails here with the identifier message.
        if (data.clientDocumentIdentifier == null) {
            throw new IOException("clientDocumentIdentifier cannot be null");
        }
        if (data.checksum == null) {
            throw new IOException("checksum cannot be null");
        }
        return data;
    }
}
