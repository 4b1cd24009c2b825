/*
 * Converts WidgetDataModel to and from a JSON object with four keys. "pageTitle" is a plain string
 * stored in title. "titleInfo" is a RangeRecord stored in header. "coinFaqs" is a list of CoinFaq
 * stored in items. "footNotes" is a list of wrapped CalloutData stored in sections. Single-value
 * delegates are looked up from the given Gson instance, and each list uses a
 * CommonAdapters.ListAdapter wrapping the matching element adapter. HeaderDataModelAdapter reaches
 * this adapter for its "bottomSheetInfo" value. No key is required in either direction.
 */
package com.flipkart.rome.datatypes.response.page.v4.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import lockin.CoinFaq;
import app.ui.CalloutData;
import app.ui.RangeRecord;
import adapters.CommonAdapters;

import com.flipkart.rome.datatypes.response.common.leaf.value.TitleValueTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.lockin.LockinTextAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import wrapper.ValueWrapper;
import varys.model.WidgetDataModel;

import java.io.IOException;
import java.util.List;

public final class WidgetDataModelAdapter extends TypeAdapter<WidgetDataModel> {
  public static final TypeToken<WidgetDataModel> TYPE_TOKEN = TypeToken.get(WidgetDataModel.class);

  /**
   * Obtained through TitleValueTypeAdapter.typeToken, the same token ContentDataModelAdapter uses
   * for its "titleInfo" key.
   */
  private final TypeAdapter<RangeRecord> titleInfoAdapter;

  /**
   * Obtained through LockinTextAdapter.TYPE_TOKEN. Unlike the foot notes, the coinFaqs elements
   * are plain CoinFaq values without a ValueWrapper around them.
   */
  private final TypeAdapter<CoinFaq> coinFaqAdapter;

  private final TypeAdapter<List<CoinFaq>> coinFaqListAdapter;

  private final TypeAdapter<ValueWrapper<CalloutData>> footNoteAdapter;

  private final TypeAdapter<List<ValueWrapper<CalloutData>>> footNoteListAdapter;

  public WidgetDataModelAdapter(final Gson gson) {
    TypeToken footNoteTypeToken = TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
    this.titleInfoAdapter = gson.getAdapter(TitleValueTypeAdapter.typeToken);
    this.coinFaqAdapter = gson.getAdapter(LockinTextAdapter.TYPE_TOKEN);
    // Each list adapter is built right after the element adapter it wraps is assigned, which this
    // order of assignments depends on.
    this.coinFaqListAdapter = new CommonAdapters.ListAdapter<>(coinFaqAdapter, new CommonAdapters.ArrayListFactory<>());
    this.footNoteAdapter = gson.getAdapter(footNoteTypeToken);
    this.footNoteListAdapter = new CommonAdapters.ListAdapter<>(footNoteAdapter, new CommonAdapters.ArrayListFactory<>());
  }


  @Override
  public WidgetDataModel read(final JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    WidgetDataModel widgetDataModel = new WidgetDataModel();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "titleInfo":
          widgetDataModel.header = this.titleInfoAdapter.read(in);
          break;
        case "coinFaqs":
          widgetDataModel.items = this.coinFaqListAdapter.read(in);
          break;
        case "footNotes":
          widgetDataModel.sections = this.footNoteListAdapter.read(in);
          break;
        case "pageTitle":
          // Gson's built-in STRING adapter turns a JSON null into a null title.
          widgetDataModel.title = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return widgetDataModel;
  }

  @Override
  public void write(final JsonWriter out, final WidgetDataModel widgetDataModel) throws IOException {
    if (widgetDataModel == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // Write order is pageTitle, titleInfo, coinFaqs, footNotes, which does not follow the order of
    // the read switch. read accepts any order, so a round trip still fills the same fields.
    String pageTitle = widgetDataModel.title;
    out.name("pageTitle");
    if (pageTitle != null) {
      TypeAdapters.STRING.write(out, pageTitle);
    } else {
      out.nullValue();
    }

    RangeRecord headerRecord = widgetDataModel.header;
    out.name("titleInfo");
    if (headerRecord != null) {
      this.titleInfoAdapter.write(out, headerRecord);
    } else {
      out.nullValue();
    }

    List<CoinFaq> coinFaqs = widgetDataModel.items;
    out.name("coinFaqs");
    if (coinFaqs != null) {
      this.coinFaqListAdapter.write(out, coinFaqs);
    } else {
      out.nullValue();
    }

    // The sections field carries the "footNotes" array. A null list becomes a null value instead
    // of an empty array.
    List<ValueWrapper<CalloutData>> footNotes = widgetDataModel.sections;
    out.name("footNotes");
    if (footNotes != null) {
      this.footNoteListAdapter.write(out, footNotes);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
