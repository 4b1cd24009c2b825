/*
 * Persists AppConfig rows through the content resolver at
 * MultiWidgetContract.AppConfigTable.contentUri. populateMap reads the rows into a map keyed by
 * config_key_name. writeToStorage builds one list of insert, update and delete operations and
 * applies it in a single applyBatch call. Upserts are added before the single delete, and the
 * write runs under the BaseDataProcessor class lock.
 */
package app.config2;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import app.crash.CrashLogger;
import app.database.AppConfig;
import app.log.Logger2;

import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ConfigStore implements ConfigStorage {

    /**
     * Order matters here: populateMap reads these columns by index 0 to 3 in exactly this order.
     */
    private String[] columns = {"_id", "config_key_name",
        "config_value_type", "config_data"};

    /**
     * Adds one delete for all keys at once. The placeholder list is sized from deleteList and the
     * keys fill selectionArgs in iteration order, so both must come from the same set.
     */
    private void addDeleteOperations(ArrayList<ContentProviderOperation> operationList, Set<String> deleteList) {
        String where;
        String[] selectionArgs = new String[deleteList.size()];
        int index = 0;
        for (String key : deleteList) {
            selectionArgs[index++] = key;
        }
        where = "config_key_name IN (" + MultiWidgetProviderUtils.makePlaceholders(deleteList.size()) + ")";
        operationList.add(ContentProviderOperation.newDelete(getContentUri()).withSelection(where, selectionArgs).build());
    }

    /**
     * The map key itself is never written; the stored name comes from each AppConfig. An _id of -1
     * produces an insert, and any other id produces an update matched on _id.
     */
    private void addUpsertOperations(ArrayList<ContentProviderOperation> operationList, Map<String, AppConfig> upsertList) {
        for (Map.Entry<String, AppConfig> entry : upsertList.entrySet()) {
            ContentValues val = new ContentValues(3);
            val.put("config_key_name", entry.getValue().getConfig_key_name());
            val.put("config_value_type", entry.getValue().getConfig_value_type());
            val.put("config_data", entry.getValue().getConfig_data());
            if (entry.getValue().get_id() == -1) {
                operationList.add(ContentProviderOperation.newInsert(getContentUri()).withValues(val).build());
            } else {
                operationList.add(ContentProviderOperation.newUpdate(getContentUri())
                    .withSelection("_id =? ", new String[]{String.valueOf(entry.getValue().get_id())})
                    .withValues(val).build());
            }
        }
    }

    private Uri getContentUri() {
        return MultiWidgetContract.AppConfigTable.contentUri;
    }

    private String[] getProjection() {
        return columns;
    }

    @Override
    public Map<String, AppConfig> populateMap(Context context) {
        // Stays null unless at least one row is read, so callers get null, not an empty map, when
        // the resolver, cursor or rows are missing.
        Map<String, AppConfig> appConfigMap = null;
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {
            Cursor cursor = contentResolver.query(getContentUri(), getProjection(), null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    appConfigMap = new HashMap<>(cursor.getCount());
                    do {
                        // A NULL config_data is kept as null rather than read as a string. Rows
                        // sharing a key name overwrite earlier ones in the map.
                        AppConfig tempConfig = new AppConfig(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                            cursor.isNull(3) ? null : cursor.getString(3));
                        appConfigMap.put(tempConfig.getConfig_key_name(), tempConfig);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return appConfigMap;
    }

    @Override
    public boolean writeToStorage(Context context, Map<String, AppConfig> upsertList, Set<String> deleteList) {
        // Locking on BaseDataProcessor.class serialises this batch with any other code that
        // synchronises on the same class object.
        synchronized (BaseDataProcessor.class) {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver != null) {
                    // Capacity is one slot for the delete operation plus one per upsert, so three
                    // upserts give 4.
                    int totalSize = 1 + ((upsertList == null) ? 0 : upsertList.size());
                    ArrayList<ContentProviderOperation> operationList = new ArrayList<>(totalSize);
                    if (upsertList != null) {
                        addUpsertOperations(operationList, upsertList);
                    }
                    if (deleteList != null) {
                        addDeleteOperations(operationList, deleteList);
                    }
                    // Operations run in list order, so a key that is both upserted and deleted
                    // ends up deleted.
                    contentResolver.applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", operationList);
                    // Reached only after the whole batch has applied. A null resolver or a caught
                    // exception falls through to false.
                    return true;
                }
            } catch (RemoteException | OperationApplicationException e) {
                Logger2.warn("writeToStorage: Got exception:", e);
            } catch (IllegalArgumentException e) {
                // An unknown authority surfaces as IllegalArgumentException, so the report carries
                // the authority name along with the message.
                CrashLogger.logException(new Throwable("CONTENT_AUTHORITY : com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider  " + e.getMessage()));
            }
            return false;
        }
    }
}
