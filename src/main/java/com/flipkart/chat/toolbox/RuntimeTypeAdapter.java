/*
 * Serializes and deserializes a polymorphic base type by tagging its JSON with a label field.
 * Subtypes are registered with unique labels into two insertion-ordered maps, one for each
 * direction. Deserialize looks up the label to pick the concrete class, and serialize looks up the
 * runtime class to write its label first. The field name defaults to "type".
 */
package com.flipkart.chat.toolbox;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RuntimeTypeAdapter<T> implements JsonDeserializer<T>, JsonSerializer<T> {

  private final Class<?> baseType;

  private final String typeFieldName;

  private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<String, Class<?>>();
  private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<Class<?>, String>();

  public RuntimeTypeAdapter(Class<?> baseType, String typeFieldName) {
    this.baseType = baseType;
    this.typeFieldName = typeFieldName;
  }

  public static <T> RuntimeTypeAdapter<T> create(Class<T> baseType) {
    return new RuntimeTypeAdapter<T>(baseType, "type");
  }

  public static <T> RuntimeTypeAdapter<T> create(Class<T> baseType, String typeFieldName) {
    return new RuntimeTypeAdapter<T>(baseType, typeFieldName);
  }

  @SuppressWarnings("unchecked")
  @Override public T deserialize(JsonElement jsonElement, Type type,
      JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
    // Fails for an element that is not an object, since getAsJsonObject requires one.
    JsonElement labelJsonElement = jsonElement.getAsJsonObject().get(typeFieldName);
    if (labelJsonElement == null) {
      throw new JsonParseException("cannot deserialize " + type
          + " because it does not define a field named " + typeFieldName);
    }
    String label = labelJsonElement.getAsString();
    // The label must match exactly: after registerSubtype(Foo.class), {"type":"Foo"} resolves to
    // Foo, while "foo" fails.
    Class<?> subtype = labelToSubtype.get(label);
    if (subtype == null) {
      throw new JsonParseException("cannot deserialize " + baseType + " subtype named "
          + label + "; did you forget to register a subtype?");
    }
    // The whole element, label field included, is deserialized as the chosen subtype.
    return (T) jsonDeserializationContext.deserialize(jsonElement, subtype);
  }

  @Override public JsonElement serialize(T src, Type typeOfSrc,
      JsonSerializationContext jsonSerializationContext) {
    // Matching uses the exact runtime class, so an unregistered subclass of a registered subtype
    // is rejected.
    Class<?> srcType = src.getClass();
    String label = subtypeToLabel.get(srcType);
    if (label == null) {
      throw new IllegalArgumentException("cannot serialize " + srcType.getName()
          + "; did you forget to register a subtype?");
    }
    JsonObject jsonObject =
        jsonSerializationContext.serialize(src, srcType).getAsJsonObject();
    // Rejected so that the added label cannot clash with a field of the same name.
    if (jsonObject.has(typeFieldName)) {
      throw new IllegalArgumentException("cannot serialize " + srcType.getName()
          + " because it already defines a field named " + typeFieldName);
    }
    // Copying into a fresh object puts the label ahead of the other fields.
    JsonObject clone = new JsonObject();
    clone.add(typeFieldName, new JsonPrimitive(label));
    for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
      clone.add(e.getKey(), e.getValue());
    }
    return clone;
  }

  public void registerSubtype(Class<? extends T> type) {
    // The default label is the simple class name, such as "Foo" for a class Foo.
    registerSubtype(type, type.getSimpleName());
  }

  public void registerSubtype(Class<? extends T> type, String label) {
    // Both checks keep the two maps one-to-one; nothing is stored if either the class or the label
    // is already present.
    if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
      throw new IllegalArgumentException("types and labels must be unique");
    }
    labelToSubtype.put(label, type);
    subtypeToLabel.put(type, label);
  }
}
