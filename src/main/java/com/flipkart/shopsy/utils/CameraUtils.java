package com.flipkart.shopsy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraUtils {

	/**
	 * Created once per process and shared by triggerCamera and the getters below. Both stay null
	 * until createTempImageSearchFile runs.
	 */
	private static File tempImageSearchFile;
	private static Uri tempImageSearchUri;

	private static File createTempJpegFile() throws IOException {
		// createTempFile adds a unique part to the prefix, so two calls in the same second still
		// get distinct files.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		return File.createTempFile(
		    imageFileName,  /* prefix */
		    ".jpg",         /* suffix */
		    ImageUtils.getFlipkartImageFolder(null)      /* directory */
		);
	}

	public static File createTempImageSearchFile(Context context) {
		// Only the first call's context is used; later calls return the cached file.
		if(tempImageSearchFile == null || tempImageSearchUri == null) {
			tempImageSearchFile = new File(context.getExternalFilesDir(null), "flipkart_temp_image_search.jpg");
			// The authority must match a FileProvider declared in the manifest whose paths cover
			// this file, or getUriForFile throws.
			tempImageSearchUri = FileProvider.getUriForFile(context , "com.flipkart.shopsy.provider", tempImageSearchFile);
		}
		return tempImageSearchFile;
	}

	/**
	 * Returns the path the camera will write to. Returns null when the fragment is detached or has
	 * no context, no camera app exists, or the file could not be created.
	 */
	public static String dispatchTakePictureIntent(Fragment fragment) {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Ensure that there's a camera activity to handle the intent
		if (fragment.getContext()!=null && fragment.isAdded() &&  takePictureIntent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
			return getTakePictureIntent(fragment, true).second;
		}
		return null;
	}

	/**
	 * The path is null when no camera app exists or the file could not be created. In that case
	 * the intent carries no EXTRA_OUTPUT.
	 */
	public static Pair<Intent, String> getTakePictureIntent(Fragment fragment, Boolean startActivity) {
		String imageFilePath = null;
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Ensure that there's a camera activity to handle the intent
		if (fragment.getContext()!=null && takePictureIntent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile = null;
			try {
				photoFile = createTempJpegFile();
			} catch (IOException ex) {
				// Error occurred while creating the File
			}
			// Continue only if the File was successfully created
			if (fragment.getContext() != null && photoFile != null) {
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						FileProvider.getUriForFile(fragment.getContext(),
								"com.flipkart.shopsy.provider",
								photoFile));
			}
			// startActivity must not be null, because unboxing null throws.
			if (startActivity) {
				// The result arrives in the fragment's onActivityResult with request code 5.
				fragment.startActivityForResult(takePictureIntent, 5);
			}
			imageFilePath = photoFile != null ? photoFile.getAbsolutePath() : null;
		}
		return new Pair<Intent, String>(takePictureIntent, imageFilePath);
	}

	public static File getTempImageSearchFile() {
		return tempImageSearchFile;
	}

	public static Uri getTempImageSearchUri() {
		return tempImageSearchUri;
	}

	/**
	 * Method to check if camera is present
	 * @param context	: application context
	 * @return	true if devices has a camera, false otherwise
	 */
	public static boolean isCameraAvailableOnDevice(Context context)
	{
		// FEATURE_CAMERA covers only a camera facing away from the screen.
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	public static void pickImage(Activity activity, int requestCode)
	{
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	public static void triggerCamera(Activity activity, int actionCode)
	{
		Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// Must run before the next line, which reads the cached URI this call sets.
		CameraUtils.createTempImageSearchFile(activity.getApplicationContext());
		captureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, tempImageSearchUri);
		activity.startActivityForResult(captureIntent, actionCode);
	}

	/**
	 * Method to force android to re-scan the image file to update the image in gallery
	 */
	public static void updateGallery(Uri imageFilePath, Activity activity) {
		Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanFileIntent.setData(imageFilePath);
		activity.sendBroadcast(scanFileIntent);
	}
}
