/*
 * Converts a JSON object with "ttl" and "coinEarningInfo" members to and from a PricedItem. The
 * "ttl" value goes into price, and "coinEarningInfo" goes to the Item adapter that the Gson
 * instance supplies. read walks the object one member at a time, while write emits both keys in a
 * fixed order. The two methods share only that cached nested adapter.
 */
package com.flipkart.rome.datatypes.response.ultra.v3;


import adapters.CommonAdapters;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import payloads.Item;
import payloads.PricedItem;

import java.io.IOException;

public final class CoinInfoAdapter extends TypeAdapter<PricedItem> {

  private static final TypeToken<PricedItem> TYPE_TOKEN = TypeToken.get(PricedItem.class);

  /**
   * Looked up once at construction through the Gson context, so the factory that serves Item
   * decides the nested format. The StagFactory in this package returns a TncInfoAdapter for it.
   */
  private final TypeAdapter<Item> coinEarningInfoAdapter;

  public CoinInfoAdapter(Gson context) {
    coinEarningInfoAdapter = context.getAdapter(TncInfoAdapter.TYPE_TOKEN);
  }

  @SuppressWarnings("incomplete-switch")
  @Override
  public PricedItem read(JsonReader reader) throws IOException {
    // A JSON null yields null. Any other non-object value, such as an array or a string, is
    // consumed and also yields null instead of failing, which leaves the reader just past it.
    JsonToken nextToken = reader.peek();
    if (NULL == nextToken) {
      reader.nextNull();
      return null;
    } else if (BEGIN_OBJECT != nextToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    // fields
    PricedItem instance = new PricedItem();
    // Matched keys end in continue so they bypass the skipValue below. Unknown keys fall through
    // and their value is discarded. A repeated key overwrites the value stored earlier, because
    // each case is a plain assignment.
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "ttl":
          instance.price = CommonAdapters.DOUBLE.read(reader);
          continue;
        case "coinEarningInfo":
          instance.item = coinEarningInfoAdapter.read(reader);
          continue;
      }
      reader.skipValue();
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, PricedItem instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // ttl
    writer.name("ttl");
    Double _ttl = instance.price;
    // A null price is written as an explicit JSON null, so a non-null instance always produces
    // both names in this order.
    if (_ttl != null) {
      CommonAdapters.DOUBLE.write(writer, _ttl);
    } else {
      writer.nullValue();
    }
    // coinEarningInfo
    writer.name("coinEarningInfo");
    Item _coinEarningInfo = instance.item;
    if (_coinEarningInfo != null) {
      coinEarningInfoAdapter.write(writer, _coinEarningInfo);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}
