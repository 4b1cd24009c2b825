/*
 * Bottom sheet offering camera, gallery or cancel as an image source. Each source button logs the
 * choice and checks the needed permission. If it is granted, the button sends a Camera or Gallery
 * ModuleAction through bottomSheetCallback and dismisses. Otherwise it opens a permission request,
 * and actionTaken, matched by request code, repeats the same dispatch-and-dismiss once the outcome
 * comes back. Selection limits and sProduct travel from newInstance through the arguments bundle
 * into the gallery action's params.
 */
package com.flipkart.shopsy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.config.ImageSelectionConfig;
import app.analytics2.OmnitureTracker;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.permissions.PermissionActionCallback;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.permissions.ReadStoragePermissionType;
import com.flipkart.shopsy.permissions.StoragePermissionMapper;
import com.flipkart.shopsy.redux.state.ModuleAction;

public class ImageUploadBottomSheet extends BaseBottomSheetFragment implements PermissionActionCallback {
    /**
     * Only restored in onCreate and written back in onSaveInstanceState; it stays null unless a
     * saved state held it.
     */
    private String cameraPhotoPath;
    View rootView = null;

    /**
     * These codes tag the camera and gallery permission requests so actionTaken can tell which
     * outcome it received.
     */
    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int REQUEST_READ_EXTERNAL_STORAGE = 200;

    /**
     * imageSelectionConfig must be non-null. Its two counts are copied into the bundle now, so
     * later changes to the config don't reach the sheet.
     */
    public static ImageUploadBottomSheet newInstance(ImageSelectionConfig imageSelectionConfig, String sProduct) {
        ImageUploadBottomSheet imageUploadBottomSheet = new ImageUploadBottomSheet();
        Bundle arguments = new Bundle();
        arguments.putInt("maxImageSelectionCount", imageSelectionConfig.getMaxImageSelectionCount());
        arguments.putInt("remainingImageSelectionCount", imageSelectionConfig.getRemainingImageSelectionCount());
        arguments.putString("sProduct", sProduct);
        imageUploadBottomSheet.setArguments(arguments);
        return imageUploadBottomSheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is written only when the path was non-null, so its absence means there is
        // nothing to restore.
        if (savedInstanceState != null && savedInstanceState.containsKey("camera_photo_path")) {
            cameraPhotoPath = savedInstanceState.getString("camera_photo_path");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.image_upload_bottom_sheet_layout, container, false);

        // Cancel uses plain dismiss(), which throws IllegalStateException if called after state
        // was saved. The source paths use dismissAllowingStateLoss() instead.
        TextView cancel = (TextView) rootView.findViewById(R.id.cancelBtn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView cameraBtn = (TextView) rootView.findViewById(R.id.cameraBtn);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OmnitureTracker.sendImageUploadSourceClick("camera");
                // The camera path needs the whole STORAGE_CAMERA_ACCESS group, not a single
                // permission. Without it nothing is dispatched and the sheet stays open while the
                // request is shown.
                if(PermissionResolver.hasPermissionGroup(getActivity().getApplicationContext(),
                        PermissionGroupType.STORAGE_CAMERA_ACCESS)){
                    // With no callback set, the sheet still closes but nothing is dispatched.
                    if(bottomSheetCallback != null){
                        RenderableAction renderableAction =
                                new RenderableAction(PageTypeUtils.Camera.name(), null);
                        bottomSheetCallback.bottomSheetDispatch(null,
                                new ModuleAction(renderableAction, PageTypeUtils.Camera, null));
                    }
                    dismissAllowingStateLoss();
                } else {
                    requestCameraPermission();
                }
            }
        });

        TextView galleryBtn = (TextView) rootView.findViewById(R.id.galleryBtn);
        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OmnitureTracker.sendImageUploadSourceClick("gallery");
                // StoragePermissionMapper supplies the concrete permission for reading images;
                // requestGalleryPermission asks for that same type.
                PermissionType permissionType =
                        StoragePermissionMapper.INSTANCE.getPermissionType(ReadStoragePermissionType.READ_IMAGE);
                if (PermissionResolver.hasPermission(getActivity().getApplicationContext(), permissionType)) {
                    if (bottomSheetCallback != null) {
                        bottomSheetCallback.bottomSheetDispatch(null,
                                new ModuleAction(createGalleryRenderable(), PageTypeUtils.Gallery, null));
                    }
                    dismissAllowingStateLoss();
                } else {
                    requestGalleryPermission();
                }

            }
        });

        return rootView;
    }

    @Override
    public void trackPermissionStatus(DGEvent dgEvent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraPhotoPath != null) {
            outState.putString("camera_photo_path", cameraPhotoPath);
        }
    }

    /**
     * Rechecks the group against the activity first, so calling this when access is already
     * granted shows nothing. The request carries CAMERA_REQUEST_CODE, which actionTaken matches.
     */
    void requestCameraPermission() {
        FragmentActivity activity = getActivity();
        if (!PermissionResolver.hasPermissionGroup(activity, PermissionGroupType.STORAGE_CAMERA_ACCESS)) {
            PermissionResolverFragment.PermissionRequestBuilder requestBuilder =
                    new PermissionResolverFragment.PermissionRequestBuilder(PermissionGroupType.STORAGE_CAMERA_ACCESS,
                    "chat_camera_share", CAMERA_REQUEST_CODE);
            requestBuilder.setTitle(getString(R.string.camera_permission_title))
                    .setDescription(getString(R.string.camera_permission_description))
                    .setGoToSettingsTitle(getString(R.string.camera_permission_title))
                    .setGoToSettingsDescription(getString(R.string.camera_go_to_settings_permission_description))
                    .setPermissionDialogType(1);
            requestBuilder.setFragment(this)
                    .show();
        }
    }

    /**
     * Unlike the camera request, this one does not recheck the permission itself, and it turns on
     * the rationale-when-denied option. Its result comes back with REQUEST_READ_EXTERNAL_STORAGE.
     */
    void requestGalleryPermission() {
        PermissionType readStoragePermission =
                StoragePermissionMapper.INSTANCE.getPermissionType(ReadStoragePermissionType.READ_IMAGE);
        PermissionResolverFragment.PermissionRequestBuilder requestBuilder =
                new PermissionResolverFragment.PermissionRequestBuilder(readStoragePermission, "open_gallery", REQUEST_READ_EXTERNAL_STORAGE);
        requestBuilder.setPermissionDialogType(1)
                .setShouldShowRationaleWhenDenied(true)
                .setTitle(getString(R.string.storage_perm_title))
                .setDescription(getString(R.string.storage_rationale))
                .setGoToSettingsTitle(getString(R.string.storage_perm_title))
                .setGoToSettingsDescription(getString(R.string.storage_perm_go_to_settings_description));
        requestBuilder.setFragment(this)
                .show();
    }

    /**
     * Receives the outcome of requests made with setFragment(this). Only actionType 4 proceeds,
     * repeating the dispatch-and-dismiss of the matching button. Any other action type or request
     * code does nothing and leaves the sheet open.
     */
    @Override
    public void actionTaken(int actionType, int requestCode) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (actionType == 4) {
                if(bottomSheetCallback != null){
                    RenderableAction renderableAction =
                            new RenderableAction(PageTypeUtils.Camera.name(), null);
                    bottomSheetCallback.bottomSheetDispatch(null,
                            new ModuleAction(renderableAction, PageTypeUtils.Camera, null));
                }
                dismissAllowingStateLoss();
            }
        } else if (requestCode == REQUEST_READ_EXTERNAL_STORAGE) {
            if (actionType == 4) {
                if (bottomSheetCallback != null) {
                    bottomSheetCallback.bottomSheetDispatch(null,
                            new ModuleAction(createGalleryRenderable(), PageTypeUtils.Gallery, null));
                }
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Reads the arguments set by newInstance. Missing int keys read as 0 through Bundle.getInt,
     * and a missing sProduct reads as null. For example, max 5, remaining 3 and sProduct "p1" give
     * params {maxImageSelectionCount=5, remainingImageSelectionCount=3, sProduct="p1"}.
     * getArguments() must be non-null, which holds when the sheet comes from newInstance.
     */
    RenderableAction createGalleryRenderable() {
        RenderableAction renderableAction =
                new RenderableAction(PageTypeUtils.Gallery.name(), null);
        renderableAction.params.put("maxImageSelectionCount",
                getArguments().getInt("maxImageSelectionCount"));
        renderableAction.params.put("remainingImageSelectionCount",
                getArguments().getInt("remainingImageSelectionCount"));
        renderableAction.params.put("sProduct",
                getArguments().getString("sProduct"));
        return renderableAction;
    }
}
