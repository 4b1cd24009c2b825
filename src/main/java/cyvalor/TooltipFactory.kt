/*
 * Builds a tooltip view from a tip's list of styled text spans and applies it to a passed-in
 * TooltipBuilder. createBuilder checks the tip data, then buildTooltip stacks one TextView per
 * span in a vertical layout and sets the bubble color and an optional translation. Missing styling
 * falls back to a black bubble, white text, 8dp padding and centered text.
 */
package cyvalor

import models.CyvaLorText
import model.LayoutParams
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.flipkart.shopsy.R
import com.flipkart.shopsy.utils.ColorUtils
import com.flipkart.shopsy.utils.FontCache
import com.flipkart.shopsy.utils.ScreenUtils
import com.flipkart.tooltip.TooltipBuilder
import typeface.TypefaceMapper

class TooltipFactory {

    /**
     * A null offset becomes 0 px, so an absent axis leaves the tooltip unshifted along it.
     */
    private fun toPixels(context: Context, dp: Int?): Int {
        if (dp == null) return 0
        return ScreenUtils.dpToPx(context, dp.toFloat())
    }

    private fun buildTooltip(context: Context, texts: List<CyvaLorText>, layoutParams: LayoutParams?, builder: TooltipBuilder): TooltipBuilder {
        var builder = builder
        val view = createLayout(context, texts)
        // The bubble color is set even when layoutParams is null, and then falls back to black;
        // translation is applied only when params exist.
        builder = builder.showBubble(bubbleColor(layoutParams)).customView(view)
        if (layoutParams != null) {
            builder = builder.translation(
                toPixels(context, layoutParams.translationX),
                toPixels(context, layoutParams.translationY)
            )
        }
        return builder
    }

    /**
     * Black is used when params or their color are missing, and it is also passed to parseColor as
     * its default.
     */
    private fun bubbleColor(layoutParams: LayoutParams?): Int {
        return layoutParams?.backgroundColor?.let {
            ColorUtils.parseColor(it, Color.BLACK)
        } ?: Color.BLACK
    }

    private fun createTextView(context: Context, span: CyvaLorText): TextView {
        val textView = TextView(context)
        val defaultPadding = context.resources.getDimension(R.dimen._8dp).toInt()

        // Each side takes the span's value when present, else the 8dp dimension, so a partial
        // padding object mixes custom and default sides.
        val padding = span.padding
        textView.setPadding(
            padding?.left ?: defaultPadding,
            padding?.top ?: defaultPadding,
            padding?.right ?: defaultPadding,
            padding?.bottom ?: defaultPadding
        )

        textView.setTextAlignment(textAlignment(span))
        textView.setText(span.text)
        textView.setTextColor(ColorUtils.parseColor(span.textColor, Color.WHITE))

        // Zero or negative sizes are skipped, keeping the default size; other values go through
        // the float textSize setter, which reads them as sp.
        if (span.fontSize != null && (span.fontSize ?: 0) > 0) {
            textView.textSize = (span.fontSize ?: 0).toFloat()
        }

        val mappedStyle: Int = TypefaceMapper.mapTypefaceStyle(span.fontStyle)
        val italic = mappedStyle == Typeface.ITALIC
        val isBold = span.fontWeight == "bold"

        // A medium weight uses the cached medium font and keeps only italic, so bold never
        // combines with it.
        if (span.fontWeight == "medium") {
            val mediumType = if (italic) Typeface.ITALIC else Typeface.NORMAL
            textView.typeface = FontCache.getMediumTypeface(context, mediumType)
        } else {
            // For example, fontWeight "bold" with an italic fontStyle gives BOLD_ITALIC, and
            // neither one gives NORMAL.
            val fallbackStyle = if (italic && isBold) Typeface.BOLD_ITALIC else if (isBold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL
            textView.typeface = Typeface.defaultFromStyle(fallbackStyle)
        }

        return textView
    }

    private fun createLayout(context: Context, target: List<CyvaLorText>): View {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL

        val horizontalPadding = context.resources.getDimension(R.dimen._8dp).toInt()
        val verticalPadding = context.resources.getDimension(R.dimen._8dp).toInt()
        layout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        for (span in target) {
            layout.addView(createTextView(context, span))
        }
        return layout
    }

    /**
     * Any value other than these three exact uppercase names, including null, centers the text.
     */
    private fun textAlignment(span: CyvaLorText): Int {
        return when (span.textAlignment) {
            "LEFT" -> View.TEXT_ALIGNMENT_VIEW_START
            "CENTER" -> View.TEXT_ALIGNMENT_CENTER
            "RIGHT" -> View.TEXT_ALIGNMENT_VIEW_END
            else -> View.TEXT_ALIGNMENT_CENTER
        }
    }

    fun createBuilder(context: Context, guidedNavigationTip: CyvaLorItem, tooltipBuilder: TooltipBuilder): TooltipBuilder? {
        val tooltip = guidedNavigationTip.data
        if (tooltip !is CyvaLorItem2) {
            return null
        }

        val target: List<CyvaLorText>? = tooltip.texts
        val layoutParams = tooltip.layoutParams
        // Null is returned for tips that are not CyvaLorItem2 or have no texts, so empty tips
        // produce no builder.
        return if ((target == null) || target.isEmpty()) null else buildTooltip(context, target, layoutParams, tooltipBuilder)
    }

}
