/*
 * Moves RenderableAction values in and out of a SQLDelight text column through the Serializer
 * taken from the application context.
 */
package app.codec;

import com.google.gson.JsonSyntaxException;

import app.log.Logger2;
import com.flipkart.shopsy.gson.SerializerProvider;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Stores an RenderableAction in a SQLDelight column as its serialized string.
 */
public class ActionAdapter implements ColumnAdapter<RenderableAction, String> {
    private Serializer serializer;

    public ActionAdapter() {
        // The serializer is resolved once per adapter instance, so the application context must be
        // ready before the adapter is created.
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public RenderableAction decode(String actionStr) {
        RenderableAction action;
        // A JsonSyntaxException is logged and gives a null action, so one malformed row does not
        // abort the read. Other exceptions are not caught.
        try {
            action = serializer.deserializeAction(actionStr);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return null;
        }
        return action;
    }

    @Override
    public String encode(RenderableAction action) {
        return serializer.serialize(action);
    }

}
