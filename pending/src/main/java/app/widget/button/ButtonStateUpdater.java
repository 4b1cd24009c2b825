/*
 * Changes the state stored for a button widget in the provider, off the calling thread.
 * changeButtonState queues updateButtonState on AsyncRunner. That method takes screen id, widget
 * id and new state from the action's params, reads and decodes the widget's data column, sets
 * buttonGroup.buttonState, and writes the re-encoded data back. ButtonWidget places those param
 * keys on the actions it binds.
 */
package app.widget.button;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.buttondata.ButtonRecord;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.utils.AsyncRunner;

import java.util.Map;

import app.event.ResponseDataEvent;

import database.WidgetRecordMappers;

public class ButtonStateUpdater {

    private static void updateButtonState(Context context, RenderableAction action) {
        ContentResolver contentResolver = context.getContentResolver();
        Map<String, Object> _action = action.params;
        final Object screenIdObj = _action.get("key_screen_id");
        final Object widgetIdObj = _action.get("key_widget_id");
        final Object buttonState = _action.get("key_button_state");

        // All three params must be present and the state must be a String; otherwise nothing is
        // read or written.
        if (widgetIdObj != null && screenIdObj != null && buttonState instanceof String) {
            // The ids are read as Double and truncated to long, so 12.0 becomes 12.
            long screenId = ((Double) screenIdObj).longValue();
            long widgetId = ((Double) widgetIdObj).longValue();
            Uri providerUri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true);

            Cursor cursor = contentResolver.query(providerUri, new String[]{"data"}, null, null, null);

            if (cursor != null) {
                ResponseDataEvent widgetDataEnvelope = null;
                // Only the first row's data column is used. An empty or null string leaves the
                // envelope null, and no write follows.
                if (cursor.moveToFirst()) {
                    String dataString = cursor.getString(0);
                    if (!TextUtils.isEmpty(dataString)) {
                        widgetDataEnvelope = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(dataString);
                    }
                }

                // The row is rewritten only when the decoded data is a ButtonRecord; otherwise the
                // cursor is just closed.
                if (widgetDataEnvelope != null && widgetDataEnvelope.data instanceof ButtonRecord) {
                    ((ButtonRecord) widgetDataEnvelope.data).buttonGroup.buttonState = (String) buttonState;

                    ContentValues values = new ContentValues();
                    values.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(widgetDataEnvelope));
                    // The update targets the same widget URI, further narrowed by _id equal to the
                    // widget id.
                    contentResolver.update(providerUri, values, "_id = ? ", new String[]{String.valueOf(widgetId)});
                }
                cursor.close();
            }
        }
    }

    /**
     * Returns at once, so callers cannot assume the stored state has changed when this call comes
     * back.
     */
    public static void changeButtonState(Context context,RenderableAction action) {
        AsyncRunner.runAsyncParallel(() -> updateButtonState(context, action));
    }
}
