/*
 * Converts a list of strings to a JSON text column for Room and back again, using the Gson
 * instance taken from Serializer when the converter is constructed.
 */
package com.flipkart.ultra.container.v2.db.room.typeconverter;

import androidx.room.TypeConverter;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import com.flipkart.ultra.container.v2.ui.helper.gson.Serializer;

import java.util.List;

public class UltraCoinInfoTypeConverter {

    private final Gson gson;

    public UltraCoinInfoTypeConverter() {
        this.gson = Serializer.getGson();
    }

    @TypeConverter
    public String fromList(List<String> coinList) {
        return gson.toJson(coinList);
    }

    @TypeConverter
    public List<String> toList(String coinInfo) {
        List<String> coinList = null;
        try {
            // With the raw List.class, Gson chooses its own type for each JSON element, so JSON
            // strings come back as String. A null column gives null, and malformed text gives null
            // through the catch.
            coinList = (List<String>) gson.fromJson(coinInfo, List.class);
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return coinList;
    }

}
