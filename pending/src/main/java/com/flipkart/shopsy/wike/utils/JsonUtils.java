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
     * Returns null if either argument is null, or if the template matches none of the branches.
     * Arrays and objects in the template are rebuilt with the same nesting. A leaf for which u()
     * or y() holds is copied as it is. Any other leaf is read as a dotted path from originalJson
     * through getInPath, so a missing path gives null in that slot.
     */
    public static JsonElement applyTransform(JsonObject originalJson, JsonElement templateElement) {
        if (templateElement == null || originalJson == null) {
            return null;
        }
        JsonElement finalElement = null;
        if (templateElement.q()) {
            JsonPrimitive primitive = templateElement.k();
            if (primitive.u() || primitive.y()) {
                finalElement = primitive;
            } else {
                finalElement = getInPath(originalJson, templateElement.m());
            }
        } else if (templateElement.n()) {
            JsonArray originalJsonArr = new JsonArray();
            finalElement = originalJsonArr;
            JsonArray templateArr = templateElement.f();
            for (JsonElement arrElement : templateArr) {
                originalJsonArr.r(applyTransform(originalJson, arrElement));
            }
        } else if (templateElement.p()) {
            JsonObject originalJsonObj = new JsonObject();
            finalElement = originalJsonObj;
            JsonObject templateObj = templateElement.i();
            for (Map.Entry<String, JsonElement> entry : templateObj.y()) {
                originalJsonObj.r(entry.getKey(), applyTransform(originalJson, entry.getValue()));
            }
        } else if (templateElement.o()) {
            finalElement = JsonNull.a;
        }
        return finalElement;
    }

    /**
     * Both the literal text "null" and an empty string come back as null.
     */
    public static String getAsString(JsonElement element) {
        if (element != null && !element.o() && element.q()) {
            String data = element.m();
            if ("null".equals(data) || TextUtils.isEmpty(data)) return null;
            else return data;
        }
        return null;
    }

    /**
     * Walks a dotted path from response one key at a time, trimming each segment. Returns null for
     * an empty path, a missing key, or a step into a value that fails the p() check. Example: "a.
     * b" looks up "a", then "b". A path made only of dots, such as ".", splits into zero segments
     * and gives null.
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
                if (element.p()) {
                    JsonObject obj = element.i();
                    element = obj.z(nodePath.trim());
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
     * null becomes JsonNull.a, and Maps and Lists recurse. Boolean and Number keep their type. Anything
     * else is stored as its toString().
     */
    private static JsonElement getJsonElementFromObject(Object value) {
        if (value == null) {
            return JsonNull.a;
        }

        if (value instanceof Map) {
            // Nested map keys must be Strings; a key of any other type throws ClassCastException
            // when it is read.
            return getJsonFromActionMap((Map) value);
        } else if (value instanceof List) {
            List list = (List<Object>) value;
            JsonArray jsonArray = new JsonArray();
            for (Object object : list) {
                jsonArray.r(getJsonElementFromObject(object));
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
                jsonObject.r(entry.getKey(), getJsonElementFromObject(entry.getValue()));
            }
            return jsonObject;
        }
        return null;
    }


    public static Map<String, Object> getMapFromJson(JsonObject jsonObject) {
        if (jsonObject != null) {
            // LinkedTreeMap iterates in insertion order, so the keys keep jsonObject's order.
            Map<String, Object> map = new LinkedTreeMap<>();
            for (Map.Entry<String, JsonElement> entry : jsonObject.y()) {
                map.put(entry.getKey(), getObjectFromJsonElement(entry.getValue()));
            }
            return map;
        }
        return null;
    }

    /**
     * jsonElement must not be null. This is the inverse of getJsonElementFromObject; a value that
     * matches no branch comes back as null.
     */
    private static Object getObjectFromJsonElement(JsonElement jsonElement) {
        Object value = null;
        if (jsonElement.p()) {
            value = getMapFromJson(jsonElement.i());
        } else if (jsonElement.q()) {
            JsonPrimitive primitive = jsonElement.k();
            if (primitive.u()) {
                value = primitive.b();
            } else if (primitive.y()) {
                value = primitive.t();
            } else {
                value = primitive.m();
            }
        } else if (jsonElement.o()) {
            value = null;
        } else if (jsonElement.n()) {
            JsonArray originalJsonArr = jsonElement.f();
            List<Object> tempList = new ArrayList<>(originalJsonArr.size());
            for (JsonElement arrElement : originalJsonArr) {
                tempList.add(getObjectFromJsonElement(arrElement));
            }
            value = tempList;
        }

        return value;
    }

    /**
     * Returns defaultVal when the object is null, fails the o() check, lacks name, or holds a
     * value that fails the checks below. Unlike the array and object getters, this does not test
     * name for emptiness.
     */
    public static boolean getPropertyAsBoolean(JsonObject jsonObject, String name, boolean defaultVal) {
        if (jsonObject == null || jsonObject.o()) {
            return defaultVal;
        }
        JsonElement element = jsonObject.z(name);
        if (element != null && !element.o() && element.q()) {
            return element.b();
        }
        return defaultVal;

    }

    public static float getPropertyAsFloat(JsonObject jsonObject, String name, float defaultVal) {
        if (jsonObject == null || jsonObject.o()) {
            return defaultVal;
        }
        JsonElement element = jsonObject.z(name);
        if (element == null) {
            return defaultVal;
        }
        if (!element.o() && element.q()) {
            return element.d();
        }
        return defaultVal;

    }

    public static int getPropertyAsInteger(JsonObject jsonObject, String name, int defaultVal) {
        if (jsonObject == null || jsonObject.o()) {
            return defaultVal;
        }
        JsonElement element = jsonObject.z(name);
        if (element == null) {
            return defaultVal;
        }
        if (!element.o() && element.q()) {
            return element.e();
        }
        return defaultVal;
    }

    public static JsonArray getPropertyAsJsonArray(JsonObject jsonObject, String name) {
        if ((jsonObject != null) && !TextUtils.isEmpty(name)) {
            JsonElement element = jsonObject.z(name);
            if (element != null && element.n())
                return element.f();
        }
        return null;
    }

    public static JsonElement getPropertyAsJsonElement(JsonElement jsonElement, String name) {
        JsonElement resultJsonElement = null;
        if (jsonElement != null && !TextUtils.isEmpty(name)) {
            if (jsonElement.p()) {
                JsonObject jsonObject = jsonElement.i();
                resultJsonElement = jsonObject.z(name);
            }
        }
        return resultJsonElement;
    }

    public static JsonObject getPropertyAsJsonObject(JsonElement jsonElement, String name) {
        JsonObject resultJsonObject = null;
        if (jsonElement != null && !TextUtils.isEmpty(name)) {
            if (jsonElement.p()) {
                JsonObject jsonObject = jsonElement.i();
                resultJsonObject = getPropertyAsJsonObject(jsonObject, name);
            }
        }
        return resultJsonObject;
    }

    public static JsonObject getPropertyAsJsonObject(JsonObject jsonObject, String name) {
        JsonObject resultJsonObject = null;
        if (jsonObject != null && !TextUtils.isEmpty(name)) {
            JsonElement element = jsonObject.z(name);
            if (element != null && element.p()) {
                resultJsonObject = element.i();
            }
        }
        return resultJsonObject;
    }

    public static String getPropertyAsString(JsonObject jsonObject, String name) {
        if (jsonObject == null || jsonObject.o()) {
            return null;
        }
        JsonElement element = jsonObject.z(name);
        if (element == null) {
            return null;
        }
        // Unlike getAsString, a value that fails these checks is not dropped; it is returned as
        // its toString() text.
        return !element.o() && element.q() ? element.m() : element.toString();
    }

    public static String[] splitPath(String path) {
        // The whole path is trimmed before it is split on literal dots. String.split drops
        // trailing empty segments, so "a.b." gives ["a", "b"].
        return path.trim().split("\\.");
    }
}
