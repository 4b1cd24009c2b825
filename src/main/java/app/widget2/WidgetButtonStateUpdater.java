/*
 * Writes a new button state into a stored widget record. changeButtonState hands the work to
 * AsyncRunner.runAsyncParallel. The worker reads the widget id, screen id and state from the
 * action params and loads that widget's encoded data. It sets notifyBarStateMap.buttonState on the
 * HeaderBlock and saves the re-encoded data back to the same row.
 */
package app.widget2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import database.WidgetRecordMappers;
import app.event.ResponseDataEvent;
import model2.HeaderBlock;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.utils.AsyncRunner;

import java.util.Map;

public class WidgetButtonStateUpdater {
    private static void updateWidgetButtonState(Context context, RenderableAction renderableAction) {
        ContentResolver contentResolver = context.getContentResolver();
        Map<String, Object> params = renderableAction.params;
        Object widgetIdValue = params.get("key_widget_id");
        Object screenIdValue = params.get("key_screen_id");
        Object buttonStateValue = params.get("key_button_state");
        // All three params must be present and the state must be a String, or nothing is touched.
        if (widgetIdValue != null && screenIdValue != null && buttonStateValue instanceof String) {
            String buttonState = (String) buttonStateValue;
            // Numeric ids are expected as Double, so a value of 42.0 becomes 42L.
            Long screenId = ((Double) screenIdValue).longValue();
            Long widgetId = ((Double) widgetIdValue).longValue();
            Uri contentUri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true);
            Cursor cursor = contentResolver.query(contentUri, new String[]{"data"}, null, null, null);
            if (cursor != null) {
                // Only the first matching row is read.
                if (cursor.moveToFirst()) {
                    String data = cursor.getString(0);
                    ResponseDataEvent responseDataEvent = null;
                    if (!TextUtils.isEmpty(data)) {
                        responseDataEvent = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(data);
                    }
                    // Records whose data is empty, decodes to null or is not a HeaderBlock are
                    // left unchanged.
                    if (responseDataEvent != null && responseDataEvent.data instanceof HeaderBlock) {
                        ((HeaderBlock) responseDataEvent.data).notifyBarStateMap.buttonState = buttonState;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(responseDataEvent));
                        // The update is limited to the row whose _id equals the widget id.
                        contentResolver.update(contentUri, contentValues, "_id = ? ", new String[]{String.valueOf(widgetId)});
                    }
                }
                cursor.close();
            }
        }
    }

    public static void changeButtonState(Context context, RenderableAction renderableAction) {
        AsyncRunner.runAsyncParallel(() -> updateWidgetButtonState(context, renderableAction));
    }
}
