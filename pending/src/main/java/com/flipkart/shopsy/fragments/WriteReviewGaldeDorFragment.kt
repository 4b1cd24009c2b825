/*
 * Hosts the write-review screen and handles its native image and video steps: bottom-sheet actions
 * start a camera capture, a gallery picker or the video recorder, and onActivityResult routes each
 * returned request code to a lazily created ReviewImageHelper. Depending on config flags, gallery
 * image results may pass through the crop/rotate editor first. The camera file path and the
 * selection limits are kept in fields between the launch and the result, and the path survives
 * recreation through the saved-instance bundle. A local broadcast receiver, registered in onCreate
 * and removed in onDestroy, sends one analytics event per image action.
 */
package com.flipkart.shopsy.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore

import androidx.core.content.FileProvider
import broadcast.LocalBroadcaster
import com.bumptech.glide.Glide
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.pcr.activities.CropRotate
import com.flipkart.shopsy.analytics.PageTypeUtils
import com.flipkart.shopsy.customwidget.GalleryIntentDispatcher
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.galdedor.fragments.ReactViewModelFragment
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment
import com.flipkart.shopsy.redux.state.WidgetActionData
import com.flipkart.shopsy.utils.ImageFileUtils
import com.flipkart.shopsy.utils.LocaleUtils
import com.flipkart.shopsy.utils.ReviewImageHelper
import dispatch.DispatchAction
import gallery.GalleryFlow
import gallery.ImageSelectionCount
import com.flipkart.logging.AppLogger
import tracking.ReviewImageAnalytics
import viewmodel.ViewModelExtras

import java.io.File
import java.io.IOException

class WriteReviewGaldeDorFragment : ReactViewModelFragment() {
    /**
     * Absolute path of the file the camera writes to; it is set when the capture starts and read
     * when result 100 arrives.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * Created on first need by getAndInitHelper and released in onDestroy after its upload service
     * is unbound.
     */
    private var reviewImageHelper: ReviewImageHelper? = null
    /**
     * Keys the receiver has already tracked; this stays null until onCreate, and while it is null
     * the receiver does nothing.
     */
    private var urlMessageList: ArrayList<String>? = null
    private var sProduct: String? = null
    /**
     * Maximum and remaining counts for the current pick; gallery, video and editor results are
     * ignored while this is null.
     */
    private var imageSelectionCount: ImageSelectionCount? = null

    // Each action on an image is tracked only once, keyed by "<message>_<imageName>"
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = intent.getStringExtra("message")
            // A null message or image name shows up as the text null: message delete with image
            // a.jpg gives delete_a.jpg, and no image name gives delete_null.
            val url = type + "_" + intent.getStringExtra("imageName")
            urlMessageList?.apply {
                if (!contains(url)) {
                    if (type != null) {
                        when (type) {
                            "delete" -> ReviewImageAnalytics.sendImageInReviewDeleteClick(sProduct)
                            "rotate" -> ReviewImageAnalytics.sendImageInReviewRotateClick(sProduct)
                            "cropSuccess" -> ReviewImageAnalytics.sendImageInReviewCropSuccessClick(
                                sProduct
                            )

                            "cropInit" -> ReviewImageAnalytics.sendImageInReviewCropInitClick(
                                sProduct
                            )
                        }
                    }
                    // Recorded even when the type matched no event, so any repeat of the same key
                    // is skipped.
                    urlMessageList?.add(url)
                }
            }
        }
    }

    /**
     * No extra creation arguments are supplied to the view model factory.
     */
    override fun getDefaultViewModelCreationExtras(): ViewModelExtras {
        return ViewModelExtras.Empty
    }

    /**
     * With a context, the first call creates a helper and binds its upload service; later calls
     * reuse it. Without one, the existing helper, or null, is returned.
     */
    private fun getAndInitHelper(): ReviewImageHelper? {
        val context = context
        if (context != null && reviewImageHelper == null) {
            reviewImageHelper = ReviewImageHelper(this, getContext())
            reviewImageHelper?.doBindUploadService(context)
        }
        return reviewImageHelper
    }

    private fun onImageGalleryRequestCode(data: Intent?) {
        val context = context
        // There are three routes: the crop/rotate editor when the config enables it and a context
        // exists, else the DIP handler when that flag is on, else the plain gallery handler; with
        // PCR on but no context, the DIP or plain route is taken.
        if (FlipkartApplication.getConfigManager().isPcrEnabled && context != null) {
            val language = LocaleUtils.getSelectedLanguage(context)
            ReviewImageAnalytics.sendImageInReviewEdit(sProduct)
            var urls: ArrayList<String>? = null
            imageSelectionCount?.let {
                // urls stays null if there is no selection count, no helper, or no list from the
                // helper.
                getAndInitHelper()?.getURLListFromResult(it, data, context)?.also { urls = it }
            }
            // Elvis binds tighter than the comparison, so a null list counts as size 0 and the
            // editor is not opened; the editor is launched with request code 300, which
            // onActivityResult handles.
            if (urls?.size ?: 0 > 0) {
                // Selected images are sent to the crop/rotate editor, which loads previews with Glide
                CropRotate.startForResult(
                    this@WriteReviewGaldeDorFragment,
                    300,
                    urls,
                    language
                ) { imageContext, imageUrl, imageView ->
                    Glide.with(imageContext!!).load(imageUrl).into(imageView!!)
                }
            }
        } else if (FlipkartApplication.getConfigManager().isDipEnabled) {
            // Context may be null here and is passed on as it stands.
            getAndInitHelper()?.onSelectFromGalleryResultDIP(data, context)
        } else {
            // Without a selection count, the plain handler is not called.
            imageSelectionCount?.also { getAndInitHelper()?.onSelectFromGalleryResult(it, data, context) }
        }
    }

    private fun selectGalleryIntent(mapiAction: RenderableAction, imageSelectionCount: ImageSelectionCount?) {
        // Nothing is dispatched when no activity is attached or no selection count is given.
        tryGetActivity()?.let { activity ->
            if (GalleryFlow.isVideoGallerySelectionFLow(mapiAction.params)) {
                imageSelectionCount?.also {
                    GalleryIntentDispatcher.dispatchGalleryVideoSelectionIntent(
                        activity,
                        it
                    )
                }
            } else {
                imageSelectionCount?.also {
                    GalleryIntentDispatcher.dispatchGalleryImageSelectionIntent(
                        activity,
                        it
                    )
                }
            }
        }

    }

    override fun bottomSheetDispatch(
        action: DispatchAction?,
        widgetActionData: WidgetActionData
    ) {
        val mapiAction = widgetActionData.action
        // With no activity attached the action is dropped, including the fallback to the parent.
        tryGetActivity()?.let { activity ->
            if (mapiAction != null && PageTypeUtils.Camera.name.equals(mapiAction.screenType, true)) {
                // The returned path is kept so the result for request code 100 can find the image.
                mCurrentPhotoPath = dispatchTakePictureIntent(activity)
            } else if (mapiAction != null && PageTypeUtils.Gallery.name.equals(mapiAction.screenType, true)) {
                sProduct = mapiAction.params["sProduct"] as? String
                // Both counts must be present as Int in params or the cast throws; for max 5 and
                // remaining 3 the helper gets ImageSelectionCount(5, 3).
                val maxImageSelectionCount = mapiAction.params["maxImageSelectionCount"] as Int
                val remainingImageSelectionCount =
                    mapiAction.params["remainingImageSelectionCount"] as Int
                imageSelectionCount = ImageSelectionCount(
                    maxImageSelectionCount,
                    remainingImageSelectionCount
                )
                selectGalleryIntent(mapiAction, imageSelectionCount)
            } else if (PageTypeUtils.UploadVideo === widgetActionData.pageTypeUtils) {
                getAndInitHelper()?.initVideoRecorder()
            } else {
                // Any other action is left to the parent fragment.
                super.bottomSheetDispatch(action, widgetActionData)
            }
        }
    }

    override fun dispatchTakePictureIntent(activity: Activity): String? {
        // A local result that shadows the field; the caller stores it.
        var mCurrentPhotoPath: String? = null
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can take the picture, nothing starts and null is returned.
        if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
            var fileName: File? = null
            try {
                fileName =
                    ImageFileUtils.createImageFile(Bitmap.CompressFormat.JPEG.name)
                // The camera app writes into the file through a FileProvider content URI under
                // this authority, not through a raw file path.
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                        activity, "com.flipkart.shopsy.provider", fileName
                    )
                )
                startActivityForResult(takePictureIntent, 100)
            } catch (e: IOException) {
                AppLogger.printStackTrace(e)
            }
            // The path is returned only if the file was created; an IOException during creation
            // leaves it null.
            if (null != fileName) mCurrentPhotoPath = fileName.absolutePath
        }
        return mCurrentPhotoPath
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Camera capture
            100 -> if (resultCode == Activity.RESULT_OK) {
                // Uses the path stored at launch or restored in onCreate; a cancelled capture does
                // nothing.
                mCurrentPhotoPath?.also { getAndInitHelper()?.onCaptureImageResult(it, context) }
            }
            // Result of the crop/rotate editor
            300 -> if (resultCode == Activity.RESULT_OK) {
                imageSelectionCount?.also {
                    // The selection count is required here even though it is not passed to the
                    // helper.
                    getAndInitHelper()?.onSelectFromGalleryResultPCR(data, context)
                }
            }
            // Images picked from the gallery
            200 -> if (resultCode == Activity.RESULT_OK && context != null) {
                imageSelectionCount?.let {
                    // Hands off to the gallery routing above only when a selection count exists.
                    onImageGalleryRequestCode(data)
                }
            }
            // Videos picked from the gallery
            201 -> if (resultCode == Activity.RESULT_OK && context != null) {
                val selectedVideoUris =
                    imageSelectionCount?.let {
                        getAndInitHelper()?.onSelectVideosFromGalleryResult(
                            it,
                            data,
                            context, "video/mp4"
                        )
                    }
                // A null or empty list is not forwarded to the helper.
                if (selectedVideoUris != null && !selectedVideoUris.isEmpty()) {
                    getAndInitHelper()?.videoSelectedFromGallery(selectedVideoUris)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context
        // Created fresh on each onCreate, so tracked keys do not survive recreation.
        urlMessageList = ArrayList()
        // Restores the camera path so a capture result delivered after recreation can still be
        // processed.
        if (savedInstanceState != null && savedInstanceState.containsKey("camera_photo_path")) {
            mCurrentPhotoPath = savedInstanceState.getString("camera_photo_path")
        }
        if (context != null) {
            // Listens for the action-listener broadcasts that feed the image analytics.
            LocalBroadcaster.getInstance(context).registerReceiver(messageReceiver, IntentFilter("action-listener"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only when a capture path exists, which matches the containsKey check in onCreate.
        mCurrentPhotoPath?.also { outState.putString("camera_photo_path", mCurrentPhotoPath) }
    }

    override fun onDestroy() {
        val context = context
        if (context != null) {
            LocalBroadcaster.getInstance(context).unregisterReceiver(messageReceiver)
        }
        // Unbinds only when a helper was created, since binding happens in getAndInitHelper.
        if (context != null && reviewImageHelper != null) {
            reviewImageHelper?.doUnbindUploadService(context)
        }
        // Cleared so that a later call to getAndInitHelper would build and bind a new helper.
        reviewImageHelper = null
        super.onDestroy()
    }

    override fun retryImageUpload(filePath: String) {
        // Skipped when detached; otherwise the helper is created if needed before the retry.
        context?.also { getAndInitHelper()?.retryUploadImage(filePath, it) }
    }

    override fun setImageSelectionCount(imageSelectionCount: ImageSelectionCount?) {
        // Lets callers set the limits that the gallery, video and editor results depend on.
        this.imageSelectionCount = imageSelectionCount
    }

    override fun setSproduct(sProduct: String?) {
        this.sProduct = sProduct
    }

    companion object {
        @JvmStatic
        fun newInstance(
            context: Context,
            bundleName: String,
            screenName: String,
            projectName: String,
            mapiAction: RenderableAction?
        ): WriteReviewGaldeDorFragment {
            // Arguments are built by GaldeDorFragment.createBundleArgs, so this fragment
            // shares its bundle layout.
            val fragmentObj = WriteReviewGaldeDorFragment()
            val args = GaldeDorFragment.createBundleArgs(
                context,
                bundleName,
                screenName,
                projectName,
                mapiAction
            )
            fragmentObj.arguments = args
            return fragmentObj
        }
    }
}
