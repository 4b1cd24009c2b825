/*
 * Static helpers for Gson trees: property getters that fall back to a default or null, dotted-path
 * lookup, a template transform built on that lookup, and recursive conversion between JsonObject
 * and plain Map, List and primitive values. getJsonFromActionMap and getMapFromJson reverse each
 * other for String-keyed Maps, Lists, Booleans, Numbers, Strings and null. Any other value is
 * stored as its toString text. No state is kept between calls.
 */
package com.flipkart.shopsy.wike.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    /**
     * Builds a new tree shaped like the template: string leaves are dotted paths resolved in
     * originalJson, numbers and booleans are copied as literals, and arrays and objects are
     * rebuilt entry by entry. For template {"t":"a.b","n":3} and source {"a":{"b":"x"}}, the
     * result is {"t":"x","n":3}. A path that matches nothing gives null, which Gson stores as
     * JsonNull inside an array or object.
     */
    public static JsonElement applyTransform(JsonObject originalJson, JsonElement templateElement) {
        if (templateElement == null || originalJson == null) {
            return null;
        }
        JsonElement finalElement = null;
        if (templateElement.isJsonPrimitive()) {
            JsonPrimitive primitive = templateElement.getAsJsonPrimitive();
            if (primitive.isBoolean() || primitive.isNumber()) {
                finalElement = primitive;
            } else {
                finalElement = getInPath(originalJson, templateElement.getAsString());
            }
        } else if (templateElement.isJsonArray()) {
            JsonArray originalJsonArr = new JsonArray();
            finalElement = originalJsonArr;
            JsonArray templateArr = templateElement.getAsJsonArray();
            for (JsonElement arrElement : templateArr) {
                originalJsonArr.add(applyTransform(originalJson, arrElement));
            }
        } else if (templateElement.isJsonObject()) {
            JsonObject originalJsonObj = new JsonObject();
            finalElement = originalJsonObj;
            JsonObject templateObj = templateElement.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : templateObj.entrySet()) {
                originalJsonObj.add(entry.getKey(), applyTransform(originalJson, entry.getValue()));
            }
        } else if (templateElement.isJsonNull()) {
            finalElement = JsonNull.INSTANCE;
        }
        return finalElement;
    }

    /**
     * Empty text and the literal text "null" both count as absent; objects, arrays and JsonNull
     * also give null.
     */
    public static String getAsString(JsonElement element) {
        if (element != null && !element.isJsonNull() && element.isJsonPrimitive()) {
            String data = element.getAsString();
            if ("null".equals(data) || TextUtils.isEmpty(data)) return null;
            else return data;
        }
        return null;
    }

    /**
     * Treats each trimmed segment as an object key in turn; a missing key, or a non-object part
     * way along, yields null. "a. b" on {"a":{"b":1}} gives 1.
     */
    public static JsonElement getInPath(JsonObject response, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        JsonElement element = response;
        String[] paths = splitPath(path);
        if (paths.length <= 0) {
            element = null;
        }
        for (String nodePath : paths) {
            if (element != null) {
                if (element.isJsonObject()) {
                    JsonObject jsonObject = element.getAsJsonObject();
                    element = jsonObject.get(nodePath.trim());
                } else {
                    element = null;
                    break;
                }
            } else {
                break;
            }

        }
        return element;
    }


    /**
     * null becomes JsonNull.INSTANCE, and Maps and Lists recurse. Boolean and Number keep their type. Anything
     * else is stored as its toString().
     */
    private static JsonElement getJsonElementFromObject(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }

        // The Map's keys must be Strings, because getJsonFromActionMap iterates its entries as
        // String-keyed.
        if (value instanceof Map) {
            return getJsonFromActionMap((Map) value);
        } else if (value instanceof List) {
            List list = (List<Object>) value;
            JsonArray jsonArray = new JsonArray();
            for (Object object : list) {
                jsonArray.add(getJsonElementFromObject(object));
            }
            return jsonArray;
        } else {
            if (value instanceof Boolean) {
                return new JsonPrimitive((Boolean) value);
            } else if (value instanceof Number) {
                return new JsonPrimitive((Number) value);
            }
            return new JsonPrimitive(value.toString());
        }
    }

    public static JsonObject getJsonFromActionMap(Map<String, Object> data) {
        if (data != null) {
            JsonObject jsonObject = new JsonObject();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                jsonObject.add(entry.getKey(), getJsonElementFromObject(entry.getValue()));
            }
            return jsonObject;
        }
        return null;
    }


    /**
     * LinkedTreeMap keeps the JSON key order; nested objects and arrays become nested Maps and
     * Lists.
     */
    public static Map<String, Object> getMapFromJson(JsonObject jsonObject) {
        if (jsonObject != null) {
            Map<String, Object> map = new LinkedTreeMap<>();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                map.put(entry.getKey(), getObjectFromJsonElement(entry.getValue()));
            }
            return map;
        }
        return null;
    }

    private static Object getObjectFromJsonElement(JsonElement jsonElement) {
        Object value = null;
        if (jsonElement.isJsonObject()) {
            value = getMapFromJson(jsonElement.getAsJsonObject());
        } else if (jsonElement.isJsonPrimitive()) {
            JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                value = primitive.getAsBoolean();
            } else if (primitive.isNumber()) {
                value = primitive.getAsNumber();
            } else {
                value = primitive.getAsString();
            }
        } else if (jsonElement.isJsonNull()) {
            value = null;
        } else if (jsonElement.isJsonArray()) {
            JsonArray originalJsonArr = jsonElement.getAsJsonArray();
            List<Object> tempList = new ArrayList<>(originalJsonArr.size());
            for (JsonElement arrElement : originalJsonArr) {
                tempList.add(getObjectFromJsonElement(arrElement));
            }
            value = tempList;
        }

        return value;
    }

    /**
     * Returns defaultVal when the object or property is missing, JsonNull, an object or an array.
     * A string primitive is read with Boolean.parseBoolean rules, so "TRUE" gives true and "yes"
     * gives false.
     */
    public static boolean getPropertyAsBoolean(JsonObject jsonObject, String name, boolean defaultVal) {
        if (jsonObject == null || jsonObject.isJsonNull()) {
            return defaultVal;
        }
        JsonElement element = jsonObject.get(name);
        if (element != null && !element.isJsonNull() && element.isJsonPrimitive()) {
            return element.getAsBoolean();
        }
        return defaultVal;

    }

    /**
     * Uses the same fallback rule, but a non-numeric string primitive throws NumberFormatException
     * instead of returning defaultVal.
     */
    public static float getPropertyAsFloat(JsonObject jsonObject, String name, float defaultVal) {
        if (jsonObject == null || jsonObject.isJsonNull()) {
            return defaultVal;
        }
        JsonElement element = jsonObject.get(name);
        if (element == null) {
            return defaultVal;
        }
        if (!element.isJsonNull() && element.isJsonPrimitive()) {
            return element.getAsFloat();
        }
        return defaultVal;

    }

    /**
     * "12" gives 12; "abc" throws NumberFormatException.
     */
    public static int getPropertyAsInteger(JsonObject jsonObject, String name, int defaultVal) {
        if (jsonObject == null || jsonObject.isJsonNull()) {
            return defaultVal;
        }
        JsonElement element = jsonObject.get(name);
        if (element == null) {
            return defaultVal;
        }
        if (!element.isJsonNull() && element.isJsonPrimitive()) {
            return element.getAsInt();
        }
        return defaultVal;
    }

    public static JsonArray getPropertyAsJsonArray(JsonObject jsonObject, String name) {
        if ((jsonObject != null) && !TextUtils.isEmpty(name)) {
            JsonElement element = jsonObject.get(name);
            if (element != null && element.isJsonArray())
                return element.getAsJsonArray();
        }
        return null;
    }

    /**
     * Accepts any element and returns null unless it is an object; a property holding JsonNull is
     * returned as JsonNull.
     */
    public static JsonElement getPropertyAsJsonElement(JsonElement jsonElement, String name) {
        JsonElement resultJsonElement = null;
        if (jsonElement != null && !TextUtils.isEmpty(name)) {
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                resultJsonElement = jsonObject.get(name);
            }
        }
        return resultJsonElement;
    }

    /**
     * jsonObject has static type JsonObject, so this call goes to the overload below and does not
     * recurse into this method.
     */
    public static JsonObject getPropertyAsJsonObject(JsonElement jsonElement, String name) {
        JsonObject resultJsonObject = null;
        if (jsonElement != null && !TextUtils.isEmpty(name)) {
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                resultJsonObject = getPropertyAsJsonObject(jsonObject, name);
            }
        }
        return resultJsonObject;
    }

    public static JsonObject getPropertyAsJsonObject(JsonObject jsonObject, String name) {
        JsonObject resultJsonObject = null;
        if (jsonObject != null && !TextUtils.isEmpty(name)) {
            JsonElement element = jsonObject.get(name);
            if (element != null && element.isJsonObject()) {
                resultJsonObject = element.getAsJsonObject();
            }
        }
        return resultJsonObject;
    }

    /**
     * Primitives give their text, and any other value gives its JSON form: JsonNull yields the
     * string "null" and an object yields text such as {"a":1}. A missing property gives null.
     */
    public static String getPropertyAsString(JsonObject jsonObject, String name) {
        if (jsonObject == null || jsonObject.isJsonNull()) {
            return null;
        }
        JsonElement element = jsonObject.get(name);
        if (element == null) {
            return null;
        }
        return !element.isJsonNull() && element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * Trims, then splits on literal dots; split drops trailing empty parts, so "a.b." gives two
     * segments and "..." gives none.
     */
    public static String[] splitPath(String path) {
        return path.trim().split("\\.");
    }
}
