/*
 * Microphone test screen. When MicPermissionDeniedState begins it asks for the RECORD_AUDIO
 * permission with code 625, then passes whether the permission was granted back to that state; the
 * base class does the animation and reporting.
 */
package com.flipkart.dallanex.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.hardware.DrawableIds;
import app.hardware.StringIds;
import com.flipkart.dallanex.tests.State2;
import com.flipkart.dallanex.tests.mic.states.MicPermissionDeniedState;

public class MicTestFragment extends AnimatedTestFragment {

    /**
     * Set in onSubStatePreExecute so the permission answer can find the state that is waiting for
     * it.
     */
    private State2 currentState;

    public static MicTestFragment newInstance() {

        Bundle args = new Bundle();

        MicTestFragment fragment = new MicTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 625 is handled. An empty grantResults counts as denied, so the state still
        // continues with false.
        if (requestCode == 625) {
            if (currentState instanceof MicPermissionDeniedState) {
                ((MicPermissionDeniedState) currentState).continueTest(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    @Override
    public void onSubStateFinished(State2 state) {

    }

    @Override
    public void onSubStatePreExecute(State2 state) {
        currentState = state;

        // Permission is requested only while the fragment is attached; otherwise the state is left
        // waiting.
        if (state instanceof MicPermissionDeniedState && !isDetached()) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 625);
        }
    }

    @Override
    protected void setupViews(ImageView icon, TextView title, TextView body) {
        icon.setImageResource(DrawableIds.ic_mic_blue_36dp);
        title.setText(StringIds.title_mic);
        body.setText(StringIds.description_mic);
    }

    @Override
    protected String getHardwareName() {
        return "MIC";
    }
}
