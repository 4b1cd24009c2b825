/*
 * Shows a confirm text with a countdown that dismisses the dialog when it reaches zero. onCreate
 * fixes an absolute endTime, either from saved state or from the "ttl" argument plus the current
 * time, so the deadline survives recreation. startTimer runs a CountDownTimer over the time left
 * and writes each one-second tick into timerView. The timer stops when the view is destroyed or
 * state is saved, and onResume restarts it if none is running.
 */
package ui.dialogs;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.utils.TimerFormatter;

public class CountdownDialogFragment extends BaseDialogFragment {
    private TextView confirmButton;
    private TextView timerView;
    private CountDownTimer timer;
    private Long endTime;

    /**
     * Gives the time left until endTime. If endTime is null or already past, it returns 1000 so
     * one final second still runs. For example, an endTime 5000 ms ahead gives 5000, and an
     * endTime of -1 gives 1000.
     */
    private long remainingMillis() {
        long now = System.currentTimeMillis();
        return (endTime != null && endTime > now) ? (endTime - now) : 1000;
    }

    private void setupConfirmButton(View view) {
        confirmButton = view.findViewById(R.id.permission_content_text_view);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
    }

    private void setButtonText(String text) {
        if (confirmButton != null && !TextUtils.isEmpty(text)) {
            confirmButton.setText(text);
        }
    }

    public static CountdownDialogFragment newInstance(Bundle bundle) {
        CountdownDialogFragment countdownDialogFragment = new CountdownDialogFragment();
        countdownDialogFragment.setArguments(bundle);
        return countdownDialogFragment;
    }
    private void startTimer() {
        long remaining = remainingMillis();
        if (remaining > 0) {
            // Cancels any running timer first so two timers never write into the same view.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new CountDownTimer(remaining, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division turns milliseconds into whole seconds before formatting, so
                    // 65400 ms becomes 65.
                    setTimerText(TimerFormatter.getASMTimerAsTextNewFormat(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    setTimerText(TimerFormatter.getASMTimerAsTextNewFormat(0));
                    stopTimer();
                    dismiss();
                }
            };
            timer.start();
        }
    }

    void setTimerText(String text) {
        if (timerView != null && !TextUtils.isEmpty(text)) {
            timerView.setVisibility(View.VISIBLE);
            timerView.setText(text);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // endTime is set once per instance. A restored bundle takes precedence over the ttl
        // argument, and a bundle without the key yields -1.
        if (endTime == null) {
            if (bundle != null) {
                endTime = bundle.getLong("endTime", -1);
            } else {
                endTime = getArguments().getLong("ttl") + System.currentTimeMillis();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        String message = getArguments().getString("confirmText");
        setupConfirmButton(view);
        setButtonText(message);
        timerView = (CustomRobotoMediumTextView) view.findViewById(R.id.timer_text);
        startTimer();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks so the timer no longer updates a view that has been torn down.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timer == null) {
            startTimer();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("endTime", endTime == null ? -1 : endTime);
        stopTimer();
    }

    void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
