/*
 * Front-facing camera test screen that builds the preview CameraTestFragment needs, a square
 * CameraView inside camera_layout, and sets the screen's title.
 */
package com.flipkart.dallanex.fragments;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.hardware.LayoutIds;
import app.hardware.ViewIds;
import app.hardware.StringIds;
import device.DeviceUtils;
import android.util.Pair;
import com.flipkart.dallanex.customviews.CameraView;

public class FrontCameraTestFragment extends CameraTestFragment {

    public static FrontCameraTestFragment newInstance() {

        Bundle args = new Bundle();
        FrontCameraTestFragment fragment = new FrontCameraTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Pair<View, CameraView> generateCameraView() {
        // Returns null when there is no context, so no preview is built.
        if (getContext() != null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View cameraContainer = layoutInflater.inflate(LayoutIds.camera_layout, null);

            // getRotation gives one of the Surface.ROTATION_* values, which is passed to
            // CameraView with the front-facing camera id.
            int disaplayOrientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            FrameLayout cameraFrame = (FrameLayout) cameraContainer.findViewById(ViewIds.cameraFrame);
            CameraView cameraView = new CameraView(getContext(), Camera.CameraInfo.CAMERA_FACING_FRONT, disaplayOrientation);
            // The preview is a square with a side of 108 dp converted to pixels.
            int dimension = DeviceUtils.convertDpToPx(getContext(), 108);
            cameraView.setLayoutParams(new FrameLayout.LayoutParams(dimension, dimension));
            cameraFrame.addView(cameraView);
            // The camera starts as soon as the view is built, before the 4000 ms delay in
            // runCameraTest ends.
            cameraView.startCamera();

            return new Pair<>(cameraContainer, cameraView);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // menuTitle is found by super.onCreateView, so it can be set only after that call.
        menuTitle.setText(StringIds.title_front_camera);

        return view;
    }

    @Override
    protected String getHardwareName() {
        return "FRONT_CAMERA";
    }
}
