/*
 * Maps a TransientDataModel to and from one string column through a Serializer fetched from the
 * application context when the adapter is created.
 */
package app.adapters;

import android.text.TextUtils;
import transientdata.TransientDataModel;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import com.flipkart.shopsy.gson.SerializerProvider;

public class TransientDataModelAdapter implements ColumnAdapter<TransientDataModel, String> {

    private Serializer serializer;

    public TransientDataModelAdapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public TransientDataModel decode(String data) {
        // Null or empty column text decodes to null without calling the serializer.
        if(TextUtils.isEmpty(data)) return null;

        // Parse failures are not caught here, so they reach the caller.
        return serializer.deserializeTransientDataModel(data);
    }

    @Override
    public String encode(TransientDataModel transientDataModel) {
        // Encode has no null or empty check, so every value goes to the serializer.
        return serializer.serialize(transientDataModel);
    }
}
