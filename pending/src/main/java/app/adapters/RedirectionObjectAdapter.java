package app.adapters;

import Lg.u_2;
import entity.IndexedText;
import logging.ErrorLogger;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import serialization.SerializerProvider;

public class RedirectionObjectAdapter implements ColumnAdapter<IndexedText, String> {

    private Serializer serializer;

    public RedirectionObjectAdapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public IndexedText decode(String data) {
        // u_2 failures are logged and decode returns null; callers must handle a null object.
        try {
            return serializer.deserializeRedirectionObject(data);
        } catch (u_2 e) {
            ErrorLogger.printStackTrace(e);
        }
        return null;
    }

    @Override
    public String encode(IndexedText redirectionObject) {
        return serializer.serialize(redirectionObject);
    }
}
