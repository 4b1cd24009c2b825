/*
 * Reads and writes an OrderState as a JSON object with thirteen keys. These cover a sources list,
 * aspectRatio, autoPlay, durationInSec, loopCount, resizeMode, four boolean display flags, an
 * optional theater-mode call-out, a groupId and a thumbnail. Sources go through a list adapter
 * built here around the element adapter Gson returns for VideoSourceAdapter.typeToken, and the
 * call-out and thumbnail adapters also come from the supplied Gson. Reading accepts any key order,
 * skips unknown keys, and then insists on sources, groupId and thumbnail. Writing emits all
 * thirteen keys in a fixed order and throws if one of those three is null.
 */
package com.flipkart.rome.datatypes.response.feeds.media;

import app.model.order.OrderState;
import app.model.order.ProductRecord;
import app.ui.CallOut;
import app.ui.ImageComponent;
import wrapper.ValueWrapper;

import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class VideoMediaAdapter2 extends TypeAdapter<OrderState> {

    /**
     * Lets callers request this type from Gson without building their own token.
     */
    public static final TypeToken<OrderState> typeToken = TypeToken.get(OrderState.class);
    private final TypeAdapter<ProductRecord> sourceAdapter;
    private final TypeAdapter<List<ProductRecord>> sourceListAdapter;
    private final TypeAdapter<ValueWrapper<CallOut>> theaterModeAdapter;
    private final TypeAdapter<ImageComponent> thumbnailAdapter;

    public VideoMediaAdapter2(Gson context) {

        TypeToken wrapperValue = TypeToken.getParameterized(ValueWrapper.class, CallOut.class);

        // The element adapter is looked up through VideoSourceAdapter's token, so each source is
        // handled by whatever Gson has registered for ProductRecord.
        sourceAdapter = context.getAdapter(VideoSourceAdapter.typeToken);
        // The list adapter is assembled directly from that element adapter and the
        // ArrayListFactory and is not requested from Gson as a List type, unlike the generic group
        // adapters in this package.
        sourceListAdapter = new CommonAdapters.ListAdapter<>( sourceAdapter, new CommonAdapters.ArrayListFactory<>());
        theaterModeAdapter = context.getAdapter(wrapperValue);
        thumbnailAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public OrderState read(JsonReader reader) throws IOException {

        JsonToken tokenType = reader.peek();
        if (JsonToken.NULL == tokenType) {
            reader.nextNull();
            return null;
        }

        // Non-object input is skipped and read as null; for example, a bare string here leaves the
        // reader just after the string and returns null.
        if (JsonToken.BEGIN_OBJECT != tokenType) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        OrderState result = new OrderState();
        while (reader.hasNext()) {

            String name = reader.nextName();

            // Numeric and boolean fields are read through CommonAdapters with the field's current
            // value passed in; a later duplicate key overwrites an earlier one.
            switch (name) {
                case "sources":
                    result.sources = sourceListAdapter.read(reader);
                    break;
                case "aspectRatio":
                    result.aspectRatio = CommonAdapters.DoubleAdapter.read(reader, result.aspectRatio);
                    break;
                case "theaterModeCallOut":
                    result.theaterModeCallOut = theaterModeAdapter.read(reader);
                    break;
                case "groupId":
                    result.groupId = TypeAdapters.STRING.read(reader);
                    break;
                case "autoPlay":
                    result.autoPlay = CommonAdapters.BooleanAdapter.read(reader, result.autoPlay);
                    break;
                case "thumbnail":
                    result.thumbnail = thumbnailAdapter.read(reader);
                    break;
                case "durationInSec":
                    result.durationInSec = CommonAdapters.NumberAdapter2.read(reader, result.durationInSec);
                    break;
                case "loopCount":
                    result.loopCount = CommonAdapters.NumberAdapter2.read(reader, result.loopCount);
                    break;
                case "showPlayButton":
                    result.showPlayButton = CommonAdapters.BooleanAdapter.read(reader, result.showPlayButton);
                    break;
                case "showControls":
                    result.showControls = CommonAdapters.BooleanAdapter.read(reader, result.showControls);
                    break;
                case "disableVolumeControl":
                    result.disableVolumeControl = CommonAdapters.BooleanAdapter.read(reader, result.disableVolumeControl);
                    break;
                case "hideTimer":
                    result.hideTimer = CommonAdapters.BooleanAdapter.read(reader, result.hideTimer);
                    break;
                case "resizeMode":
                    result.resizeMode = CommonAdapters.NumberAdapter2.read(reader, result.resizeMode);
                    break;
                default:
                    reader.skipValue();
            }

        }
        reader.endObject();
        // Required fields are validated after endObject, so a missing key is reported only once
        // the closing brace has been consumed.
        if (result.sources == null) {
            throw new IOException("sources cannot be null");
        }
        if (result.groupId == null) {
            throw new IOException("groupId cannot be null");
        }
        if (result.thumbnail == null) {
            throw new IOException("thumbnail cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, OrderState value) throws IOException {

        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("sources");
        if (value.sources == null) {
            throw new IOException("sources cannot be null");
        }
        sourceListAdapter.write(writer, value.sources);
        writer.name("aspectRatio");
        writer.value(value.aspectRatio);
        writer.name("theaterModeCallOut");
        // An absent call-out is written as JSON null, which keeps the key in the fixed output
        // order when the writer serializes nulls.
        if (value.theaterModeCallOut != null) {
            theaterModeAdapter.write(writer, value.theaterModeCallOut);
        } else {
            writer.nullValue();
        }
        writer.name("groupId");
        if (value.groupId == null) {
            throw new IOException("groupId cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.groupId);
        writer.name("autoPlay");
        writer.value(value.autoPlay);
        writer.name("thumbnail");
        if (value.thumbnail == null) {
            throw new IOException("thumbnail cannot be null");
        }
        thumbnailAdapter.write(writer, value.thumbnail);
        // The remaining numeric and boolean fields go straight to writer.value with no null
        // checks, in the same order as the cases in read.
        writer.name("durationInSec");
        writer.value(value.durationInSec);
        writer.name("loopCount");
        writer.value(value.loopCount);
        writer.name("showPlayButton");
        writer.value(value.showPlayButton);
        writer.name("showControls");
        writer.value(value.showControls);
        writer.name("disableVolumeControl");
        writer.value(value.disableVolumeControl);
        writer.name("hideTimer");
        writer.value(value.hideTimer);
        writer.name("resizeMode");
        writer.value(value.resizeMode);
        writer.endObject();
    }
}
