package app.adapters;

import Lg.u_2;
import layout.LayoutDetails;
import logging.ErrorLogger;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import serialization.SerializerProvider;

public class LayoutDetailsAdapter implements ColumnAdapter<LayoutDetails, String> {

    private Serializer serializer;

    public LayoutDetailsAdapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public LayoutDetails decode(String data) {
        // A u_2 failure is logged and decode then returns null, so callers must accept a null
        // column value.
        try {
            return serializer.deserializeLayoutDetailsV4(data);
        } catch (u_2 e) {
            ErrorLogger.printStackTrace(e);
        }
        return null;
    }

    @Override
    public String encode(LayoutDetails layoutDetails) {
        return serializer.serialize(layoutDetails);
    }
}
