/*
 * Converts SectionListModel to and from a JSON object with a single key, "claimedRewards", holding
 * an array of wrapped Reward values stored in sections. The array is handled by a
 * CommonAdapters.ListAdapter built around the Gson adapter for ValueWrapper<Reward>, so each
 * element goes through that adapter. The list is required: read throws an IOException when the key
 * is absent or yields null, and write throws when sections is null. Other keys on input are
 * skipped.
 */
package com.flipkart.rome.datatypes.response.page.v4.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import lockin.Reward;

import com.google.gson.reflect.TypeToken;

import wrapper.ValueWrapper;
import varys.model.SectionListModel;

import java.io.IOException;
import java.util.List;

public final class SectionListModelAdapter extends TypeAdapter<SectionListModel> {
  public static final TypeToken<SectionListModel> TYPE_TOKEN = TypeToken.get(SectionListModel.class);

  private final TypeAdapter<ValueWrapper<Reward>> rewardAdapter;

  private final TypeAdapter<List<ValueWrapper<Reward>>> rewardListAdapter;

  public SectionListModelAdapter(final Gson gson) {
    TypeToken rewardType = TypeToken.getParameterized(ValueWrapper.class, Reward.class);
    this.rewardAdapter = gson.getAdapter(rewardType);
    // The list adapter is created after rewardAdapter is assigned, because it takes that adapter
    // as its element adapter.
    this.rewardListAdapter = new CommonAdapters.ListAdapter<>(rewardAdapter, new CommonAdapters.ArrayListFactory<>());
  }


  @Override
  public SectionListModel read(final JsonReader in) throws IOException {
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
    SectionListModel model = new SectionListModel();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "claimedRewards":
          model.sections = this.rewardListAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // The early returns above mean this check only runs for JSON objects. Both {} and {"other":1}
    // fail here, while a bare null input returns null without error.
    if (model.sections == null) {
      throw new IOException("claimedRewards cannot be null");
    }
    return model;
  }

  @Override
  public void write(final JsonWriter out, final SectionListModel model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    List<ValueWrapper<Reward>> entries = model.sections;
    out.name("claimedRewards");
    if (entries != null) {
      this.rewardListAdapter.write(out, entries);
    } else {
      // The throw happens after the "claimedRewards" name has been emitted, which leaves the
      // writer inside an unfinished object.
      throw new IOException("claimedRewards cannot be null");
    }

    out.endObject();
  }
}
