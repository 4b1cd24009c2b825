/*
 * Each edit is reformatted by a single text watcher that setMask installs: it runs applyMask on
 * the new text and writes the result back only when it differs.
 */
package com.flipkart.ultra.container.v2.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that lays what is typed into a mask: each '#' takes the next letter or digit, the
 * other characters of the mask are put in as the input reaches them. With mask "##/##/####",
 * typing 01022000 shows 01/02/2000.
 */
public class MaskedEditText extends AppCompatEditText {
    private String mask;
    /**
     * True while the watcher writes its own result, so the edit caused by that write is not masked
     * a second time.
     */
    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMask(String mask) {
        boolean first = this.mask == null;
        this.mask = mask;
        // The watcher is added only when no mask was set before, so a later mask change reuses it
        // instead of stacking a second one.
        if (first) {
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!formatting) {
                        String masked = applyMask(s.toString());
                        if (!masked.contentEquals(s)) {
                            formatting = true;
                            s.replace(0, s.length(), masked);
                            formatting = false;
                        }
                    }
                }
            });
        }
        // Setting the current text again runs it through the new mask at once.
        setText(getText());
    }

    public void setAlternateHint(String hint) {
        setHint(hint);
    }

    String applyMask(String text) {
        int slot = mask.indexOf('#');
        String prefix = slot < 0 ? mask : mask.substring(0, slot);
        // Literals before the first '#' are dropped when already present, so masked text is not
        // read as fresh input: with mask "+91 ##########", "+91 98" gives input 98, not 9198.
        if (!prefix.isEmpty() && text.startsWith(prefix)) {
            text = text.substring(prefix.length());
        }
        StringBuilder input = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                input.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        // The walk stops when input runs out, so literals after the last typed character wait for
        // the next one: input 010 gives 01/0, input 01 gives 01.
        for (int i = 0; i < mask.length() && next < input.length(); i++) {
            out.append(mask.charAt(i) == '#' ? input.charAt(next++) : mask.charAt(i));
        }
        return out.toString();
    }
}
