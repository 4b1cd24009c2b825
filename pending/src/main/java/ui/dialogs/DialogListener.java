/*
 * Receives dialog button clicks as bundles, and requests to open dialog specs.
 */
package ui.dialogs;

import android.os.Bundle;

import dialogspec.DialogSpec;

public interface DialogListener {
  boolean onDialogButtonClick(Bundle bundle);
  void openDialogFragment(DialogSpec dialogSpec);
}
