package com.flipkart.shopsy.feeds.models;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.order.Wrapper;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Writes every field, nulls included, and requires content to be non-null both when writing and
 * when reading.
 */
@SuppressWarnings("unchecked")
public final class StoryData$TypeAdapter extends TypeAdapter<StoryData> {
  public static final TypeToken<StoryData> TYPE_TOKEN = TypeToken.get(StoryData.class);
  private final TypeAdapter<Object> objectAdapter;
  private final TypeAdapter<Map<String, Object>> mapAdapter;
  private final TypeAdapter<ValueWrapper<Wrapper>> valueWrapperAdapter;
  private final TypeAdapter<List<ValueWrapper<Wrapper>>> contentAdapter;
  private final Gson mGson;

  /**
   * Builds the adapters once per context; maps use string keys and the context's Object adapter
   * for values.
   */
  public StoryData$TypeAdapter(Gson gson) {
    this.mGson = gson;
    TypeToken objectTT = TypeToken.get(Object.class);
    TypeToken wrapperTT = TypeToken.getParameterized(ValueWrapper.class, Wrapper.class);
    objectAdapter = gson.getAdapter(objectTT);
    mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
    valueWrapperAdapter = gson.getAdapter(wrapperTT);
    contentAdapter = new CommonAdapters.ListAdapter<>(valueWrapperAdapter, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public void write(JsonWriter $writer, StoryData $model) throws IOException {
    if ($model == null) {
      // If null, write null and return.
      $writer.nullValue();
      return;
    }

    // start writing object {
    $writer.beginObject();

    // JSON key: theaterModeDisabled
    $writer.name("theaterModeDisabled");
    // JSON value: theaterModeDisabled
    $writer.value($model.theaterModeDisabled);

    // JSON key: meta
    $writer.name("meta");
    // JSON value: meta of type Map<String, Object>
    Map<String, Object> meta = $model.meta;
    if (meta != null) {
      mapAdapter.write($writer, meta);
    } else {
      $writer.nullValue();
    }

    // JSON key: customMeta
    $writer.name("customMeta");
    // JSON value: customMeta of type Map<String, Object>
    Map<String, Object> customMeta = $model.customMeta;
    if (customMeta != null) {
      mapAdapter.write($writer, customMeta);
    } else {
      $writer.nullValue();
    }

    // JSON key: content
    $writer.name("content");
    // JSON value: content of type List<ValueWrapper<Wrapper>>
    List<ValueWrapper<Wrapper>> content = $model.content;
    if (content != null) {
      contentAdapter.write($writer, content);
    } else {
      // Other fields write JSON null, but a null content fails the whole write after the object
      // and its earlier fields have already been written.
      throw new IOException("content cannot be null");
    }

    // JSON key: priority
    $writer.name("priority");
    // JSON value: priority
    $writer.value($model.priority);

    // JSON key: widgetImpressionId
    $writer.name("widgetImpressionId");
    // JSON value: widgetImpressionId
    String widgetImpressionId = $model.widgetImpressionId;
    if (widgetImpressionId != null) {
      TypeAdapters.STRING.write($writer, widgetImpressionId);;
    } else {
      $writer.nullValue();
    }

    // end writing object }
    $writer.endObject();
  }

  @Override
  public StoryData read(JsonReader $reader) throws IOException {
    StoryData $result = null;
    JsonToken $peek = $reader.peek();
    if (JsonToken.NULL == $peek) {
      // If JSON token is null, read null and return null.
      $reader.nextNull();
    } else if (JsonToken.BEGIN_OBJECT == $peek) {
      // If JSON token is object, read fields into a new instance.
      $reader.beginObject();
      $result = new StoryData();

      while ($reader.hasNext()) {
        String $name = $reader.nextName();
        // Known keys overwrite the field, so a repeated key keeps its last value; unknown keys are
        // skipped.
        switch ($name) {
        case "theaterModeDisabled":
          // The current field value is passed along with the reader.
          $result.theaterModeDisabled = CommonAdapters.BooleanAdapter.read($reader, $result.theaterModeDisabled);
          continue;
        case "meta":
          $result.meta = mapAdapter.read($reader);
          continue;
        case "customMeta":
          $result.customMeta = mapAdapter.read($reader);
          continue;
        case "content":
          $result.content = contentAdapter.read($reader);
          continue;
        case "priority":
          $result.priority = CommonAdapters.IntegerAdapter.read($reader, $result.priority);
          continue;
        case "widgetImpressionId":
          $result.widgetImpressionId = TypeAdapters.STRING.read($reader);
          continue;
        default:
          // Unknown name, skip it.
          $reader.skipValue();
          continue;
        }
      }
      $reader.endObject();

      // throw exceptions if not-nullable fields have null values.
      if ($result.content == null) {
        throw new IOException("content cannot be null");
      }
    } else {
      // If JSON token is not null or object, skip to the next token.
      $reader.skipValue();
    }
    return $result;
  }
}
