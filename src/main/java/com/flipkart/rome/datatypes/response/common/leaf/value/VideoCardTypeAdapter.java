/*
 * Converts VideoCard objects to and from JSON with a hand-written streaming adapter. The nested
 * "video" object goes through the adapter registered for VideoContentTypeAdapter.typeToken, which
 * is the Video adapter defined below, so its own required fields apply inside every card.
 * "actionButton" is a ValueWrapper of DetailedRecord, resolved through a parameterized token. The
 * remaining fields are plain strings. Only type and video are mandatory in both directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.VideoCard;
import app.ui.Video;
import app.ui.DetailedRecord;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VideoCardTypeAdapter extends TypeAdapter<VideoCard> {
    private final TypeAdapter<Video> videoAdapter;
    private final TypeAdapter<ValueWrapper<DetailedRecord>> actionButtonAdapter;

    static {
        TypeToken.get(VideoCard.class);
    }

    public VideoCardTypeAdapter(Gson context) {
        // A parameterized token asks the context for an adapter of ValueWrapper<DetailedRecord>
        // rather than the raw ValueWrapper type.
        final TypeToken token = TypeToken.getParameterized(ValueWrapper.class, DetailedRecord.class);

        // Because of this lookup, a card's video must itself carry type, videoUrl, videoId and
        // thumbnailImage, or reading the card fails inside the nested read.
        videoAdapter = context.getAdapter(VideoContentTypeAdapter.typeToken);
        actionButtonAdapter = context.getAdapter(token);
    }

    @Override
    public VideoCard read(JsonReader in) throws IOException {
        // A null token gives null, an object is parsed, and anything else is skipped and returns
        // null.
        final JsonToken token = in.peek();
        VideoCard videoCard = null;
        if (JsonToken.NULL == token) {
            in.nextNull();
            videoCard = null;
        } else if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            videoCard = new VideoCard();

            while (in.hasNext()) {
                final String propertyName = in.nextName();
                // Keys are matched case-sensitively, so this object uses "subTitle" while
                // OverlayWidget uses "subtitle". Unknown keys fall through to skipValue.
                switch (propertyName) {
                    case "type":
                        videoCard.type = TypeAdapters.STRING.read(in);
                        break;
                    case "video":
                        videoCard.video = videoAdapter.read(in);
                        break;
                    case "actionButton":
                        videoCard.actionButton = actionButtonAdapter.read(in);
                        break;
                    case "title":
                        videoCard.title = TypeAdapters.STRING.read(in);
                        break;
                    case "subTitle":
                        videoCard.subTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "backgroundColor":
                        videoCard.backgroundColor = TypeAdapters.STRING.read(in);
                        break;
                    case "textColor":
                        videoCard.textColor = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();
            // Only type and video are enforced. actionButton, title, subTitle and both colour
            // fields may be absent or null.
            if (videoCard.type == null) {
                throw new IOException("type cannot be null");
            }

            if (videoCard.video == null) {
                throw new IOException("video cannot be null");
            }
        } else {
            // Consuming the value keeps the reader positioned after it, even though the result is
            // null.
            in.skipValue();
        }

        return videoCard;
    }

    @Override
    public void write(JsonWriter out, VideoCard videoCard) throws IOException {
        if (videoCard == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("type");
            // The name "type" is already written when this check throws, so the output is left
            // incomplete.
            if (videoCard.type == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(out, videoCard.type);
            out.name("video");
            if (videoCard.video == null) {
                throw new IOException("video cannot be null");
            }
            videoAdapter.write(out, videoCard.video);
            // Every optional field goes out as nullValue when unset, and the writer's
            // serializeNulls setting decides whether the key is kept.
            out.name("actionButton");
            if (videoCard.actionButton != null) {
                actionButtonAdapter.write(out, videoCard.actionButton);
            } else {
                out.nullValue();
            }
            out.name("title");
            if (videoCard.title != null) {
                TypeAdapters.STRING.write(out, videoCard.title);
            } else {
                out.nullValue();
            }
            out.name("subTitle");
            if (videoCard.subTitle != null) {
                TypeAdapters.STRING.write(out, videoCard.subTitle);
            } else {
                out.nullValue();
            }
            out.name("backgroundColor");
            if (videoCard.backgroundColor != null) {
                TypeAdapters.STRING.write(out, videoCard.backgroundColor);
            } else {
                out.nullValue();
            }
            out.name("textColor");
            if (videoCard.textColor != null) {
                TypeAdapters.STRING.write(out, videoCard.textColor);
            } else {
                out.nullValue();
            }
            out.endObject();
        }
    }
}
