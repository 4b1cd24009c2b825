package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tab title of a tab holder laid out by the layout engine; it knows the holder it belongs to,
 * whether it keeps its text colour when selected, and its font family.
 */
public class SlidingTab extends AppCompatTextView {
    private String tabHolderId;
    private boolean retainTextColor;

    public SlidingTab(Context context) {
        super(context);
    }

    public SlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTabHolderId() {
        return tabHolderId;
    }

    public void setTabHolderId(String tabHolderId) {
        this.tabHolderId = tabHolderId;
    }

    public boolean isRetainTextColor() {
        return retainTextColor;
    }

    public void setRetainTextColor(boolean retainTextColor) {
        this.retainTextColor = retainTextColor;
    }

    /** Keeps the current style (bold, italic) in the new family. */
    public void setFontFamily(String fontFamily) {
        Typeface current = getTypeface();
        setTypeface(Typeface.create(fontFamily, current != null ? current.getStyle() : Typeface.NORMAL));
    }
}
