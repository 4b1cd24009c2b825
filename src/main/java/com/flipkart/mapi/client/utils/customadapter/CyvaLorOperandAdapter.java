/*
 * Converts Item values to and from JSON objects tagged by a string "operandType" key. Reading and
 * writing take different routes. On read, the whole value is buffered as a JsonElement tree, the
 * tag picks a concrete Item subclass, and gson's adapter for that class replays the tree. On
 * write, the value's title field picks one of the per-type adapters held in fields. The tag shapes
 * the result both ways: a missing tag makes a read fail, while an unrecognised tag reads as null
 * and writes as an empty object.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import app.item.ButtonItem;
import app.item.ContainerItem;
import app.item.DividerItem;
import app.item.ImageItem;
import app.item.Item;
import app.item.LinkItem;
import app.item.SpacerItem;
import app.item.VideoItem;
import item.DismissalItem;
import operands.NoopOperand;

import java.io.IOException;
import java.util.Optional;

/**
 * Polymorphic adapter for Item. On read it picks the concrete class from the "operandType"
 * string. On write it picks a per-type adapter from value.operandType.
 */
public class CyvaLorOperandAdapter extends TypeAdapter<Item> {

  private Gson gson;
  /**
   * The held adapters serve only write(); read() never touches them and looks up gson's adapter
   * for the concrete class each time instead.
   */
  private DismissalOperandAdapter dismissalAdapter;
  private OperandAdapter keystrokesAdapter;
  private NoopOperandAdapter noopAdapter;
  private OnloadOperandAdapter onloadAdapter;
  private OperandWithDirectionAdapter scrollAdapter;
  private OperandAdapter2 tapAdapter;
  private OperandTypeAdapter visibleAdapter;
  private NewPageLoadOperandAdapter newPageLoadAdapter;

  /**
   * Builds every write adapter once per instance. Only the SCROLL adapter is given the Gson
   * instance.
   */
  CyvaLorOperandAdapter(Gson gson) {
    this.gson = gson;
    this.dismissalAdapter = new DismissalOperandAdapter();
    this.keystrokesAdapter = new OperandAdapter();
    this.noopAdapter = new NoopOperandAdapter();
    this.onloadAdapter = new OnloadOperandAdapter();
    this.scrollAdapter = new OperandWithDirectionAdapter(gson);
    this.tapAdapter = new OperandAdapter2();
    this.visibleAdapter = new OperandTypeAdapter();
    this.newPageLoadAdapter = new NewPageLoadOperandAdapter();
  }

  @Override
  public Item read(JsonReader reader) throws IOException {
    Item operand = null;
    // Buffering the full value lets "operandType" appear at any position in the object. It also
    // means the stream has moved past the whole value even when null is returned. Arrays,
    // primitives and JSON null are not JsonObject, so they skip the branch and yield null.
    JsonElement jsonElement = gson.getAdapter(TypeToken.get(JsonElement.class)).read(reader);

    if(jsonElement instanceof JsonObject) {
      // A missing key, or a key holding a non-string primitive such as 5 or true, leaves null
      // here.
      String operandType = Optional.ofNullable(((JsonObject) jsonElement).getAsJsonPrimitive("operandType")).filter(JsonPrimitive::isString).map(JsonPrimitive::getAsString)
              .orElse(null);
      if(operandType == null) {
        throw new IOException("operandType cannot be null");
      }
      TypeToken resultType;
      // Example: {"operandType":"SCROLL"} selects ButtonItem, and {"operandType":"TAP"} selects
      // DividerItem.
      switch (operandType) {
        case "DISMISSAL":
          resultType = TypeToken.get(DismissalItem.class);
          break;
        case "KEYSTROKES":
          resultType = TypeToken.get(ImageItem.class);
          break;
        case "NOOP":
          resultType = TypeToken.get(NoopOperand.class);
          break;
        case "OPERATION":
          resultType = TypeToken.get(ContainerItem.class);
          break;
        case "ONLOAD":
          resultType = TypeToken.get(LinkItem.class);
          break;
        case "SCROLL":
          resultType = TypeToken.get(ButtonItem.class);
          break;
        case "TAP":
          resultType = TypeToken.get(DividerItem.class);
          break;
        case "VISIBLE":
          resultType = TypeToken.get(SpacerItem.class);
          break;
        case "NEW_PAGE_LOAD":
          resultType = TypeToken.get(VideoItem.class);
          break;

        default:
          {
            // The whole operand is already consumed; unknown types are read as null
            resultType = null;
          }
      }
      if(resultType != null) {
        // The JsonTreeReader replays the same buffered object, "operandType" key included, so the
        // chosen adapter can store the tag as well.
        operand = (Item) gson.getAdapter(resultType).read(new JsonTreeReader(jsonElement));
      }
    }
    return operand;
  }

  @Override
  public void write(JsonWriter writer, Item value) throws IOException {
    // A null Item is written as {} rather than JSON null.
    if(value == null) {
      writer.beginObject();
      writer.endObject();
      return;
    }
    // Each case casts to the subclass that read() maps the same tag to, so a title of "TAP"
    // requires a DividerItem. A value whose class does not match its title fails with
    // ClassCastException.
    switch (value.title) {
      case "DISMISSAL":
        dismissalAdapter.write(writer, (DismissalItem) value);
        break;
      case "KEYSTROKES":
        keystrokesAdapter.write(writer, (ImageItem) value);
        break;
      case "NOOP":

        noopAdapter.write(writer, (NoopOperand) value);
        break;
      case "OPERATION":
        // OPERATION is written through gson's adapter for ContainerItem rather than through a
        // held field.
        gson.getAdapter(ContainerItem.class).write(writer, (ContainerItem) value);
        break;
      case "ONLOAD":
        onloadAdapter.write(writer, (LinkItem) value);
        break;
      case "SCROLL":
        scrollAdapter.write(writer, (ButtonItem) value);
        break;
      case "TAP":
        tapAdapter.write(writer, (DividerItem) value);
        break;
      case "VISIBLE":
        visibleAdapter.write(writer, (SpacerItem) value);
        break;
      case "NEW_PAGE_LOAD":
        newPageLoadAdapter.write(writer, (VideoItem) value);
        break;

      default:
        {
          // The empty object written for an unrecognised title has no "operandType", so passing it
          // back through read() raises the IOException.
          writer.beginObject();
          writer.endObject();
        }
    }
  }
}
