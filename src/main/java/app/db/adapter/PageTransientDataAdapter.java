package app.db.adapter;

import com.google.gson.JsonSyntaxException;

import app.event.EntityMap;
import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

public class PageTransientDataAdapter implements ColumnAdapter<EntityMap, String>{

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override
    public EntityMap decode(String databaseValue) {
        // A JsonSyntaxException thrown while decoding is logged and the result stays null. A stored value can
        // therefore read back as no EntityMap at all.
        EntityMap pageTransientData = null;
        try {
            pageTransientData = serializer.deserializePageTransientData(databaseValue);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
        }
        return pageTransientData;
    }

    @Override
    public String encode(EntityMap value) {
        return serializer.serialize(value);
    }
}
