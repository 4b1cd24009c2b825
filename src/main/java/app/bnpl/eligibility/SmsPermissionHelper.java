/*
 * Contract for an OS-specific SMS permission flow: checking the custom grant, showing a popup,
 * reacting to permission results and filtering denied permissions.
 */
package app.bnpl.eligibility;

import android.view.View;

import java.util.Collection;

public interface SmsPermissionHelper {

    boolean isCustomOSSMSPermissionGranted();

    void showCustomSMSPopup(View.OnClickListener onClickListener, View.OnClickListener onDismissListener);

    boolean checkAndShowSMSPopup(String[] permissions, int[] grantResults);

    Collection<String> fetchDeniedPermissionsForMsg(Collection<String> deniedPermissions);
}
