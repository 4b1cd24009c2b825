/*
 * A truncating text view that expands to its full text on a tap and collapses again on the next
 * one. customInitialSetText shows text collapsed at truncatedMaxLines. The click listener flips
 * expansion and changes the line limit, and the parent rebuilds the text on the next draw. When an
 * EventBus is given, it posts ExpandClickEvent on expand and CollapseEvent on every toggle.
 */
package com.flipkart.shopsy.wike.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import event.ExpandClickEvent;
import event.CollapseEvent;

public class TruncateTextView extends EllipsizingTextView {

    public TruncateTextView(Context context) {
        super(context);
        initalize();
    }

    public TruncateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initalize();
    }

    private void initalize() {
        setOnClickListener(onClickListener);
    }

    int truncatedMaxLines;
    /**
     * Shadows the parent's private flag; every change is also passed on through setIsExpanded so
     * both stay in step.
     */
    boolean isExpanded = false;
    private String mTruncatedIndicatorText;
    private String mTruncatedIndicatorTextColor;
    boolean mIsExpandable = true;
    EventBus eventBus;

    public void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * The text goes in through super so the parent stores it as the full text, and the line limit
     * then marks it stale for truncation on the next draw. truncatedMaxLines is 0 until
     * setTruncatedMaxLines is called, so set it first.
     */
    public void customInitialSetText(CharSequence text) {
        super.setText(text);
        setIsExpanded(isExpanded = false);
        setMaxLines(truncatedMaxLines);
    }

    public void setTruncatedIndicatorText(String text) {
        this.mTruncatedIndicatorText = text;
    }

    public void setTruncatedIndicatorTextColor(String color) {
        this.mTruncatedIndicatorTextColor = color;
    }

    @Override
    public String getEllipsizedText() {
        // Read when the parent first builds its ellipsis string, which it caches, so set the
        // indicator text before the first truncation.
        return !TextUtils.isEmpty(mTruncatedIndicatorText) ? mTruncatedIndicatorText : super.getEllipsizedText();
    }

    @Override
    public String getEllipsisTextColor() {
        return !TextUtils.isEmpty(mTruncatedIndicatorTextColor) ? mTruncatedIndicatorTextColor : super.getEllipsisTextColor();
    }

    public void setTruncatedMaxLines(int truncatedMaxLines) {
        this.truncatedMaxLines = truncatedMaxLines;
    }

    public void setIsExpandable(boolean isExpandable) {
        mIsExpandable = isExpandable;
    }

    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View textView) {
            // Taps do nothing unless the parent has marked the text as truncated and expanding is
            // allowed.
            if (shouldExpand && mIsExpandable) {
                TextView tv = (TextView) textView;
                setIsExpanded(isExpanded = !isExpanded);
                if (isExpanded) {
                    // Integer.MAX_VALUE lifts the limit so resetText finds no overflow and shows
                    // the full text.
                    tv.setMaxLines(Integer.MAX_VALUE);
                    if(eventBus!=null){
                        // The view's tag is sent with the event, so a tag must be set whenever an
                        // EventBus is.
                        eventBus.post(new ExpandClickEvent(textView.getTag().toString()));
                    }
                } else {
                    tv.setMaxLines(truncatedMaxLines);
                }
                if(eventBus!=null){
                    eventBus.post(new CollapseEvent());
                }
            }
        }
    };
}
