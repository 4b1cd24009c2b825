/*
 * Cancel-button handler for RationaleDialogFragment: it reports action 0 with
 * PERMISSION_REQUEST_CODE only when both callback and attributes are set, then dismisses the
 * fragment either way.
 */
package com.flipkart.shopsy.permissions;

import android.view.View;

import app.log.Logger2;

class RationaleCancelClickListener implements View.OnClickListener {
    final RationaleDialogFragment fragment;

    RationaleCancelClickListener(RationaleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger2.debug("RationaleDialogFragment","onClick cancelButton ! ");

        if (fragment.callback != null && fragment.attributes !=null) {
            fragment.callback.actionTaken(0,fragment.attributes.PERMISSION_REQUEST_CODE);
        }
        fragment.dismiss();
    }
}
