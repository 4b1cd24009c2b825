/*
 * Prepares and starts a file upload described by an action's params. execute checks filePath, its
 * MIME type and uploadId, then builds a FileUploadRequest with the endpoint, flags and session
 * headers. It then hands itself to JwtTokenUpdater as the TokenUpdateCallback. onTokenUpdated
 * posts either a resume or a start request to UploadService, and onError publishes an upload
 * error. Both callbacks use the request that execute stores, so execute must have returned true
 * first.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import android.content.Context;
import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.datahandler.JwtTokenUpdater;
import com.flipkart.shopsy.datahandler.TokenUpdateCallback;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.services.UploadService;
import com.flipkart.shopsy.upload.UploadProgressPublisher;
import com.flipkart.shopsy.utils.BlobUploadConfig;
import com.flipkart.shopsy.utils.FileUploadRequest;
import com.flipkart.shopsy.utils.MediaFileUtils;

import app.log.Logger2;

import java.io.File;
import java.net.URI;

public class UploadActionHandler implements TokenUpdateCallback {

  private final RenderableAction action;
  private final Context context;
  /**
   * Built by execute and null until then; both callbacks read it.
   */
  private FileUploadRequest uploadInterface;
  /**
   * The apiEndpoint param as given; on resume it is copied to subtitle even when it is null or
   * empty.
   */
  private String uploadUrl;

  public UploadActionHandler(RenderableAction action, Context context) {
    this.action = action;
    this.context = context;
  }

  public boolean execute() {

    String mediaUrl = (String) action.params.get("filePath"); // path of the media file
    String mimeType = MediaFileUtils.getMimeType(mediaUrl); // mime type
    String resourceId = (String) action.params.get("uploadId"); // request id aka resource id

    // Returns false before any request is built or any token update is started.
    if (TextUtils.isEmpty(mediaUrl) || TextUtils.isEmpty(mimeType) || TextUtils
        .isEmpty(resourceId)) {
      return false;
    }
    String validURI = mediaUrl;
    try {
      // File(URI) accepts only absolute file: URIs. A plain path such as /sdcard/a.jpg throws, is
      // logged and is used unchanged. A file: URI whose file is missing is kept as the raw string.
      File file = new File(URI.create(mediaUrl));
      if (file.exists()) {
        validURI = file.getAbsolutePath();// file URI converted to an absolute path, e.g. /storage/emulated/0/Pictures/abc.jpg
      }
    } catch (Exception e) {
      Logger2.error("UploadActionHandler","File creation with URI failed with message: "+ e.getMessage());
    }

    this.uploadInterface = new FileUploadRequest(resourceId,  validURI, mimeType);
    // Params of the wrong type are skipped, which leaves FileUploadRequest's own defaults in
    // place.
    Object isChunkedUpload = action.params.get("isChunkedUpload");
    if (isChunkedUpload instanceof Boolean) {
      this.uploadInterface.required = (Boolean) isChunkedUpload;
    }
    this.uploadUrl = (String) action.params.get("apiEndpoint");
    if (!TextUtils.isEmpty(uploadUrl)) {
      this.uploadInterface.blobUploadUrl = uploadUrl;
    }

    if (action.params.get("encryptionRequired") instanceof Boolean) {
      this.uploadInterface.enabled = (Boolean) action.params.get("encryptionRequired");
    }
    Object header = action.params.get("X-Flipkart-Client");
    Object sync = action.params.get("isSync");
    String userAgent = FlipkartApplication.getSessionManager().getUserAgent();
    uploadInterface.getHeaders().put("User-Agent", userAgent);
    uploadInterface.getHeaders().put("sc", FlipkartApplication.getSessionManager().getSecureCookie());
    uploadInterface.getHeaders().put("sn", FlipkartApplication.getSessionManager().getSn());
    if (header instanceof String) {
      uploadInterface.getHeaders().put("X-Flipkart-Client", (String) header);
      uploadInterface.setFlipkartClient((String) header);
    }
    if (sync instanceof Boolean) {
      uploadInterface.setSynchronousUpload((Boolean) sync);
    }

    // The upload itself is posted only from onTokenUpdated, after this token step.
    JwtTokenUpdater updater = new JwtTokenUpdater(context, this);
    updater.updateTokenIfRequired(validURI, validURI);
    return true;
  }

  @Override public void onError(String requestTag, String tag) {
    UploadProgressPublisher publisher = new UploadProgressPublisher(context);
    BlobUploadConfig uploadConfig = uploadInterface;
    publisher.uploadErrorReceived(uploadConfig.thumbnailUrl, uploadConfig.imageUrl, 3,
        "handleUploadInitiate Failed :", null);
  }

  /**
   * For RESUME_UPLOAD_DOCUMENT, the request is flagged required, takes blobIoResID as its label
   * when that param is a String, and is posted as a resume; any other action type starts a new
   * upload.
   */
  @Override public void onTokenUpdated(String authToken, String sellerLocation){
    if( "RESUME_UPLOAD_DOCUMENT".equals(action.type)){
      uploadInterface.required = true;
      if(action.params.get("blobIoResID") instanceof String) {
        uploadInterface.label = (String) action.params.get("blobIoResID");
      }
      uploadInterface.subtitle = uploadUrl;
      UploadService.postResumeUploadRequest(context, uploadInterface);
    }else{
      UploadService.postStartUploadRequest(context, uploadInterface);
    }
  }
}
