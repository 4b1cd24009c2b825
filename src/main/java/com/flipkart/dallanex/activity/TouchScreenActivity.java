/*
 * Full-screen touch test screen that succeeds once the touch view reports every block cleared.
 * While the activity is started, a two-minute timer shows a dialog asking whether to continue.
 * Continuing rearms the timer, and declining finishes with RESULT_CANCELED. The handler exists
 * only between onStart and onStop, and onStop cancels any pending dialog.
 */
package com.flipkart.dallanex.activity;

import app.hardware.LayoutIds;
import app.hardware.StringIds;
import app.hardware.ViewIds;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ConfirmRetryDialog;

import com.flipkart.dallanex.customviews.ScreenTouchView;

public class TouchScreenActivity extends AppCompatActivity implements ScreenTouchView.BlocksClearedListener, ConfirmRetryDialog.RetryListener {

    private Handler handler;

    @Override
    public void onAllBlocksCleared() {
        setResult(RESULT_OK);
        // RESULT_OK tells the launching activity the test passed.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_touch_screen);
        ScreenTouchView touchView = findViewById(ViewIds.touchView);
        touchView.setListener(this);
    }

    private void scheduleContinueDialog() {
        // 120000 ms is two minutes; each call posts a fresh single-shot callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dialog when the activity is already closing.
                if (!isFinishing()) {
                    try {
                        ConfirmRetryDialog.newInstance(getString(StringIds.continue_dialog_touch_title), getString(StringIds.continue_dialog_touch_msg))
                                .show(getSupportFragmentManager(), "continue_test");
                    } catch (IllegalStateException exception) {
                        // state already saved, dialog cannot be shown
                    }
                }
            }
        }, 120000L);
    }

    @Override
    public void onNegativeClicked() {

        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPositiveClicked() {

        scheduleContinueDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler = new Handler();
        scheduleContinueDialog();
    }

    @Override
    protected void onStop() {
        if (handler != null) {
            // Passing null removes every pending callback, so no dialog appears after the activity
            // stops.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onStop();
    }
}
