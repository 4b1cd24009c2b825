/*
 * A text view that swaps its background tint and text color when enabled or disabled, and can show
 * a countdown that updates each second. Disabled colors come from color strings, and the enabled
 * text color comes from updateTextColor. setExpiryTimer records the end time on the
 * elapsedRealtime clock and runs a CountDownTimer whose ticks format the remaining time through
 * setTimerText. Detaching cancels the timer, and attaching again restarts it for the time that is
 * left.
 */
package com.flipkart.shopsy.wike.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.flipkart.shopsy.utils.TimerFormatter;

public class FkTextView extends androidx.appcompat.widget.AppCompatTextView {

	Integer disabledColor = null;
	Integer disabledTextColor = null;
	Integer originalTextColor = null;

	public FkTextView(Context context) {
		super(context);
	}

	public FkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FkTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDisabledColor(String disabledButtonColor) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		this.disabledColor = Color.parseColor(disabledButtonColor);
	}

	public void setDisabledTextColor(String disabledButtonColor) {
		this.disabledTextColor = Color.parseColor(disabledButtonColor);
	}

	// Text color restored when the view is enabled again
	public void updateTextColor(int color) {
		originalTextColor = color;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// Enabling always clears the background color filter, while the text color is restored
		// only if updateTextColor was called.
		if (enabled) {
			if (originalTextColor != null) {
				setTextColor(originalTextColor);
			}
			if (getBackground() != null) {
				getBackground().setColorFilter(null);
			}
		} else {
			if (disabledColor != null && getBackground() != null) {
				// SRC_IN draws the disabled color in the shape of the background, replacing the
				// background's own colors.
				getBackground().setColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);
			}
			if (disabledTextColor != null) {
				setTextColor(disabledTextColor);
			}
		}
	}
	
	/********************* For Countdown Timer ***************************/
	private CountDownTimer countDownTimer;
	private String expiryPrePendingText;
	private String expiryTimeAppendingText;
	private long expiryEndTime;

	public void setExpiryTimeAppendingText(String expiryTimeAppendingText) {
		this.expiryTimeAppendingText = expiryTimeAppendingText;
	}

	public void setExpiryPrePendingText(String expiryPrePendingText) {
		this.expiryPrePendingText = expiryPrePendingText;
	}

	/**
	 * Milliseconds are turned into whole seconds, so 65,500 ms gives 65 s. Zero, a negative value
	 * or an empty formatted text hides the view.
	 */
	public void setTimerText(long millisUntilFinished) {
		CharSequence setTimeOnCountDown = "";
		if(millisUntilFinished > 0) {
			setTimeOnCountDown = TimerFormatter.getTimerAsTextNewFormat(millisUntilFinished / 1000, true, expiryPrePendingText, expiryTimeAppendingText);
		}
		if (!TextUtils.isEmpty(setTimeOnCountDown)) {
			setVisibility(View.VISIBLE);
			setText(setTimeOnCountDown);
		} else {
			setVisibility(View.GONE);
		}
	}

	public void setExpiryTimer(long expiryTimeInMillis) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		// The end time uses elapsedRealtime, which is not changed by clock adjustments, so the
		// remaining time can be computed again on attach.
		expiryEndTime = SystemClock.elapsedRealtime() + expiryTimeInMillis;
		countDownTimer = new CountDownTimer(expiryTimeInMillis, 1000) {
			@Override
			public void onFinish() {
				setTimerText(0);
			}

			@Override
			public void onTick(long millisUntilFinished) {
				setTimerText(millisUntilFinished);
			}
		};
		countDownTimer.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes only a countdown that was started and then cancelled by detaching. For example,
		// a 30 s timer set 10 s before attaching again resumes with 20 s; one already past its end
		// just hides the view.
		if (countDownTimer == null && expiryEndTime > 0) {
			long remaining = expiryEndTime - SystemClock.elapsedRealtime();
			if (remaining > 0) {
				setExpiryTimer(remaining);
			} else {
				setTimerText(0);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// expiryEndTime is kept, so a later attach can resume the countdown.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDetachedFromWindow();
	}
}
