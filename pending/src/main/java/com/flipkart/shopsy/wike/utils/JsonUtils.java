package com.flipkart.shopsy.wike.utils;

import Vf.i_2;
import Vf.l_2;
import Vf.n_2;
import Vf.o_2;
import Vf.r_2;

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
    public static l_2 applyTransform(o_2 originalJson, l_2 templateElement) {
        if (templateElement == null || originalJson == null) {
            return null;
        }
        l_2 finalElement = null;
        if (templateElement.q()) {
            r_2 primitive = templateElement.k();
            if (primitive.u() || primitive.y()) {
                finalElement = primitive;
            } else {
                finalElement = getInPath(originalJson, templateElement.m());
            }
        } else if (templateElement.n()) {
            i_2 originalJsonArr = new i_2();
            finalElement = originalJsonArr;
            i_2 templateArr = templateElement.f();
            for (l_2 arrElement : templateArr) {
                originalJsonArr.r(applyTransform(originalJson, arrElement));
            }
        } else if (templateElement.p()) {
            o_2 originalJsonObj = new o_2();
            finalElement = originalJsonObj;
            o_2 templateObj = templateElement.i();
            for (Map.Entry<String, l_2> entry : templateObj.y()) {
                originalJsonObj.r(entry.getKey(), applyTransform(originalJson, entry.getValue()));
            }
        } else if (templateElement.o()) {
            finalElement = n_2.a;
        }
        return finalElement;
    }

    /**
     * Both the literal text "null" and an empty string come back as null.
     */
    public static String getAsString(l_2 element) {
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
    public static l_2 getInPath(o_2 response, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        l_2 element = response;
        String[] paths = splitPath(path);
        if (paths.length <= 0) {
            element = null;
        }
        for (String nodePath : paths) {
            if (element != null) {
                if (element.p()) {
                    o_2 obj = element.i();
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
     * null becomes n_2.a, and Maps and Lists recurse. Boolean and Number keep their type. Anything
     * else is stored as its toString().
     */
    private static l_2 getJsonElementFromObject(Object value) {
        if (value == null) {
            return n_2.a;
        }

        if (value instanceof Map) {
            // Nested map keys must be Strings; a key of any other type throws ClassCastException
            // when it is read.
            return getJsonFromActionMap((Map) value);
        } else if (value instanceof List) {
            List list = (List<Object>) value;
            i_2 jsonArray = new i_2();
            for (Object object : list) {
                jsonArray.r(getJsonElementFromObject(object));
            }
            return jsonArray;
        } else {
            if (value instanceof Boolean) {
                return new r_2((Boolean) value);
            } else if (value instanceof Number) {
                return new r_2((Number) value);
            }
            return new r_2(value.toString());
        }
    }

    public static o_2 getJsonFromActionMap(Map<String, Object> data) {
        if (data != null) {
            o_2 jsonObject = new o_2();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                jsonObject.r(entry.getKey(), getJsonElementFromObject(entry.getValue()));
            }
            return jsonObject;
        }
        return null;
    }


    public static Map<String, Object> getMapFromJson(o_2 jsonObject) {
        if (jsonObject != null) {
            // LinkedTreeMap iterates in insertion order, so the keys keep jsonObject's order.
            Map<String, Object> map = new LinkedTreeMap<>();
            for (Map.Entry<String, l_2> entry : jsonObject.y()) {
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
    private static Object getObjectFromJsonElement(l_2 jsonElement) {
        Object value = null;
        if (jsonElement.p()) {
            value = getMapFromJson(jsonElement.i());
        } else if (jsonElement.q()) {
            r_2 primitive = jsonElement.k();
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
            i_2 originalJsonArr = jsonElement.f();
            List<Object> tempList = new ArrayList<>(originalJsonArr.size());
            for (l_2 arrElement : originalJsonArr) {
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
    public static boolean getPropertyAsBoolean(o_2 jsonObject, String name, boolean defaultVal) {
        if (jsonObject == null || jsonObject.o()) {
            return defaultVal;
        }
        l_2 element = jsonObject.z(name);
        if (element != null && !element.o() && element.q()) {
            return element.b();
        }
        return defaultVal;

    }

    public static float getPropertyAsFloat(o_2 jsonObject, String name, float defaultVal) {
        if (jsonObject == null || jsonObject.o()) {
            return defaultVal;
        }
        l_2 element = jsonObject.z(name);
        if (element == null) {
            return defaultVal;
        }
        if (!element.o() && element.q()) {
            return element.d();
        }
        return defaultVal;

    }

    public static int getPropertyAsInteger(o_2 jsonObject, String name, int defaultVal) {
        if (jsonObject == null || jsonObject.o()) {
            return defaultVal;
        }
        l_2 element = jsonObject.z(name);
        if (element == null) {
            return defaultVal;
        }
        if (!element.o() && element.q()) {
            return element.e();
        }
        return defaultVal;
    }

    public static i_2 getPropertyAsJsonArray(o_2 jsonObject, String name) {
        if ((jsonObject != null) && !TextUtils.isEmpty(name)) {
            l_2 element = jsonObject.z(name);
            if (element != null && element.n())
                return element.f();
        }
        return null;
    }

    public static l_2 getPropertyAsJsonElement(l_2 jsonElement, String name) {
        l_2 resultJsonElement = null;
        if (jsonElement != null && !TextUtils.isEmpty(name)) {
            if (jsonElement.p()) {
                o_2 jsonObject = jsonElement.i();
                resultJsonElement = jsonObject.z(name);
            }
        }
        return resultJsonElement;
    }

    public static o_2 getPropertyAsJsonObject(l_2 jsonElement, String name) {
        o_2 resultJsonObject = null;
        if (jsonElement != null && !TextUtils.isEmpty(name)) {
            if (jsonElement.p()) {
                o_2 jsonObject = jsonElement.i();
                resultJsonObject = getPropertyAsJsonObject(jsonObject, name);
            }
        }
        return resultJsonObject;
    }

    public static o_2 getPropertyAsJsonObject(o_2 jsonObject, String name) {
        o_2 resultJsonObject = null;
        if (jsonObject != null && !TextUtils.isEmpty(name)) {
            l_2 element = jsonObject.z(name);
            if (element != null && element.p()) {
                resultJsonObject = element.i();
            }
        }
        return resultJsonObject;
    }

    public static String getPropertyAsString(o_2 jsonObject, String name) {
        if (jsonObject == null || jsonObject.o()) {
            return null;
        }
        l_2 element = jsonObject.z(name);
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
