/*
 * Lets a host handle dialog button results and open dialog screens.
 */
package dialog;

import app.navigation.ScreenBundleWithCode;

import android.os.Bundle;

public interface DialogActionListener {

	boolean onDialogButtonClick(Bundle resultData);

	void openDialogFragment(ScreenBundleWithCode screenBundle);

}
