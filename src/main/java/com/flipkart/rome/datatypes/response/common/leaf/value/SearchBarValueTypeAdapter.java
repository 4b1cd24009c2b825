/*
 * Converts SearchBarConfig objects to and from JSON objects for Gson. Alongside plain strings and
 * three boolean flags, it carries four icons and a sponsored wrapper, each a ValueWrapper<Page>.
 * It also holds two lists, of predictive search items and of product payloads, each built on a
 * Gson-supplied element adapter, and an action read and written as RenderableAction. Only type is
 * required. read understands three keys, searchEnabled, subtitle and sponsoredWrapper, that write
 * never emits, so after a write-then-read round trip those fields keep whatever a new
 * SearchBarConfig starts with.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.GsonAdapters;
import app.model4.Page;
import app.model4.SearchBarConfig;
import payloads.ProductPayload;
import widget.PredictiveSearchItem;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import wrapper.ValueWrapper;

import com.flipkart.rome.datatypes.response.common.ActionAdapter;
import adapters.CommonAdapters;

import java.io.IOException;
import java.util.List;

public final class SearchBarValueTypeAdapter extends TypeAdapter<SearchBarConfig> {
  private static final TypeToken<SearchBarConfig> typeToken = TypeToken.get(SearchBarConfig.class);

  private final TypeAdapter<ProductPayload> guidedNavigationTipAdapter;
  private final TypeAdapter<List<ProductPayload>> guidedNavigationTipListAdapter;
  private final TypeAdapter<ValueWrapper<Page>> imageIconAdapter;
  private final TypeAdapter<List<PredictiveSearchItem>> predictiveSearchListAdapter;
  private final TypeAdapter<PredictiveSearchItem> predictiveSearchItemAdapter;
  private final TypeAdapter<RenderableAction> actionAdapter;

  @SuppressWarnings("unchecked")
  public SearchBarValueTypeAdapter(final Gson gson) {
    // The cast narrows the wildcard token from getParameterized so that Gson returns an adapter
    // typed for ValueWrapper<Page>; the unchecked suppression on the constructor covers it.
    final TypeToken<ValueWrapper<Page>> imageIconTypeToken =
        (TypeToken<ValueWrapper<Page>>) TypeToken.getParameterized(ValueWrapper.class, Page.class);
    // A plain class token, which needs no cast, unlike the wrapper token above.
    final TypeToken<ProductPayload> guidedNavigationTipTypeToken =
        TypeToken.get(ProductPayload.class);
    // One wrapper adapter serves all four icon fields, and on read also serves sponsoredWrapper.
    imageIconAdapter = gson.getAdapter(imageIconTypeToken);
    predictiveSearchItemAdapter = gson.getAdapter(PredictiveSearchItem.class);
    // Each list adapter wraps the element adapter assigned just before it, so that element adapter
    // must be set first; the two lists are otherwise independent.
    predictiveSearchListAdapter =
        new GsonAdapters.CollectionAdapter<>(predictiveSearchItemAdapter,
            new GsonAdapters.ListFactory<>());
    guidedNavigationTipAdapter = gson.getAdapter(guidedNavigationTipTypeToken);
    guidedNavigationTipListAdapter =
        new GsonAdapters.CollectionAdapter<>(guidedNavigationTipAdapter,
            new GsonAdapters.ListFactory<>());
    // Resolved from the Gson instance by class; the action value is written and read entirely
    // through it.
    actionAdapter = gson.getAdapter(RenderableAction.class);
  }

  @Override
  public void write(final JsonWriter out, final SearchBarConfig value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    if (null == value.type) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, value.type);
    // The three flags are written with out.value and no null branch, unlike the string and object
    // fields that follow.
    out.name("showBarCode");
    out.value(value.showBarCode);
    out.name("sticky");
    out.value(value.sticky);
    out.name("showVoice");
    out.value(value.showVoice);
    out.name("searchTitle");
    if (null != value.searchTitle) {
      TypeAdapters.STRING.write(out, value.searchTitle);
    } else {
      out.nullValue();
    }
    out.name("searchHint");
    if (null != value.searchHint) {
      TypeAdapters.STRING.write(out, value.searchHint);
    } else {
      out.nullValue();
    }
    out.name("voiceIconType");
    if (null != value.voiceIconType) {
      TypeAdapters.STRING.write(out, value.voiceIconType);
    } else {
      out.nullValue();
    }
    out.name("voiceSearchIconType");
    if (null != value.voiceSearchIconType) {
      TypeAdapters.STRING.write(out, value.voiceSearchIconType);
    } else {
      out.nullValue();
    }
    out.name("flipkartIconType");
    if (null != value.flipkartIconType) {
      TypeAdapters.STRING.write(out, value.flipkartIconType);
    } else {
      out.nullValue();
    }
    // The percentages are strings rather than numbers; on read, Gson's string adapter turns a JSON
    // number such as 40 into the string "40".
    out.name("voiceSearchIconPercentage");
    if (null != value.voiceSearchIconPercentage) {
      TypeAdapters.STRING.write(out, value.voiceSearchIconPercentage);
    } else {
      out.nullValue();
    }
    out.name("imageSearchIconPercentage");
    if (null != value.imageSearchIconPercentage) {
      TypeAdapters.STRING.write(out, value.imageSearchIconPercentage);
    } else {
      out.nullValue();
    }
    out.name("imageSearchIconType");
    if (null != value.imageSearchIconType) {
      TypeAdapters.STRING.write(out, value.imageSearchIconType);
    } else {
      out.nullValue();
    }
    out.name("voiceIcon");
    if (null != value.voiceIcon) {
      imageIconAdapter.write(out, value.voiceIcon);
    } else {
      out.nullValue();
    }
    out.name("voiceSearchIcon");
    if (null != value.voiceSearchIcon) {
      imageIconAdapter.write(out, value.voiceSearchIcon);
    } else {
      out.nullValue();
    }
    out.name("flipkartIcon");
    if (null != value.flipkartIcon) {
      imageIconAdapter.write(out, value.flipkartIcon);
    } else {
      out.nullValue();
    }
    out.name("imageSearchIcon");
    if (null != value.imageSearchIcon) {
      imageIconAdapter.write(out, value.imageSearchIcon);
    } else {
      out.nullValue();
    }
    out.name("predictiveSearch");
    if (null != value.predictiveSearch) {
      predictiveSearchListAdapter.write(out, value.predictiveSearch);
    } else {
      out.nullValue();
    }
    // The JSON key is capitalized while the field is not, and read matches the same capitalized
    // key, so both places must change together.
    out.name("GuidedNavigationTip");
    if (null != value.guidedNavigationTip) {
      guidedNavigationTipListAdapter.write(out, value.guidedNavigationTip);
    } else {
      out.nullValue();
    }
    out.name("action");
    if (null != value.action) {
      actionAdapter.write(out, value.action);
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public SearchBarConfig read(final JsonReader in) throws IOException {
    final JsonToken jsonToken = in.peek();
    if (JsonToken.NULL == jsonToken) {
      in.nextNull();
      return null;
    }
    // A non-object value, for example a bare string, is consumed so the enclosing reader stays
    // aligned, and null is returned.
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    final SearchBarConfig instance = new SearchBarConfig();
    while (in.hasNext()) {
      final String name = in.nextName();
      switch (name) {
        case "type":
          instance.type = TypeAdapters.STRING.read(in);
          break;
        case "showBarCode":
          // Each flag reader gets the field's current value along with the reader, and its result
          // replaces the field.
          instance.showBarCode = GsonAdapters.BooleanAdapter.read(in, instance.showBarCode);
          break;
        case "sticky":
          instance.sticky = GsonAdapters.BooleanAdapter.read(in, instance.sticky);
          break;
        case "showVoice":
          instance.showVoice = GsonAdapters.BooleanAdapter.read(in, instance.showVoice);
          break;
        case "searchTitle":
          instance.searchTitle = TypeAdapters.STRING.read(in);
          break;
        case "searchHint":
          instance.searchHint = TypeAdapters.STRING.read(in);
          break;
        case "voiceIconType":
          instance.voiceIconType = TypeAdapters.STRING.read(in);
          break;
        case "voiceSearchIconType":
          instance.voiceSearchIconType = TypeAdapters.STRING.read(in);
          break;
        case "flipkartIconType":
          instance.flipkartIconType = TypeAdapters.STRING.read(in);
          break;
        case "voiceSearchIconPercentage":
          instance.voiceSearchIconPercentage = TypeAdapters.STRING.read(in);
          break;
        case "imageSearchIconPercentage":
          instance.imageSearchIconPercentage = TypeAdapters.STRING.read(in);
          break;
        case "imageSearchIconType":
          instance.imageSearchIconType = TypeAdapters.STRING.read(in);
          break;
        case "voiceIcon":
          instance.voiceIcon = imageIconAdapter.read(in);
          break;
        case "voiceSearchIcon":
          instance.voiceSearchIcon = imageIconAdapter.read(in);
          break;
        case "flipkartIcon":
          instance.flipkartIcon = imageIconAdapter.read(in);
          break;
        case "imageSearchIcon":
          instance.imageSearchIcon = imageIconAdapter.read(in);
          break;
        case "predictiveSearch":
          instance.predictiveSearch = predictiveSearchListAdapter.read(in);
          break;
        // The match is case-sensitive, so a lowercase guidedNavigationTip key falls through to
        // default and is skipped.
        case "GuidedNavigationTip":
          instance.guidedNavigationTip = guidedNavigationTipListAdapter.read(in);
          break;
        case "action":
          instance.action = actionAdapter.read(in);
          break;
        // From this key on, values are read but never emitted by write.
        case "searchEnabled":
          instance.searchEnabled = GsonAdapters.BooleanAdapter.read(in, instance.searchEnabled);
          break;
        case "subtitle":
          instance.subtitle = TypeAdapters.STRING.read(in);
          break;
        case "sponsoredWrapper":
          // This is parsed with the icon wrapper adapter, so its JSON must have the same shape as
          // the icon fields.
          instance.sponsoredWrapper = imageIconAdapter.read(in);
          break;
        default:
          // Unknown keys are skipped; a repeated key overwrites the earlier value.
          in.skipValue();
      }
    }
    in.endObject();
    // Only type is enforced, after the closing brace; every list, every icon and the action may be
    // absent.
    if (null == instance.type) {
      throw new IOException("type cannot be null");
    }
    return instance;
  }
}
