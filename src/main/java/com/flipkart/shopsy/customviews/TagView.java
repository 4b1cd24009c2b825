/*
 * Builds a removable tag chip: a horizontal row with the tag's text and a cancel icon, both wired
 * to the one click listener passed in. The constructor sets the row's layout params and
 * background, then buildViews creates the children before updateText fills or hides the row. The
 * two children carry different view tags: the TagItem on the text and the tag text plus cancel on
 * the icon. A shared listener can tell the two taps apart by getTag.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

public class TagView extends LinearLayout {

    private final View.OnClickListener clickListener;

    private final Context context;

    private TagItem tagData;

    private CustomRobotoRegularTextView itemTextView;

    public TagView(Context context, TagItem item, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.tagData = item;
        this.clickListener = clickListener;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A right margin of 2dp only, which spaces consecutive tags placed in one row.
        params.setMargins(0,0, ScreenUtils.dpToPx(context,2),0);
        this.setLayoutParams(params);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(5.0f);
        background.setColor(DrawableHelper.getColor(context, R.color.tag_column_View));
        DrawableHelper.setBackground(this, background);

        // buildViews must run before updateText, which writes into the itemTextView created there.
        buildViews();
        updateText();
        setId(R.id.tag_placeholder_layout);
    }

    private void updateText() {
        if (!StringUtils.isNullOrEmpty(tagData.getTagText())) {
            itemTextView.setText(tagData.getTagText());
        } else {
            // A null or empty tag text hides the whole row instead of showing an empty chip. The
            // children are still built and added.
            setVisibility(GONE);
        }
    }

    private void buildViews() {
        // One horizontal padding value is shared by the text and the close icon, so the chip looks
        // symmetric around both.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.pdp_overview_item_horizontal_margin);
        itemTextView = new CustomRobotoRegularTextView(context);
        itemTextView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        itemTextView.setPadding(padding, 0, padding, 0);
        itemTextView.setOnClickListener(clickListener);
        itemTextView.setGravity(Gravity.CENTER);
        itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        itemTextView.setTextColor(DrawableHelper.getColor(context,R.color.dark_black));
        itemTextView.setId(R.id.tag_placeholder_text);
        // The accessibility label is formatted from a string resource with the tag text filled in.
        itemTextView.setContentDescription(context.getString(R.string.tag_text_seller_offer, tagData.getTagText()));

        ImageView closeIcon = new ImageView(context);
        closeIcon.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        closeIcon.setImageResource(R.drawable.ic_cancel);
        closeIcon.setScaleType(ImageView.ScaleType.CENTER);
        closeIcon.setPadding(padding, 0, padding, 0);
        setBackgroundResource(R.color.tag_view_background);
        closeIcon.setOnClickListener(clickListener);
        // The text view's tag is the TagItem object, while the icon's tag is a String. A listener
        // can branch on which kind of tag the clicked view holds.
        itemTextView.setTag(tagData);
        closeIcon.setTag(tagData.getTagText() + "cancel");
        closeIcon.setId(R.id.close_icon);
        closeIcon.setContentDescription(context.getString(R.string.tag_close_button_text, tagData.getTagText()));

        addView(itemTextView);
        addView(closeIcon);
    }

}
