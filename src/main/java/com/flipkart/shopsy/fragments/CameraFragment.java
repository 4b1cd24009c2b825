/*
 * Builds a dialog fragment whose whole content is a CameraView, created and initialized with the
 * inflater's context. newInstance stores the payload in the arguments under the key
 * "cameraPayload", so it is kept when the fragment is re-created.
 */
package com.flipkart.shopsy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.flipkart.shopsy.camera.CameraView;

import camera.CameraPayload;

/**
 * Camera screen opened by the camera action: shows the camera preview of the given payload.
 */
public class CameraFragment extends DialogFragment {

    public static CameraFragment newInstance(CameraPayload cameraPayload) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putSerializable("cameraPayload", cameraPayload);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh CameraView is built on each view creation, so initialization runs again after
        // every re-creation.
        CameraView cameraView = new CameraView(inflater.getContext());
        cameraView.initializeCamera(inflater.getContext());
        return cameraView;
    }
}
