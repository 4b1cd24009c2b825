/*
 * Click handler for a settings dialog fragment. It reports action 2 with the fragment's request
 * code to the fragment's callback, opens the app settings page when an activity is attached, and
 * then dismisses the fragment.
 */
package com.flipkart.shopsy.permissions;

import app.log.Logger2;

import android.view.View;

class GotoSettingsClickListener implements View.OnClickListener {

    final GotoSettingsDialogFragment target;

    GotoSettingsClickListener(GotoSettingsDialogFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Logger2.debug("GotoSettingsDialogFragment", "onClick neutral ! ");
        if (target.actionCallback != null && target.rationaleAttributes != null) {
            // action 2: the user chose to open the app settings
            target.actionCallback.actionTaken(2, target.rationaleAttributes.PERMISSION_REQUEST_CODE);
        }

        // getActivity returns null once the fragment is detached, so the settings page is skipped
        // in that case.
        if (target.getActivity() != null) {
            PermissionUtils.openSettingsPage(target.getActivity());
        }

        // Dismiss runs in every case, even when there is no callback, no attributes or no
        // activity.
        target.dismiss();
    }
}
