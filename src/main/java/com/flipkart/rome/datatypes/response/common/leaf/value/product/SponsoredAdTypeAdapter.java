/*
 * Converts a SponsoredAd to and from a JSON object with twenty-two optional keys and two required
 * ones, "type" and "callout". Strings and "disabled" use Gson's built-in adapters, and
 * "borderRadius" uses GsonAdapters' integer adapter. Nested values use five delegates fetched from
 * Gson in the constructor: Page (shared by three keys), ItemCollection, ValueWrapper<Page>,
 * MediaModel (shared by both media keys) and RangeFilter. Reading skips unknown keys, returns null
 * for a JSON null or non-object, and keeps the last value of a repeated key. Writing emits every
 * key in a fixed order that differs from the read switch.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.MediaAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.catalog.ItemCollection;
import app.catalog.RangeFilter;
import app.catalog.SponsoredAd;
import app.model4.MediaModel;
import app.model4.Page;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;

public final class SponsoredAdTypeAdapter extends TypeAdapter<SponsoredAd> {
     static {
         TypeToken.get(SponsoredAd.class);
     }
     /**
      * Each delegate is resolved once in the constructor and reused. pageAdapter serves "image",
      * "iconRight" and "addToCartTeenyIcon", and mediaAdapter serves both "primaryMedia" and
      * "secondaryMedia".
      */
     private final TypeAdapter<Page> pageAdapter;
     private final TypeAdapter<ItemCollection> itemCollectionAdapter;
     private final TypeAdapter<ValueWrapper<Page>> valueWrapperAdapter;
     private final TypeAdapter<MediaModel> mediaAdapter;
     private final TypeAdapter<RangeFilter> rangeFilterAdapter;
     
     public SponsoredAdTypeAdapter(Gson gson) {
         // A parameterized TypeToken carries the Page type argument, which ValueWrapper.class
         // alone cannot express because of erasure. This lets Gson build an adapter for
         // ValueWrapper<Page> rather than for the raw type.
         TypeToken _type = TypeToken.getParameterized(ValueWrapper.class, Page.class);
         this.pageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
         this.itemCollectionAdapter = gson.getAdapter(OptionTypeAdapters.typeToken);
         this.valueWrapperAdapter = gson.getAdapter(_type);
         // gson.getAdapter throws IllegalArgumentException when it cannot create an adapter for a
         // token, so an unsupported type surfaces here at construction rather than on the first
         // read.
         this.mediaAdapter = gson.getAdapter(MediaAdapters.TYPE_TOKEN);
         this.rangeFilterAdapter = gson.getAdapter(TextValueTypeAdapter.typeToken);
     }
     
     @Override
     public SponsoredAd read(JsonReader in) throws IOException {
         // A JSON null is consumed and yields null. Any other non-object, such as an array or the
         // string "ad", is skipped whole so the enclosing reader stays in step.
         final JsonToken peekedToken = in.peek();
         if (JsonToken.NULL == peekedToken) {
             in.nextNull();
             return null;
         }
         if (JsonToken.BEGIN_OBJECT != peekedToken) {
             in.skipValue();
             return null;
         }
         in.beginObject();
         final SponsoredAd var = new SponsoredAd();
         // Each name is read and then dispatched. An unmatched name falls to skipValue, which
         // consumes its entire value, nested objects included, before the loop asks hasNext again.
         while (in.hasNext()) {
             String name = in.nextName();
             switch (name) {
                 case "type":
                     var.type = TypeAdapters.STRING.read(in);
                     break;
                 case "enabled":
                     // The boolean reader also gets the current enabled value, which is the fresh
                     // SponsoredAd's value unless "enabled" appeared earlier in this object.
                     var.enabled = GsonAdapters.BooleanAdapter.read(in, var.enabled);
                     break;
                 case "image":
                     var.image = pageAdapter.read(in);
                     break;
                 case "subTitle":
                     var.subtitle = TypeAdapters.STRING.read(in);
                     break;
                 case "title":
                     var.title = TypeAdapters.STRING.read(in);
                     break;
                 case "disabledTitle":
                     var.disabledTitle = TypeAdapters.STRING.read(in);
                     break;
                 case "actualTitle":
                     var.actualTitle = TypeAdapters.STRING.read(in);
                     break;
                 case "buttonViewType":
                     var.buttonViewType = TypeAdapters.STRING.read(in);
                     break;
                 case "disabled":
                     // TypeAdapters.BOOLEAN yields null for a JSON null and parses a JSON string
                     // with Boolean.parseBoolean, so "true" in quotes also sets disabled to true.
                     // This keeps disabled a nullable Boolean, separate from the enabled flag
                     // above.
                     var.disabled = TypeAdapters.BOOLEAN.read(in);
                     break;
                 case "buttonColor":
                     var.buttonColor = TypeAdapters.STRING.read(in);
                     break;
                 case "buttonTextColor":
                     var.buttonTextColor = TypeAdapters.STRING.read(in);
                     break;
                 case "borderColor":
                     var.borderColor = TypeAdapters.STRING.read(in);
                     break;
                 case "borderRadius":
                     // borderRadius is a boxed Integer read through GsonAdapters, so an absent key
                     // leaves it null instead of 0.
                     var.borderRadius = GsonAdapters.IntegerAdapter.read(in);
                     break;
                 case "iconRight":
                     var.iconRight = pageAdapter.read(in);
                     break;
                 case "formattedTitle":
                     var.formattedTitle = itemCollectionAdapter.read(in);
                     break;
                 case "secondaryAction":
                     // The parameterized adapter decodes the whole wrapper, including its Page
                     // element, in one call.
                     var.secondaryAction = valueWrapperAdapter.read(in);
                     break;
                 case "primaryMedia":
                     var.primaryMedia = mediaAdapter.read(in);
                     break;
                 case "secondaryMedia":
                     // Both media keys share one adapter instance, which is stateless from this
                     // class's point of view since it holds only the delegate reference.
                     var.secondaryMedia = mediaAdapter.read(in);
                     break;
                 case "subtitleTextColor":
                     var.subtitleTextColor = TypeAdapters.STRING.read(in);
                     break;
                 case "actionType":
                     var.actionType = TypeAdapters.STRING.read(in);
                     break;
                 case "text":
                     var.text = TypeAdapters.STRING.read(in);
                     break;
                 case "state":
                     var.state = TypeAdapters.STRING.read(in);
                     break;
                 case "addToCartTeenyIcon":
                     var.addToCartTeenyIcon = pageAdapter.read(in);
                     break;
                 case "callout":
                     // The "callout" key is stored in the range field and is the second required
                     // value checked after the loop.
                     var.range = rangeFilterAdapter.read(in);
                     break;
                 default:
                     in.skipValue();
             }
         }
         in.endObject();
         // "type" is checked first, so an object missing both "type" and "callout" reports only
         // the type error.
         if (var.type == null) {
             throw new IOException("type cannot be null");
         }
         // For example, {"type":"ad"} passes the first check but is rejected here because no
         // "callout" was read, even though every other key is optional.
         if (var.range == null) {
             throw new IOException("callout cannot be null");
         } else {
             return var;
         }
     }
     
     @Override
     public void write(JsonWriter out, SponsoredAd var) throws IOException {
         if (var == null) {
             out.nullValue();
             return;
         }
         out.beginObject();
         out.name("type");
         String _type = var.type;
         if (_type != null) {
             TypeAdapters.STRING.write(out, _type);
         } else {
             // The opening brace and the "type" name are already in the writer, so throwing here
             // leaves an unterminated object.
             throw new IOException("type cannot be null");
         }
         out.name("image");
         // Every nullable field follows one pattern: the name is always written, then either the
         // delegate's output or JSON null. The writer drops both the name and the null when it is
         // not set to serialize nulls.
         Page _image = var.image;
         if (_image != null) {
             this.pageAdapter.write(out, _image);
         } else {
             out.nullValue();
         }
         out.name("subTitle");
         String _subTitle = var.subtitle;
         if (_subTitle != null) {
             TypeAdapters.STRING.write(out, _subTitle);
         } else {
             out.nullValue();
         }
         out.name("title");
         String _title = var.title;
         if (_title != null) {
             TypeAdapters.STRING.write(out, _title);
         } else {
             out.nullValue();
         }
         out.name("actualTitle");
         String _actualTitle = var.actualTitle;
         if (_actualTitle != null) {
             TypeAdapters.STRING.write(out, _actualTitle);
         } else {
             out.nullValue();
         }
         out.name("disabledTitle");
         String _disabledTitle = var.disabledTitle;
         if (_disabledTitle != null) {
             TypeAdapters.STRING.write(out, _disabledTitle);
         } else {
             out.nullValue();
         }
         out.name("buttonViewType");
         String _buttonViewType = var.buttonViewType;
         if (_buttonViewType != null) {
             TypeAdapters.STRING.write(out, _buttonViewType);
         } else {
             out.nullValue();
         }
         // disabled is written through the built-in Boolean adapter with an explicit null branch,
         // while enabled further down has none.
         out.name("disabled");
         Boolean _disabled = var.disabled;
         if (_disabled != null) {
             TypeAdapters.BOOLEAN.write(out, _disabled);
         } else {
             out.nullValue();
         }
         out.name("buttonColor");
         String _buttonColor = var.buttonColor;
         if (_buttonColor != null) {
             TypeAdapters.STRING.write(out, _buttonColor);
         } else {
             out.nullValue();
         }
         out.name("buttonTextColor");
         String _buttonTextColor = var.buttonTextColor;
         if (_buttonTextColor != null) {
             TypeAdapters.STRING.write(out, _buttonTextColor);
         } else {
             out.nullValue();
         }
         out.name("borderColor");
         String _borderColor = var.borderColor;
         if (_borderColor != null) {
             TypeAdapters.STRING.write(out, _borderColor);
         } else {
             out.nullValue();
         }
         out.name("borderRadius");
         Integer _borderRadius = var.borderRadius;
         if (_borderRadius != null) {
             GsonAdapters.IntegerAdapter.write(out, _borderRadius);
         } else {
             out.nullValue();
         }
         out.name("iconRight");
         Page _iconRight = var.iconRight;
         if (_iconRight != null) {
             this.pageAdapter.write(out, _iconRight);
         } else {
             out.nullValue();
         }
         out.name("formattedTitle");
         ItemCollection _formattedTitle = var.formattedTitle;
         if (_formattedTitle != null) {
             // The null check keeps the delegate from ever being handed a null ItemCollection.
             this.itemCollectionAdapter.write(out, _formattedTitle);
         } else {
             out.nullValue();
         }
         out.name("secondaryAction");
         ValueWrapper<Page> _secondaryAction = var.secondaryAction;
         if (_secondaryAction != null) {
             // The same parameterized adapter built in the constructor writes the wrapper and its
             // Page element.
             this.valueWrapperAdapter.write(out, _secondaryAction);
         } else {
             out.nullValue();
         }
         out.name("primaryMedia");
         MediaModel _primaryMedia = var.primaryMedia;
         if (_primaryMedia != null) {
             this.mediaAdapter.write(out, _primaryMedia);
         } else {
             out.nullValue();
         }
         out.name("secondaryMedia");
         MediaModel _secondaryMedia = var.secondaryMedia;
         if (_secondaryMedia != null) {
             this.mediaAdapter.write(out, _secondaryMedia);
         } else {
             out.nullValue();
         }
         out.name("subtitleTextColor");
         String _subTitleTextColor = var.subtitleTextColor;
         if (_subTitleTextColor != null) {
             TypeAdapters.STRING.write(out, _subTitleTextColor);
         } else {
             out.nullValue();
         }
         out.name("enabled");
         // enabled goes straight to out.value with no null check. It is placed after
         // subtitleTextColor here rather than in its read-switch position, which reading tolerates
         // since key order is not significant there.
         out.value(var.enabled);
         out.name("actionType");
         String _actionType = var.actionType;
         if (_actionType != null) {
             TypeAdapters.STRING.write(out, _actionType);
         } else {
             out.nullValue();
         }
         out.name("text");
         String _text = var.text;
         if (_text != null) {
             TypeAdapters.STRING.write(out, _text);
         } else {
             out.nullValue();
         }
         out.name("state");
         String _state = var.state;
         if (_state != null) {
             TypeAdapters.STRING.write(out, _state);
         } else {
             out.nullValue();
         }
         out.name("addToCartTeenyIcon");
         Page _addToCartTeenyIcon = var.addToCartTeenyIcon;
         if (_addToCartTeenyIcon != null) {
             this.pageAdapter.write(out, _addToCartTeenyIcon);
         } else {
             out.nullValue();
         }
         // callout is written last and is required, so a null range throws only after every other
         // key has gone to the writer, leaving partial output behind.
         out.name("callout");
         RangeFilter _range = var.range;
         if (_range != null) {
             this.rangeFilterAdapter.write(out, _range);
         } else {
             throw new IOException("callout cannot be null");
         }
         // endObject is reached only when both type and range were non-null.
         out.endObject();
     }
 }
