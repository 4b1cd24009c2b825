/*
 * Converts ContentDataModel to and from a JSON object with "titleInfo" (header), "coinInfo"
 * (image), "auxillaryImage" (text), "actionButton" (action) and "footNotes" (children). Unlike
 * several sibling adapters, neither read nor write requires any field. read returns whatever keys
 * it found, and write emits a null value for each absent field. Single values go through delegates
 * looked up from the given Gson instance. The foot note list adapter wraps the single callout
 * adapter in a CommonAdapters.ListAdapter with an ArrayListFactory, so every element of the
 * "footNotes" array passes through that same callout adapter.
 */
package com.flipkart.rome.datatypes.response.page.v4.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.ui.CalloutData;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;
import app.ui.RangeRecord;
import adapters.CommonAdapters;
import lockin.CoinInfo;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TitleValueTypeAdapter;
import com.google.gson.reflect.TypeToken;

import wrapper.ValueWrapper;
import varys.model.ContentDataModel;

import java.io.IOException;
import java.util.List;

public final class ContentDataModelAdapter extends TypeAdapter<ContentDataModel> {
  public static final TypeToken<ContentDataModel> TYPE_TOKEN = TypeToken.get(ContentDataModel.class);

  /**
   * Looked up through TitleValueTypeAdapter.typeToken, so the "titleInfo" value is handled by
   * whatever adapter Gson holds for that token.
   */
  private final TypeAdapter<RangeRecord> headerAdapter;

  private final TypeAdapter<ValueWrapper<CoinInfo>> coinInfoAdapter;

  private final TypeAdapter<ImageComponent> auxiliaryImageAdapter;

  private final TypeAdapter<ValueWrapper<DetailedRecord>> actionAdapter;

  private final TypeAdapter<ValueWrapper<CalloutData>> footNoteAdapter;

  /**
   * This adapter is built locally rather than fetched from Gson, so it depends on footNoteAdapter
   * already being assigned.
   */
  private final TypeAdapter<List<ValueWrapper<CalloutData>>> footNoteListAdapter;

  public ContentDataModelAdapter(final Gson gson) {
    TypeToken coinInfoToken = TypeToken.getParameterized(ValueWrapper.class, CoinInfo.class);
    TypeToken detailToken = TypeToken.getParameterized(ValueWrapper.class, DetailedRecord.class);
    TypeToken calloutToken = TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
    this.headerAdapter = gson.getAdapter(TitleValueTypeAdapter.typeToken);
    this.coinInfoAdapter = gson.getAdapter(coinInfoToken);
    this.auxiliaryImageAdapter = gson.getAdapter(ImageValueAdapter.imageValueTypeToken);
    this.actionAdapter = gson.getAdapter(detailToken);
    this.footNoteAdapter = gson.getAdapter(calloutToken);
    // Must stay after the assignment of footNoteAdapter, because that adapter is the element
    // adapter passed in here.
    this.footNoteListAdapter = new CommonAdapters.ListAdapter<>(footNoteAdapter, new CommonAdapters.ArrayListFactory<>());
  }


  @Override
  public ContentDataModel read(final JsonReader in) throws IOException {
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
    ContentDataModel model = new ContentDataModel();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        // The key spellings here, including "auxillaryImage", are the same strings write emits, so
        // a model written by this adapter reads back into the same fields.
        case "titleInfo":
          model.header = this.headerAdapter.read(in);
          break;
        case "coinInfo":
          model.image = this.coinInfoAdapter.read(in);
          break;
        case "auxillaryImage":
          model.text = this.auxiliaryImageAdapter.read(in);
          break;
        case "actionButton":
          model.action = this.actionAdapter.read(in);
          break;
        case "footNotes":
          model.children = this.footNoteListAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // There is no required-field check, so an empty object {} produces a ContentDataModel in which
    // this method assigned nothing.
    return model;
  }

  @Override
  public void write(final JsonWriter out, final ContentDataModel model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // Keys are written in a fixed order. Each null field is passed to nullValue rather than being
    // left out by this code.
    RangeRecord headerRecord = model.header;
    out.name("titleInfo");
    if (headerRecord != null) {
      this.headerAdapter.write(out, headerRecord);
    } else {
      out.nullValue();
    }

    ValueWrapper<CoinInfo> titleWrapper = model.image;
    out.name("coinInfo");
    if (titleWrapper != null) {
      this.coinInfoAdapter.write(out, titleWrapper);
    } else {
      out.nullValue();
    }

    ImageComponent textWrapper = model.text;
    out.name("auxillaryImage");
    if (textWrapper != null) {
      this.auxiliaryImageAdapter.write(out, textWrapper);
    } else {
      out.nullValue();
    }

    ValueWrapper<DetailedRecord> actionWrapper = model.action;
    out.name("actionButton");
    if (actionWrapper != null) {
      this.actionAdapter.write(out, actionWrapper);
    } else {
      out.nullValue();
    }

    List<ValueWrapper<CalloutData>> footNotes = model.children;
    out.name("footNotes");
    if (footNotes != null) {
      this.footNoteListAdapter.write(out, footNotes);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
