/*
 * Stores an UltraOfferList in a Room column as JSON text through the shared Gson from Serializer.
 * Reading malformed or null text gives a null list instead of an exception.
 */
package com.flipkart.ultra.container.v2.db.room.typeconverter;

import androidx.room.TypeConverter;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import com.flipkart.ultra.container.v2.db.model.offers.UltraOfferList;
import com.flipkart.ultra.container.v2.ui.helper.gson.Serializer;

public class UltraOfferTypeConverter {

    private final Gson gson;

    public UltraOfferTypeConverter() {
        this.gson = Serializer.getGson();
    }

    @TypeConverter
    public String fromUltraOfferList(UltraOfferList ultraOfferList) {
        return gson.toJson(ultraOfferList);
    }

    @TypeConverter
    public UltraOfferList toUltraOfferList(String ultraOfferList) {
        UltraOfferList offerList = null;
        try {
            // JsonSyntaxException from unparsable text extends JsonParseException, so it is caught
            // here.
            offerList = gson.fromJson(ultraOfferList, UltraOfferList.class);
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return offerList;
    }

}
