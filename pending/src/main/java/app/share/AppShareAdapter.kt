/*
 * Shows a list of SharedApp entries as rows built from layout_share_item and reports taps on them.
 * For each row, bindViewHolder picks an icon from one of three sources: the icon of an installed
 * app, a bundled drawable resource, or an image loaded from iconUrl through the builder that
 * satyabhamaBuilder returns. It also applies optional colours from the ItemTag. Clicks go to
 * whatever listener was last passed to setClickListener.
 */
package app.share

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.crash.CrashLogger
import app.image.request.ImageRequestBuilder
import app.model.item.ItemTag
import com.flipkart.shopsy.R
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.utils.ImageUtils

public class AppShareAdapter(
    private val listOfApps: List<SharedApp>,
    /** Style of the [listOfApps]. */
    public val layoutParams: ItemTag?,
    public val context: Context?,
    public val packageManager: PackageManager?,
    public val satyabhamaBuilder: () -> ImageRequestBuilder,
) : RecyclerView.Adapter<AppShareAdapter.AppViewHolder>() {
    /**
     * Stays null until setClickListener is called, and while it is null, taps on rows do nothing.
     */
    private var clickListener: ShareClickListener? = null

    public fun setClickListener(clickListener: ShareClickListener) {
        this.clickListener = clickListener
    }

    override fun getItemCount(): Int = listOfApps.size

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bindViewHolder(listOfApps[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder =
        AppViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_share_item, parent, false))

    public inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        public val textView: TextView by lazy { itemView.findViewById(R.id.text_view_share_app_name) }
        public val imageView: ImageView by lazy { itemView.findViewById(R.id.image_view_share_app_icon) }
        public val layout: ConstraintLayout by lazy { itemView.findViewById(R.id.share_badge) }

        private fun onItemClick(adapter: AppShareAdapter, appInfo: SharedApp, holder: AppViewHolder, view: View) {
            // adapterPosition is read when the tap happens, so it reflects the row's current place
            // in the list rather than the position at bind time, and it can be
            // RecyclerView.NO_POSITION.
            adapter.clickListener?.onClick(appInfo, holder.adapterPosition)
        }

        // Tries the exact activity's icon first, then the whole package's icon, and finally the
        // placeholder drawable, logging only the second lookup failure. A null packageManager
        // gives null without throwing.
        private fun loadAppIcon(pkg: String, cls: String): Drawable? {
            var icon: Drawable? = null
            try {
                icon = packageManager?.getActivityIcon(ComponentName(pkg, cls))
            } catch (se: PackageManager.NameNotFoundException) {
                try {
                    icon = packageManager?.getApplicationIcon(pkg)
                } catch (se2: PackageManager.NameNotFoundException) {
                    CrashLogger.logException(se2)
                    icon = context?.getDrawable(R.drawable.icn_grocery_placeholder)
                }
            }
            return icon
        }

        public fun bindViewHolder(appInfo: SharedApp) {
            var image: Drawable? = null
            val appIcon = appInfo.iconResourceId
            val appPackage = appInfo.packageName
            val appClass = appInfo.className
            val appIconUrl = appInfo.iconUrl

            // if all are non null then there must be an application on the device corresponding to
            // this app
            image = if (appIcon != null && appPackage != null && appClass != null) {
                // For example, a resource id with a null package and a null class takes the
                // bundled-drawable branch. A class name with a null resource id yields null and
                // falls through to the URL path.
                loadAppIcon(appPackage, appClass)
            } else if (appClass == null && appIcon != null) {
                // Bundled icon resource
                context?.getDrawable(appIcon)
            } else {
                null
            }

            textView.text = appInfo.applicationName
            // The URL path runs only when no drawable was resolved. Otherwise the drawable is set
            // directly, and a null here clears any icon left over from a recycled holder.
            if (image == null && appIconUrl != null) {
                // Fall back to the icon URL
                val rukminiRequest = FkRukminiRequest(appIconUrl)
                rukminiRequest.setWidth(imageView.width)
                rukminiRequest.setHeight(imageView.height)
                context?.let {
                    satyabhamaBuilder()
                        .load(rukminiRequest)
                        ?.override(rukminiRequest.width, rukminiRequest.height)
                        ?.listener(ImageUtils.getImageLoadListener(it))
                        ?.into(imageView)
                }
            } else {
                imageView.setImageDrawable(image)
            }

            // Each colour is applied independently: text becomes the app name's colour and code
            // becomes the badge background.
            layoutParams?.let {
                it.text?.let { text -> textView.setTextColor(Color.parseColor(text)) }
                it.code?.let { code -> layout.setBackgroundColor(Color.parseColor(code)) }
            }

            // The listener is replaced on every bind, so a recycled holder reports the app it is
            // currently showing.
            itemView.setOnClickListener { view -> onItemClick(this@AppShareAdapter, appInfo, this, view) }
        }
    }
}
