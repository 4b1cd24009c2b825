/*
 * Runs the rear camera test by giving CameraTestFragment a preview built on the back-facing camera
 * and by setting the rear title. generateCameraView inflates a camera layout with no parent,
 * places a square CameraView in its frame, starts the camera and returns both views, or returns
 * null when the fragment has no context.
 */
package com.flipkart.dallanex.fragments;

import android.content.Context;
import android.hardware.Camera.CameraInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flipkart.dallanex.customviews.CameraView;

import device.DeviceUtils;
import app.hardware.LayoutIds;
import app.hardware.StringIds;
import app.hardware.ViewIds;
import android.util.Pair;

public class RearCameraTestFragment extends CameraTestFragment {

    public static RearCameraTestFragment newInstance() {
        Bundle args = new Bundle();
        RearCameraTestFragment fragment = new RearCameraTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Pair<View, CameraView> generateCameraView() {
        Pair<View, CameraView> pair = null;
        if (getContext() != null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(LayoutIds.camera_layout, null);
            // The current display rotation is handed to CameraView together with the camera
            // facing.
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            FrameLayout frame = (FrameLayout) view.findViewById(ViewIds.cameraFrame);


            CameraView cameraView = new CameraView(getContext(), CameraInfo.CAMERA_FACING_BACK,
                    rotation);

            // Makes the preview a square with 108dp sides, converted to this device's pixels.
            int minSize = DeviceUtils.convertDpToPx(getContext(), 108);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    minSize, minSize);
            cameraView.setLayoutParams(params);
            frame.addView(cameraView);
            // The camera is started only after the view has been added to its frame.
            cameraView.startCamera();
            pair = new Pair<View, CameraView>(view, cameraView);
        }
        return pair;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // menuTitle is assigned by super.onCreateView, so this must follow that call.
        menuTitle.setText(StringIds.title_rear);
        return view;
    }

    @Override
    protected String getHardwareName() {
        return "REAR_CAMERA";
    }
}
