// Stand-in for the maker's layout engine (com.flipkart.layoutengine): data helpers (short name f, as its callers use it): joining arrays and reading a value at
// a data path.
package com.flipkart.layoutengine.toolbox;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class f {
    public static String getStringFromArray(JsonArray array, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.size(); i++) {
            if (i > 0) sb.append(delimiter);
            JsonElement item = array.get(i);
            sb.append(item.isJsonPrimitive() ? item.getAsString() : item.toString());
        }
        return sb.toString();
    }

    /** Follows a path such as "product.images[0].url"; "$index" stands for the given index. */
    public static e getElementFromData(String path, JsonObject data, int index) {
        JsonElement current = data;
        for (String step : path.replace("$index", String.valueOf(index)).split("\\.")) {
            if (step.isEmpty()) continue;
            String name = step;
            int bracket = step.indexOf('[');
            if (bracket >= 0) name = step.substring(0, bracket);
            if (!name.isEmpty()) {
                if (current == null || !current.isJsonObject() || !current.getAsJsonObject().has(name)) return new e(null, false);
                current = current.getAsJsonObject().get(name);
            }
            while (bracket >= 0) {
                int close = step.indexOf(']', bracket);
                if (close < 0 || current == null || !current.isJsonArray()) return new e(null, false);
                int i;
                try {
                    i = Integer.parseInt(step.substring(bracket + 1, close).trim());
                } catch (NumberFormatException ex) {
                    return new e(null, false);
                }
                JsonArray array = current.getAsJsonArray();
                if (i < 0 || i >= array.size()) return new e(null, false);
                current = array.get(i);
                bracket = step.indexOf('[', close);
            }
        }
        return new e(current, true);
    }
}
