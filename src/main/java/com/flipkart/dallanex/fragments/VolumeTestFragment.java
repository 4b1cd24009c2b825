/*
 * Runs the volume-button test by taking over the activity window's callback while the fragment is
 * resumed. onResume saves the existing callback and installs a WindowCallbackWrapper around it,
 * with this fragment as the VolumeKeyHandler. onPause puts the saved callback back. Each volume
 * press is passed to the current sub-state when that state is a VolumeButtonListener, and the
 * matching icon is then tinted green. Selecting a test starts it, skip fails it with "SKIPPED",
 * and finishing clears the test and forwards the outcome.
 */
package com.flipkart.dallanex.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.hardware.LayoutIds;
import app.hardware.ViewIds;
import app.hardware.WindowCallbackWrapper;
import app.hardware.WindowCallbackWrapper.VolumeKeyHandler;
import app.hardware2.TestOutcome;

import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

import volume.test.VolumeButtonListener;

public class VolumeTestFragment extends HardwareTestFragment implements VolumeKeyHandler {

    private ImageView volumeUpIcon;
    private State2 currentState;
    private HardwareTest currentTest;
    /**
     * The window callback that was in place before this fragment wrapped it. onPause restores it.
     */
    private Window.Callback savedCallback;
    private ImageView volumeDownIcon;

    public VolumeTestFragment() {
    }

    public static VolumeTestFragment newInstance() {
        return new VolumeTestFragment();
    }

    /**
     * Presses arriving while the sub-state is not a VolumeButtonListener are ignored and leave the
     * icon untinted. Nothing here clears the green tint once it is set.
     */
    @Override
    public void handleVolumeDown() {
        if (currentState instanceof VolumeButtonListener) {
            ((VolumeButtonListener) currentState).onVolumeDownPressed();
            volumeDownIcon.setColorFilter(Color.GREEN);
        }
    }

    @Override
    public void handleVolumeUp() {
        if (currentState instanceof VolumeButtonListener) {
            ((VolumeButtonListener) currentState).onVolumeUpPressed();
            volumeUpIcon.setColorFilter(Color.GREEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(LayoutIds.content_fk_volume, container, false);
        TextView skipTest = v.findViewById(ViewIds.txtSkipTest);
        volumeUpIcon = v.findViewById(ViewIds.imgVolumeUp);
        volumeDownIcon = v.findViewById(ViewIds.imgVolumeDown);
        skipTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTest != null) {
                    // Clickability is turned off before the skip is reported, so a repeated tap
                    // cannot fail the test twice.
                    skipTest.setClickable(false);
                    currentTest.testFailed("SKIPPED");
                }
            }
        });
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        //restore saved callback
        getActivity().getWindow().setCallback(savedCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Save current window callback
        savedCallback = getActivity().getWindow().getCallback();
        //Wrap current callback with wrapper class and set as callback
        WindowCallbackWrapper wrapperCallback = new WindowCallbackWrapper(savedCallback, this);
        getActivity().getWindow().setCallback(wrapperCallback);
    }

    @Override
    public void onSubStateFinished(State2 state) {
    }

    @Override
    public void onSubStatePreExecute(State2 state) {
        // The volume key handlers read this field to decide whether a press is passed on.
        currentState = state;
        if (state instanceof VolumeButtonListener) {
        }

    }

    @Override
    public void onTestFinished(TestManager manager, HardwareTest test, TestOutcome outcome) {
        // Clearing the test makes later skip taps do nothing.
        currentTest = null;
        listener.onTestFinished(test, outcome);
    }


    @Override
    protected String getHardwareName() {
        return "VOLUME_BUTTON";
    }

    @Override
    public void onTestSelected(TestManager manager, HardwareTest test) {
        currentTest = test;
        manager.startTest();
    }
}
