package app.share

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.OmnitureTracker
import app.image.request.ImageRequestBuilder
import app.model.banner.LocalizedText
import app.model.item.ExpandableItem
import app.model.item.ItemTag
import com.flipkart.android.configmodel.AppShareConfig
import com.flipkart.shopsy.R
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.customviews.bottomsheet.CustomBottomSheetBehavior
import com.flipkart.shopsy.customviews.bottomsheet.CustomBottomSheetDialog
import com.flipkart.shopsy.datagovernance.events.share.DiscoveryContentShareClick
import com.flipkart.shopsy.fragments.BaseBottomSheetFragment
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider
import com.flipkart.shopsy.utils.ImageUtils
import com.flipkart.shopsy.utils.ScreenUtils
import kotlin.math.roundToInt

/**
 * Share sheet listing target apps with a preview of the shared item. It is both the adapter's
 * click listener and the ShareHost that ShareSheet calls back for copying links and launching
 * share intents.
 */
public class ShareBottomSheet(private val shareActionData: ExpandableItem) : BaseBottomSheetFragment(), ShareClickListener,
    ShareHost {
    private var behavior: CustomBottomSheetBehavior<View>? = null
    private var recyclerView: RecyclerView? = null
    private var closeButton: ImageButton? = null
    private var titleView: TextView? = null

    /**
     * Read once per sheet. A null config falls back to 4 grid columns and a 0.5 peek fraction.
     */
    private val shareConfig: AppShareConfig? by lazy {
        FlipkartApplication.getConfigManager().shareConfig
    }

    /**
     * Lazy, so context is read on first use in onCreateDialog, after the fragment is attached, not
     * at construction.
     */
    private val viewModel: ShareSheet by lazy {
        ShareSheet(context, shareActionData, this)
    }

    private fun trackShareClick(platform: SharedApp, pos: Int) {
        val event = DiscoveryContentShareClick(
        platform.appId,
            shareActionData.refId,
            pos, shareActionData.link,
        )

        (activity as? HomeFragmentHolderActivity)?.ingestEvent(event)
    }

    /**
     * Sets up the RecyclerView for displaying the list of sharing options.
     *
     * This function fetches the list of share actions from the ViewModel and configures
     * the RecyclerView with a GridLayoutManager and an AppShareAdapter.
     * It also sets this sheet as the adapter's click listener.
     */
    private fun setupRecyclerView() {
        // Obtain the list of share actions from the ViewModel
        val shareActions = viewModel.getAppsToShare()

        // The grid is at least one screen tall, whatever the number of targets. Before attach, the
        // app context supplies the screen height.
        recyclerView?.minimumHeight =
        ScreenUtils.getScreenHeight(context ?: FlipkartApplication.getAppContext())
        // Set up the layout manager for the RecyclerView.
        recyclerView?.layoutManager = GridLayoutManager(
            context, shareConfig?.gridSpanCount ?: 4

        )

        // Create an instance of the AppShareAdapter
        val adapter = AppShareAdapter(
            listOfApps = shareActions,
            layoutParams = shareActionData.tag,
            context = context,
            packageManager = context?.packageManager,
            satyabhamaBuilder = ::getSatyabhamaBuilder,
        )
        // Taps arrive in onClick below.
        adapter.setClickListener(this)
        // Assign the adapter to the RecyclerView
        recyclerView?.adapter = adapter
    }

    /**
     * Takes a View so the signature matches View.OnClickListener and it can be passed as
     * ::dismissOnClick.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * Copies the provided share URL to the clipboard.
     *
     * This function copies the URL to the system clipboard, shows a Toast message
     * to indicate success, and finally dismisses the dialog.
     */
    private fun copyLinkToClipboard(shareUrl: String, label: String?) {
        // Access the ClipboardManager service
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        // Create a ClipData object with the plain text URL
        val clipData: ClipData = ClipData.newPlainText(label ?: "label", shareUrl)

        // Set the created ClipData object as the primary clip of the clipboard
        clipboardManager?.let {
            // The copy and the Toast happen only when the clipboard service resolved. dismiss runs
            // in every case.
            it.setPrimaryClip(clipData)
            Toast.makeText(
                activity, R.string.copy_to_clipboard_success,
                Toast.LENGTH_SHORT
            ).show()
        }
        // Dismiss the current dialog
        dismiss()
    }

    /**
     * Styling is all or nothing. If either code or text is null or empty, nothing is recoloured.
     * When color is set it overrides text for the title and close icon. For example, code
     * "#000000", text "#FFFFFF" and color null give a white title on black.
     */
    private fun applyStyle(it: ItemTag, view: View) {
        val bgd = it.code
        if (bgd.isNullOrEmpty()) return

        val txt = it.text
        if (txt.isNullOrEmpty()) return

        val bottomSheet = view.findViewById<LinearLayout>(R.id.bottom_sheet_parent_layout)
        val views: ConstraintLayout = view.findViewById(R.id.bottom_sheet_action_bar)
        val titleView: TextView = view.findViewById(R.id.nameToolbar)
        bottomSheet.setBackgroundColor(Color.parseColor(bgd))
        views.setBackgroundColor(Color.parseColor(bgd))
        // bgd and txt are only checked for emptiness, not format, so a malformed value makes
        // parseColor throw here or above.
        titleView.setTextColor(Color.parseColor(it.color ?: txt))
        closeButton?.setColorFilter(Color.parseColor(it.color ?: txt))
    }

    /**
     * Displays fallback UI elements within the dialog when preview data is not available.
     *
     * This function hides the progress bar, makes the preview image and description visible,
     * and sets the text of the description view to indicate that no preview is available.
     *
     * @param view The root view of the bottom sheet dialog.
     */
    private fun showPreviewFallback(view: View) {
        // Find the ImageView for the preview image within the view.
        val previewImage = view.findViewById<ImageView>(R.id.preview_image_view)
        // Find the ProgressBar within the view.
        val progressBar = view.findViewById<ProgressBar>(R.id.preview_progress_bar)
        // Find the TextView that will display the description.
        val description = view.findViewById<TextView>(R.id.preview_description_text_view)

        // Hide the progress bar as we're falling back to static content.
        progressBar.visibility = View.GONE
        // Make the description visible and set its text to indicate the lack of preview.
        description.visibility = View.VISIBLE
        description.text = description.context.getString(R.string.no_preview_available)
        // Make the preview image visible.
        previewImage.visibility = View.VISIBLE
    }

    /**
     * Binds preview data to UI components within the dialog.
     *
     * This function takes a [LocalizedText] object, and if available,
     * displays the title, description and image in the corresponding UI elements.
     *
     * @param view The root view of the bottom sheet dialog.
     * @param previewData The [LocalizedText] object containing the preview data,
     *                    which includes the title and image URL.
     */
    private fun bindPreview(view: View, previewData: LocalizedText?) {
        // Without a key the method returns early and leaves the progress bar as it is, so no
        // fallback is shown from this path.
        if (previewData?.key == null) return
        // Find the ImageView for the preview image within the view.
        val previewImage = view.findViewById<ImageView>(R.id.preview_image_view)
        // Find the TextView for the preview title within the view.
        val previewTitle = view.findViewById<TextView>(R.id.preview_title_text_view)
        // Find the TextView for the preview description within the view.
        val previewDescription = view.findViewById<TextView>(R.id.preview_description_text_view)

        // Find the ProgressBar within the view.
        view.findViewById<ProgressBar>(R.id.preview_progress_bar).visibility = View.GONE
        // Make the title visible and set its text to the provided title.
        previewTitle.visibility = View.VISIBLE
        // key is shown as the title and textEn as the description. textHi is loaded below as an
        // image URL.
        previewTitle.text = previewData.key
        previewData.textEn?.let {
            previewDescription.visibility = View.VISIBLE
            previewDescription.text = it
        }
        previewImage.visibility = View.VISIBLE

        // Load the image if available.
        previewData.textHi?.let {
            val request = FkRukminiRequest(it)
            // As in the adapter, these sizes are 0 if the view has not been laid out yet.
            request.setWidth(previewImage.width)
            request.setHeight(previewImage.height)

            context?.let { context ->
                getSatyabhamaBuilder().load(request)
                    .override(request.width, request.height)
                    .listener(ImageUtils.getImageLoadListener(context))
                    .into(previewImage)
            }
        }
    }

    /**
     * Requests are tied to this fragment through with(this). The app context is used when the
     * fragment is detached.
     */
    public override fun getSatyabhamaBuilder(): ImageRequestBuilder = SatyabhamaProvider.getSatyabhama(
        context ?: FlipkartApplication.getAppContext()
    )
        .with(this)

    /**
     * The share action runs first, then the two tracking events. The Omniture event uses
     * applicationName when appId is null.
     */
    override fun onClick(sharedPlatform: SharedApp, position: Int) {
        viewModel.onSharePlatformClicked(sharedPlatform)
        trackShareClick(sharedPlatform, position)

        OmnitureTracker.sendEventForShareSheetPlatformClick(
            sharedPlatform.appId ?: sharedPlatform.applicationName,
            position
        )
    }

    @SuppressLint("InflateParams")
    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the base class returns a different dialog type.
        val dialog = super.onCreateDialog(savedInstanceState) as CustomBottomSheetDialog
        // Inflated with a null parent because setContentView attaches it, hence the InflateParams
        // suppression.
        val view = View.inflate(context, R.layout.share_bottom_sheet, null)
        recyclerView = view.findViewById(R.id.recycler_view_share_apps)
        closeButton = view.findViewById(R.id.close_bottomsheet)
        titleView = view.findViewById(R.id.nameToolbar)

        shareActionData.tag?.let { applyStyle(it, view) }

        // The first callback binds preview data and the second shows the fallback. Both write into
        // this inflated view.
        viewModel.getPreviewData(
            shareActionData.type,
            { bindPreview(view, it) },
            { showPreviewFallback(view) }
        )

        setupRecyclerView()

        // parentId is used as the toolbar title.
        titleView?.text = shareActionData.parentId

        dialog.setContentView(view)

        // view.parent exists only after setContentView, so the behaviour is looked up after that
        // call.
        val parent = view.parent as View
        behavior = CustomBottomSheetBehavior.from(parent)
        // For example, a 2000 px screen at the default 0.5 gives a 1000 px peek height.
        behavior?.peekHeight = (
            ScreenUtils.getScreenHeight(context ?: FlipkartApplication.getAppContext()).toFloat()
                * (shareConfig?.screenPeekPercentage ?: 0.5f)
        ).roundToInt()

        // Dragging the sheet fully down hides it, and the fragment is then dismissed rather than
        // left with an invisible sheet.
        behavior?.setBottomSheetCallback(object : CustomBottomSheetBehavior.BottomSheetCallback() {
            public override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 5 is the hidden state
                if (5 == newState) {
                    dismiss()
                }
            }

            public override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        closeButton?.setOnClickListener(::dismissOnClick)
        return dialog
    }

    override fun performCopyLinkAction(
        shareUrl: String,
        label: String?,
    ) {
        // Clipboard, Toast and dismiss run on the UI thread. Nothing happens when the fragment has
        // no activity.
        activity?.runOnUiThread {
            copyLinkToClipboard(shareUrl, label)
        }
    }

    override fun startShareActivity(intent: Intent) {
        // startActivity on a fragment that is not added throws IllegalStateException, so the
        // launch is skipped in that case. After launching, the sheet closes if it is still
        // showing.
        if (isAdded) {
            startActivity(intent)
            if (dialog?.isShowing!!) {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
