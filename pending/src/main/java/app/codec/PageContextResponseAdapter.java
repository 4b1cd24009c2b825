/*
 * Stores PageContextResponse values in a SQLDelight column as text, passing both directions to the
 * Serializer obtained from the application context.
 */
package app.codec;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import com.flipkart.shopsy.gson.SerializerProvider;

import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

public class PageContextResponseAdapter implements ColumnAdapter<PageContextResponse, String> {
    private Serializer serializer;

    public PageContextResponseAdapter() {
        // The serializer is fetched once, when the adapter is built, so the application context
        // must already exist at that point.
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public PageContextResponse decode(String pageContextResponseStr) {
        PageContextResponse pageContextResponse;

        // Text that fails JSON parsing is logged and decoded as null instead of failing the query.
        // Exceptions other than JsonSyntaxException propagate.
        try {
            pageContextResponse = serializer.deserializePageContextResponse(pageContextResponseStr);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return null;
        }

        return pageContextResponse;
    }

    @Override
    public String encode(PageContextResponse pageContextResponse) {
        return serializer.serialize(pageContextResponse);
    }
}
