/*
 * Builds a bordered text field in code: a horizontal row holding an inflated EditText and a clear
 * icon that empties it. The icon appears while the field holds text, and the row switches to a
 * focus background while the field is focused; losing focus hides the icon and restores the normal
 * background. getText, setText and setParams forward to the inner EditText.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;

public class NewEditText extends LinearLayout {

    EditText editText = null;
    ImageView clearButton = null;
    /**
     * Points to this row; the focus listener swaps its background.
     */
    LinearLayout container = null;

    public NewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewEditText(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context)
    {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setBackgroundResource(R.drawable.entity_edittext_bg);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        editText = (EditText) inflater.inflate(R.layout.custom_edit_text, null);
        // Width 0 with weights 5 and 1 splits the free width between field and icon 5:1; for
        // example, 600px free gives 500px and 100px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,5);
        // 10dp converted to pixels is used for both sides of the field and for the icon's right
        // edge; the icon gets 5dp on its left.
        int marginPx = ScreenUtils.dpToPx(getContext(), 10);
        layoutParams.setMargins(marginPx,0,marginPx,0);
        editText.setLayoutParams(layoutParams);
        this.addView(editText);



        clearButton = new ImageView(context);
        LinearLayout.LayoutParams clearButtonParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        clearButtonParams.gravity = Gravity.CENTER_VERTICAL;
        int leftMarginPx = ScreenUtils.dpToPx(getContext(), 5);
        clearButtonParams.setMargins(leftMarginPx,0,marginPx,0);
        clearButton.setLayoutParams(clearButtonParams);
        clearButton.setImageResource(R.drawable.clear_icon);
        // Stays hidden until the field holds text.
        clearButton.setVisibility(GONE);
        this.addView(clearButton);

        container = this;
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editText !=null)
                    editText.setText("");

            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the text alone, so text set through setText shows the icon
                // even when the field is not focused.
                if(s.length()>0)
                {
                    if(clearButton !=null)
                        clearButton.setVisibility(VISIBLE);
                    return;
                }
                if(clearButton !=null)
                    clearButton.setVisibility(GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(container!=null) {
                    // Gaining focus shows the icon only if the field already holds text; losing
                    // focus always hides it.
                    if (hasFocus) {
                        container.setBackgroundResource(R.drawable.entity_edittext_bg_focus);
                        if (editText != null && !StringUtils.isNullOrEmpty(editText.getText().toString()))
                            clearButton.setVisibility(VISIBLE);
                        return;
                    }
                    container.setBackgroundResource(R.drawable.entity_edittext_bg);
                    clearButton.setVisibility(GONE);
                }
            }
        });
    }

    public String getText()
    {
        // Returns '' only when the inner field is missing.
        if(editText!=null)
            return editText.getText().toString();
        return "";
    }

    /**
     * inputType and imeOption are Android InputType and EditorInfo flag values, passed straight to
     * the inner field.
     */
    public void setParams(String hint,int inputType,int imeOption)
    {
        editText.setHint(hint);
        editText.setInputType(inputType);
        editText.setImeOptions(imeOption);
    }

    public void setText(String text)
    {
        if(editText!=null)
            editText.setText(text);
    }
}
