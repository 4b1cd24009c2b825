/*
 * A React review-writing fragment that adds camera and gallery image handling on top of
 * CrossPlatformReactFragment. Bottom-sheet actions start either the camera (request 100) or the
 * gallery picker. Gallery results (request 200) either go to the CropRotate screen, whose result
 * returns as request 300, or go straight to a lazily created ImageUploadHelper. The camera file
 * path survives recreation through saved instance state. sProduct and imageSelectionCount, set by
 * the gallery action or by setters, are read later when results arrive. A local broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, sends image-edit analytics at
 * most once per message and image pair.
 */
package com.flipkart.shopsy.reactnative.fragments;

import app.cart.model.NavigationData;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.pcr.activities.CropRotate;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.ImageUploadHelper;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.dip.activities.DipActivityUtils;

import app.config.ImageSelectionConfig;

import app.log.Logger2;

import app.analytics2.OmnitureTracker;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WriteReviewReactFragment extends CrossPlatformReactFragment {

    /**
     * Holds "message_imageName" keys already seen by the receiver, so each pair is tracked at most
     * once per fragment instance.
     */
    private ArrayList<String> urlMessageList;
    private String sProduct;
    private ImageUploadHelper reviewImageHelper;
    /**
     * Absolute path of the file the camera app writes to; it must be set before request 100
     * returns, and it is saved under "camera_photo_path".
     */
    private String mCurrentPhotoPath;
    /**
     * Stays null until a gallery action or the setter sets it; while null, results for requests
     * 200 and 300 are ignored.
     */
    private ImageSelectionConfig imageSelectionCount;

    @Override
    public void bottomSheetDispatch(NavigationData navigationData, ModuleAction action) {
        // Nothing happens when the fragment has no activity. Types are matched case-insensitively
        // against the enum names, and any other type goes to the superclass.
        RenderableAction renderableAction = action.getAction();
        Activity activity = tryGetActivity();
        if (activity != null) {
            if (PageTypeUtils.Camera.name().equalsIgnoreCase(renderableAction.type)) {
                // Null is stored here if no app can take a picture or the image file could not be
                // created.
                mCurrentPhotoPath = dispatchTakePictureIntent(activity);
            } else if (PageTypeUtils.Gallery.name().equalsIgnoreCase(renderableAction.type)) {
                this.sProduct = (String) renderableAction.params.get("sProduct");
                imageSelectionCount = new ImageSelectionConfig(((Integer) renderableAction.params.get("maxImageSelectionCount")), ((Integer) renderableAction.params.get("remainingImageSelectionCount")));
                WidgetActions.dispatchGalleryImageSelectionIntent(activity, imageSelectionCount);
            } else {
                super.bottomSheetDispatch(navigationData, action);
            }
        }
    }

    @Override
    public Fragment createFragment() {
        return new WriteReviewReactFragment();
    }

    public String dispatchTakePictureIntent(Activity activity) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // This local shadows the field; the caller assigns the returned value to the field.
        String mCurrentPhotoPath = null;
        // The intent is started only when some activity can resolve it; otherwise null is returned
        // and nothing starts.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = ImageUtils.createImageFile(Bitmap.CompressFormat.JPEG.name());
                // The file is shared as a FileProvider content URI so the camera app can write
                // into it.
                Uri photoURI = FileProvider.getUriForFile(activity, "com.flipkart.shopsy.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 100 matches the camera case in onActivityResult.
                startActivityForResult(takePictureIntent, 100);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Logger2.printStackTrace(ex);
            }
            // If createImageFile threw, photoFile stays null, no intent was started and null is
            // returned.
            if (photoFile != null) {
                mCurrentPhotoPath = photoFile.getAbsolutePath();
            }
        }
        return mCurrentPhotoPath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImageUploadHelper uploadHelper;

        switch (requestCode) {
            // The camera result carries no file, so the helper reads the image from the path
            // stored when the camera was launched.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    uploadHelper = getAndInitHelper();
                    uploadHelper.onCaptureImageResult(mCurrentPhotoPath, getContext());
                }
                break;
            // Request 300 is the result of the CropRotate screen started from the 200 branch.
            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    if (imageSelectionCount != null) {
                        uploadHelper = getAndInitHelper();
                        uploadHelper.onSelectFromGalleryResultPCR(data, getContext());
                    }
                }
                break;
            // With PCR on, the picked images first go to CropRotate, and their URL list comes from
            // DipActivityUtils if DIP is on or from the helper otherwise. With PCR off and DIP on,
            // onSelectFromGalleryResultDIP handles them. With both off, onSelectFromGalleryResult
            // handles them. A null context also skips the branch.
            case 200:
                Context context = getContext();
                if (resultCode == Activity.RESULT_OK && imageSelectionCount != null && context != null) {
                    if (FlipkartApplication.getConfigManager().isPcrEnabled()) {
                        String languageSelected = LocaleHelper.getSelectedLanguage(context);
                        if (FlipkartApplication.getConfigManager().isDipEnabled()) {
                            OmnitureTracker.sendImageInReviewEdit(sProduct);
                            // The lambda lets the crop screen load each image URL into its view
                            // with Glide.
                            CropRotate.startForResult(this, 300, DipActivityUtils.getImageURLListFromResult(data), languageSelected, (glideContext, imageUrl, imageView) -> Glide.with(glideContext).load(imageUrl).into(imageView));
                        } else {
                            OmnitureTracker.sendImageInReviewEdit(sProduct);
                            CropRotate.startForResult(this, 300, getAndInitHelper().getURLListFromResult(imageSelectionCount, data, context), languageSelected, (glideContext, imageUrl, imageView) -> Glide.with(glideContext).load(imageUrl).into(imageView));
                        }
                    } else if (FlipkartApplication.getConfigManager().isDipEnabled()) {
                        ImageUploadHelper helper = getAndInitHelper();
                        helper.onSelectFromGalleryResultDIP(data, context);
                    } else {
                        ImageUploadHelper helper = getAndInitHelper();
                        helper.onSelectFromGalleryResult(imageSelectionCount, data, context);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        urlMessageList = new ArrayList<>();
        if (savedInstanceState != null) {
            // Restoring the path lets a camera result delivered after recreation still find its
            // file.
            if (savedInstanceState.containsKey("camera_photo_path")) {
                mCurrentPhotoPath = savedInstanceState.getString("camera_photo_path");
            }
        }
        if (context != null) {
            // Registration needs a context; without one no edit events are tracked.
            LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver, new IntentFilter("action-listener"));
        }
    }

    @Override
    public void onDestroy() {
        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(messageReceiver);
        }
        // The helper is unbound only if one was created; setting it to null afterwards means any
        // later use binds a new one.
        if (context != null && reviewImageHelper != null) {
           reviewImageHelper.doUnbindUploadService(context);
        }
        reviewImageHelper = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoPath != null) {
            outState.putString("camera_photo_path", mCurrentPhotoPath);
        }
    }

    /**
     * Skipped without a context, since the helper cannot be created or bound.
     */
    public void retryImageUpload(String url) {
        Context context = getContext();
        if (context != null) {
            ImageUploadHelper helper = getAndInitHelper();
            helper.retryUploadImage(url, context);
        }
    }

    public void setImageSelectionCount(ImageSelectionConfig imageSelectionCount) {
        this.imageSelectionCount = imageSelectionCount;
    }

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String message, Imagename;
            message = intent.getStringExtra("message");
            Imagename = intent.getStringExtra("imageName");

            // The dedupe key joins the message and image name, e.g. "rotate" and "a.jpg" give
            // "rotate_a.jpg", so rotating the same image twice is tracked once.
            message = message + "_" + Imagename;
            if (!urlMessageList.contains(message)) {

                // The switch reads the extra again because the local message now holds the
                // combined key.
                switch (intent.getStringExtra("message")) {
                    case "rotate":
                        OmnitureTracker.sendImageInReviewRotateClick(sProduct);
                        break;
                    case "cropInit":
                        OmnitureTracker.sendImageInReviewCropInitClick(sProduct);
                        break;
                    case "cropSuccess":
                        OmnitureTracker.sendImageInReviewCropSuccessClick(sProduct);
                        break;
                    case "delete":
                        OmnitureTracker.sendImageInReviewDeleteClick(sProduct);
                        break;
                }

                // Unrecognized messages are recorded too, so they are skipped silently if they
                // repeat.
                urlMessageList.add(message);
            }
        }
    };

    /**
     * The first call with a context creates and binds a helper; later calls reuse it. Without a
     * context the current field, possibly null, is returned.
     */
    private ImageUploadHelper getAndInitHelper() {
        Context context = getContext();
        if (context != null && reviewImageHelper == null) {
            reviewImageHelper = new ImageUploadHelper(this, getContext());
            reviewImageHelper.doBindUploadService(context);
        }
        return reviewImageHelper;
    }

    public void setSproduct(String sproduct) {
        this.sProduct = sproduct;
    }
}
