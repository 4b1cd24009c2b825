/*
 * TextView styled as a selectable pill that flips its selected state on each tap. The selected
 * flag drives the text color through the setSelected override: white when selected and the default
 * button color otherwise. Code that selects it programmatically therefore gets the same look as a
 * tap.
 */
package com.flipkart.chat.ui.builder.ui.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.util.ChatUtils;

public class CustomToggleButton extends TextView {

    Context context;
    String tagText;

    public CustomToggleButton(Context context, String tagText) {
        super(context);
        this.context = context;
        this.tagText = tagText;
        initView();
    }

    private void initView() {
        setText(tagText);
        setBackgroundResource(R.drawable.multi_select_list_item_bg);
        setTextColor(context.getResources().getColor(R.color.get_started_button_color));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 15);
        // setElevation exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10.0f);
        }
        // 8 dp of vertical and 25 dp of horizontal padding are converted to pixels for setPadding.
        int verticalPadding = ChatUtils.dpToPx(8, context);
        int horizontalPadding = ChatUtils.dpToPx(25, context);
        setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
        setSelected(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch sets a color and then calls setSelected, whose override sets the
                // color again, so the color that stays visible is the one setSelected applies.
                if (isSelected()){
                    setTextColor(context.getResources().getColor(R.color.chat_blue));
                    setSelected(false);
                } else {
                    setTextColor(context.getResources().getColor(R.color.white));
                    setSelected(true);
                }
            }
        });
        setTypeface(Typeface.create("sans-serif",Typeface.NORMAL));

    }

    public String getTagText() {
        return tagText;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            setTextColor(context.getResources().getColor(R.color.white));
        } else {
            setTextColor(context.getResources().getColor(R.color.get_started_button_color));
        }
    }
}
