/*
 * Converts PageResponse objects to and from JSON media objects and requires that sources, groupId
 * and thumbnail are present. Each sources entry goes through a list adapter wrapping the adapter
 * Gson returns for the Widget token, which is MediaSourceAdapter when this package's StagFactory
 * supplies it. The callout, thumbnail and title adapters are also fetched once from the Gson in
 * the constructor. Several keys land in differently named fields: title in options, loopCount in
 * retryCount and audioId in title. Read checks the required fields only after the whole object is
 * consumed, while write checks each one as it reaches it, and both throw IOException.
 */
package com.flipkart.rome.datatypes.response.amp.media;

import wrapper.ValueWrapper;

import app.ui.CallOut;
import app.ui.CalloutData;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data2.PageResponse;
import app.data2.Widget;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * TypeAdapter for Media Data2
 *
 */
public final class MediaAdapter extends TypeAdapter<PageResponse> {
    public static final TypeToken<PageResponse> TYPE_TOKEN = TypeToken.get(PageResponse.class);

    /**
     * All adapters are resolved in the constructor, so they reflect the Gson passed in.
     * sourcesAdapter reuses sourceAdapter for every list element.
     */
    private final TypeAdapter<Widget> sourceAdapter;
    private final TypeAdapter<List<Widget>> sourcesAdapter;
    private final TypeAdapter<ValueWrapper<CallOut>> callOutAdapter;
    private final TypeAdapter<ImageComponent> thumbnailAdapter;
    private final TypeAdapter<CalloutData> titleAdapter;

    public MediaAdapter(Gson gsonContext) {
        // Parameterizing ValueWrapper with CallOut makes Gson resolve an adapter for that generic
        // type rather than for raw ValueWrapper.
        final TypeToken callOutToken = TypeToken.getParameterized(ValueWrapper.class, CallOut.class);
        sourceAdapter = gsonContext.getAdapter(MediaSourceAdapter.TYPE_TOKEN);
        sourcesAdapter = new adapters.CommonAdapters.ListAdapter<>(sourceAdapter, new adapters.CommonAdapters.ArrayListFactory<>());
        callOutAdapter = gsonContext.getAdapter(callOutToken);
        thumbnailAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);
        titleAdapter = gsonContext.getAdapter(TextTypeAdapter.typeToken);;
    }


    @Override
    public PageResponse read(final JsonReader reader) throws IOException {
        // A null or non-object value returns null before the required-field checks run. So a media
        // value of null, or a string, is accepted, while an object lacking sources is rejected.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final PageResponse bean = new PageResponse();

        while (reader.hasNext()) {
            final String _name = reader.nextName();
            // The JSON keys title, loopCount and audioId fill the fields options, retryCount and
            // title respectively. Unknown keys are skipped, and a repeated key keeps the last
            // value.
            switch (_name) {
                case "title": {
                    bean.options = titleAdapter.read(reader);
                    break;
                }
                case "autoPlay": {
                    // The boolean, double and number helpers each receive the field's current
                    // value along with the reader.
                    bean.autoPlay = adapters.CommonAdapters.BooleanAdapter.read(reader, bean.autoPlay);
                    break;
                }
                case "aspectRatio": {
                    bean.aspectRatio = adapters.CommonAdapters.DoubleAdapter.read(reader, bean.aspectRatio);
                    break;
                }
                case "sources": {
                    bean.sources = this.sourcesAdapter.read(reader);
                    break;
                }
                case "groupId": {
                    bean.groupId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "theaterModeCallOut": {
                    bean.theaterModeCallOut = this.callOutAdapter.read(reader);
                    break;
                }
                case "loopCount": {
                    bean.retryCount = adapters.CommonAdapters.NumberAdapter2.read(reader, bean.retryCount);
                    break;
                }
                case "audioId": {
                    bean.title = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "durationInSec": {
                    bean.durationInSec = adapters.CommonAdapters.NumberAdapter2.read(reader, bean.durationInSec);
                    break;
                }
                case "thumbnail": {
                    bean.thumbnail = this.thumbnailAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // Checked only after endObject, so keys may come in any order. For example,
        // {"groupId":"g","thumbnail":{}} with no sources fails here after the reader has already
        // consumed the whole object. The order of the checks decides the message when several are
        // missing: sources first, then groupId, then thumbnail.
        final List<Widget> sources = bean.sources;
        if (sources == null)
            throw new IOException("sources cannot be null");
        String groupId = bean.groupId;
        if (groupId == null)
            throw new IOException("groupId cannot be null");
        ImageComponent thumbnail = bean.thumbnail;
        if (thumbnail == null)
            throw new IOException("thumbnail cannot be null");
        return bean;
    }

    @Override
    public void write(final JsonWriter writer, final PageResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Output key order is fixed and differs from the order read lists them. Read matches by
        // name, so either order parses.
        writer.beginObject();
        writer.name("sources");
        final List<Widget> sources = value.sources;
        // Each required field is checked just before its value is written, so a missing groupId or
        // thumbnail is found only after the earlier keys have gone to the writer.
        if (sources == null)
            throw new IOException("sources cannot be null");
        this.sourcesAdapter.write(writer, sources);
        writer.name("aspectRatio");
        // aspectRatio, autoPlay, durationInSec and loopCount go straight to the writer's value
        // method rather than through an adapter.
        writer.value(value.aspectRatio);
        writer.name("theaterModeCallOut");
        final ValueWrapper<CallOut> theaterModeCallOut = value.theaterModeCallOut;
        if (theaterModeCallOut != null) {
            this.callOutAdapter.write(writer, theaterModeCallOut);
        } else {
            writer.nullValue();
        }
        writer.name("groupId");
        String groupId = value.groupId;
        if (groupId == null)
            throw new IOException("groupId cannot be null");
        final TypeAdapter<String> stringAdapter = TypeAdapters.STRING;
        stringAdapter.write(writer, groupId);
        writer.name("autoPlay");
        writer.value(value.autoPlay);
        writer.name("thumbnail");
        ImageComponent thumbnail = value.thumbnail;
        if (thumbnail == null)
            throw new IOException("thumbnail cannot be null");
        thumbnailAdapter.write(writer, thumbnail);
        writer.name("durationInSec");
        writer.value(value.durationInSec);
        writer.name("audioId");
        // audioId is taken from the title field and title from options. This mirrors the mapping
        // read uses, so a value written and read back keeps the same keys.
        final String audioId = value.title;
        if (audioId != null) {
            stringAdapter.write(writer, audioId);
        } else {
            writer.nullValue();
        }
        writer.name("loopCount");
        writer.value(value.retryCount);
        writer.name("title");
        final CalloutData title = value.options;
        if (title != null) {
            titleAdapter.write(writer, title);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
