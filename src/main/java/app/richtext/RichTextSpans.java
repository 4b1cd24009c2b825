/*
 * Appends styled text to a SpannableStringBuilder and attaches Android spans over just the
 * appended range. handleRichTextSpan reads text, colour, size, font family, font style and
 * alignment from a CalloutData. Values in its nested TextStyle override the top-level ones, and
 * each result goes to the matching set helper. Every helper sets a span only when endPos exceeds
 * startPos, so an empty range adds nothing. All of them use SPAN_EXCLUSIVE_EXCLUSIVE, so text
 * inserted later at either edge of a range does not take on its styling.
 */
package app.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import com.flipkart.shopsy.utils.ColorUtils;

import app.ui.CalloutData;
import app.model4.TextStyle;

import typeface.TypefaceMapper;

public class RichTextSpans
{
    /**
     * Returns false and leaves the builder untouched when both text and fallbackText are empty;
     * otherwise it appends and returns true. Repeated calls on one builder stack segments, and
     * each is styled on its own because positions start at the current length.
     */
    public static boolean handleRichTextSpan(SpannableStringBuilder builder, CalloutData richText, boolean setAlignment)
    {
        String text = !TextUtils.isEmpty(richText.text) ? richText.text : richText.fallbackText;
        // An empty textColor becomes null, so only a non-empty colour is ever parsed.
        String color = !TextUtils.isEmpty(richText.textColor) ? richText.textColor : null;
        Integer fontSize = richText.textSize;

        // Defaults passed to TypefaceMapper when TextStyle gives no value; unlike colour and size,
        // the family and style spans are applied on every call that has text.
        String fontFamilyValue = "normal";
        String fontStyleValue = "normal";
        String alignmentValue = "auto";

        if (TextUtils.isEmpty(text)) {
            return false;
        }

        TextStyle textStyle = richText.textStyle;

        if(textStyle != null) {

            if(!TextUtils.isEmpty(textStyle.color)) {
                color = textStyle.color;
            }

            // A non-positive style size is ignored, so textSize 14 with a style size of 0 stays
            // 14.
            if(textStyle.size != null && textStyle.size > 0) {
                fontSize = textStyle.size;
            }

            if(!TextUtils.isEmpty(textStyle.fontFamily)) {
                fontFamilyValue = textStyle.fontFamily;
            }

            if(!TextUtils.isEmpty(textStyle.fontStyle)) {
                fontStyleValue = textStyle.fontStyle;
            }

            if(!TextUtils.isEmpty(textStyle.textAlign)) {
                alignmentValue = textStyle.textAlign;
            }
        }

        // Positions are taken before appending: a builder already holding 5 chars plus the text
        // "Sale" gives the range 5 to 9.
        int startPos = builder.length();
        int endPos = startPos + text.length();

        builder.append(text);

        if(!TextUtils.isEmpty(color)) {
            setColorSpan(builder, startPos, endPos, ColorUtils.parseColor(color));
        }

        // True marks the size as dip, so 12 means 12 density-independent pixels rather than 12 raw
        // pixels.
        if(fontSize != null && fontSize > 0) {
            setSizeSpan(builder, startPos, endPos, fontSize, true);
        }

        String fontFamily= TypefaceMapper.mapTypeface(fontFamilyValue);
        setTypefaceSpan(builder, startPos, endPos, fontFamily);

        int styleValue = TypefaceMapper.mapTypefaceStyle(fontStyleValue);
        setTypefaceStyle(builder, startPos, endPos, styleValue);

        // Alignment is opt-in because AlignmentSpan acts on whole paragraphs, not just the
        // appended range.
        if(setAlignment) {
            Layout.Alignment alignment = TypefaceMapper.mapStandardTextAlignment(alignmentValue);
            setAlignmentSpan(builder, startPos, endPos, alignment);
        }

        return true;
    }

    public static void setAlignmentSpan(Spannable content, int startPos, int endPos, Layout.Alignment alignment) {
        if(endPos > startPos) {
            content.setSpan(new AlignmentSpan.Standard(alignment), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

	/**
	 * BulletSpan takes the gap width before the colour, the reverse of this method's parameter
	 * order.
	 */
	public static void setBulletSpan(Spannable content, int startPos, int endPos, int color, int gapWidth) {
        if(endPos > startPos) {
            content.setSpan(new BulletSpan(gapWidth, color), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The ClickableSpan forwards clicks to clickListener, and its updateDrawState does not call
     * super, so neither the default underline nor the link colour is applied.
     */
    public static void setClickSpan(Spannable content, int startPos, int endPos, final ClickListener clickListener) {
        if(endPos > startPos) {

            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(view);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void setColorSpan(Spannable content, int startPos, int endPos, int colorCode) {
        if(endPos > startPos) {
            content.setSpan(new ForegroundColorSpan(colorCode), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * ImageSpan draws the bitmap in place of the characters in the range, with its bottom on the
     * text baseline.
     */
    public static void setImageSpan(Context context, Spannable content, int startPos, int endPos, Bitmap imageBitmap) {
        if(endPos > startPos) {
            content.setSpan(new ImageSpan(context, imageBitmap, ImageSpan.ALIGN_BASELINE), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Without the dip flag, size is read as raw pixels.
     */
    public static void setSizeSpan(Spannable content, int startPos, int endPos, int size) {
        setSizeSpan(content, startPos,endPos,size,false);
    }

    public static void setSizeSpan(Spannable content, int startPos, int endPos, int size, boolean isDip) {
        if(endPos > startPos) {
            content.setSpan(new AbsoluteSizeSpan(size, isDip), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void setStrikeSpan(Spannable content, int startPos, int endPos) {
        if(endPos > startPos) {
            content.setSpan(new StrikethroughSpan(), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void setTypefaceSpan(Spannable content, int startPos, int endPos, String fontFamily) {
        if(endPos > startPos) {
            content.setSpan(new TypefaceSpan(fontFamily), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * typefaceStyle is a Typeface style constant such as BOLD or ITALIC, as produced by
     * TypefaceMapper.mapTypefaceStyle in handleRichTextSpan.
     */
    public static void setTypefaceStyle(Spannable content, int startPos, int endPos, int typefaceStyle) {
        if(endPos > startPos) {
            content.setSpan(new StyleSpan(typefaceStyle), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Callback that the span built in setClickSpan calls with the clicked view.
     */
    public interface ClickListener {
        void onClick(View view);
    }
}
