/*
 * Column adapter that keeps a Pricing as a JSON string, decoding through the serializer's
 * redirection-object method and encoding through its general serialize call.
 */
package app.db.adapter;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import app.model8.Pricing;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

public class RedirectionObjectAdapter implements ColumnAdapter<Pricing, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override
    public Pricing decode(String databaseValue) {
        // A JsonSyntaxException thrown while decoding is logged, and the column yields null instead of a Pricing.
        try {
            return serializer.deserializeRedirectionObject(databaseValue);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    /**
     * Encoding is not guarded, so any exception from serialize reaches the caller.
     */
    @Override public String encode(Pricing value) {
        return serializer.serialize(value);
    }
}
