/*
 * Converts VideoRewards objects to and from JSON objects for Gson. The constructor fetches the
 * nested adapters once from the given Gson and wraps the title and reward element adapters in
 * lists. read takes keys in any order, skips unknown ones, and requires only type and id after the
 * closing brace. write emits seven keys in a fixed order and writes null for unset optional ones.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;


import adapters.CommonAdapters;
import reward.Reward2;
import app.model.order.Wrapper;
import app.model.legacy.ItemPage;
import app.model.video.VideoRewards;
import app.ui.Text;
import com.flipkart.rome.datatypes.response.amp.recording.TimerAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextImageAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.lockin.LockinCardTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class VideoRewardsTypeAdapter extends TypeAdapter<VideoRewards> {

    /**
     * Public token so a Gson instance can be asked for this type's adapter.
     */
    public static final TypeToken<VideoRewards> typeToken = TypeToken.get(VideoRewards.class);

    private final TypeAdapter<Text> textAdapter;
    private final TypeAdapter<List<Text>> titleAdapter;
    private final TypeAdapter<Reward2> rewardAdapter;
    /**
     * Reward elements are resolved through LockinCardTypeAdapter's token and this list adapter
     * reads and writes them as a JSON array.
     */
    private final TypeAdapter<List<Reward2>> rewardsAdapter;
    private final TypeAdapter<Wrapper> mediaValueAdapter;
    private final TypeAdapter<ItemPage> preCountDownTimerAdapter;


    /**
     * All nested adapters are fetched here once and reused; rewardAdapter must be assigned before
     * the list adapter that wraps it.
     */
    public VideoRewardsTypeAdapter(Gson gsonContext) {
        final TypeToken<Wrapper> mediaValueTypeToken = TypeToken.get(Wrapper.class);

        textAdapter = gsonContext.getAdapter(TextImageAdapter.typeToken);
        titleAdapter = new CommonAdapters.ListAdapter<>(textAdapter, new CommonAdapters.ArrayListFactory<>());
        mediaValueAdapter = gsonContext.getAdapter(mediaValueTypeToken);
        preCountDownTimerAdapter = gsonContext.getAdapter(TimerAdapter.typeToken);
        rewardAdapter = gsonContext.getAdapter(LockinCardTypeAdapter.typeToken);
        rewardsAdapter = new CommonAdapters.ListAdapter<>(rewardAdapter, new CommonAdapters.ArrayListFactory<>());

    }


    @Override
    public VideoRewards read(JsonReader in) throws IOException {
        // A JSON null gives null, and any non-object value is skipped and also gives null instead
        // of raising an error.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            //We don't know what this is... skip this!
            in.skipValue();
            return null;
        }
        in.beginObject();

        // Keys not present leave the model's defaults; when a key repeats, the later value
        // replaces the earlier one.
        VideoRewards instance = new VideoRewards();
        while (in.hasNext()) {

            String key = in.nextName();
            switch(key) {

                case ("type"):

                    // Gson's string adapter turns a JSON null into null, so "type": null fails the
                    // check after the loop.
                    instance.type = TypeAdapters.STRING.read(in);
                    break;

                case ("id"):

                    instance.id = TypeAdapters.STRING.read(in);
                    break;

                case ("autoHideInSeconds"):

                    instance.autoHideInSeconds = CommonAdapters.INTEGER.read(in);
                    break;

                case ("title"):

                    instance.title = titleAdapter.read(in);
                    break;

                case ("mediaValue"):

                    instance.mediaValue = mediaValueAdapter.read(in);
                    break;

                case ("rewards"):

                    // rewards is optional, so an object without this key still reads successfully.
                    instance.rewards = rewardsAdapter.read(in);
                    break;

                case ("preCountDownTimer"):
                    instance.preCountDownTimer = preCountDownTimerAdapter.read(in);
                    break;

                default:
                    // Unknown keys are skipped with their entire value so extra keys do not break
                    // parsing.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Only type and id are required; {"type":"t","id":"1"} on its own passes both checks and
        // returns an instance with every other field left at its default.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        if (instance.id == null) {
            throw new IOException("id cannot be null");
        }

        return instance;

    }


    @Override
    public void write(JsonWriter out, VideoRewards instance) throws java.io.IOException {
        // A null instance is written as a JSON null, matching what read returns for one.
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");

        // The type name is already written, so when this throws the output holds an open object
        // with a pending name and is not usable JSON; the id check below is the same.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        TypeAdapters.STRING.write(out, instance.type);
        out.name("id");

        if (instance.id == null) {
            throw new IOException("id cannot be null");
        }

        TypeAdapters.STRING.write(out, instance.id);
        out.name("autoHideInSeconds");

        // Unset optional fields are written as null, and the writer's serializeNulls setting
        // decides whether the name and null are kept.
        if (instance.autoHideInSeconds != null) {
            CommonAdapters.INTEGER.write(out, instance.autoHideInSeconds);
        } else {
            out.nullValue();
        }

        out.name("title");
        if (instance.title != null) {
            titleAdapter.write(out, instance.title);
        } else {
            out.nullValue();
        }

        out.name("mediaValue");
        if (instance.mediaValue != null) {
            mediaValueAdapter.write(out, instance.mediaValue);
        } else {
            out.nullValue();
        }

        out.name("preCountDownTimer");

        // preCountDownTimer is written before rewards; read accepts either order, so the two
        // methods do not depend on key order.
        if(instance.preCountDownTimer != null) {
            preCountDownTimerAdapter.write(out, instance.preCountDownTimer);
        } else {
            out.nullValue();
        }

        out.name("rewards");

        if(instance.rewards != null) {
            // rewards is the last key; a null list is written as null rather than rejected.
            rewardsAdapter.write(out, instance.rewards);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
