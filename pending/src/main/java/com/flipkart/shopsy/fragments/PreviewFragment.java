/*
 * Shows a just-captured photo or video so the user can confirm it before it is handed back to the
 * camera flow. The three arguments packed by newInstance are checked in onCreate, and onCreateView
 * then builds a video or image preview depending on the session type. On confirm, the file is
 * either reported at once or passed to a background thumbnail task (video) or compression task
 * (image). Those tasks answer through the listener methods here, which forward to the parent
 * fragment or host activity picked in onAttach. Cancelling deletes the preview file before
 * reporting.
 */
package com.flipkart.shopsy.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flipkart.android.configmodel.ImageCompressionConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.satyabhama.models.FileRequest;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.camera.CameraCallback2;
import com.flipkart.shopsy.camera.ThumbnailFetchTask;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.FileUtils;
import com.flipkart.shopsy.utils.ImageCompressionTask;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;

@Instrumented
public class PreviewFragment extends FlipkartBaseFragment implements View.OnClickListener, CameraCallback2, ThumbnailFetchTask.ThumbnailFetchListener, ImageCompressionTask.CompressionCallback {

    /**
     * Path part of the "filePath" argument, set in onCreate. It is read as a file for images,
     * parsed as a URI for video, and deleted on cancel or thumbnail failure.
     */
    private String previewFilePath;
    private String previewRequestId;
    private String sessionType;
    private VideoView videoView;
    private ImageView imgPlay;
    /**
     * True from the start of a background task until its callback. onClick returns early while it
     * is set, so a second tap cannot start another task.
     */
    private boolean loading;
    /**
     * Cleared in onDetach, so results that arrive after detaching are not forwarded.
     */
    private CameraCallback2 callback;
    private ProgressBar progressbar;

    public PreviewFragment() {

    }

    /**
     * Toggles playback and keeps the play overlay in step: it is shown while paused and hidden
     * while playing.
     */
    private void handleVideoPlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            videoView.start();
            imgPlay.setVisibility(View.GONE);
        }
    }

    /**
     * The keys must match those read in onCreate. A null value for any of them makes onCreate
     * throw.
     */
    public static PreviewFragment newInstance(String previewFilePath, String documentIdentifier, String sessionType) {
        Bundle args = new Bundle();
        args.putSerializable("filePath", previewFilePath);
        args.putSerializable("documentIdentifier", documentIdentifier);
        args.putSerializable("sessionType", sessionType);
        PreviewFragment fragment = new PreviewFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    private void setImagePreview(View view) {
        ImageView imageView = view.findViewById(R.id.img_preview);
        imageView.setVisibility(View.VISIBLE);
        // The image is loaded straight from the local file path, not from a URI.
        FileRequest request = new FileRequest(new File(previewFilePath));
        SatyabhamaProvider.getSatyabhama(view.getContext()).with(view.getContext()).file(request).into(imageView);
    }

    private void setVideoPreview(View view) {
        videoView = view.findViewById(R.id.vv_preview);
        videoView.setVisibility(View.VISIBLE);
        videoView.setOnClickListener(v -> handleVideoPlay());
        videoView.setVideoURI(Uri.parse(previewFilePath));
        // Keeps the video's aspect ratio at the view's current width. For example, a 1080x1920
        // video in a 720-wide view gives 1920/1080 ≈ 1.78, so the height becomes 1280. Playback
        // then starts on its own.
        videoView.setOnPreparedListener(mediaPlayer -> {
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            //Calculate height from aspect ratio
            float videoProportion = videoHeight / (float) videoWidth;
            // Scale height to the view's current width
            int width = videoView.getWidth();
            ViewGroup.LayoutParams videoParams = videoView.getLayoutParams();
            videoParams.height = (int) (width * videoProportion);
            videoView.setLayoutParams(videoParams);
            playVideo();
        });
        // Showing the overlay again at the end lets the user replay with a tap.
        videoView.setOnCompletionListener(mediaPlayer -> {
            imgPlay.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageTypeUtils.VideoPreview.name(), PageTypeUtils.VideoPreview.name());
    }

    /**
     * Relies on progressbar, which is assigned in onCreateView, so it must not be called before
     * the view exists.
     */
    void handleProgress(boolean loading) {
        this.loading = loading;
        progressbar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment that implements the callback takes precedence over the hosting
        // context.
        Fragment pFragment = getParentFragment();
        if (pFragment instanceof CameraCallback2) {
            this.callback = (CameraCallback2) pFragment;
        } else if (context instanceof CameraCallback2) {
            this.callback = (CameraCallback2) context;
        }
    }

    @Override
    public void onCameraResponse(String requestId, String filePath, String thumbnailPath) {
        if (callback != null) callback.onCameraResponse(requestId, filePath, thumbnailPath);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Goes through this class's own onRequestCancelled, so the preview file is deleted
                // before the cancel is forwarded.
                onRequestCancelled(previewRequestId, "USER_CANCELLED", null);
                break;
            case R.id.btn_action:
                if ("VIDEO".equals(sessionType)) {
                    if (loading)
                        return;
                    handleProgress(true);
                    // The thumbnail path comes from the video path with a png extension. The task
                    // reports through onFetchThumbnailComplete or onFetchThumbnailFailed, and both
                    // clear loading.
                    ThumbnailFetchTask task = new ThumbnailFetchTask(previewFilePath, FileUtils.getThumbnailPath(previewFilePath, "png"), this);
                    AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    if (loading)
                        return;
                    // The compression config decides the path. When it is missing or disallows
                    // compression, the original file is returned at once without setting loading.
                    ImageCompressionConfig imageCompressionConfig = FlipkartApplication.getConfigManager().getKycImageCompressionConfig();
                    if (imageCompressionConfig == null || !imageCompressionConfig.imageCompressionAllowed) {
                        // Uncompressed image doubles as its own thumbnail
                        onCameraResponse(previewRequestId, previewFilePath, previewFilePath);
                    } else {
                        handleProgress(true);
                        // The compressed path arrives in onCompressionComplete.
                        AsyncTaskInstrumentation.executeOnExecutor(new ImageCompressionTask(this,previewFilePath,imageCompressionConfig), AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
                break;
            case R.id.btn_video_play:
                handleVideoPlay();
                break;
        }
    }

    @Override
    public void onCompressionComplete(String imagePath, String responseString) {
        // The compressed image serves as its own thumbnail, matching the uncompressed branch.
        onCameraResponse(previewRequestId, imagePath, imagePath);
        handleProgress(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String imagePath = null;
        if (args != null) {
            if (args.containsKey("filePath")) {
                imagePath = args.getString("filePath");
            }
            if (args.containsKey("documentIdentifier")) {
                previewRequestId = args.getString("documentIdentifier");
            }
            if (args.containsKey("sessionType")) {
                sessionType = args.getString("sessionType");
            }
        }

        // All three arguments are mandatory, so the fragment fails fast instead of showing an
        // empty preview.
        if (imagePath == null || previewRequestId == null || sessionType == null) {
            throw new IllegalArgumentException("Mandatory argument is null previewFilePath: " + imagePath + " documentIdentifier:" + previewRequestId + " sessionType:" + sessionType);
        }
        Uri uri = Uri.parse(imagePath);
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            throw new IllegalArgumentException("Unable to parse url " + imagePath);
        }
        previewFilePath = uri.getPath();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_preview, container, false);
        // The root view gets the same listener, so taps on it reach onClick. They match no case
        // unless the root's id happens to be one of those handled.
        view.setOnClickListener(this);
        view.findViewById(R.id.btn_action).setOnClickListener(this);
        View cancel = view.findViewById(R.id.btn_cancel);
        imgPlay = view.findViewById(R.id.btn_video_play);
        imgPlay.setOnClickListener(this);
        progressbar = view.findViewById(R.id.progressbar);
        cancel.setOnClickListener(this);
        // The session type must be known here, which is why onCreate refuses a null one.
        if ("VIDEO".equals(sessionType)) {
            setVideoPreview(view);
        } else {
            setImagePreview(view);
        }
        return view;
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    @Override
    public void onFetchThumbnailComplete(String path) {
        // Reports the original video together with the generated thumbnail.
        onCameraResponse(previewRequestId, previewFilePath, path);
        handleProgress(false);
    }

    @Override
    public void onFetchThumbnailFailed(String message) {
        // A failed thumbnail is treated as a cancel with its own code, so the video file is
        // removed as well.
        onRequestCancelled(previewRequestId, "THUMBNAIL_CREATE_FAILED", message);
        handleProgress(false);
    }

    @Override
    public void onRequestCancelled(String requestId, String failureCode, String data) {
        // The deletion result is not checked, and the callback is notified either way.
        new File(previewFilePath).delete();
        if (callback != null) callback.onRequestCancelled(requestId, failureCode, data);
    }

    void playVideo() {
        // Guards against restarting playback that is already running, such as when the prepared
        // listener fires again.
        if (videoView.isPlaying())
            return;
        videoView.start();
    }

}
