/*
 * Exposes a DialogManager to callers through one getter.
 */
package app.dialog;

import com.flipkart.shopsy.dialogmanager.DialogManager;

public interface DialogManagerProvider {
    DialogManager getDialogManager();
}
