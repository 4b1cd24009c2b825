/*
 * A quantity stepper view that shows either a single add button or a minus/value/plus row, and
 * reports changes to a ValueChangeListener. initView inflates the layout, loads colors and
 * attributes, and wires the click handlers. Each step click goes through updateValue, which stores
 * the value with setCurrentValue and then calls notifyValueChange. setCurrentValue picks the
 * visible mode by comparing the value with minValue and maxValue. notifyValueChange reports a
 * change at once for tracking and, when debounceDuration is above zero, delays the main callback
 * so that only the last change in a burst arrives.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmucartwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flipkart.shopsy.AppStyleables;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.ColorUtils;

public class QuantityToggleButton extends FrameLayout {

    protected int backgroundColor;
    protected int borderColor;
    protected LinearLayout buttonLayout;
    protected GradientDrawable buttonBackground;
    protected int borderWidth;
    protected int textColor;
    protected TextView valueText;
    protected TextView valueButton;
    protected ProgressBar progressBar;

    /**
     * The value is not clamped: setCurrentValue stores any value, so it can lie below minValue or
     * above maxValue.
     */
    int currentValue;
    int minValue;
    protected int maxValue;
    protected int debounceDuration;
    ValueChangeListener valueChangeListener;
    private Handler handler;
    /**
     * Holds the callback most recently posted for a debounced change, so that the next change can
     * cancel it.
     */
    private Runnable pendingRunnable;

    public QuantityToggleButton(Context context) {
        super(context);
        initView(context, null, 0);
        
    }

    public QuantityToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public QuantityToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    void showButtonLayout() {
        valueButton.setVisibility(GONE);
        buttonLayout.setVisibility(VISIBLE);
    }
    
    /**
     * Changes where old equals new are dropped. trackValueChange runs for every change, and
     * onValueChange runs immediately when debounceDuration is 0 or less.
     */
    void notifyValueChange(int oldValue, int newValue) {
        if (valueChangeListener != null && oldValue != newValue) {
            valueChangeListener.trackValueChange(oldValue, newValue);
            if (debounceDuration > 0) {
                // Debounced: a newer change cancels the pending delivery
                if (handler == null) {
                    // getHandler is null while the view is not attached, and in that case this
                    // debounced change reaches trackValueChange only.
                    handler = getHandler();
                }
                if (handler != null) {
                    // Cancelling first means rapid steps 1→2→3 call trackValueChange with (1,2)
                    // and (2,3) but call onValueChange only with (2,3), debounceDuration ms after
                    // the last step.
                    handler.removeCallbacks(pendingRunnable);
                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (valueChangeListener != null) {
                                valueChangeListener.onValueChange(oldValue, newValue);
                            }
                        }
                    };
                    handler.postDelayed(pendingRunnable, debounceDuration);
                }
            } else {
                valueChangeListener.onValueChange(oldValue, newValue);
            }
        }
    }

    /**
     * There is no bounds check here. Decrementing from minValue 1 gives 0, which setCurrentValue
     * turns into add-button mode, and the listener receives (1,0).
     */
    void updateValue(int newValue) {
        int oldValue = currentValue;
        setCurrentValue(newValue);
        notifyValueChange(oldValue, currentValue);
    }
    
    protected void changeToButton() {
        valueButton.setVisibility(VISIBLE);
        buttonLayout.setVisibility(GONE);
        
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public String getNumber() {
        return String.valueOf(currentValue);
    }

    public void hideProgress() {
        valueText.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.quantity_toggle_button, this);

        textColor = ContextCompat.getColor(context, R.color.quantity_toggle_button_text_color);
        backgroundColor = ContextCompat.getColor(context, R.color.quantity_toggle_button_background_color);
        borderColor = ContextCompat.getColor(context, R.color.quantity_toggle_button_border_color);
        borderWidth = (int) getContext().getResources().getDimension(R.dimen.quantity_toggle_button_border_width);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.QuantityToggleButton,
                defStyleAttr, 0);
        // Defaults when an attribute is absent are value 0, minimum 0, maximum Integer.MAX_VALUE,
        // debounce 0 (immediate delivery) and a text size of 14 pixels.
        currentValue = typedArray.getInt(8, 0);
        minValue = typedArray.getInt(11, 0);
        maxValue = typedArray.getInt(10, Integer.MAX_VALUE);
        debounceDuration = typedArray.getInt(9, 0);
        final float textSize = typedArray.getDimensionPixelSize(14, 14);
        final String buttonText = typedArray.getString(3);
        final int valueColor = typedArray.getColor(15, ContextCompat.getColor(context, R.color.image_review_status_bar));

        final ImageView decrementButton = findViewById(R.id.decrement_button);
        final ImageView incrementButton = findViewById(R.id.increment_button);
        buttonLayout = findViewById(R.id.toggle_layout);
        valueButton = findViewById(R.id.add_value);
        valueText = findViewById(R.id.value);
        progressBar = findViewById(R.id.progress_bar);
        // The add button's background is recolored in place, so it must be a GradientDrawable. The
        // color and border setters below all work on this drawable.
        buttonBackground = (GradientDrawable) valueButton.getBackground();
        
        setButtonText(buttonText);
        setButtonTexColor(textColor);
        valueText.setTextColor(valueColor);
        setBackgroundColor(backgroundColor);
        setBorderColor(borderColor);
        setTextSize(textSize);
        
        decrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateValue(currentValue - 1);
            }
        });

        incrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateValue(currentValue + 1);
            }
        });

        valueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showButtonLayout();
                updateValue(minValue);
                notifyValueChange(currentValue, minValue);
            }
        });
        
        // Runs after the views and listeners exist, so the initial value is shown in the right
        // mode. The typed array is recycled only after all reads are done.
        setCurrentValue(currentValue);
        typedArray.recycle();
    }

    public void setBackgroundColor(String backgroundColor) {
        // The color loaded in initView is passed as the fallback when parsing the string.
        setBackgroundColor(ColorUtils.parseColor(backgroundColor, this.backgroundColor));
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        if (buttonBackground == null) {
            return;
        }
        buttonBackground.setColor(backgroundColor);
    }

    public void setBorderColor(String borderColor) {
        setBorderColor(ColorUtils.parseColor(borderColor, this.borderColor));
    }

    public void setBorderColor(int borderColor) {
        if (buttonBackground == null) {
            return;
        }
        // The stroke width comes from the border-width dimension read in initView.
        buttonBackground.setStroke(borderWidth, borderColor);
    }

    public void setButtonText(String buttonText) {
        valueButton.setText(buttonText);
    }

    public void setButtonTexColor(String buttonTexColor) {
        setButtonTexColor(ColorUtils.parseColor(buttonTexColor, textColor));
    }
    
    public void setButtonTexColor(int buttonTexColor) {
        valueButton.setTextColor(buttonTexColor);
    }

    public void setCurrentValue(int currentValue) {
        setCurrentValue(currentValue, false, null);
    }

    /**
     * The value is stored first, whatever its range. Within [minValue, maxValue] it is shown, for
     * example "3", or 3 plus the separator and unit when addUnit is set and unit is non-empty, and
     * the stepper row appears. Below minValue the add button returns. Above maxValue the stored
     * value changes but the views keep what they showed. The progress spinner is hidden in every
     * case.
     */
    public void setCurrentValue(int currentValue, boolean addUnit, String unit) {
        this.currentValue = currentValue;
        if (currentValue >= minValue && currentValue <= maxValue) {
            String valueText = String.valueOf(currentValue);
            if (addUnit) {
                if (TextUtils.isEmpty(unit)) {
                    this.valueText.setText(getContext().getString(R.string.quantity_value_format, valueText));
                } else {
                    valueText = valueText + getContext().getResources().getString(R.string.quantity_unit_separator) + unit;
                    this.valueText.setText(valueText);
                }
            } else {
                this.valueText.setText(valueText);
            }
            showButtonLayout();
        } else if (currentValue < minValue) {
            changeToButton();
        }
        hideProgress();

    }

    public void setDeBounceValueChangeDuration(int updateDurationInMs) {
        this.debounceDuration = updateDurationInMs;
    }

    /**
     * Does not re-render. The new minimum applies from the next setCurrentValue call or add-button
     * click.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOnValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    public void setTextSize(float textSize) {
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        valueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Only sizes ending in "sp" are handled: "12sp" becomes 12 scaled to pixels by the display
     * metrics, and any other string leaves the size unchanged.
     */
    public void setTextSize(String textSize) {
        if (textSize.endsWith("sp")) {
            float textSizeInPx = Float.valueOf(textSize.substring(0, textSize.length() - 2));
            textSizeInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeInPx,
                    getContext().getResources().getDisplayMetrics());
            setTextSize(textSizeInPx);
        }
    }

    /**
     * Swaps the value text for the spinner; hideProgress, which setCurrentValue also calls, swaps
     * them back.
     */
    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
        valueText.setVisibility(GONE);
    }

    /**
     * trackValueChange is called synchronously for each change, while onValueChange may come later
     * when debouncing is on.
     */
    public interface ValueChangeListener {
        void onValueChange(int oldValue, int newValue);
        
        void trackValueChange(int oldValue, int newValue);
    }

}
