/*
 * Shows a confirm button and a timer label that count down to an absolute end time, then dismisses
 * the dialog. onCreate fixes the end time once, either from the saved state or as now plus the
 * "ttl" argument in milliseconds, so a recreated dialog keeps the same deadline. onCreateView
 * starts the timer. onSaveInstanceState and onDestroyView stop it, and onResume starts a new one
 * when none is running.
 */
package dialog;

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

/**
 * Dialog with a positive button and a countdown timer that dismisses the dialog when it runs out.
 */

public class CountdownDialogFragment extends BaseDialogFragment {

	private TextView confirmButton;
	private TextView timerText;
	private CountDownTimer timer;
	private Long endTime;

	/**
	 * Returns the time left until endTime. When endTime is unset or already past, it falls back to
	 * 1000 ms, so the timer runs one short tick and then finishes. Example: endTime = now + 5500
	 * gives 5500; a restored -1 gives 1000.
	 */
	private long remainingMillis() {
		long currentTime = System.currentTimeMillis();
		return (endTime != null && endTime > currentTime) ? endTime - currentTime : 1000;
	}

	private void bindConfirmButton(View root){
		confirmButton = (TextView) root.findViewById(R.id.positive_button);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
	}

	private void setConfirmText(String text){
		if(confirmButton != null && !TextUtils.isEmpty(text)){
			confirmButton.setText(text);
		}
	}


	public static CountdownDialogFragment newInstance(Bundle bundle){
		CountdownDialogFragment countdownDialogFragment = new CountdownDialogFragment();
		countdownDialogFragment.setArguments(bundle);
		return countdownDialogFragment;
	}

	private void startTimer() {
		long remainingMillis = remainingMillis();

		if (remainingMillis > 0) {
			if(timer != null) {
				timer.cancel();
				timer = null;
			}

			// Ticks every second, and onTick shows whole seconds left: 5500 ms remaining displays
			// 5. Any older timer was cancelled just above, so only one runs at a time.
			timer = new CountDownTimer(remainingMillis, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					long time = millisUntilFinished / 1000;
					setTimerText(TimerFormatter.getASMTimerAsTextNewFormat(time));
				}

				@Override
				public void onFinish() {
					setTimerText(TimerFormatter.getASMTimerAsTextNewFormat(0));
					stopTimer();
					dismiss();
				}
			}.start();
		}
	}

	void setTimerText(String text) {
		if(timerText != null && !TextUtils.isEmpty(text)){
			timerText.setVisibility(View.VISIBLE);
			timerText.setText(text);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(endTime == null){
			if(savedInstanceState != null){
				endTime = savedInstanceState.getLong("endTime",-1);
			}else {
				endTime = getArguments().getLong("ttl") + System.currentTimeMillis();
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		Bundle bundle = getArguments();

		String confirmText = bundle.getString("confirmText");

		bindConfirmButton(view);
		setConfirmText(confirmText);

		timerText = (CustomRobotoMediumTextView) view.findViewById(R.id.asm_text);

		startTimer();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		stopTimer();
	}

	@Override public void onResume() {
		super.onResume();

		if(timer == null){
			startTimer();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves -1 when endTime was never set; onCreate reads it back, and remainingMillis then
		// treats it as expired.
		outState.putLong("endTime",endTime == null ? -1:endTime);
		stopTimer();
	}

	void stopTimer() {
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
