/*
 * Drives the proximity sensor test screen from the sub-states that the TestManager reports for the
 * selected test. A ProximityWaitState is subscribed while the fragment is visible and unsubscribed
 * on stop or when the test ends. A ProximityResultState posts a retry dialog whose buttons
 * continue that state with true or false. The skip button fails the current test, and completion
 * is forwarded to the listener.
 */
package com.flipkart.dallanex.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;
import com.flipkart.dallanex.tests.proximity.states.ProximityResultState;
import com.flipkart.dallanex.tests.proximity.states.ProximityWaitState;

import app.dialog.ConfirmRetryDialog;
import app.hardware.LayoutIds;
import app.hardware.ViewIds;
import app.hardware2.TestOutcome;

public class ProximityTestFragment extends HardwareTestFragment
    implements ConfirmRetryDialog.RetryListener {

  private State2 currentSubState;
  private ProximityWaitState proximityState;
  private HardwareTest currentTest;
  private Handler handler;
  /**
   * Shows the dialog only while the fragment is resumed; targeting this fragment routes the
   * dialog's buttons to onPositiveClicked and onNegativeClicked.
   */
  private Runnable retryPrompt = new Runnable() {
    @Override
    public void run() {
      if (isResumed()) {
        ConfirmRetryDialog dialog = ConfirmRetryDialog.newInstance("Struggling with this test?",
            "We noticed that this test is taking more time, do you want us to consider this test" +
                " as failed or do you want to retry ?");
        dialog.setTargetFragment(ProximityTestFragment.this, 0);
        dialog.show(getChildFragmentManager(), "ContinueDialog");
      }
    }
  };

  public static ProximityTestFragment newInstance() {
    return new ProximityTestFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.content_fk_proximity, container, false);

    final TextView skipButton = (TextView) view.findViewById(ViewIds.txtSkipTest);

    skipButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (currentTest != null) {
          // Made unclickable before failing, so a second tap cannot fail the test again.
          skipButton.setClickable(false);
          currentTest.testFailed("SKIPPED");
        }
      }
    });
    return view;
  }

  @Override
  public void onNegativeClicked() {
    // Dialog answers are ignored unless the test is still in its result state.
    if (currentSubState instanceof ProximityResultState) {
      ((ProximityResultState) currentSubState).continueTest(false);
    }
  }

  @Override
  public void onPositiveClicked() {
    if (currentSubState instanceof ProximityResultState) {
      ((ProximityResultState) currentSubState).continueTest(true);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }


  @Override
  public void onStop() {
    super.onStop();
    if (proximityState != null) {
      proximityState.unsubscribe();
    }

  }


  @Override
  public void onSubStatePreExecute(State2 subState) {
    currentSubState = subState;
    // Subscribes only when visible, but the state is kept either way so onStop and onTestFinished
    // can unsubscribe it.
    if (subState instanceof ProximityWaitState) {
      proximityState = (ProximityWaitState) subState;
      if (isVisible()) {
        proximityState.subscribe();
      }
    } else if (subState instanceof ProximityResultState) {
      // Uses the main looper, so the dialog is shown on the UI thread whichever thread reports the
      // sub-state.
      handler = new Handler(Looper.getMainLooper());
      handler.post(retryPrompt);
    }
  }

  @Override
  public void onSubStateFinished(State2 subState) {

  }

  @Override
  public void onTestFinished(TestManager tm, HardwareTest test, TestOutcome outcome) {
    currentTest = null;
    if (proximityState != null) {
      proximityState.unsubscribe();
    }
    if (handler != null) {
      // Drops a retry prompt that is still pending, so no dialog appears after the test has ended.
      handler.removeCallbacksAndMessages(null);
    }
    listener.onTestFinished(test, outcome);
  }

  @Override
  public void onTestSelected(TestManager tm, HardwareTest test) {
    // Remembered for the skip button, then the test is started right away.
    currentTest = test;
    tm.startTest();
  }

  @Override
  protected String getHardwareName() {
    return "PROXIMITY_SENSOR";
  }
}
