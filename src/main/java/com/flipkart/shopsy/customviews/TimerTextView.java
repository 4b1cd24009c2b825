package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flipkart.shopsy.utils.TimerFormatter;

import app.model4.CountData;
import app.model4.TimerBannerData;

/**
 * A text view counting down a banner timer once a second, between the timer's prefix and suffix
 * texts, and showing its expiry message when the time is up. Without an end time the remaining
 * time sent by the server counts from lastUpdatedAt, when the data was received.
 */
public class TimerTextView extends TextView {

    public interface TimerListener {
        void timerInitialised();

        void timerStarted();

        void timerEnded();
    }

    private CountDownTimer timer;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTimer(TimerBannerData data, Long lastUpdatedAt, final TimerListener listener) {
        stopTimer();
        if (data == null) {
            return;
        }
        final String prefix = textOf(data.prefix), suffix = textOf(data.suffix), expiry = textOf(data.expiryMessage);
        long remaining = data.endTime > 0
                ? data.endTime - (System.currentTimeMillis() + TimerFormatter.serverTimeOffset)
                : data.timeRemaining - (lastUpdatedAt != null ? System.currentTimeMillis() - lastUpdatedAt : 0);
        setText(TimerFormatter.getBannerTimerText(Math.max(remaining, 0) / 1000, prefix, suffix));
        listener.timerInitialised();
        if (remaining <= 0) {
            setText(expiry);
            listener.timerEnded();
            return;
        }
        timer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(TimerFormatter.getBannerTimerText(millisUntilFinished / 1000, prefix, suffix));
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(expiry);
                listener.timerEnded();
            }
        }.start();
        listener.timerStarted();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static String textOf(CountData data) {
        return data != null ? data.text : null;
    }
}
