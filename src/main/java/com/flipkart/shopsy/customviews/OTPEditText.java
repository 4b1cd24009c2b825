/*
 * Wraps the EditText's input connection so that a keyboard deleting one character before the
 * cursor produces a DEL key down and key up instead. Key listeners on the field therefore see
 * backspace presses from such keyboards, while all other delete requests pass through unchanged.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class OTPEditText extends EditText {
    public OTPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OTPEditText(Context context) {
        super(context);
    }

    public OTPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the connection the EditText would create anyway; mutable true lets the wrapper's
        // target be replaced later.
        return new OtpInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private static class OtpInputConnection extends InputConnectionWrapper {

        OtpInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // a single-character backward delete is sent as a backspace key press
            if (beforeLength == 1 && afterLength == 0) {
                // Returns true only if both events are accepted; because of the short-circuit, the
                // key-up is not sent when the key-down is refused.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            // Multi-character or forward deletes keep the normal behavior of the wrapped
            // connection.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

    }
}
