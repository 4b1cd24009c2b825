/*
 * Converts a Card to and from a JSON object with the keys title, subTitle, richSubTitle, image,
 * optionsAction, ctaValue and tags. The constructor builds every nested adapter once from the Gson
 * instance and wraps element adapters in list adapters for the list-valued keys. read and write
 * then hand each key to its adapter. No field is required. read returns a Card holding whichever
 * keys were present, and write emits every key, with JSON null for unset fields.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import app.catalog.ReferenceLink;
import com.flipkart.rome.datatypes.response.common.ActionAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ButtonData;
import app.model4.Card;
import app.model4.Page;
import app.model4.TextValue;
import wrapper.ValueWrapper;
import app.model.account.Tag2;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.io.IOException;
import java.util.List;

public final class CardAdapter extends TypeAdapter<Card> {
    /**
     * Public token for looking up this type's adapter in a Gson instance.
     */
    public static final TypeToken<Card> typeToken = TypeToken.get(Card.class);
    private final TypeAdapter<ValueWrapper<TextValue>> titleAdapter;
    private final TypeAdapter<List<ValueWrapper<TextValue>>> subTitleAdapter;
    private final TypeAdapter<ValueWrapper<ReferenceLink>> richSubTitleAdapter;
    private final TypeAdapter<List<ValueWrapper<ReferenceLink>>> richSubTitleListAdapter;
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<RenderableAction> optionsActionAdapter;
    private final TypeAdapter<ButtonData> ctaValueAdapter;
    private final TypeAdapter<Tag2> tagAdapter;
    private final TypeAdapter<List<Tag2>> tagListAdapter;

    @SuppressWarnings("unchecked")
    public CardAdapter(Gson gson) {
        // getParameterized builds a runtime token for ValueWrapper<TextValue>. The unchecked cast
        // only restores the generic type that the returned token does not carry, which is why the
        // constructor suppresses the warning.
        TypeToken<ValueWrapper<TextValue>> title = (TypeToken<ValueWrapper<TextValue>>) TypeToken.getParameterized(ValueWrapper.class, TextValue.class);
        TypeToken<ValueWrapper<ReferenceLink>> richSubTitle = (TypeToken<ValueWrapper<ReferenceLink>>) TypeToken.getParameterized(ValueWrapper.class, ReferenceLink.class);
        titleAdapter = gson.<ValueWrapper<TextValue>>getAdapter(title);
        // Each list adapter pairs an element adapter with the project's list factory, so every
        // element of a list goes through the same wrapped-value adapter that is used for a single
        // value.
        subTitleAdapter = new GsonAdapters.CollectionAdapter<>(titleAdapter, new GsonAdapters.ListFactory<ValueWrapper<TextValue>>());
        richSubTitleAdapter = gson.<ValueWrapper<ReferenceLink>>getAdapter(richSubTitle);
        richSubTitleListAdapter = new GsonAdapters.CollectionAdapter<>(richSubTitleAdapter, new GsonAdapters.ListFactory<ValueWrapper<ReferenceLink>>());
        // Image and CTA adapters are resolved through tokens published by other adapter classes,
        // so those classes must be registered with this Gson for the lookups to find them.
        imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);

        optionsActionAdapter = gson.getAdapter(ActionAdapter.TYPE_TOKEN);
        ctaValueAdapter = gson.getAdapter(ButtonTypeAdapter.typeToken);
        // Tag2 is looked up by class rather than through a shared token, and the resulting adapter
        // is then wrapped for the tags list.
        tagAdapter = gson.getAdapter(Tag2.class);
        tagListAdapter = new GsonAdapters.CollectionAdapter<>(tagAdapter, new GsonAdapters.ListFactory<Tag2>());
    }


    @Override
    public Card read(JsonReader reader) throws IOException {
        // A JSON null gives a null Card. Any other non-object value is skipped and also gives
        // null.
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
        Card ret = new Card();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {

                // title is read with the same list adapter as subTitle, so its JSON value is
                // treated as an array of wrapped text values, and write emits it the same way.
                case "title": {


                    ret.title = subTitleAdapter.read(reader);
                    break;
                }

                case "subTitle": {



                    ret.subTitle = subTitleAdapter.read(reader);
                    break;
                }
                case "richSubTitle": {



                    // richSubTitle uses the list wrapper around the ReferenceLink adapter. That
                    // element adapter is never used on its own.
                    ret.richSubTitle = richSubTitleListAdapter.read(reader);
                    break;
                }

                case "image": {


                    ret.image = imageAdapter.read(reader);
                    break;
                }
                case "optionsAction": {


                    ret.optionsAction = optionsActionAdapter.read(reader);
                    break;
                }

                case "ctaValue": {


                    ret.ctaValue = ctaValueAdapter.read(reader);
                    break;
                }

                case "tags": {


                    ret.tags = tagListAdapter.read(reader);
                    break;
                }
                // Unknown keys are skipped. A key that appears twice keeps its last value.
                default: {
                    reader.skipValue();

                }
            }
        }
        reader.endObject();

        // Nothing is validated, so an empty object {} yields a Card whose seven fields are all
        // null.
        return ret;
    }

    @Override
    public void write(JsonWriter writer, Card target) throws IOException {

        if (target == null) {
            writer.nullValue();
            return;
        }
        // Every key is written in a fixed order, with null for unset fields. An empty Card
        // therefore produces seven keys, each mapped to null, when the writer serializes nulls;
        // otherwise it produces an empty object.
        writer.beginObject();
        writer.name("title");
        {
            if (target.title != null) {
                List<ValueWrapper<TextValue>> data = target.title;

                // title is serialized with the subTitle list adapter, matching how read parses it.
                subTitleAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("subTitle");
        {
            if (target.subTitle != null) {
                List<ValueWrapper<TextValue>> data = target.subTitle;

                subTitleAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("richSubTitle");
        {
            if (target.richSubTitle != null) {
                List<ValueWrapper<ReferenceLink>> data = target.richSubTitle;
                richSubTitleListAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }
        }

        writer.name("image");
        {
            if (target.image != null) {
                Page data = target.image;
                imageAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("optionsAction");
        {
            if (target.optionsAction != null) {
                RenderableAction data = target.optionsAction;
                optionsActionAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("ctaValue");
        {
            if (target.ctaValue != null) {
                ButtonData data = target.ctaValue;
                ctaValueAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }
        }

        // tags is written last. Each element goes through the Tag2 adapter inside the list
        // wrapper.
        writer.name("tags");
        {
            if (target.tags != null) {
                List<Tag2> data = target.tags;
                tagListAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }
        }

        writer.endObject();
    }
}
