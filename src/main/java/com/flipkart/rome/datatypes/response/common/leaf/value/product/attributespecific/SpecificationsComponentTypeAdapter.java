/*
 * Converts a SectionModel to and from a JSON object for Gson with the keys type, media,
 * specificationsComponents, title and text. The constructor resolves element adapters for media
 * entries and for ValueWrapper of ItemLabel from the Gson context, then wraps each in a list
 * adapter that write and read share for the two arrays. Writing emits the keys in a fixed order,
 * with nulls for absent values, while reading accepts them in any order. A null type fails in both
 * directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import Z7.MediaItem;
import app.model.section.ItemLabel;
import app.model.section.SectionModel;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media.MediaItemAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
public final class SpecificationsComponentTypeAdapter extends TypeAdapter<SectionModel> {

    // Resolves the model's type token when the class loads.
    static {
        TypeToken.get(SectionModel.class);
    }

    /**
     * The element adapters serve only to build the list adapters, and both arrays are always
     * handled through the list forms.
     */
    private final TypeAdapter<MediaItem> mediaAdapter;
    private final TypeAdapter<java.util.List<MediaItem>> mediaListAdapter;
    private final TypeAdapter<ValueWrapper<ItemLabel>> componentAdapter;
    private final TypeAdapter<java.util.List<ValueWrapper<ItemLabel>>> componentListAdapter;


    public SpecificationsComponentTypeAdapter(Gson context) {
        // It is parameterized so that the Gson lookup targets ValueWrapper of ItemLabel; ItemLabel
        // itself is one of the raw types StagFactory maps.
        TypeToken componentToken = TypeToken.getParameterized(ValueWrapper.class, ItemLabel.class);
        this.mediaAdapter = context.getAdapter(MediaItemAdapter.typeToken);
        this.mediaListAdapter = new ListAdapter<>(this.mediaAdapter, new ArrayListFactory<>());
        this.componentAdapter = context.getAdapter(componentToken);
        this.componentListAdapter = new ListAdapter<>(this.componentAdapter, new ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter out, SectionModel value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        String mType = value.type;
        // By this point the object and the type name are already written, so the exception leaves
        // the writer mid-object.
        if (mType == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, mType);

        out.name("media");
        java.util.List<MediaItem> mMedia = value.media;
        if (mMedia != null) {
            mediaListAdapter.write(out, mMedia);
        } else {
            out.nullValue();
        }

        // The sections field is written under specificationsComponents and subtitle under text,
        // while title keeps its own name; read reverses the same mapping.
        out.name("specificationsComponents");
        java.util.List<ValueWrapper<ItemLabel>> mSections = value.sections;
        if (mSections != null) {
            componentListAdapter.write(out, mSections);
        } else {
            out.nullValue();
        }

        out.name("title");
        String mTitle = value.title;
        if (mTitle != null) {
            TypeAdapters.STRING.write(out, mTitle);
        } else {
            out.nullValue();
        }

        out.name("text");
        String mSubtitle = value.subtitle;
        if (mSubtitle != null) {
            TypeAdapters.STRING.write(out, mSubtitle);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public SectionModel read(JsonReader in) throws IOException {
        // A JSON null returns null, and any non-object value is skipped and also returns null
        // instead of raising an error.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SectionModel mpSectionModel = new SectionModel();
        while (in.hasNext()) {
            String name = in.nextName();
            // Key order does not matter, and a duplicated key keeps its last value. For example,
            // {"text":"s","type":"t"} sets subtitle to s and type to t and leaves media, sections
            // and title unassigned.
            switch (name) {
                case "type":
                    mpSectionModel.type = TypeAdapters.STRING.read(in);
                    continue;
                case "media":
                    mpSectionModel.media = this.mediaListAdapter.read(in);
                    continue;
                case "specificationsComponents":
                    mpSectionModel.sections = this.componentListAdapter.read(in);
                    continue;
                case "title":
                    mpSectionModel.title = TypeAdapters.STRING.read(in);
                    continue;
                case "text":
                    mpSectionModel.subtitle = TypeAdapters.STRING.read(in);
                    continue;
                // Unknown keys are skipped; break exits only the switch, so the loop continues
                // with the next key.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The type is checked after endObject, so the whole object is consumed before the
        // exception.
        if (mpSectionModel.type == null) {
            throw new IOException("type cannot be null");
        }
        return mpSectionModel;
    }
}
