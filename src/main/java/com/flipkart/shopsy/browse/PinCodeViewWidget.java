/*
 * Shows a one-row pincode banner whose text and link depend on a PinCodeWidgetState. Callers set a
 * click listener and, optionally, a fallback pincode, then call setState. updateForState records
 * the state, inflates a fresh row into this container and fills in the text for that state. The
 * same listener is attached to the edit icon and to a coloured, underlined range of the text.
 * Because the icon takes the listener when the row is built, setOnClickOnViews has to be called
 * before setState.
 */
package com.flipkart.shopsy.browse;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.PinCodeWidgetState;
import com.flipkart.shopsy.utils.StringUtils;

import app.analytics2.OmnitureTracker;

public class PinCodeViewWidget extends LinearLayout {

    private Context context;
    private PinCodeWidgetState state = PinCodeWidgetState.None;
    /**
     * -1 means no width has been read yet. It is filled once with the screen width in pixels and
     * reused for every later row.
     */
    private int viewWidth = -1;
    /**
     * Used for AvailableAtPin only when the stored current pincode is empty.
     */
    private String selectedPincode = null;
    private LinearLayout container;

    View.OnClickListener clickListener;

    private LayoutInflater inflater;

    private ViewGroup pinCodeView;

    public PinCodeViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        container = this;
        // The context must be an Activity, because it is cast to obtain its layout inflater; any
        // other kind of context throws ClassCastException here.
        inflater = (((Activity) context).getLayoutInflater());
    }

    /**
     * Any earlier row is removed before a new one is added, so each state change leaves exactly
     * one child in the container.
     */
    private void showLayout() {
        container.removeAllViews();
        // The layout is inflated with a null root, so its XML layout params are dropped; that is
        // why full-width params with a fixed height from dimens are set just below.
        pinCodeView = (ViewGroup) inflater.inflate(R.layout.noss_pincode, null);
        if (viewWidth == -1) {
            initWidth(getContext());
        }
        pinCodeView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, getResources().getDimensionPixelSize(R.dimen.recycler_view_pin_code_layout_height)));
        pinCodeView.setClickable(true);

        container.addView(pinCodeView);
        container.setVisibility(VISIBLE);
    }

    /**
     * Requires pinCodeView to have been inflated by showLayout first, as updateForState always
     * does.
     */
    private void showAvailableAtPin(String pincode) {

        ImageView editBtn = (ImageView) pinCodeView.findViewById(R.id.edit_button_noss);
        editBtn.setOnClickListener(clickListener);
        //pincode
        TextView mainTxtView = (TextView) pinCodeView.findViewById(R.id.shipping_text);
        if (mainTxtView != null) {
            mainTxtView.setText(getResources().getString(R.string.pincode_status_available_at));
            // Appends a space and the pincode to the resource text.
            mainTxtView.setText(mainTxtView.getText().toString() + " " + pincode);
            // The span runs from character 30 to the end of the text, so the resource string must
            // be at least 30 characters long or setSpan throws.
            makeClickableRange(mainTxtView, 30, mainTxtView.getText().length());
        }

    }

    private void showEnterPin() {

        ImageView editBtn = (ImageView) pinCodeView.findViewById(R.id.edit_button_noss);
        editBtn.setOnClickListener(clickListener);
        //pincode
        TextView mainTxtView = (TextView) pinCodeView.findViewById(R.id.shipping_text);
        if (mainTxtView != null) {
            mainTxtView.setText(getResources().getString(R.string.pincode_status_enter_pin));
            // Characters 8 to 15 of the prompt become the link, so the prompt string must be at
            // least 15 characters long.
            makeClickableRange(mainTxtView, 8, 15);
        }

    }

    private void showNotFoundShowAll(String pincode) {

        ImageView editBtn = (ImageView) pinCodeView.findViewById(R.id.edit_button_noss);
        editBtn.setOnClickListener(clickListener);
        //pincode
        TextView mainTxtView = (TextView) pinCodeView.findViewById(R.id.shipping_text);
        if (mainTxtView != null) {
            mainTxtView.setText(getResources().getString(R.string.pincode_status_shipping_outside));
            mainTxtView.setText(mainTxtView.getText().toString() + " " + pincode);
            // The span runs from character 21 to the end of the text. The pincode passed in is the
            // stored one, which is not checked for emptiness here.
            makeClickableRange(mainTxtView, 21, mainTxtView.getText().length());
        }

    }

    private void showNotFound(String pincode) {
        // This is the only difference from showNotFoundShowAll: this state reports to analytics
        // every time it is shown.
        OmnitureTracker.sendNoSellerAvailableForPinCode();

        ImageView editBtn = (ImageView) pinCodeView.findViewById(R.id.edit_button_noss);
        editBtn.setOnClickListener(clickListener);
        //pincode
        TextView mainTxtView = (TextView) pinCodeView.findViewById(R.id.shipping_text);
        if (mainTxtView != null) {
            mainTxtView.setText(getResources().getString(R.string.pincode_status_shipping_outside));
            mainTxtView.setText(mainTxtView.getText().toString() + " " + pincode);
            makeClickableRange(mainTxtView, 21, mainTxtView.getText().length());
        }
    }

    private void initWidth(Context context) {
        if (viewWidth == -1) {
            // Uses the display width, not the width the parent gives this view.
            viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    /**
     * Wraps the current text in a SpannableString, applies a clickable span and a colour span over
     * start to end, and sets LinkMovementMethod, without which the ClickableSpan would receive no
     * taps.
     */
    private void makeClickableRange(TextView textView, int start, int end) {

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // clickListener is read at tap time, so a listener set after the row was built
                // still applies here, while the edit icon keeps the listener it was given.
                clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Forces an underline so that the range reads as a link.
                ds.setUnderlineText(true);
            }
        };

        SpannableString ss = new SpannableString(textView.getText());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pincode_text_color));
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public PinCodeWidgetState getState() {
        return state;
    }

    public void setOnClickOnViews(View.OnClickListener onClickOnViews) {
        this.clickListener = onClickOnViews;
    }

    public void setSelectedPincode(String selectedPincode) {
        this.selectedPincode = selectedPincode;
    }

    private void updateForState(PinCodeWidgetState newState) {
        // The state is stored before any checks run, so getState reports AvailableAtPin even when
        // neither pincode is set and nothing is redrawn.
        state = newState;
        String pincode = StringUtils.getCurrentPinCode();
        switch (newState) {
            case EnterPin:
                showLayout();
                showEnterPin();
                break;
            case AvailableAtPin:
                // The stored current pincode is preferred, then selectedPincode. If both are
                // empty, the previous row stays as it was.
                if (!TextUtils.isEmpty(pincode)) {
                    showLayout();
                    showAvailableAtPin(pincode);
                } else if (!TextUtils.isEmpty(selectedPincode)) {
                    showLayout();
                    showAvailableAtPin(selectedPincode);
                }
                break;
            case NotFound:
                showLayout();
                showNotFound(pincode);
                break;
            case NotFoundShowAll:
                showLayout();
                showNotFoundShowAll(pincode);
                break;
            // The None state, which is also the initial value, leaves whatever is currently
            // displayed.
            default:
                //Nothing to do.
                break;
        }
    }

    public void setState(PinCodeWidgetState state) {
        updateForState(state);
    }
}
