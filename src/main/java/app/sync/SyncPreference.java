/*
 * Widget model with two shared boolean states and a lastSyncTime that stays 0 unless assigned.
 */
package app.sync;

import app.product.model.ProductBaseWidget;
import app.ui.SharedData;

public class SyncPreference extends ProductBaseWidget {
    public SharedData<Boolean> enabled3;
    public long lastSyncTime;

    public SharedData<Boolean> collectionState;
}
