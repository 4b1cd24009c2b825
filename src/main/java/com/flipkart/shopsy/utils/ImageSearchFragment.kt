/*
 * Shows a picked or captured image, compresses it, uploads it to the image-upload API and turns
 * the response into an image search handed to React. onCreateView reads the image path,
 * marketplace and source from the arguments built by newInstance, then starts
 * ImageCompressionTask. Its onCompressionComplete callback decodes the compressed file for preview
 * on a background thread while the upload runs through uploadImageToMAPI and uploadImage2. On
 * success the imageContext inside the federator banner becomes a search URL passed to
 * startImageSearch; on failure a toast is shown. The in-flight call is kept in uploadCall so
 * onDestroyView can cancel it.
 */
package com.flipkart.shopsy.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.analytics2.OmnitureTracker
import app.cart.model.ApiEnvelope
import app.crash.CrashLogger
import app.log.Logger2
import app.model8.DetailContainer
import app.network3.ResultCallback2
import app.search2.ImageSearchConfig
import app.serialization.provider.JsonUtils2
import app.session.Call2
import com.facebook.react.bridge.UiThreadUtil
import com.flipkart.android.configmodel.ImageCompressionConfig
import com.flipkart.shopsy.R
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.analytics.ProductFindingMethod
import com.flipkart.shopsy.analytics.SearchMode
import com.flipkart.shopsy.fragments.BaseContainerFragment
import com.flipkart.shopsy.init.FlipkartApplication
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import error.ErrorInfo
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs as a transparent dialog-themed container with no child fragments, and acts as its own
 * compression callback.
 */
class ImageSearchFragment : BaseContainerFragment(), ImageCompressionTask.CompressionCallback {

    private var previewImageView: ImageView? = null
    private var closeButton: View? = null
    private var uploadCall: Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Any>>? = null
    private var marketplace: String? = null
    private var imageSource: String? = null
    /**
     * Set in onAttach; the host must be a HomeFragmentHolderActivity, since the cast there throws
     * for any other non-null activity type.
     */
    private var activity: HomeFragmentHolderActivity? = null
    private var cameraConfig: ImageSearchConfig? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity() as HomeFragmentHolderActivity?
    }

    override fun onCompressionComplete(resultFilePath: String, inputFilePath: String) {
        // Results that arrive after the fragment is detached or hidden are ignored, so no preview
        // or upload starts.
        if (isAdded() && isVisible()) {
            // Each completion gets a new single-thread executor so the bitmap decode stays off the
            // main thread; loadPreviewBitmap posts the result back to the UI thread.
            val executor: Executor = Executors.newSingleThreadExecutor()
            executor.execute { loadPreviewBitmap(resultFilePath, this) }
            activity?.let {
                // Marketplace falls back to FLIPKART when the argument was absent; the upload runs
                // concurrently with the preview decode.
                uploadImageToMAPI(it, File(resultFilePath), marketplace ?: "FLIPKART")
            }
        }
    }

    private fun uploadImageToMAPI(activity: HomeFragmentHolderActivity, file: File, marketplace: String) {
        // The page request carries a /search URI built from the config params plus a fresh uuid,
        // and is serialized to JSON alongside the version JSON.
        val uploadReqUri = ImageSearchHelper.createImageUploadReqUri(cameraConfig)
        val serializedDataPage =
            JsonUtils2.getSerializer(activity.applicationContext).serialize(
                ImageSearchHelper.createPageRequest(uploadReqUri)
            )
        val version = ImageSearchHelper.getVersion(activity)
        uploadImage2(file, serializedDataPage, version, marketplace)
    }


    private fun uploadImage2(file: File, serializedDataPage: String, version: String, marketplace: String) {
        // create request body for file
        val fileBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The image is sent as the multipart part named document with the file's own name, and the
        // page JSON is sent as a separate body.
        val fileRequestBody = MultipartBody.Part.createFormData("document", file.name, fileBody)
        val pageRequestBody = serializedDataPage.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Kept so onDestroyView can cancel it and so onFailure can tell whether the view has
        // already been torn down.
        uploadCall = FlipkartApplication.getMAPIHttpService().uploadImage(fileRequestBody, pageRequestBody, version, HashMap())
        uploadCall?.enqueue(object : ResultCallback2<DetailContainer?, Any?>() {
            override fun onSuccess(response: DetailContainer?) {
                // Remove Loader
                activity?.let {
                    it.removeUploadProgressFragment()
                    // A null page or banner ends here with the loader removed but no toast and no
                    // search.
                    if (response?.page != null && response.page.banner != null) {
                        try {
                            // asJsonObject throws IllegalStateException when federator is not a
                            // JSON object, which the catch below turns into the failure toast.
                            val widgetJson = response.page.banner.get("federator").asJsonObject
                            val imageContexts = widgetJson["imageContext"]
                            if (imageContexts != null) {
                                val content = JsonUtils2.getSerializer(it).deserializeImageContext(imageContexts.toString())


                                // A null deserialized context ends silently, with no toast.
                                if (content != null) {
                                    val url: String = ImageSearchHelper.createImageSearchUrlFromImageContext(
                                        content,
                                        marketplace,
                                        cameraConfig
                                    )
                                    startImageSearch(it, marketplace, url)
                                }
                            } else {
                                ToastHelper.showToast(it, getString(R.string.image_search_failed), false)
                                CrashLogger.logException(Throwable("ImageSearch imageContext object not present in image-upload response"))
                            }
                        } catch (e: IllegalStateException) {
                            Logger2.error("ImageSearch", e.message, e)
                            ToastHelper.showToast(it, getString(R.string.image_search_failed), false)
                            CrashLogger.logException(Throwable("ImageSearch Incorrect json response for image-upload"))
                        }
                    }
                }
            }

            override fun onFailure(call: Call2<ApiEnvelope<DetailContainer?>, ApiEnvelope<Any?>>?, errorInfo: ErrorInfo<ApiEnvelope<Any?>>) {
                super.onFailure(call, errorInfo)
                activity?.let {
                    it.removeUploadProgressFragment()
                    val message = errorInfo.message
                    if (message != null) {
                        ToastHelper.showToast(it, message, false)
                    } else if (uploadCall != null) {
                        ToastHelper.showToast(it, it.getString(R.string.image_search_failed), false)
                    }
                }
                // Logged on every failure, whether or not a toast was shown.
                CrashLogger.logException(Throwable("ImageSearch image-upload API failed : " + errorInfo.message))
            }
        })
    }

    private fun startImageSearch(activity: HomeFragmentHolderActivity, marketplace: String?, url: String) {
        // A fresh random UUID is created per search, and the source label is Gallery or Camera
        // from newInstance, or null for other modes.
        val imageSearchAction = SearchActionFactory.getImageSearchAction(marketplace, UUID.randomUUID().toString(), url, imageSource)
        OmnitureTracker.setProductFindingMethod(ProductFindingMethod.Search.name)
        OmnitureTracker.setLastFindingMethod(ProductFindingMethod.Image_Search.name)
        OmnitureTracker.sendSearchTriggered("Image", SearchMode.Image, false)
        activity.callReactForImageSearch(imageSearchAction)
    }

    override fun getLayoutToInflate(): Int {
        return R.layout.fragment_image_search
    }

    override fun getTheme(): Int {
        return R.style.TransparentDialogTheme
    }

    override fun createChildFragment(bundle: Bundle?): Fragment? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = super.onCreateView(inflater, container, savedInstanceState)
        val bundle = arguments
        var previewImagePath: String? = null

        if (null != bundle) {
            previewImagePath = bundle.getString("preview_image_path")
            marketplace = bundle.getString("marketplace")
            imageSource = bundle.getString("image_source")
        }

        previewImageView = view?.findViewById<ImageView>(R.id.preview_imageView)
        closeButton = view?.findViewById(R.id.close_imageView)
        cameraConfig = FlipkartApplication.getConfigManager().fkCameraConfig
        // Compression settings are fixed here rather than read from remote config: quality 70 and
        // a minimum size threshold of 1024.
        val compressionConfig = ImageCompressionConfig().apply {
            compressionQuality = 70
            imageCompressionAllowed = true
            minImageSizeToCompress = 1024
        }
        // Without a preview path nothing is compressed or uploaded, leaving only the close button
        // active.
        previewImagePath?.let {
            ImageCompressionTask(
                    this,
                    it,
                    compressionConfig
                ).execute()
        }
        closeButton?.setOnClickListener { view: View -> onCloseClicked(view) }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (uploadCall != null) {
            uploadCall?.cancel()
        }
        // Clearing the field marks the view as gone, which the failure callback checks before
        // showing its generic toast.
        uploadCall = null
    }

    private fun onCloseClicked(view: View) {
        // Allowing state loss lets the dialog close even after the activity has saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(imagePath: String, marketplace: String, mode: Int): ImageSearchFragment {
            val bundle = Bundle()
            bundle.putString("preview_image_path", imagePath)
            bundle.putString("marketplace", marketplace)
            // Example: mode 201 stores Gallery and 202 stores Camera; any other mode stores no
            // source, so imageSource stays null.
            when (mode) {
                201 -> bundle.putString(
                    "image_source",
                    "Gallery"
                )

                202 -> bundle.putString(
                    "image_source",
                    "Camera"
                )
            }
            val fragment = ImageSearchFragment()
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * Runs on the executor thread; decodeFile returns null for an unreadable file, and that
         * null clears the preview.
         */
        private fun loadPreviewBitmap(filePath: String, imageSearchFragment: ImageSearchFragment) {
            val bitmap: Bitmap? = BitmapFactory.decodeFile(filePath)
            UiThreadUtil.runOnUiThread(Runnable { showBitmap(imageSearchFragment, bitmap) })
        }

        private fun showBitmap(imageSearchFragment: ImageSearchFragment, bitmap: Bitmap?) {
            // previewImageView is null if the view was never created, in which case this does
            // nothing.
            imageSearchFragment.previewImageView?.setImageBitmap(bitmap)
        }
    }
}
