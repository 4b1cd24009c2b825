/*
 * Stores a ScopeList in a Room column as JSON text through the shared Gson from Serializer. The
 * text is parsed back on read, and malformed JSON yields null.
 */
package com.flipkart.ultra.container.v2.db.room.typeconverter;

import androidx.room.TypeConverter;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import com.flipkart.ultra.container.v2.core.components.ScopeList;
import com.flipkart.ultra.container.v2.ui.helper.gson.Serializer;

public class UltraScopeTypeConverter {

    private final Gson gson;

    public UltraScopeTypeConverter() {
        this.gson = Serializer.getGson();
    }

    @TypeConverter
    public String fromScope(ScopeList list) {
        return gson.toJson(list);
    }

    @TypeConverter
    public ScopeList toScope(String list) {
        ScopeList scopeList = null;
        try {
            // A null column, or the JSON literal null, also gives null without an exception.
            scopeList = gson.fromJson(list, ScopeList.class);
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return scopeList;
    }

}
