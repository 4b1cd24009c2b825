/*
 * Handles the Wi-Fi test's interactive sub-states on top of the animated screen from
 * AnimatedTestFragment. When the Wi-Fi-enabled check begins, it opens the system Wi-Fi settings
 * with request code 478 and continues that state once settings returns. When the
 * location-permission state begins, it requests coarse location with code 635 and passes back
 * whether it was granted. setupViews fills in the Wi-Fi icon, title and description.
 */
package com.flipkart.dallanex.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import app.hardware.DrawableIds;
import app.hardware.StringIds;

import com.flipkart.dallanex.tests.State2;
import com.flipkart.dallanex.tests.wifi.states.LocationPermissionState;
import com.flipkart.dallanex.tests.wifi.states.WifiEnabledCheckState;

public class WifiTestFragment extends AnimatedTestFragment {

    private State2 currentState;

    public static WifiTestFragment newInstance() {
        WifiTestFragment fragment = new WifiTestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code and data are ignored. Returning from the settings screen is enough to
        // continue, so the state itself has to find out whether Wi-Fi is now on.
        if (478 == requestCode) {
            if (currentState instanceof WifiEnabledCheckState) {
                ((WifiEnabledCheckState) currentState).continueTest();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as denied. For example, a cancelled request gives an empty
        // array, so continueTest(false) is called.
        if (requestCode == 635) {
            if (currentState instanceof LocationPermissionState) {
                ((LocationPermissionState) currentState).continueTest(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    @Override
    public void onSubStateFinished(State2 state) {

    }

    @Override
    public void onSubStatePreExecute(State2 state) {
        // Recorded first, because the settings result and permission reply are only delivered
        // while this state is still current.
        currentState = state;
        if (state instanceof WifiEnabledCheckState) {
            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 478);
        } else if (state instanceof LocationPermissionState) {
            if (!isDetached()) {
                requestPermissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                        635);
            }
        }
    }

    @Override
    protected void setupViews(ImageView mImageViewLoader, TextView mTextHeader, TextView mTextDescription) {
        mImageViewLoader.setImageResource(DrawableIds.ic_wifi_white_24dp);
        mTextHeader.setText(StringIds.title_wifi);
        mTextDescription.setText(StringIds.description_wifi);
    }

    @Override
    protected String getHardwareName() {
        return "WIFI";
    }
}
