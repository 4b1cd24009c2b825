/*
 * Converts between JSON objects and MediaItem. resellerId maps to mediaId as a Long, and
 * affiliateId, groupId, agentId and resellerWhitelistStatus map to mediaUrl, mediaType, mediaTitle
 * and mediaCaption. referralContext maps to group and is passed to the adapter Gson resolves for
 * MediaGroup through DetailsAdapter's token. No field is required: missing keys stay null on read,
 * and null fields are written as JSON null, so output always carries all six keys.
 */
package com.flipkart.rome.datatypes.response.reseller;

import app.media.MediaGroup;
import app.media.MediaItem;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings("ConstantConditions")
public final class ResellerAdapter extends TypeAdapter<MediaItem> {

    static {
        // The token is created but not kept.
        TypeToken.get(MediaItem.class);
    }

    /**
     * Looked up once in the constructor and reused for every nested referralContext value.
     */
    private final TypeAdapter<MediaGroup> detailsAdapter;

    public ResellerAdapter(final Gson gson) {
        // Going through Gson with the shared token means whichever factory Gson has for MediaGroup
        // supplies this adapter.
        this.detailsAdapter = gson.getAdapter(DetailsAdapter.detailsToken);
    }

    @Override
    public MediaItem read(final JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A non-object value is consumed whole and read as null, just like a JSON null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final MediaItem model = new MediaItem();

        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "resellerId":
                    // resellerId is read with CommonAdapters.LONG, while the other scalar keys use
                    // Gson's string adapter.
                    model.mediaId = CommonAdapters.LONG.read(reader);
                    break;
                case "affiliateId":
                    model.mediaUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "groupId":
                    model.mediaType = TypeAdapters.STRING.read(reader);
                    break;
                case "agentId":
                    model.mediaTitle = TypeAdapters.STRING.read(reader);
                    break;
                case "resellerWhitelistStatus":
                    model.mediaCaption = TypeAdapters.STRING.read(reader);
                    break;
                case "referralContext":
                    model.group = this.detailsAdapter.read(reader);
                    break;
                // Unlisted keys are skipped with their value. A repeated key overwrites its field,
                // so the last occurrence wins.
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        // Nothing is validated, so {} reads as a MediaItem with every field null.
        return model;
    }

    @Override
    public void write(final JsonWriter writer, final MediaItem model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }

        // Keys are written in a fixed order: resellerId, affiliateId, groupId, agentId,
        // resellerWhitelistStatus, referralContext.
        writer.beginObject();

        writer.name("resellerId");
        final Long mediaId = model.mediaId;
        if (mediaId != null) {
            CommonAdapters.LONG.write(writer, mediaId);
        } else {
            writer.nullValue();
        }

        writer.name("affiliateId");
        final String mediaUrl = model.mediaUrl;
        if (mediaUrl != null) {
            TypeAdapters.STRING.write(writer, mediaUrl);
        } else {
            writer.nullValue();
        }

        writer.name("groupId");
        final String mediaType = model.mediaType;
        if (mediaType != null) {
            TypeAdapters.STRING.write(writer, mediaType);
        } else {
            writer.nullValue();
        }

        writer.name("agentId");
        final String mediaTitle = model.mediaTitle;
        if (mediaTitle != null) {
            TypeAdapters.STRING.write(writer, mediaTitle);
        } else {
            writer.nullValue();
        }

        writer.name("resellerWhitelistStatus");
        final String mediaCaption = model.mediaCaption;
        if (mediaCaption != null) {
            TypeAdapters.STRING.write(writer, mediaCaption);
        } else {
            writer.nullValue();
        }

        writer.name("referralContext");
        final MediaGroup group = model.group;
        if (group != null) {
            this.detailsAdapter.write(writer, group);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
