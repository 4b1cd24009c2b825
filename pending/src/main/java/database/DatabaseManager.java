package database;

import android.content.Context;

import com.flipkart.shopsy.db.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Hands out the one shared ORMLite helper of the product database.
 */
public class DatabaseManager {
    public static DatabaseHelper getHelper(Context context) {
        return OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }
}
