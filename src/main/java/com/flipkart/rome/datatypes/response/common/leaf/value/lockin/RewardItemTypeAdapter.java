/*
 * Maps MediaRecord to and from a reward-item JSON object whose keys differ from the field names.
 * rewardImage maps to target (Page), itemTitle and itemSubtitle map to primaryImage and
 * secondaryImage (Action), pricing maps to format (ActionPairState), and offerInfo maps to size
 * (ActionState). Four nested adapters are resolved from Gson at construction. Reading accepts keys
 * in any order, skips unknown ones and requires type. Writing emits type, rewardImage, itemTitle,
 * itemSubtitle, offerInfo and pricing, with JSON null for absent values.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.listing.MediaRecord;
import app.model3.ActionPairState;
import app.model3.ActionState;
import app.model4.Action;
import app.model4.Page;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.StyledTextAdapter;
import com.flipkart.rome.datatypes.response.lockin.ActionPairTypeAdapter;
import com.flipkart.rome.datatypes.response.lockin.ActionStateTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class RewardItemTypeAdapter extends TypeAdapter<MediaRecord> {
  private final TypeAdapter<Page> imageAdapter;
  /**
   * Shared by itemTitle and itemSubtitle.
   */
  private final TypeAdapter<Action> textAdapter;
  private final TypeAdapter<ActionState> offerInfoAdapter;
  private final TypeAdapter<ActionPairState> pricingAdapter;

  // Resolves the type token when the class loads; the result is not kept.
  static {
    TypeToken.get(MediaRecord.class);
  }

  /**
   * Each nested adapter is fetched once here, by the TYPE_TOKEN or typeToken of its adapter class.
   */
  public RewardItemTypeAdapter(Gson gson) {
    this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    this.textAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
    this.offerInfoAdapter = gson.getAdapter(ActionStateTypeAdapter.TYPE_TOKEN);
    this.pricingAdapter = gson.getAdapter(ActionPairTypeAdapter.TYPE_TOKEN);
  }

  @Override
  public MediaRecord read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    // A non-object value is skipped whole and read as null.
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    MediaRecord tempResp = new MediaRecord();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "type": {
          tempResp.type = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "rewardImage": {
          tempResp.target = this.imageAdapter.read(reader);
          continue;
        }
        case "itemTitle": {
          tempResp.primaryImage = this.textAdapter.read(reader);
          continue;
        }
        case "itemSubtitle": {
          tempResp.secondaryImage = this.textAdapter.read(reader);
          continue;
        }
        case "pricing": {
          // pricing and offerInfo use separate adapters for separate types: ActionPairState into
          // format, and ActionState into size.
          tempResp.format = this.pricingAdapter.read(reader);
          continue;
        }
        case "offerInfo": {
          tempResp.size = this.offerInfoAdapter.read(reader);
          continue;
        }
        default: {
          // The value of an unknown key is skipped so that the next nextName call succeeds.
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // type is the only required key. The object has already been consumed when the check fails.
    if (tempResp.type == null) {
      throw new IOException("type cannot be null");
    }
    return tempResp;
  }

  @Override
  public void write(JsonWriter writer, MediaRecord pageResp) throws IOException {
    if (pageResp == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    String type = pageResp.type;
    if (type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, type);
    writer.name("rewardImage");
    Page target = pageResp.target;
    if(target != null) {
      this.imageAdapter.write(writer, target);
    } else {
      writer.nullValue();
    }
    writer.name("itemTitle");
    Action primaryImage = pageResp.primaryImage;
    if(primaryImage != null) {
      this.textAdapter.write(writer, primaryImage);
    } else {
      writer.nullValue();
    }
    writer.name("itemSubtitle");
    Action secondaryImage = pageResp.secondaryImage;
    if(secondaryImage != null) {
      this.textAdapter.write(writer, secondaryImage);
    } else {
      writer.nullValue();
    }
    // offerInfo is written before pricing, the reverse of the read case order. Reading does not
    // depend on key order.
    writer.name("offerInfo");

    ActionState size = pageResp.size;
    if(size != null) {
      this.offerInfoAdapter.write(writer, size);
    } else {
      writer.nullValue();
    }
    writer.name("pricing");
    ActionPairState format = pageResp.format;
    if(format != null) {
      this.pricingAdapter.write(writer, format);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
