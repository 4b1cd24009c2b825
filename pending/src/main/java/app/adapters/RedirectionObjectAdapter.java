/*
 * Stores an IndexedText as one string column, writing with the generic serialize and reading with
 * the redirection-specific deserializer of a Serializer fetched at construction.
 */
package app.adapters;

import com.google.gson.JsonSyntaxException;
import entity.IndexedText;
import app.log.Logger2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import com.flipkart.shopsy.gson.SerializerProvider;

public class RedirectionObjectAdapter implements ColumnAdapter<IndexedText, String> {

    /**
     * Shared by decode and encode; taken from the application context once per adapter instance.
     */
    private Serializer serializer;

    public RedirectionObjectAdapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public IndexedText decode(String data) {
        // JsonSyntaxException failures are logged and decode returns null; callers must handle a null object.
        try {
            return serializer.deserializeRedirectionObject(data);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
        }
        return null;
    }

    @Override
    public String encode(IndexedText redirectionObject) {
        // No exception is caught on encode, so serializer failures reach the caller.
        return serializer.serialize(redirectionObject);
    }
}
