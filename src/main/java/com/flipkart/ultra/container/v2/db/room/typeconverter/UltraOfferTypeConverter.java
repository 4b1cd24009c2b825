package com.flipkart.ultra.container.v2.db.room.typeconverter;

import androidx.room.TypeConverter;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import com.flipkart.ultra.container.v2.db.model.offers.UltraOfferList;
import com.flipkart.ultra.container.v2.ui.helper.gson.Serializer;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Room converter that stores an UltraOfferList as a JSON text column; the pair below must stay
 * symmetric so written rows read back.
 */
@Instrumented
public class UltraOfferTypeConverter {

    private final Gson gson;

    public UltraOfferTypeConverter() {
        this.gson = Serializer.getGson();
    }

    @TypeConverter
    public String fromUltraOfferList(UltraOfferList ultraOfferList) {
        Gson gson = this.gson;
        // With a non-null gson the instanceof test holds, so this goes through
        // GsonInstrumentation.
        return !(gson instanceof Gson) ? gson.toJson(ultraOfferList) : GsonInstrumentation.toJson(gson, ultraOfferList);
    }

    @TypeConverter
    public UltraOfferList toUltraOfferList(String ultraOfferList) {
        UltraOfferList offerList = null;
        try {
            Gson gson = this.gson;
            // Only DeliveryMessage is caught; any other exception still reaches the caller.
            offerList = (UltraOfferList) (!(gson instanceof Gson) ? gson.fromJson(ultraOfferList, UltraOfferList.class)
                    : GsonInstrumentation.fromJson(gson, ultraOfferList, UltraOfferList.class));
        } catch (JsonParseException ex) {
            // unparsable JSON yields null
        }
        return offerList;
    }

}
