/*
 * Converts WidgetHeader objects to and from JSON for Gson. The constructor fetches the child
 * adapter for each nested value type from the Gson instance passed in, builds the tag-list adapter
 * itself, and keeps all of them in final fields that read and write share for every header. read
 * walks the JSON object key by key and fills a fresh WidgetHeader, skipping keys it does not know,
 * then rejects the result if no type arrived. write emits type first and then every other field,
 * writing null for absent ones, and refuses a header without a type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.cart.model.TextPair;
import app.ui.ButtonData;
import app.ui.CallOut;
import app.ui.ImageComponent;
import app.ui.MediaValue;
import app.ui.TitleCard;
import app.ui.TitleText;
import app.model4.TimerValue;
import app.ui.WidgetHeader;
import app.ui.RichTextAndImageButton;
import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.rome.datatypes.response.affordability.v1.abb.AffordabilityAdapter;
import com.flipkart.rome.datatypes.response.common.TaggedTextAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import payload.Session;

import java.io.IOException;
import java.util.List;

public final class ActionHeaderValueAdapter extends TypeAdapter<WidgetHeader> {
    private static final TypeToken<WidgetHeader> typeToken = TypeToken.get(WidgetHeader.class);

    private final TypeAdapter<ValueWrapper<ButtonData>> actionButtonAdapter;
    private final TypeAdapter<ValueWrapper<RichTextAndImageButton>> richTextActionButtonAdapter;
    /**
     * Shared by imageValue and referenceImageValue, both ImageComponent fields, and resolved
     * through ImageValueAdapter's public token.
     */
    private final TypeAdapter<ImageComponent> referenceImageAdapter;
    private final TypeAdapter<TextPair> tagItemAdapter;
    /**
     * Not looked up in Gson but assembled in the constructor around tagItemAdapter, so each
     * element of tags is handled by the adapter behind the TaggedTextAdapter token.
     */
    private final TypeAdapter<List<TextPair>> tagsAdapter;
    /**
     * Shared by titleValue and subTitleValue.
     */
    private final TypeAdapter<TitleText> textValueAdapter;
    private final TypeAdapter<TimerValue> timerValueAdapter;
    private final TypeAdapter<TitleCard> headerDetailsAdapter;
    private final TypeAdapter<ValueWrapper<MediaValue>> animationAdapter;
    private final TypeAdapter<ValueWrapper<CallOut>> chevronButtonAdapter;
    private final TypeAdapter<Session> abbSubHeaderAdapter;


    /**
     * Every dependency is resolved once here, so read and write never consult Gson again, and any
     * failure to obtain an adapter surfaces when this adapter is constructed rather than while
     * parsing.
     */
    public ActionHeaderValueAdapter(Gson context){
    	
            // getParameterized is assigned to a raw TypeToken, so the getAdapter results below
            // reach the typed fields as unchecked conversions.
            TypeToken actionAccessType = TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
            TypeToken richTextActionAccessType = TypeToken.getParameterized(ValueWrapper.class, RichTextAndImageButton.class);
            TypeToken animationType = TypeToken.getParameterized(ValueWrapper.class, MediaValue.class);
            TypeToken chevronType = TypeToken.getParameterized(ValueWrapper.class, CallOut.class);
            referenceImageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
            textValueAdapter = context.getAdapter(TextElementAdapter.TYPE_TOKEN);
            timerValueAdapter = context.getAdapter(TimerTypeAdapter.typeToken);
            actionButtonAdapter = context.getAdapter(actionAccessType);
            richTextActionButtonAdapter = context.getAdapter(richTextActionAccessType);
            tagItemAdapter = context.getAdapter(TaggedTextAdapter.typeToken);
             // Depends on tagItemAdapter, which must already be assigned; the list elements are
             // produced by it and collected through ArrayListFactory.
             tagsAdapter = new CommonAdapters.ListAdapter<>(tagItemAdapter, new CommonAdapters.ArrayListFactory<>());
            headerDetailsAdapter = context.getAdapter(TitleCardTypeAdapter.TYPE_TOKEN);
            animationAdapter = context.getAdapter(animationType);
            chevronButtonAdapter = context.getAdapter(chevronType);
            abbSubHeaderAdapter = context.getAdapter(AffordabilityAdapter.TYPE_TOKEN);
    }

    /**
     * A JSON null yields null; any other non-object token, such as a string or array, is skipped
     * and also yields null instead of failing. Keys are matched exactly and case-sensitively, and
     * if a key repeats the later value overwrites the earlier one.
     */
    @Override
    public WidgetHeader read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Fields whose keys never appear keep whatever the WidgetHeader constructor gave them.
        WidgetHeader instance = new WidgetHeader();

    while(reader.hasNext()) {
        String key = reader.nextName();
        switch(key) {
        case "titleValue":
            instance.titleValue = textValueAdapter.read(reader);
            break;
        case "actionButtonChevronImageUrl":
            // Plain strings use Gson's built-in STRING adapter, which turns a JSON null into a
            // null field.
            instance.actionButtonChevronImageUrl = TypeAdapters.STRING.read(reader);
            break;
        case "headerViewType":
            instance.headerViewType = TypeAdapters.STRING.read(reader);
            break;
        case "imageValue":
            instance.imageValue = referenceImageAdapter.read(reader);
            break;
        case "collapsible":
            instance.collapsible = TypeAdapters.BOOLEAN.read(reader);
            break;
        case "subTitleValue":
            instance.subTitleValue = textValueAdapter.read(reader);
            break;
        case "abbSubHeader":
            instance.abbSubHeader = abbSubHeaderAdapter.read(reader);
            break;
        case "referenceImageValue":
            instance.referenceImageValue = referenceImageAdapter.read(reader);
            break;
        case "actionButtonTextValue":
            instance.actionButtonTextValue = TypeAdapters.STRING.read(reader);
            break;
        case "actionButtonArrowEnable":
            instance.actionButtonArrowEnable = TypeAdapters.BOOLEAN.read(reader);
            break;
        case "showActionButton":
            // The field's current value goes to BooleanAdapter together with the reader; on the
            // first occurrence of the key this is the value the new WidgetHeader started with, on
            // a repeated key it is the value read earlier.
            instance.showActionButton = CommonAdapters.BooleanAdapter.read(reader, instance.showActionButton);
            break;
        case "headerDetailsValue":
            instance.headerDetailsValue = headerDetailsAdapter.read(reader);
            break;
        case "viewAllImageUrl":
            instance.viewAllImageUrl = TypeAdapters.STRING.read(reader);
            break;
        case "chevronButton":
            instance.chevronButton = chevronButtonAdapter.read(reader);
            break;
        case "tags":
            instance.tags = tagsAdapter.read(reader);
            break;
        case "type":
            instance.type = TypeAdapters.STRING.read(reader);
            break;
        case "showHeader":
            // Same pattern as showActionButton: the present field value is passed along with the
            // reader.
            instance.showHeader = CommonAdapters.BooleanAdapter.read(reader, instance.showHeader);
            break;
        case "richTextAndImageActionButton":
            instance.richTextAndImageActionButton = richTextActionButtonAdapter.read(reader);
            break;
        case "actionButton":
            instance.actionButton = actionButtonAdapter.read(reader);
            break;
        case "actionButtonText":
            instance.actionButtonText = TypeAdapters.STRING.read(reader);
            break;
        case "animation":
            instance.animation = animationAdapter.read(reader);
            break;
        case "actionButtonEnable":
            instance.actionButtonEnable = TypeAdapters.BOOLEAN.read(reader);
            break;
        case "timerValue":
            instance.timerValue = timerValueAdapter.read(reader);
            break;
        case "collapsed":
            instance.collapsed = TypeAdapters.BOOLEAN.read(reader);
            break;
        // skipValue consumes the whole value, nested objects and arrays included, so the loop
        // stays aligned on the next name.
        default:
            reader.skipValue();
        }
        
    }
        reader.endObject();
        // Checked only after the whole object is consumed, so key order in the input does not
        // matter. An explicit "type": null fails here too, since STRING reads it as null. Example:
        // {"titleValue":{...}} parses titleValue fully and then throws.
        if (null == instance.type) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }

    /**
     * Field order here differs from the read switch, which is harmless because read accepts keys
     * in any order. Absent values become JSON null, which a JsonWriter with serializeNulls off
     * drops together with the name.
     */
    @Override
    public void write(JsonWriter writer, WidgetHeader instance) throws IOException {
        if(null == instance) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // When type is missing the exception is thrown after beginObject and the name, leaving a
        // partial object in the writer.
        writer.name("type");
        if(null != instance.type) {
            TypeAdapters.STRING.write(writer, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("referenceImageValue");
        if(null != instance.referenceImageValue) {
            referenceImageAdapter.write(writer, instance.referenceImageValue);
        } else {
            writer.nullValue();
        }
        writer.name("subTitleValue");
        if(null != instance.subTitleValue) {
            textValueAdapter.write(writer, instance.subTitleValue);
        } else {
            writer.nullValue();
        }
        writer.name("timerValue");
        if(null != instance.timerValue) {
            timerValueAdapter.write(writer, instance.timerValue);
        } else {
            writer.nullValue();
        }
        writer.name("titleValue");
        if(null != instance.titleValue) {
            textValueAdapter.write(writer, instance.titleValue);
        } else {
            writer.nullValue();
        }
        writer.name("imageValue");
        if(null != instance.imageValue) {
            referenceImageAdapter.write(writer, instance.imageValue);
        } else {
            writer.nullValue();
        }
        writer.name("collapsible");
        if(null != instance.collapsible) {
            TypeAdapters.BOOLEAN.write(writer, instance.collapsible);
        } else {
            writer.nullValue();
        }
        writer.name("collapsed");
        if(null != instance.collapsed) {
            TypeAdapters.BOOLEAN.write(writer, instance.collapsed);
        } else {
            writer.nullValue();
        }

        writer.name("actionButton");
        if(null != instance.actionButton) {
            actionButtonAdapter.write(writer, instance.actionButton);
        } else {
            writer.nullValue();
        }
        writer.name("richTextAndImageActionButton");
        if(null != instance.richTextAndImageActionButton) {
            richTextActionButtonAdapter.write(writer, instance.richTextAndImageActionButton);
        } else {
            writer.nullValue();
        }

        writer.name("tags");
        if(null != instance.tags) {
            tagsAdapter.write(writer, instance.tags);
        } else {
            writer.nullValue();
        }
        writer.name("showActionButton");
        // Written straight through writer.value, without the null check used for the other fields.
        writer.value(instance.showActionButton);
        writer.name("actionButtonText");
        if(null != instance.actionButtonText) {
            TypeAdapters.STRING.write(writer, instance.actionButtonText);
        } else {
            writer.nullValue();
        }
        writer.name("actionButtonArrowEnable");
        if(null != instance.actionButtonArrowEnable) {
            TypeAdapters.BOOLEAN.write(writer, instance.actionButtonArrowEnable);
        } else {
            writer.nullValue();
        }
        writer.name("actionButtonEnable");
        if(null != instance.actionButtonEnable) {
            TypeAdapters.BOOLEAN.write(writer, instance.actionButtonEnable);
        } else {
            writer.nullValue();
        }

        writer.name("actionButtonTextValue");
        if(null != instance.actionButtonTextValue) {
            TypeAdapters.STRING.write(writer, instance.actionButtonTextValue);
        } else {
            writer.nullValue();
        }
        writer.name("actionButtonChevronImageUrl");
        if(null != instance.actionButtonChevronImageUrl) {
            TypeAdapters.STRING.write(writer, instance.actionButtonChevronImageUrl);
        } else {
            writer.nullValue();
        }

        writer.name("viewAllImageUrl");
        if(null != instance.viewAllImageUrl) {
            TypeAdapters.STRING.write(writer, instance.viewAllImageUrl);
        } else {
            writer.nullValue();
        }

        writer.name("headerViewType");
        if(null != instance.headerViewType) {
            TypeAdapters.STRING.write(writer, instance.headerViewType);
        } else {
            writer.nullValue();
        }
        writer.name("showHeader");
        // Same direct write as showActionButton.
        writer.value(instance.showHeader);
        writer.name("headerDetailsValue");
        if(null != instance.headerDetailsValue) {
            headerDetailsAdapter.write(writer, instance.headerDetailsValue);
        } else {
            writer.nullValue();
        }
        writer.name("animation");
        if(null != instance.animation) {
            animationAdapter.write(writer, instance.animation);
        } else {
            writer.nullValue();
        }
        writer.name("chevronButton");
        if(null != instance.chevronButton) {
            chevronButtonAdapter.write(writer, instance.chevronButton);
        } else {
            writer.nullValue();
        }

        writer.name("abbSubHeader");
        if (null != instance.abbSubHeader) {
            abbSubHeaderAdapter.write(writer, instance.abbSubHeader);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
