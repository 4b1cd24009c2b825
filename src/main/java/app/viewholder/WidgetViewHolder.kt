/*
 * Binds an image-and-text card into a RecyclerView row. It shows the title, shows the subtitle
 * only when it is not blank, and shows an icon only outside widget layout containers. The icon is
 * loaded through the host's image builder. View lookups happen once in the constructor and are
 * reused on every bind.
 */
package app.viewholder

import model.ImageTextItem

import wrapper.ValueWrapper

import app.ui.ImageComponent

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.flipkart.shopsy.R
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.utils.ImageUtils

class WidgetViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val localeIconLayout: RelativeLayout = itemView.findViewById(R.id.locale_icon_layout)
    private val text: TextView = itemView.findViewById(R.id.tv_text)
    private val subtext: TextView = itemView.findViewById(R.id.tv_subtext)
    private val icon: ImageView = itemView.findViewById(R.id.iv_icon)

    /**
     * The margin changes only when the layout params support margins; otherwise this call does
     * nothing.
     */
    private fun setBottomMargin(bottomMargin: Int) {
        val layoutParams = localeIconLayout.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = bottomMargin
        }
    }

    fun bindData(parentCallback: WidgetHost, isWidgetLayoutContainer: Boolean, cardValue: ValueWrapper<ImageTextItem>) {
        val context: Context = text.context
        // When the card value is null nothing is updated, so a recycled row keeps whatever it
        // showed before.
        if ((cardValue.value != null) && (context != null)) {
            text.text = cardValue.value?.title?.value?.text ?: ""
            val subtitleText = cardValue.value?.subtitle?.value?.text
            // The subtitle is trimmed first, so a whitespace-only value such as "  " counts as
            // empty and hides the view.
            if (TextUtils.isEmpty(subtitleText?.trim())) {
                subtext.visibility = View.GONE
            } else {
                subtext.visibility = View.VISIBLE
                subtext.text = subtitleText
            }
            if (!isWidgetLayoutContainer) {
                icon.visibility = View.VISIBLE
                setBottomMargin(context.resources.getDimensionPixelSize(R.dimen.many_check_margin))
                val iconSize = context.resources.getDimension(R.dimen.twelve_dp)
                val img: ImageComponent? = cardValue.value?.image?.value
                var request = ImageUtils.getRukminiUrl(img, iconSize)
                // If the helper returns no request but the image has a URL, a request is built
                // straight from that URL and sized to the twelve-dp dimension in both directions;
                // toInt truncates, so 31.5 px becomes 31.
                if ((request == null) && !TextUtils.isEmpty(img?.url)) {
                    request = FkRukminiRequest(img?.url!!)
                    request.height = iconSize.toInt()
                    request.width = iconSize.toInt()
                }
                // The image is loaded at the request's width and height into the icon view. With
                // neither a request nor a URL, the icon is left visible but not reloaded.
                if (request != null) {
                    parentCallback.satyabhamaBuilder.load(request)
                            .override(request.width, request.height)
                            .listener(ImageUtils.getImageLoadListener(context))
                            .into(icon)
                }
            } else {
                icon.visibility = View.GONE
                setBottomMargin(context.resources.getDimensionPixelSize(R.dimen.five_dp))
            }
        }
    }
}
