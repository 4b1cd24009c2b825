/*
 * Converts VideoStreakCards objects to and from JSON objects for Gson. The constructor fetches
 * nested adapters once from the given Gson and builds list adapters for the title and streak
 * cards, which read and write then share. read accepts keys in any order, skips unknown ones, and
 * requires only type and id once the object is closed. write emits seven keys in a fixed order,
 * writing null for unset optional fields.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;


import adapters.CommonAdapters;
import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.model.video.VideoStreakCards;
import app.ui.CardCarousel;
import app.ui.Text;
import com.flipkart.rome.datatypes.response.amp.recording.TimerAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.CardCarouselAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextImageAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class VideoStreakCardsTypeAdapter extends TypeAdapter<VideoStreakCards> {

    /**
     * Public token used to request this type's adapter from a Gson instance.
     */
    public static final TypeToken<VideoStreakCards> typeToken = TypeToken.get(VideoStreakCards.class);

    private final TypeAdapter<Text> textAdapter;
    private final TypeAdapter<List<Text>> titleAdapter;
    private final TypeAdapter<Wrapper> mediaValueAdapter;
    private final TypeAdapter<CardCarousel> streakCardAdapter;
    /**
     * Each card is read and written through the adapter for CardCarouselAdapter's card token, and
     * this list adapter handles the surrounding JSON array.
     */
    private final TypeAdapter<List<CardCarousel>> streakCardsAdapter;
    private final TypeAdapter<ItemPage> preCountDownTimerAdapter;


    /**
     * Lookups happen once here; streakCardAdapter is assigned before the list adapter that takes
     * it as its element adapter.
     */
    public VideoStreakCardsTypeAdapter(Gson gsonContext) {
        final TypeToken<Wrapper> mediaValueTypeToken = TypeToken.get(Wrapper.class);

        textAdapter = gsonContext.getAdapter(TextImageAdapter.typeToken);
        titleAdapter = new CommonAdapters.ListAdapter<>(textAdapter, new CommonAdapters.ArrayListFactory<>());
        mediaValueAdapter = gsonContext.getAdapter(mediaValueTypeToken);
        preCountDownTimerAdapter = gsonContext.getAdapter(TimerAdapter.typeToken);
        streakCardAdapter = gsonContext.getAdapter(CardCarouselAdapter.cardTypeToken);
        streakCardsAdapter = new CommonAdapters.ListAdapter<>(streakCardAdapter, new CommonAdapters.ArrayListFactory<>());

    }


    @Override
    public VideoStreakCards read(JsonReader in) throws IOException {
        // A JSON null gives null, and any other non-object value is skipped whole and gives null,
        // so a mis-shaped value at this position raises no error.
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

        // Absent keys keep the model's default values, and for a repeated key the last value read
        // is kept.
        VideoStreakCards instance = new VideoStreakCards();
        while (in.hasNext()) {

            String key = in.nextName();
            switch(key) {

                case ("type"):

                    // A JSON null for type reads as null and is then rejected by the check after
                    // the loop.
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

                case ("streakCards"):

                    // streakCards is optional; an object without it still reads successfully.
                    instance.streakCards = streakCardsAdapter.read(in);
                    break;

                case ("preCountDownTimer"):
                    instance.preCountDownTimer = preCountDownTimerAdapter.read(in);
                    break;

                default:
                    // Unknown keys are skipped together with their nested content, so extra keys
                    // do not break parsing.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Only type and id are checked, and only once the whole object is consumed; {"id":"1"}
        // throws "type cannot be null" even though id is present.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        if (instance.id == null) {
            throw new IOException("id cannot be null");
        }

        return instance;

    }


    @Override
    public void write(JsonWriter out, VideoStreakCards instance) throws java.io.IOException {
        // A null instance is written as a JSON null, matching what read returns for one.
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");

        // The type name has already been written when this throws, so partial output with an
        // unclosed object remains; the id check below works the same way.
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
        // decides whether they appear in the output.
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

        // The timer is written before streakCards; read accepts any key order, so this order is
        // only what the output shows.
        if(instance.preCountDownTimer != null) {
            preCountDownTimerAdapter.write(out, instance.preCountDownTimer);
        } else {
            out.nullValue();
        }

        out.name("streakCards");

        if(instance.streakCards != null) {
            // streakCards comes last and may be null, in which case a JSON null is written rather
            // than an exception thrown.
            streakCardsAdapter.write(out, instance.streakCards);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
