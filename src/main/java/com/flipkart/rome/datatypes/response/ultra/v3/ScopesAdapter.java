/*
 * Converts a JSON object with a numeric "ttl" and a required "scopes" array to and from an
 * Invoice, filling amount and lines. Each array element goes through the Section adapter that the
 * Gson instance supplies, wrapped in a list adapter that builds ArrayLists. Both read and write
 * reject a null lines list with an IOException, so a successful read never returns an Invoice
 * whose lines are null.
 */
package com.flipkart.rome.datatypes.response.ultra.v3;


import adapters.CommonAdapters;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

import com.flipkart.rome.datatypes.response.ultra.v1.ScopeDetailsTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.data.model2.Section;
import payloads.Invoice;

import java.io.IOException;
import java.util.List;

public final class ScopesAdapter extends TypeAdapter<Invoice> {

  private static final TypeToken<Invoice> TYPE_TOKEN = TypeToken.get(Invoice.class);

  private final TypeAdapter<Section> itemAdapter;

  private final TypeAdapter<List<Section>> scopesAdapter;

  public ScopesAdapter(Gson context) {
    itemAdapter = context.getAdapter(ScopeDetailsTypeAdapter.TYPE_TOKEN);
    // The element adapter must exist before this line because the list adapter wraps it. Every
    // element of "scopes" is read and written through it.
    scopesAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<>());
  }

  @SuppressWarnings("incomplete-switch")
  @Override
  public Invoice read(JsonReader reader) throws IOException {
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
    Invoice instance = new Invoice();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "ttl":
          instance.amount = CommonAdapters.DOUBLE.read(reader);
          continue;
        case "scopes":
          instance.lines = scopesAdapter.read(reader);
          continue;
      }
      reader.skipValue();
    }
    reader.endObject();
    // The check runs only after endObject, so "scopes" may appear at any position in the object. A
    // payload that lacks the key, such as {"ttl": 5.0}, is fully consumed and then rejected here.
    if (instance.lines == null) {
      throw new IOException("scopes cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter writer, Invoice instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // ttl
    writer.name("ttl");
    Double _ttl = instance.amount;
    if (_ttl != null) {
      CommonAdapters.DOUBLE.write(writer, _ttl);
    } else {
      writer.nullValue();
    }
    // scopes
    writer.name("scopes");
    List<Section> _scopes = instance.lines;
    // This mirrors the read-side rule: lines is never emitted as JSON null, and a null list fails
    // the whole write with the same message.
    if (_scopes == null) {
      throw new IOException("scopes cannot be null");
    }
    scopesAdapter.write(writer, _scopes);
    writer.endObject();
  }

}
