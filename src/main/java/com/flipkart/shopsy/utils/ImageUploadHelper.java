/*
 * Takes images picked from the camera or gallery, compresses them, refreshes the access token and
 * uploads them through a bound UploadService, reporting each stage to the bottom sheet as an
 * IMAGE_SELECTED, IMAGE_UPLOAD_COMPLETE or IMAGE_UPLOAD_FAILED action. A path flows from the
 * result handlers to compressAndUpload; ImageCompressionTask then calls onCompressionComplete, the
 * JwtTokenUpdater calls onTokenUpdated, and uploadOrQueue starts the upload. While the service is
 * not connected, one pending path pair is stored and uploaded from onServiceConnected, so
 * doBindUploadService must be called for a queued upload to run. Failure codes are 5 for a missing
 * path or context, 6 when the service refuses the upload, 7 for files over 5 MB and 9 for
 * compression errors.
 */
package com.flipkart.shopsy.utils;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.flipkart.android.configmodel.ImageCompressionConfig;
import com.flipkart.dip.activities.DipUtils;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.pcr.activities.CropRotate;
import com.flipkart.shopsy.datahandler.JwtTokenUpdater;
import com.flipkart.shopsy.datahandler.TokenUpdateCallback;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetCallbacks;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.services.UploadListener;
import com.flipkart.shopsy.services.UploadService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.Logger2;
import app.config.ImageSelectionConfig;

/**
 * Class to be used for helping to pick images from camera and gallery and upload to server.
 */
public class ImageUploadHelper implements ImageCompressionTask.CompressionCallback, TokenUpdateCallback {
	/**
	 * Receives every dispatched action; when null, actions are built and then dropped.
	 */
	private BottomSheetCallbacks widgetDispatcher;
	private JwtTokenUpdater tokenHandler;
	/**
	 * Opened from the "jwt" store in the constructor; buildUploadRequest reads "jwt_encoded" from
	 * it for the access token header.
	 */
	private SharedPreferences jwtPreferences;
	/**
	 * Set when bindService is requested rather than when the connection arrives; it keeps
	 * doBindUploadService from binding twice and doUnbindUploadService from unbinding what was
	 * never bound.
	 */
	private boolean serviceBound = false;
	/**
	 * Non-null only between onServiceConnected and onServiceDisconnected; uploadOrQueue queues
	 * instead of uploading while it is null.
	 */
	UploadService uploadService;
	/**
	 * Only the completion and error callbacks produce actions, and the client id reported by the
	 * service is passed on as the imageFilePath of the action.
	 */
	private UploadListener uploadListener = new UploadListener() {
		@Override
		public void progressCompleted(String filePath, String clientID, String imageUrl, String imageId) {
			dispatchUploadComplete(clientID, imageUrl);
		}

		@Override
		public void onUploadInitiateSuccessFull(String filePath, String clientID, String uploadId) {

		}

		@Override
		public void progressStatusUpdate(String filePath, String clientId, long bytesUploaded, long totalBytes) {

		}

		@Override
		public void uploadErrorReceived(String filePath, String clientID, int errorCode, String errorMessage, Exception exception) {
			Logger2.debug("ReviewImageHelperUpload Error received, Error " + errorMessage + "\n Error Code " + errorCode);
			if (exception != null)
				Logger2.debug("ReviewImageHelperException Received " + exception);
			dispatchUploadFailed(clientID, errorCode);
		}

		@Override
		public void uploadQueued(String filePath, String clientId) {
		}

		@Override
		public void onChunkUploadSuccess(Context context, String filePath, String clientId, String uploadId) {

		}
	};
	/**
	 * Holds at most one queued upload: a later uploadOrQueue before the service connects
	 * overwrites it. pendingFilePath is the size-checked path sent as the second request argument;
	 * pendingUploadPath is the first.
	 */
	String pendingFilePath;
	String pendingUploadPath;
	private ServiceConnection serviceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder binder) {
			uploadService = ((UploadService.LocalBinder) binder).getService();
			//if a file is pending call uplaod file.
			if (!TextUtils.isEmpty(pendingFilePath)) {
				// Same 5 MB check as uploadOrQueue, which dispatches code 7 itself.
				if (isFileTooLarge(pendingFilePath)) return;
				if (TextUtils.isEmpty(uploadService.startUpload(buildUploadRequest(pendingUploadPath, pendingFilePath))))
					dispatchUploadFailed(pendingUploadPath, 6);
				// Clearing the queue keeps a later reconnect from uploading the same file again.
				pendingFilePath = null;
				pendingUploadPath = null;
			}
		}

		public void onServiceDisconnected(ComponentName className) {
			uploadService = null;
			Logger2.debug("Upload Service Disconnected");
		}
	};

	/**
	 * @param widgetDispatcher Widget Dispatcher needed to dispatcha actions.
	 */
	public ImageUploadHelper(BottomSheetCallbacks widgetDispatcher, Context context) {
		// The helper is passed to JwtTokenUpdater as its callback, which is how onTokenUpdated is
		// reached after compression.
		this.widgetDispatcher = widgetDispatcher;
		this.tokenHandler = new JwtTokenUpdater(context, this);
		jwtPreferences = context.getSharedPreferences("jwt", Context.MODE_PRIVATE);
	}

	/**
	 * Method to get the absolute file path of the image form the uri
	 *
	 * @param imageFileUri : uri of the image
	 * @return : the absolute path of the image file
	 */
	private String getFilePathFromUri(Uri imageFileUri, Context context) {
		String filePath = null;

		if (context == null || imageFileUri == null) {
			return null;
		}

		// Resolves the path through the DATA column of the content resolver; a null cursor falls
		// back to the uri's own path, and an empty cursor or a missing column gives null, which
		// callers skip.
		Cursor cursor = context.getContentResolver().query(imageFileUri, null, null, null, null);

		if (cursor == null) {
			return imageFileUri.getPath();
		}

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			if (idx >= 0)
				filePath = cursor.getString(idx);
			cursor.close();
		} else {
			cursor.close();
			filePath = null;
		}

		return filePath;
	}

	/**
	 * Same selection as getUriList, with each uri turned into its string form.
	 */
	public ArrayList<String> getURLListFromResult(ImageSelectionConfig imageSelectionCount, Intent data, Context context) {
		List<Uri> uriList = getUriList(imageSelectionCount, data, context);
		ArrayList<String> urlList = new ArrayList<>(uriList.size());
		for (Uri uri : uriList) {
			urlList.add(String.valueOf(uri));
		}
		return urlList;
	}

	public List<Uri> getUriList(ImageSelectionConfig imageSelectionCount, Intent data, Context context) {
		List<Uri> dataList = new ArrayList<>();
		// A multi-select result is read from clip data only while more images may still be chosen;
		// otherwise the single uri in getData is used. With 3 remaining and 4 picked, a toast
		// shows the maximum and no uri is returned; with 3 picked, all 3 are returned.
		if (data.getClipData() != null && imageSelectionCount.getRemainingImageSelectionCount() > 0) {

			int fromGalleryCount = imageSelectionCount.getRemainingImageSelectionCount();
			int fromClipboard = 0;
			if (data.getClipData().getItemCount() <= fromGalleryCount) {
				fromGalleryCount = data.getClipData().getItemCount();
			} else {
				Toast.makeText(context, "Max " + String.valueOf(imageSelectionCount.getMaxImageSelectionCount() + " images allowed"), Toast.LENGTH_SHORT).show();
				fromGalleryCount = 0;
			}

			// get all selected images from the clip data object; none when too many are selected.
			for (; fromClipboard < fromGalleryCount; fromClipboard++) {
				ClipData.Item item = data.getClipData().getItemAt(fromClipboard);
				Uri uri = item.getUri();
				dataList.add(uri);
			}
		} else if (data.getData() != null) {
			Uri uri = data.getData();
			dataList.add(uri);
		}
		return dataList;
	}

	/**
	 * The second argument is passed to FileUploadRequest as the allocated service handle.
	 */
	private FileUploadRequest buildUploadRequest(String imageFilePath, String allocatedServiceHandle) {
		// Each request is synchronous, marked required, typed "image/jpg", tagged with the
		// imagesInReviews client in both the field and the header, and carries the stored token,
		// or an empty string when none is stored.
		FileUploadRequest request = new FileUploadRequest(imageFilePath, allocatedServiceHandle, "image/jpg");
		request.progressListener = uploadListener;

		request.required = true;
		request.setSynchronousUpload(true);
		request.setFlipkartClient("imagesInReviews");
		request.getHeaders().put("X-Flipkart-Client", "imagesInReviews");
		request.getHeaders().put("X-Access-Token", jwtPreferences.getString("jwt_encoded", ""));
		return request;
	}

	private boolean isFileTooLarge(String imageFilePath) {
		//return true if file size is more than 5 MB.
		if (new File(imageFilePath).length() > 5242880L) {
			dispatchUploadFailed(imageFilePath, 7);
			return true;
		}
		return false;
	}

	private void dispatchImageSelected(String imageFilePath) {
		Map<String, Object> actionData = new HashMap<>(1);
		actionData.put("imageFilePath", imageFilePath);
		dispatchAction("IMAGE_SELECTED", actionData);
	}

	/**
	 * Wraps actionType and the data entries into one params map on a RenderableAction and hands it
	 * to the bottom sheet as a ModuleAction.
	 */
	private void dispatchAction(String actionType, Map<String, Object> data) {
		Map<String, Object> params = new HashMap<>();
		params.put("actionType", actionType);
		if (data != null) {
			params.putAll(data);
		}
		RenderableAction action = new RenderableAction();
		action.setParams(params);
		if (widgetDispatcher != null) {
			widgetDispatcher.bottomSheetDispatch(null, new ModuleAction(action, null, null));
		}
	}

	/**
	 * IMAGE_SELECTED is dispatched before compression starts; the compression result arrives later
	 * in onCompressionComplete or onError.
	 */
	private void compressAndUpload(String imageFilePath, Context context) {
		if (TextUtils.isEmpty(imageFilePath) || context == null) {
			dispatchUploadFailed(null, 5);
			return;
		}
		dispatchImageSelected(imageFilePath);
		new ImageCompressionTask(this, imageFilePath, FlipkartApplication.getConfigManager().getImageCompressionConfig()).execute();
	}

	public void doBindUploadService(Context context) {
		if (!serviceBound) {
			// Binding uses the application context, and unbinding must use the same context, as
			// doUnbindUploadService does.
			synchronized (FlipkartApplication.class) {
				Intent uploadServiceIntent = new Intent(context.getApplicationContext(), UploadService.class);
				context.getApplicationContext().bindService(uploadServiceIntent, serviceConnection,
						Context.BIND_AUTO_CREATE);
				serviceBound = true;
			}
		}
	}

	public void doUnbindUploadService(Context context) {
		try {
			// Exceptions from unbinding are logged and ignored; serviceBound stays true if
			// unbindService throws.
			if (serviceBound) {
				context.getApplicationContext().unbindService(serviceConnection);
				serviceBound = false;
			}
		} catch (Exception ex) {
			Logger2.printStackTrace(ex);
		}

	}

	/**
	 * The returned image URL is sent under the imageId key.
	 */
	void dispatchUploadComplete(String imageFilePath, String imageUrl) {
		Map<String, Object> actionData = new HashMap<>(2);
		actionData.put("imageFilePath", imageFilePath);
		actionData.put("imageId", imageUrl);
		dispatchAction("IMAGE_UPLOAD_COMPLETE", actionData);
	}

	void dispatchUploadFailed(String imageFilePath, int errorCode) {
		Map<String, Object> actionData = new HashMap<>(2);
		actionData.put("imageFilePath", imageFilePath);
		actionData.put("errorCode", errorCode);
		dispatchAction("IMAGE_UPLOAD_FAILED", actionData);
	}

	/**
	 * The size check uses the first argument, which is also the file that is uploaded. The
	 * upload is queued when the service is not connected yet.
	 */
	void uploadOrQueue(String inputImagePath, String outputImagePath) {
		//if file exceeds 5MB dispatch error.
		if (isFileTooLarge(inputImagePath)) return;

		if (uploadService != null) {
			FileUploadRequest request = buildUploadRequest(outputImagePath, inputImagePath);
			// A null upload id means the service did not accept the request, reported as code 6;
			// the connection path in onServiceConnected also treats an empty id as failure.
			if (uploadService.startUpload(request) == null) {
				dispatchUploadFailed(outputImagePath, 6);
			}
		} else {
			// Stored for onServiceConnected, which builds the same request once the service
			// connects.
			pendingFilePath = inputImagePath;
			pendingUploadPath = outputImagePath;
		}
	}

	/**
	 * A camera photo is also added to the gallery. Without a compression config, the original file
	 * goes straight to uploadOrQueue, skipping both compression and the token update step.
	 */
	public void onCaptureImageResult(String cameraFilePath, Context context) {
		if (TextUtils.isEmpty(cameraFilePath) || context == null) {
			dispatchUploadFailed(null, 5);
			return;
		}
		dispatchImageSelected(cameraFilePath);
		ImageUtils.addImageToGallery(cameraFilePath, context);

		ImageCompressionConfig imageCompressionConfig = FlipkartApplication.getConfigManager().getImageCompressionConfig();
		if (imageCompressionConfig == null) {
			uploadOrQueue(cameraFilePath, cameraFilePath);
		} else {
			new ImageCompressionTask(this, cameraFilePath, imageCompressionConfig).execute();
		}
	}

	/**
	 * Each selected uri that resolves to a file path is compressed and uploaded on its own;
	 * unresolved ones are skipped without any action.
	 */
	public void onSelectFromGalleryResult(ImageSelectionConfig imageSelectionCount, Intent data, Context context) {
		if (data == null || context == null)
			return;
		List<Uri> uriList = getUriList(imageSelectionCount, data, context);
		for (Uri uri : uriList) {
			String filePath = getFilePathFromUri(uri, context);
			if (!TextUtils.isEmpty(filePath)) {
				compressAndUpload(filePath, context);
			}
		}
	}

	/**
	 * Same per-image flow as onSelectFromGalleryResult, with the uri strings taken from the
	 * DipUtils result.
	 */
	public void onSelectFromGalleryResultDIP(Intent data, Context context) {
		if (data == null || context == null)
			return;
		ArrayList<String> urladdList = DipUtils.getImageURLListFromResult(data);
		for (String uri : urladdList) {
			String filePath = getFilePathFromUri(Uri.parse(uri), context);
			if (!TextUtils.isEmpty(filePath)) {
				compressAndUpload(filePath, context);
			}
		}
	}
	/**
	 * Same per-image flow, with the uri strings taken from the CropRotate result.
	 */
	public void onSelectFromGalleryResultPCR(Intent data, Context context) {
		if (data == null || context == null)
			return;
		ArrayList<String> urladdList = CropRotate.getImageURLListFromResult(data);
		for (String uri : urladdList) {
			String filePath = getFilePathFromUri(Uri.parse(uri), context);
			if (!TextUtils.isEmpty(filePath)) {
				compressAndUpload(filePath, context);
			}
		}
	}

	/**
	 * Restarts from compression with the given value, which is treated as a file path rather than
	 * parsed as a content uri.
	 */
	public void retryUploadImage(String uri, Context context) {
		compressAndUpload(uri, context );
	}

	@Override
	public void onCompressionComplete(String compressedPath, String inputPath) {
		// The upload waits until the token updater answers through onTokenUpdated with the same
		// two paths.
		tokenHandler.updateTokenIfRequired(compressedPath, inputPath);
	}

	@Override
	public void onError(String originalPath, String errorMessage) {
		// The error message, not the original path, is placed under imageFilePath.
		dispatchUploadFailed(errorMessage, 9);
	}

	@Override
	public void onTokenUpdated(String compressedPath, String inputPath) {
		// The compressed path goes first, so it is the one size-checked and sent as the second
		// request argument, while the original input path becomes the request's file path.
		uploadOrQueue(compressedPath, inputPath);
	}
}
