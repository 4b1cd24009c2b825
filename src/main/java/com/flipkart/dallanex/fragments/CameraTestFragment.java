/*
 * Camera test screen. When the permission sub-state begins it asks for the CAMERA permission; when
 * the result sub-state begins it places a preview built by the subclass, waits 4 s, then runs
 * CameraTestHelper.testCamera and passes pass or fail back to the state. When the test finishes,
 * the camera is freed and the outcome goes to the listener 500 ms later. All delayed work goes
 * through one Handler that onStop clears, and the camera is freed on stop, at the end of the
 * result state and on test finish.
 */
package com.flipkart.dallanex.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.camera.CameraTestHelper;
import app.hardware.LayoutIds;
import app.hardware.ViewIds;
import android.util.Pair;
import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.customviews.CameraView;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;
import com.flipkart.dallanex.tests.camera.states.CameraResultState;
import com.flipkart.dallanex.tests.camera.states.CameraPermissionResultState;
import app.hardware2.TestOutcome;

public abstract class CameraTestFragment extends HardwareTestFragment {
    /**
     * Kept from onTestSelected so the skip button can fail the test.
     */
    private HardwareTest selectedTest;
    private CameraView cameraView;
    protected TextView menuTitle;
    /**
     * Holds the state between the permission request and its answer, and is cleared after use so a
     * later answer is ignored.
     */
    private CameraPermissionResultState pendingPermissionState;
    private FrameLayout cameraContainer;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.content_fk_camera, container, false);
        // A Handler made with no arguments posts to the looper of the thread creating the view,
        // here the main thread.
        handler = new Handler();

        cameraContainer = (FrameLayout) v.findViewById(ViewIds.frameHwProgressContainer);
        menuTitle = (TextView) v.findViewById(ViewIds.txtTestHwMsg);

        final TextView skipButton = (TextView) v.findViewById(ViewIds.txtSkipTest);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTest != null) {
                    skipButton.setClickable(false);
                    selectedTest.testFailed("SKIPPED");
                }
            }
        });


        return v;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Needs code 426 and at least one result; an empty grantResults leaves the state pending.
        if (requestCode == 426 && grantResults.length > 0 && pendingPermissionState != null) {
            pendingPermissionState.continueTest(grantResults[0] == PackageManager.PERMISSION_GRANTED);
            pendingPermissionState = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Drops any queued 500 ms report or 4 s camera run, so work queued before the stop never
        // runs.
        handler.removeCallbacksAndMessages(null);
        if (cameraView != null) {
            cameraView.stopPreviewAndFreeCamera();
        }
        super.onStop();
    }

    @Override
    public void onSubStateFinished(State2 state) {
        // Only the end of the result state frees the camera; the end of the permission state is
        // ignored.
        if (!(state instanceof CameraPermissionResultState)) {
            if (state instanceof CameraResultState) {
                if (cameraView != null) {
                    cameraView.stopPreviewAndFreeCamera();
                }
            }
        }
    }

    @Override
    public void onSubStatePreExecute(State2 state) {
        if (state instanceof CameraPermissionResultState) {
            if (!isDetached()) {
                pendingPermissionState = (CameraPermissionResultState) state;
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 426);
            }

        } else if (state instanceof CameraResultState) {

            // When the fragment is not visible, the method returns without a preview or a camera
            // run, and the result state is not continued here.
            if (!isVisible()) {
                return;
            }

            // Must come before runCameraTest, which hands cameraView to the helper.
            attachCameraView();

            runCameraTest((CameraResultState) state);
        }
    }

    @Override
    public void onTestFinished(TestManager testManager, final HardwareTest test, final TestOutcome testOutcome) {
        if (cameraView != null) {
            cameraView.stopPreviewAndFreeCamera();
        }
        // The camera is freed first, then the outcome is passed on 500 ms later through the shared
        // handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onTestFinished(test, testOutcome);
            }
        }, 500);
    }

    @Override
    public void onTestSelected(TestManager testManager, HardwareTest test) {
        selectedTest = test;
        testManager.startTest();
    }

    private void attachCameraView() {
        // Cleared first so a repeated result state replaces the preview instead of stacking a
        // second one.
        cameraContainer.removeAllViews();
        Pair<View, CameraView> cameraContainerAndView = generateCameraView();
        View cameraContainerView = cameraContainerAndView.first;
        cameraView = cameraContainerAndView.second;
        cameraContainer.addView(cameraContainerView);
    }

    protected abstract Pair<View, CameraView> generateCameraView();

    private void runCameraTest(final CameraResultState cameraResultState) {
        // Checked both before posting and inside the runnable, since the activity can go away
        // during the 4000 ms delay.
        if (getActivity() == null) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                CameraTestHelper.testCamera(new CameraTestHelper.CameraTestCallback() {
                    @Override
                    public void onTestCompleted(boolean testResult) {
                        // The helper's boolean becomes the state's pass or fail.
                        cameraResultState.continueTest(testResult);
                    }
                }, getActivity(), cameraView);
            }
        }, 4000);
    }

}
