/*
 * Renders a list of callout entries as one run of text in a TextView, where entries that carry
 * navigation become colored links without underline. bindData takes the ProductListResponse
 * entries, buildSpannedText joins their texts, and applyLinkSpan marks each linked piece right
 * after it is appended. Tapping a link runs LinkClickSpan, which tags the tapped view with that
 * entry's navigation and passes it to the widget's onClick.
 */
package otplogin

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cart.model.NavigationData
import app.cart.model.ProductPageData
import app.database.WidgetDetails
import app.model.widget.ProductListResponse
import app.model8.BaseEntity
import app.ui.CalloutData
import app.model4.WidgetHeader
import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.utils.ColorUtils
import wrapper.ValueWrapper

class SpannableTextWidget : BaseWidget() {
    private var textView: TextView? = null

    /**
     * Texts are joined with no separator; an entry with null text adds nothing and gets no span,
     * even if it has navigation.
     */
    private fun buildSpannedText(items: List<ValueWrapper<CalloutData>>): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            items.forEach { item ->
                append(item.value?.text.orEmpty())

                item.navigationData?.let { navigation ->
                    item.value?.text?.let { text ->
                        applyLinkSpan(this, navigation, text, item.value?.textColor)
                    }
                }
            }
        }
    }


    private fun applyLinkSpan(
        builder: SpannableStringBuilder,
        navigation: NavigationData,
        text: String,
        color: String?,
    ) {
        // Valid only right after the text was appended, since the last text.length characters are
        // its piece. E.g. "Read " then linked "Terms": the length goes from 5 to 10, so the span
        // covers 5 to 10.
        val start = builder.length - text.length
        // Exclusive bounds keep the color and click from spreading onto text inserted at the
        // edges; the entry's color string is parsed with purple_500 as the default.
        builder.setSpan(
            ForegroundColorSpan(ColorUtils.parseColor(color, R.color.purple_500)),
            start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(LinkClickSpan(navigation, this), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


    override fun createView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.spannable_text_widget, parent, false)

        textView = view.findViewById<TextView?>(R.id.clickableText)
        // Taps reach ClickableSpans only through LinkMovementMethod; without it the links would
        // not respond.
        textView?.movementMethod = LinkMovementMethod.getInstance()

        rootView = view

        return view
    }

    override fun bindData(
        widget: WidgetDetails,
        widgetPageInfo: WidgetPageInfo,
        parentCallback: WidgetHost,
    ) {
        super.bindData(widget, widgetPageInfo, parentCallback)

        val multiWidgetEntity = widget.data_?.data


        if (multiWidgetEntity is ProductListResponse) {
            multiWidgetEntity.entries?.let { listItems ->
                val spannableString = buildSpannedText(listItems)

                textView?.text = spannableString

                // This return is the only path that keeps the widget visible; a different entity
                // type or null entries hide it, while an empty list shows empty text.
                return
            }

        }

        rootView?.visibility = View.GONE
    }


    override fun validateData(
        data: BaseEntity?,
        header: ValueWrapper<WidgetHeader?>?,
        pageData: ProductPageData?,
    ): Boolean {
        return super.validateData(data, header, pageData) && data is ProductListResponse
    }

    /**
     * One instance is made per linked entry, holding that entry's navigation and the widget that
     * handles the click.
     */
    class LinkClickSpan(private val navigation: NavigationData, private val owner: BaseWidget) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            // The navigation is set as the tapped TextView's tag before onClick, the same
            // tag-then-click pattern LoginInputWidget uses for its button; with several links, the
            // tag holds the last one tapped.
            widget.setTag(navigation)
            owner.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Keeps the rest of ClickableSpan's default link drawing.
            super.updateDrawState(ds)

            // Remove underline
            ds.isUnderlineText = false
        }
    }
}
