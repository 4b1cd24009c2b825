/*
 * Loads and saves config entries through the app's content provider, using the app config table
 * URI. populateMap queries every row and builds a map keyed by config key name. writeToStorage
 * turns a map of entries into insert or update operations, then adds one delete for the given
 * keys, and applies the list as a single batch while holding a lock on BaseProcessor.class.
 * RemoteException, OperationApplicationException and IllegalArgumentException from the batch are
 * caught and reported as false.
 */
package app.data.config;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.QueryUtils;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseProcessor;

import app.log.Logger2;

import app.entity.ConfigEntry;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ConfigStorage implements ConfigStore {
    /**
     * populateMap reads these columns by index 0 to 3, so reordering this array changes which
     * value goes into which ConfigEntry field.
     */
    private String[] projection = new String[]{"_id", "config_key_name", "config_value_type", "config_data"};

    @Override
    public Map<String, ConfigEntry> populateMap(Context context) {
        // The map stays null unless a row exists, so an empty table also returns null rather than
        // an empty map.
        Map<String, ConfigEntry> map = null;
        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            return null;
        } else {
            // Null selection, arguments and sort order mean every row is returned, in the
            // provider's default order.
            Cursor cursor = cr.query(this.contentUri(), this.projectionColumns(), (String) null, (String[]) null, (String) null);
            if (cursor == null) {
                return null;
            } else {
                // moveToFirst is false on an empty cursor, which skips map creation entirely.
                if (cursor.moveToFirst()) {
                    map = new HashMap<>(cursor.getCount());

                    do {
                        // Column 3 is checked with isNull so a missing config_data becomes a Java
                        // null.
                        ConfigEntry config = new ConfigEntry(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3));
                        // If two rows share a key name, the later row replaces the earlier one in
                        // the map.
                        map.put(config.getConfig_key_name(), config);
                    } while (cursor.moveToNext());
                }

                cursor.close();
                return map;
            }
        }
    }

    @Override
    public boolean writeToStorage(Context context, Map<String, ConfigEntry> map, Set<String> deletableKeys) {
        // Any other code that synchronizes on BaseProcessor.class is kept out while this batch is
        // built and applied.
        synchronized (BaseProcessor.class) {
            try {
                ContentResolver cr = context.getContentResolver();
                if (cr == null) {
                    return false;
                } else {
                    int count = map == null ? 0 : map.size();
                    // The capacity is one slot per entry plus one for the single delete operation.
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>(count + 1);
                    if (map != null) {
                        this.addWriteOperations(operations, map);
                    }

                    if (deletableKeys != null) {
                        this.addDeleteOperations(operations, deletableKeys);
                    }

                    // Operations run in list order, with all writes first and the delete last. A
                    // key present both in the map and in deletableKeys is therefore written and
                    // then removed.
                    cr.applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", operations);
                    return true;
                }
            } catch (RemoteException e) {
                Logger2.warn("writeToStorage: Got exception:", e);
                return false;
            } catch (OperationApplicationException e) {
                Logger2.warn("writeToStorage: Got exception:", e);
                return false;
            } catch (IllegalArgumentException e) {
                AnalyticsTracker.logException(new Throwable("CONTENT_AUTHORITY : com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider  " + e.getMessage()));
                return false;
            }
        }
    }

    /**
     * All keys go into one delete using an IN clause. For keys {a, b}, the selection gets two
     * placeholders from QueryUtils.makePlaceholders and the arguments a and b.
     */
    private void addDeleteOperations(ArrayList<ContentProviderOperation> operations, Set<String> deletableKeys) {
        String[] _deletableKeys = new String[deletableKeys.size()];
        int index = 0;

        // index is advanced in the loop header, so the array is filled in the set's iteration
        // order.
        for (Iterator iterator = deletableKeys.iterator(); iterator.hasNext(); ++index) {
            String key = (String) iterator.next();
            _deletableKeys[index] = key;
        }

        String selection = "config_key_name IN (" + QueryUtils.makePlaceholders(deletableKeys.size()) + ")";
        ContentProviderOperation deleteOp = ContentProviderOperation.newDelete(this.contentUri()).withSelection(selection, _deletableKeys).build();
        operations.add(deleteOp);
    }

    private void addWriteOperations(ArrayList<ContentProviderOperation> operations, Map<String, ConfigEntry> map) {
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            // The map key itself is ignored; the key name written comes from the ConfigEntry.
            Map.Entry<String, ConfigEntry> entry = (Map.Entry) iterator.next();
            ContentValues values = new ContentValues(3);
            values.put("config_key_name", ((ConfigEntry) entry.getValue()).getConfig_key_name());
            values.put("config_value_type", ((ConfigEntry) entry.getValue()).getConfig_value_type());
            values.put("config_data", ((ConfigEntry) entry.getValue()).getConfig_data());
            android.content.ContentProviderOperation operation;
            // An id of -1 marks an entry with no stored row yet, so it is inserted. Any other id
            // updates the row with that _id.
            if (((ConfigEntry) entry.getValue()).get_id() == -1L) {
                operation = ContentProviderOperation.newInsert(this.contentUri()).withValues(values).build();
            } else {
                operation = ContentProviderOperation.newUpdate(this.contentUri()).withSelection("_id =? ", new String[]{String.valueOf(((ConfigEntry) entry.getValue()).get_id())}).withValues(values).build();
            }

            operations.add(operation);
        }

    }

    /**
     * Returns the field's own array, not a copy.
     */
    private String[] projectionColumns() {
        return this.projection;
    }

    private Uri contentUri() {
        return MultiWidgetContract.AppConfigTable.contentUri;
    }
}
