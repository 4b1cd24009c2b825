package app.codec;

import com.google.gson.JsonSyntaxException;

import app.logging.ErrorLogger;
import app.serialization.SerializerProvider;

import com.flipkart.mapi.model.component.data.renderables.Action;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Stores an Action in a SQLDelight column as its serialized string.
 */
public class ActionAdapter implements ColumnAdapter<Action, String> {
    private Serializer serializer;

    public ActionAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    /**
     * An unreadable string is logged and decoded as null rather than thrown, so callers must
     * handle null.
     */
    @Override
    public Action decode(String actionStr) {
        Action action;
        try {
            action = serializer.deserializeAction(actionStr);
        } catch (JsonSyntaxException e) {
            ErrorLogger.printStackTrace(e);
            return null;
        }
        return action;
    }

    @Override
    public String encode(Action action) {
        return serializer.serialize(action);
    }

}
