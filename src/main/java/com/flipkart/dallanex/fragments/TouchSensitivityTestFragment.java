/*
 * Runs the touch sensitivity test by launching TouchScreenActivity for a result and turning that
 * result into a pass or a fail. When a TouchResultState has been seen, the result continues it;
 * otherwise the result is sent to DallanexService. A skip button fails the current test, and
 * completion is passed on to the listener.
 */
package com.flipkart.dallanex.fragments;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.activity.TouchScreenActivity;
import com.flipkart.dallanex.service.DallanexService;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;
import com.flipkart.dallanex.tests.screen.states.TouchResultState;

import app.hardware.LayoutIds;
import app.hardware.ViewIds;
import app.hardware2.TestOutcome;

public class TouchSensitivityTestFragment extends HardwareTestFragment {

  private HardwareTest currentTest;
  private State2 currentSubState;

  /**
   * Ignored unless the test is in its result state, so a result that arrives in any other
   * sub-state is dropped.
   */
  private void continueTouchTest(boolean wasSuccessful) {
    if (currentSubState instanceof TouchResultState) {
      ((TouchResultState) currentSubState).continueTest(wasSuccessful);
    }
  }

  public static TouchSensitivityTestFragment newInstance() {
    return new TouchSensitivityTestFragment();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Matches the request code used by the start button; results for other request codes are
    // ignored.
    if (728 == requestCode) {
      // No sub-state has reached this instance, so the outcome goes to DallanexService as
      // hardware_type and test_status extras instead of being dropped.
      if (currentSubState == null) {
        if (getContext() != null) {
          Intent i = new Intent(getContext(), DallanexService.class);
          i.putExtra("hardware_type", "TOUCH_SENSITIVITY");
          // RESULT_OK counts as a pass; any other code, including a cancelled activity, counts as
          // a fail.
          i.putExtra("test_status", resultCode == RESULT_OK);
          getContext().startService(i);
        }
      } else {
        continueTouchTest(resultCode == RESULT_OK);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.content_fk_touch, container, false);
    final View startButton = view.findViewById(ViewIds.txtStart);
    final View skipButton = view.findViewById(ViewIds.txtSkipTest);

    startButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getContext() != null) {
          Intent i = new Intent(getContext(), TouchScreenActivity.class);
          // Launched with the request code that onActivityResult checks for.
          startActivityForResult(i, 728);
        }
      }
    });
    skipButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (currentTest != null) {
          // Made unclickable first, so repeated taps cannot fail the test again.
          skipButton.setClickable(false);
          currentTest.testFailed("SKIPPED");
        }
      }
    });
    return view;
  }

  @Override
  public void onSubStateFinished(State2 subState) {

  }

  @Override
  public void onSubStatePreExecute(State2 subState) {
    // Only records the sub-state; the screen does not change with it.
    currentSubState = subState;
  }

  @Override
  protected void onTestFinished(TestManager tm, HardwareTest test, TestOutcome outcome) {
    currentTest = null;
    listener.onTestFinished(test, outcome);
  }

  @Override
  protected void onTestSelected(TestManager tm, HardwareTest test) {
    currentTest = test;
    tm.startTest();
  }

  @Override
  protected String getHardwareName() {
    return "TOUCH_SENSITIVITY";
  }
}
