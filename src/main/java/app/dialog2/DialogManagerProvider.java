/*
 * Declares a single accessor through which an implementer hands out its DialogManager.
 */
package app.dialog2;

import com.flipkart.shopsy.dialogmanager.DialogManager;

public interface DialogManagerProvider {
    DialogManager getDialogManager();
}
