/*
 * A variant of the quantity stepper with text minus/plus controls, configurable sizes, and an
 * extra image that acts as a second add button. It overrides initView, which the superclass
 * constructors call, to inflate its own layout and to size the add button and toggle frame from
 * attributes. It then wires the same click flow through updateValue and notifyValueChange. The
 * superclass mode switches are extended so the image is visible exactly when the add button is.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmucartwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flipkart.shopsy.AppStyleables;
import com.flipkart.shopsy.R;

public class QuantityToggleCustomView extends com.flipkart.shopsy.newmultiwidget.ui.widgets.pmucartwidget.QuantityToggleButton {

    /**
     * Assigned inside initView while the superclass constructor runs. Because the field has no
     * initializer, it keeps that value once the subclass's own construction continues.
     */
    protected ImageView imageButton;

    public QuantityToggleCustomView(Context context) {
        super(context);
        View.OnClickListener onClickListener = view ->
                onToggleClick(view);
    }

    public QuantityToggleCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.OnClickListener onClickListener = view ->
                onToggleClick(view);
    }

    public QuantityToggleCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.OnClickListener onClickListener = view ->
                onToggleClick(view);
    }

    @Override
    void showButtonLayout() {
        super.showButtonLayout();
        imageButton.setVisibility(GONE);
    }

    @Override
    protected void changeToButton() {
        super.changeToButton();
        imageButton.setVisibility(VISIBLE);
    }

    private void onToggleClick(View view) {
        showButtonLayout();
        updateValue(minValue);
        notifyValueChange(currentValue, minValue);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Replaces the superclass setup entirely: none of the superclass initView runs, so every
        // field the superclass methods use must be set here.
        inflate(context, R.layout.quantity_toggle_custom_view, this);

        textColor = ContextCompat.getColor(context, R.color.quantity_toggle_button_text_color);
        backgroundColor = ContextCompat.getColor(context, R.color.quantity_toggle_button_background_color);
        // Only the border color differs from the plain button's colors; the text and background
        // colors match.
        borderColor = ContextCompat.getColor(context, R.color.quantity_toggle_custom_view_border_color);
        borderWidth = (int) getContext().getResources().getDimension(R.dimen.quantity_toggle_button_border_width);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.QuantityToggleButton,
                defStyleAttr, 0);
        currentValue = typedArray.getInt(8, 0);
        minValue = typedArray.getInt(11, 0);
        maxValue = typedArray.getInt(10, Integer.MAX_VALUE);
        debounceDuration = typedArray.getInt(9, 0);
        final float textSize = typedArray.getDimensionPixelSize(14, 14);
        final String buttonText = typedArray.getString(3);
        // Attribute sizes are read in pixels and truncated to int. When an attribute is absent,
        // the default comes from a dimension resource, read in pixels.
        final int valueButtonWidth = (int) typedArray.getDimension(6,
                context.getResources().getDimension(R.dimen.quantity_toggle_value_button_width));
        final int valueButtonHeight = (int) typedArray.getDimension(5,
                context.getResources().getDimension(R.dimen.quantity_toggle_value_button_height));
        final int valueToggleWidth = (int) typedArray.getDimension(13,
                context.getResources().getDimension(R.dimen.quantity_toggle_value_toggle_width));
        // The toggle height defaults to the same dimension resource as the add button height.
        final int valueToggleHeight = (int) typedArray.getDimension(12,
                context.getResources().getDimension(R.dimen.quantity_toggle_value_button_height));

        final int valueColor = typedArray.getColor(15, ContextCompat.getColor(context, R.color.image_review_status_bar));

        final TextView decrementButton = findViewById(R.id.decrement_button);
        final TextView incrementButton = findViewById(R.id.increment_button);
        buttonLayout = findViewById(R.id.toggle_layout);
        FrameLayout frameLayout = findViewById(R.id.parent_layout);
        // The toggle frame is sized by replacing its layout params with LinearLayout params of the
        // toggle width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(valueToggleWidth, valueToggleHeight);
        frameLayout.setLayoutParams(layoutParams);

        valueButton = findViewById(R.id.add_value);
        imageButton = findViewById(R.id.image_view);
        valueText = findViewById(R.id.value);
        progressBar = findViewById(R.id.progress_bar);
        buttonBackground = (GradientDrawable) valueButton.getBackground();
        // The width and height are set in pixels on the add button itself.
        valueButton.setWidth(valueButtonWidth);
        valueButton.setHeight(valueButtonHeight);
        setButtonText(buttonText);
        setButtonTexColor(textColor);
        valueText.setTextColor(valueColor);
        setBackgroundColor(backgroundColor);
        setBorderColor(borderColor);
        setTextSize(textSize);

        decrementButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateValue(currentValue - 1);
            }
        });

        incrementButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateValue(currentValue + 1);
            }
        });

        valueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showButtonLayout();
                updateValue(minValue);
                notifyValueChange(currentValue, minValue);
            }
        });

        // The image runs the same sequence as the add button, so tapping either one enters the
        // stepper at minValue.
        imageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showButtonLayout();
                updateValue(minValue);
                notifyValueChange(currentValue, minValue);
            }
        });

        setCurrentValue(currentValue);
        typedArray.recycle();
    }
}
