/*
 * Streams ContainerItem, whose "operands" array holds further Items and whose "operator" value
 * becomes caption. Reading dispatches each member key to a field. Entries of the operands list go
 * through the polymorphic Item path, so nesting can reach any depth. Writing emits "operandType"
 * first, then operator and operands only when they are set.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.flipkart.rome.datatypes.response.page.v4.cyvaLor.operand.CyvaLorOperatorOperandAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import app.item.Caption;
import app.item.ContainerItem;
import app.item.Item;

import java.io.IOException;
import java.util.List;

/**
 * Adapter for ContainerItem, an operand that carries an operator and a nested list of operands.
 */
public class OperationOperandAdapter extends TypeAdapter<ContainerItem> {

  /**
   * Reads and writes the children list. Its element adapter is built around a
   * CyvaLorOperandAdapter.
   */
  private GsonAdapters.CollectionAdapter<Item, List<Item>> operandsAdapter;
  private TypeAdapter<Caption> operatorAdapter;

  OperationOperandAdapter(Gson gson) {
    // Each list entry goes through a new CyvaLorOperandAdapter, so entries are dispatched by
    // their own "operandType". An entry may itself be another OPERATION.
    this.operandsAdapter = new GsonAdapters.CollectionAdapter<>(new RuntimeTypeAdapter<>(gson,
            new CyvaLorOperandAdapter(gson), Item.class), new GsonAdapters.ListFactory<>());
    // The operator adapter is fetched from gson once, in the constructor, through
    // CyvaLorOperatorOperandAdapter.typeToken.
    this.operatorAdapter = gson.getAdapter(CyvaLorOperatorOperandAdapter.typeToken);
  }

  /**
   * Keys may come in any order. A key not listed is skipped with its value. A repeated key
   * overwrites the earlier field.
   */
  ContainerItem readFields(ContainerItem operand, JsonReader reader) throws IOException {
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "operands":
          // Each entry is dispatched by its own "operandType", so an OPERATION inside the list
          // recurses into a further nested read.
          operand.children = operandsAdapter.read(reader);
          break;
        case "operator":
          operand.caption = operatorAdapter.read(reader);
          break;
        case "operandType":
          operand.title = TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    return operand;
  }

  @Override
  public ContainerItem read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ContainerItem operand = new ContainerItem();
    readFields(operand, reader);
    reader.endObject();
    return operand;
  }

  @Override
  public void write(JsonWriter writer, ContainerItem value) throws IOException {
    writer.beginObject();
    if (value == null) {
      writer.endObject();
      return;
    }
    writer.name("operandType");
    TypeAdapters.STRING.write(writer, value.title);
    // Null caption or null children leave their keys out entirely rather than writing JSON null.
    if (value.caption != null) {
      writer.name("operator");
      operatorAdapter.write(writer, value.caption);
    }
    if (value.children != null) {
      writer.name("operands");
      operandsAdapter.write(writer, value.children);
    }

    writer.endObject();
  }
}
