/*
 * Runs the speaker test screen, switching its layout as the TestManager reports SpeakerStartState,
 * SpeakerPlayState and SpeakerRetryState. The start state shows the instructions and a start
 * button, the play state shows the readout text and hides the button, and the retry state shows
 * eight option buttons and a retry button. Option taps pass their number to the retry state, and
 * the start/retry button either continues the start state or resets the test. View changes go
 * through showStateOnMainThread, so sub-states reported from another thread are applied on the
 * main thread.
 */
package com.flipkart.dallanex.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

import app.hardware.DrawableIds;
import app.hardware.LayoutIds;
import app.hardware.StringIds;
import app.hardware.ViewIds;
import app.hardware2.TestOutcome;
import speaker.SpeakerPlayState;
import speaker.SpeakerRetryState;
import speaker.SpeakerStartState;

public class SpeakerTestFragment extends HardwareTestFragment {

  private TextView featureMessageView;
  private TextView startRetryButton;
  private TextView option1View;
  private TextView option2View;
  private TextView option3View;
  private TextView option4View;
  private TextView option5View;
  private TextView option6View;
  private TextView option7View;
  private TextView option8View;
  private LinearLayout inputModeLayout;
  private ImageView hardwareImage;
  /**
   * Instruction area that is shown in the start state and hidden in the retry state.
   */
  private View initialView;

  private State2 currentSubState;
  private HardwareTest currentTest;
  private Handler handler;

  /**
   * Restores the unselected look and clears the tag, which makes the option tappable again; does
   * nothing without a context.
   */
  private void resetOption(TextView textView) {
    if (getContext() != null) {
      textView.setBackground(getContext().getResources().getDrawable(DrawableIds.rect_background));
      textView.setTextColor(Color.BLACK);
      textView.setTag(null);
    }
  }

  /**
   * The tag marks a selected option: the first tap colours it and passes its number (1 to 8) to
   * the retry state, and later taps do nothing until resetOption clears the tag. A tap still marks
   * the option when the test is not in the retry state.
   */
  private void setOptionClickListener(final TextView textView, final int option) {
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (textView.getTag() == null) {
          textView.setBackgroundColor(Color.BLUE);
          textView.setTag(true);
          textView.setTextColor(Color.WHITE);
          if (currentSubState instanceof SpeakerRetryState) {
            ((SpeakerRetryState) currentSubState).continueTest(option);
          }
        }
      }
    });
  }

  // 0: start, 1: readout, 2: retry
  private void showState(int state) {

    // Any other number leaves the screen unchanged.
    switch (state) {
      case 1:
        showReadoutState();
        break;
      case 0:
        showStartState();
        break;
      case 2:
        showRetryState();
        break;
    }
  }

  /**
   * Every entry to the retry state clears all eight options so they can be chosen again, and shows
   * retry in place of start.
   */
  private void showRetryState() {
    startRetryButton.setVisibility(View.VISIBLE);
    resetOption(option1View);
    resetOption(option2View);
    resetOption(option3View);
    resetOption(option4View);
    resetOption(option5View);
    resetOption(option6View);
    resetOption(option7View);
    resetOption(option8View);
    inputModeLayout.setVisibility(View.VISIBLE);
    startRetryButton.setText(StringIds.retry);
    hardwareImage.setVisibility(View.GONE);
    initialView.setVisibility(View.GONE);
  }

  private void showStartState() {
    startRetryButton.setVisibility(View.VISIBLE);
    featureMessageView.setText(getResources().getString(StringIds.speaker_instruction));
    startRetryButton.setText(StringIds.start);
    initialView.setVisibility(View.VISIBLE);
    inputModeLayout.setVisibility(View.GONE);
    hardwareImage.setVisibility(View.VISIBLE);
  }

  private void showReadoutState() {
    featureMessageView.setText(StringIds.speaker_text_readout);
    // Only the message and the button change; the other views keep the visibility the start state
    // gave them.
    startRetryButton.setVisibility(View.GONE);
  }

  private void showStateOnMainThread(final int state) {
    // Runs directly on the main thread; otherwise it posts to handler, which uses the main looper.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      showState(state);
    } else {
      handler.post(new Runnable() {
        @Override
        public void run() {
          showState(state);
        }
      });
    }
  }

  public static SpeakerTestFragment newInstance() {
    return new SpeakerTestFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Created here on the UI thread, so it is bound to the main looper that showStateOnMainThread
    // posts to.
    handler = new Handler();
    View view = inflater.inflate(LayoutIds.content_fk_speaker, container, false);
    final TextView skipButton = (TextView) view.findViewById(ViewIds.txtSkipTest);
    featureMessageView = (TextView) view.findViewById(ViewIds.txtFeatureAutoTestMsg);
    initialView = view.findViewById(ViewIds.initialLayout);
    startRetryButton = (TextView) view.findViewById(ViewIds.txtStartRetry);
    hardwareImage = (ImageView) view.findViewById(ViewIds.imgHardware);
    inputModeLayout = (LinearLayout) view.findViewById(ViewIds.linInputMode);
    skipButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (currentTest != null) {
          skipButton.setClickable(false);
          currentTest.testFailed("SKIPPED");
        }
      }
    });
    startRetryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The same button starts the test in the start state and, in any other state, resets the
        // current test so it runs again.
        if (currentSubState instanceof SpeakerStartState) {
          ((SpeakerStartState) currentSubState).continueTest();
        } else {
          if (currentTest != null) {
            currentTest.reset();
          }
        }
      }
    });
    option1View = (TextView) view.findViewById(ViewIds.txtOption1);
    option2View = (TextView) view.findViewById(ViewIds.txtOption2);
    option3View = (TextView) view.findViewById(ViewIds.txtOption3);
    option4View = (TextView) view.findViewById(ViewIds.txtOption4);
    option5View = (TextView) view.findViewById(ViewIds.txtOption5);
    option6View = (TextView) view.findViewById(ViewIds.txtOption6);
    option7View = (TextView) view.findViewById(ViewIds.txtOption7);
    option8View = (TextView) view.findViewById(ViewIds.txtOption8);
    setOptionClickListener(option1View, 1);
    setOptionClickListener(option2View, 2);
    setOptionClickListener(option3View, 3);
    setOptionClickListener(option4View, 4);
    setOptionClickListener(option5View, 5);
    setOptionClickListener(option6View, 6);
    setOptionClickListener(option7View, 7);
    setOptionClickListener(option8View, 8);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
  }


  @Override
  public void onStop() {
    // Stops playback when the screen is left during the readout.
    if (currentSubState instanceof SpeakerPlayState) {
      ((SpeakerPlayState) currentSubState).stop();
    }
    super.onStop();
  }


  @Override
  public void onSubStatePreExecute(State2 subState) {
    currentSubState = subState;
    // The sub-state is recorded even when hidden, so the button handlers act on it, but the views
    // are not changed.
    if (!isVisible()) {
      return;
    }
    if (subState instanceof SpeakerStartState) {
      showStateOnMainThread(0);
    } else if (subState instanceof SpeakerPlayState) {
      showStateOnMainThread(1);
    } else if (subState instanceof SpeakerRetryState) {
      showStateOnMainThread(2);
    }
  }

  @Override
  public void onSubStateFinished(State2 subState) {

  }

  @Override
  public void onTestFinished(TestManager tm, HardwareTest test, TestOutcome outcome) {
    listener.onTestFinished(test, outcome);
  }

  @Override
  public void onTestSelected(TestManager tm, HardwareTest test) {
    // Kept for the skip and retry buttons before the test is started.
    this.currentTest = test;
    tm.startTest();
  }

  @Override
  protected String getHardwareName() {
    return "SPEAKER";
  }
}
