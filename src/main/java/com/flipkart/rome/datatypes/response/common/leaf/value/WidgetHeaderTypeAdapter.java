/*
 * Converts between a JSON widget header object and a WidgetHeader, delegating its images, texts,
 * timer, buttons, tags, animation and details to other adapters. The constructor gets most of them
 * from the Gson instance by type token, including the tokens published by ImageTypeAdapter,
 * ImageTextTypeAdapter and TimerTypeAdapter. The nested JSON shapes therefore depend on what that
 * instance binds to each token. Some adapters serve several keys: one Page adapter handles
 * referenceImageValue, imageValue and background, and one Text adapter handles titleValue and
 * subTitleValue. read accepts keys in any order and requires "type". write emits every key in a
 * fixed order that is not the order of the read switch.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.affordability.v1.rateCards.ProductInfoAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.TextPair;
import app.document.ItemList;
import java.io.IOException;
import java.util.List;
import app.model4.ActionData;
import model.AnimationData;
import app.model4.ButtonData2;
import app.model4.Card;
import app.model4.Page;
import app.model4.RichTextActionButton;
import app.model4.Text;
import app.model4.TimerValue;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

public final class WidgetHeaderTypeAdapter extends TypeAdapter<WidgetHeader> {
    /**
     * The four ValueWrapper adapters are each requested from Gson for a parameterized ValueWrapper
     * type, so each one wraps whatever Gson provides for that pair.
     */
    private final TypeAdapter<ValueWrapper<ButtonData2>> actionButtonAdapter;
    private final TypeAdapter<String> actionButtonChevronImageUrlAdapter;
    private final TypeAdapter<Boolean> actionButtonArrowEnableAdapter;
    private final TypeAdapter<Boolean> actionButtonEnableAdapter;
    private final TypeAdapter<String> actionButtonTextAdapter;
    private final TypeAdapter<String> actionButtonTextValueAdapter;
    private final TypeAdapter<ValueWrapper<AnimationData>> defaultAnimationAdapter;
    private final TypeAdapter<Boolean> collapsibleAdapter;
    private final TypeAdapter<Boolean> collapsedAdapter;
    private final TypeAdapter<Card> headerDetailsAdapter;
    private final TypeAdapter<String> headerViewTypeAdapter;
    /**
     * Shared by referenceImageValue, imageValue and background, so all three take the JSON shape
     * of the Page adapter.
     */
    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<ValueWrapper<RichTextActionButton>> richTextActionButtonAdapter;
    private final TypeAdapter<String> viewAllImageUrlAdapter;
    private final TypeAdapter<ValueWrapper<ActionData>> chevronButtonAdapter;
    /**
     * Assembled in the constructor from the per-element TextPair adapter; see the comment there.
     */
    private final TypeAdapter<List<TextPair>> tagsAdapter;
    private final TypeAdapter<TimerValue> timerAdapter;
    /**
     * Shared by titleValue and subTitleValue, so both take the same Text shape.
     */
    private final TypeAdapter<Text> titleAdapter;
    private final TypeAdapter<String> typeAdapter;
    /**
     * Holds an ItemList adapter, although it is requested through ProductInfoAdapter's token.
     */
    private final TypeAdapter<ItemList> abbSubHeaderAdapter;

    static {
        TypeToken<WidgetHeader> typeToken = TypeToken.get(WidgetHeader.class);
    }

    public WidgetHeaderTypeAdapter(Gson gson) {
        // Each token is built with getParameterized so that Gson sees the concrete type argument,
        // for example ValueWrapper<ButtonData2> rather than a raw ValueWrapper. The variables are
        // raw TypeToken, which makes the assignments to the typed fields unchecked.
        TypeToken valueWrapperActionButtonTypeToken = TypeToken.getParameterized(ValueWrapper.class, ButtonData2.class);
        TypeToken valueWrapperRichTextAndImageActionButtonTypeToken = TypeToken.getParameterized(ValueWrapper.class, RichTextActionButton.class);
        TypeToken valueWrapperAnimationTypeToken = TypeToken.getParameterized(ValueWrapper.class, AnimationData.class);
        TypeToken valueWrapperChevronButtonTypeToken = TypeToken.getParameterized(ValueWrapper.class, ActionData.class);
        // Every getAdapter call here goes through the given Gson, so building this adapter needs
        // an instance able to produce adapters for Page, Text, TimerValue and the other nested
        // types.
        imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        titleAdapter = gson.getAdapter(ImageTextTypeAdapter.TYPE_TOKEN);
        timerAdapter = gson.getAdapter(TimerTypeAdapter.typeToken);
        actionButtonAdapter = gson.getAdapter(valueWrapperActionButtonTypeToken);
        richTextActionButtonAdapter = gson.getAdapter(valueWrapperRichTextAndImageActionButtonTypeToken);
        typeAdapter = TypeAdapters.STRING;

        // The tags list adapter is built here from the per-element adapter and a list factory, not
        // fetched from Gson for List<TextPair>.
        TypeAdapter<TextPair> tagAdapter = gson.getAdapter(TextPair.class);
        tagsAdapter = new CommonAdapters.CollectionAdapter<>(tagAdapter, new CommonAdapters.ListFactory<TextPair>());

        // Card adapter looked up under CardAdapter's token; it serves only headerDetailsValue.
        headerDetailsAdapter = gson.getAdapter(CardAdapter.typeToken);
        // The nullable Boolean fields use Gson's BOOLEAN adapter, which yields null for a JSON
        // null. showActionButton and showHeader are not handled here; they go through
        // readOrDefault in read.
        collapsibleAdapter = TypeAdapters.BOOLEAN;
        collapsedAdapter = TypeAdapters.BOOLEAN;

        actionButtonTextValueAdapter = TypeAdapters.STRING;
        headerViewTypeAdapter = TypeAdapters.STRING;
        viewAllImageUrlAdapter = TypeAdapters.STRING;
        actionButtonChevronImageUrlAdapter = TypeAdapters.STRING;
        actionButtonTextAdapter = TypeAdapters.STRING;
        actionButtonArrowEnableAdapter = TypeAdapters.BOOLEAN;
        actionButtonEnableAdapter=TypeAdapters.BOOLEAN;

        defaultAnimationAdapter = gson.getAdapter(valueWrapperAnimationTypeToken);

        chevronButtonAdapter = gson.getAdapter(valueWrapperChevronButtonTypeToken);
        // Like headerDetailsAdapter, this is looked up under another class's public token; the
        // value type it yields is ItemList.
        abbSubHeaderAdapter = gson.getAdapter(ProductInfoAdapter.typeToken);
    }

    @Override
    @SuppressWarnings("unchecked")
    public WidgetHeader read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        // A JSON null is consumed and yields null.
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Any non-object value, for example an array, is skipped whole and yields null rather than
        // failing.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Keys absent from the input leave the constructor's values, which matters for
        // showActionButton and showHeader because their current values are handed to
        // readOrDefault.
        WidgetHeader header = new WidgetHeader();
        while (in.hasNext()) {
            String _name = in.nextName();
            // Keys may arrive in any order. A repeated key overwrites the earlier value, so the
            // last "titleValue" wins.
            switch (_name) {
                case "type":
                    header.type = typeAdapter.read(in);
                    break;
                case "referenceImageValue":
                    // referenceImageValue, imageValue and background below all go through the same
                    // Page adapter.
                    header.referenceImage = imageAdapter.read(in);
                    break;
                case "subTitleValue":
                    header.subTitle = titleAdapter.read(in);
                    break;
                case "timerValue":
                    header.timer = timerAdapter.read(in);
                    break;
                case "titleValue":
                    // titleValue uses the same Text adapter as subTitleValue above.
                    header.title = titleAdapter.read(in);
                    break;
                case "imageValue":
                    header.image = imageAdapter.read(in);
                    break;
                case "background":
                    header.background = imageAdapter.read(in);
                    break;
                case "collapsible":
                    header.collapsible = collapsibleAdapter.read(in);
                    break;
                case "collapsed":
                    header.collapsed = collapsedAdapter.read(in);
                    break;
                case "actionButton":
                    header.actionButton = actionButtonAdapter.read(in);
                    break;
                case "richTextAndImageActionButton":
                    header.richTextAndImageActionButton = richTextActionButtonAdapter.read(in);
                    break;
                case "tags":
                    header.tags = tagsAdapter.read(in);
                    break;
                case "showActionButton":
                    // showActionButton hands its current value to readOrDefault and stores what it
                    // returns; showHeader further down works the same way.
                    header.showActionButton = CommonAdapters.BooleanAdapter.readOrDefault(in, header.showActionButton);
                    break;
                case "actionButtonText":
                    header.actionButtonText = actionButtonTextAdapter.read(in);
                    break;
                case "actionButtonArrowEnable":
                    header.actionButtonArrowEnable = actionButtonArrowEnableAdapter.read(in);
                    break;
                case "actionButtonEnable":
                    header.actionButtonEnable = actionButtonEnableAdapter.read(in);
                    break;
                case "actionButtonTextValue":
                    header.actionButtonTextValue = actionButtonTextValueAdapter.read(in);
                    break;
                case "actionButtonChevronImageUrl":
                    header.actionButtonChevronImageUrl = actionButtonChevronImageUrlAdapter.read(in);
                    break;
                case "viewAllImageUrl":
                    header.viewAllImageUrl = viewAllImageUrlAdapter.read(in);
                    break;
                case "headerViewType":
                    header.headerViewType = headerViewTypeAdapter.read(in);
                    break;
                case "showHeader":
                    header.showHeader = CommonAdapters.BooleanAdapter.readOrDefault(in, header.showHeader);
                    break;
                case "headerDetailsValue":
                    header.headerDetails = headerDetailsAdapter.read(in);
                    break;
                case "animation":
                    header.animation = defaultAnimationAdapter.read(in);
                    break;
                case "chevronButton":
                    header.chevronButton = chevronButtonAdapter.read(in);
                    break;
                case "abbSubHeader":
                    header.abbSubHeader = abbSubHeaderAdapter.read(in);
                    break;
                default:
                    // Unknown keys must have their values skipped; otherwise the next nextName
                    // call would land on a value and fail.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs after endObject, so an object with every other key but no "type" is fully
        // consumed and then rejected.
        if (null == header.type) {
            throw new IOException("type cannot be null");
        }
        return header;
    }

    @Override
    public void write(JsonWriter out, WidgetHeader value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = value.type;
        if (type != null) {
            typeAdapter.write(out, type);
        } else {
            // Thrown after beginObject and name("type") are written, so a missing type leaves the
            // writer inside an unfinished object.
            throw new IOException("type cannot be null");
        }
        out.name("referenceImageValue");
        Page referenceImageValue = value.referenceImage;
        if (referenceImageValue != null) {
            imageAdapter.write(out, referenceImageValue);
        } else {
            // Every key is written even when its field is unset, as JSON null here and in the
            // branches below. On a JsonWriter with serializeNulls turned off, Gson drops such
            // keys.
            out.nullValue();
        }
        out.name("subTitleValue");
        Text subTitleValue = value.subTitle;
        if (subTitleValue != null) {
            titleAdapter.write(out, subTitleValue);
        } else {
            out.nullValue();
        }
        out.name("timerValue");
        TimerValue timerValue = value.timer;
        if (timerValue != null) {
            timerAdapter.write(out, timerValue);
        } else {
            out.nullValue();
        }
        out.name("titleValue");
        Text titleValue = value.title;
        if (titleValue != null) {
            titleAdapter.write(out, titleValue);
        } else {
            out.nullValue();
        }
        out.name("imageValue");
        Page imageValue = value.image;
        if (imageValue != null) {
            imageAdapter.write(out, imageValue);
        } else {
            out.nullValue();
        }
        out.name("collapsible");
        Boolean collapsible = value.collapsible;
        if (collapsible != null) {
            collapsibleAdapter.write(out, collapsible);
        } else {
            out.nullValue();
        }
        out.name("collapsed");
        Boolean collapsed = value.collapsed;
        if (collapsed != null) {
            collapsedAdapter.write(out, collapsed);
        } else {
            out.nullValue();
        }
        out.name("actionButton");
        ValueWrapper<ButtonData2> actionButton = value.actionButton;
        if (actionButton != null) {
            actionButtonAdapter.write(out, actionButton);
        } else {
            out.nullValue();
        }
        out.name("richTextAndImageActionButton");
        ValueWrapper<RichTextActionButton> richTextAndImageActionButton = value.richTextAndImageActionButton;
        if (richTextAndImageActionButton != null) {
            richTextActionButtonAdapter.write(out, richTextAndImageActionButton);
        } else {
            out.nullValue();
        }
        // background is written here, after richTextAndImageActionButton, rather than beside the
        // other Page keys. Output order is fixed by this sequence, whatever order the input used.
        out.name("background");
        if (value.background != null) {
            imageAdapter.write(out, value.background);
        } else {
            out.nullValue();
        }
        out.name("tags");
        List<TextPair> tags = value.tags;
        if (tags != null) {
            tagsAdapter.write(out, tags);
        } else {
            out.nullValue();
        }
        out.name("showActionButton");
        // showActionButton is written straight through out.value with no null branch, as is
        // showHeader further down.
        out.value(value.showActionButton);
        out.name("actionButtonText");
        String actionButtonText = value.actionButtonText;
        if (actionButtonText != null) {
            actionButtonTextAdapter.write(out, actionButtonText);
        } else {
            out.nullValue();
        }
        out.name("actionButtonArrowEnable");
        Boolean actionButtonArrowEnable = value.actionButtonArrowEnable;
        if (actionButtonArrowEnable != null) {
            actionButtonArrowEnableAdapter.write(out, actionButtonArrowEnable);
        } else {
            out.nullValue();
        }
        out.name("actionButtonEnable");
        Boolean actionButtonEnable = value.actionButtonEnable;
            if (actionButtonEnable != null) {
                actionButtonEnableAdapter.write(out, actionButtonEnable);
            } else {
                out.nullValue();
            }
        out.name("actionButtonTextValue");
        String actionButtonTextValue = value.actionButtonTextValue;
        if (actionButtonTextValue != null) {
            actionButtonTextValueAdapter.write(out, actionButtonTextValue);
        } else {
            out.nullValue();
        }
        out.name("actionButtonChevronImageUrl");
        String actionButtonChevronImageUrl = value.actionButtonChevronImageUrl;
        if (actionButtonChevronImageUrl != null) {
            actionButtonChevronImageUrlAdapter.write(out, actionButtonChevronImageUrl);
        } else {
            out.nullValue();
        }
        out.name("viewAllImageUrl");
        String viewAllImageUrl = value.viewAllImageUrl;
        if (viewAllImageUrl != null) {
            viewAllImageUrlAdapter.write(out, viewAllImageUrl);
        } else {
            out.nullValue();
        }
        out.name("headerViewType");
        String headerViewType = value.headerViewType;
        if (headerViewType != null) {
            headerViewTypeAdapter.write(out, headerViewType);
        } else {
            out.nullValue();
        }
        out.name("showHeader");
        out.value(value.showHeader);
        out.name("headerDetailsValue");
        Card headerDetails = value.headerDetails;
        if (headerDetails != null) {
            headerDetailsAdapter.write(out, headerDetails);
        } else {
            out.nullValue();
        }
        out.name("animation");
        ValueWrapper<AnimationData> animation = value.animation;
        if (animation != null) {
            defaultAnimationAdapter.write(out, animation);
        } else {
            out.nullValue();
        }
        out.name("chevronButton");
        ValueWrapper<ActionData> chevronButton = value.chevronButton;
        if (chevronButton != null) {
            chevronButtonAdapter.write(out, chevronButton);
        } else {
            out.nullValue();
        }
        out.name("abbSubHeader");
        ItemList abbSubHeader = value.abbSubHeader;
        if (abbSubHeader != null) {
            // abbSubHeader is the last key written before the object is closed.
            abbSubHeaderAdapter.write(out, abbSubHeader);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
