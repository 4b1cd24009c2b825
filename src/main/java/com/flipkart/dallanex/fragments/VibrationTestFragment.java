/*
 * Runs the vibration test screen and routes user actions into the test's current sub-state. The
 * test manager reports each sub-state through onSubStatePreExecute. That method records the state
 * and then does one of two things: it switches the layout between a pre-test panel and a
 * four-option input panel, or it asks for the vibrate permission. Later taps and the permission
 * reply are sent back to whichever state was recorded. onTestSelected must run first, because it
 * sets currentTest and starts the manager. When the test finishes, the fragment removes itself
 * from the manager and the test, then forwards the outcome to its listener.
 */
package com.flipkart.dallanex.fragments;

import android.Manifest;
import android.animation.Animator;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hardware.LayoutIds;
import app.hardware.StringIds;
import app.hardware.ViewIds;
import app.hardware2.TestOutcome;

import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;
import com.flipkart.dallanex.tests.vibration.states.VibrationPermissionDeniedState;
import com.flipkart.dallanex.tests.vibration.states.VibrationHardwareCheckState;
import com.flipkart.dallanex.tests.vibration.states.VibrationResultState;
import com.flipkart.dallanex.tests.vibration.states.VibrationStartState;
import com.flipkart.dallanex.tests.vibration.states.VibrationSuccessState;

public class VibrationTestFragment extends HardwareTestFragment implements Animator.AnimatorListener {

    private View preTestLayout;
    private View inputModeLayout;
    private TextView startRetryText;
    /**
     * Holds the permission-denied state while a permission request is outstanding, so the reply
     * can be delivered to it.
     */
    private VibrationPermissionDeniedState pendingPermissionState;
    private State2 currentState;
    private HardwareTest currentTest;

    public VibrationTestFragment() {
        // Required empty public constructor
    }

    /**
     * With true, the input-mode panel is shown and the button reads "retry". With false, the
     * pre-test panel is shown and the button reads "start test". The button is made visible in
     * both cases, so a later state change shows it again after the success tap hides it.
     */
    private void showRetryState(boolean show) {
        startRetryText.setVisibility(View.VISIBLE);
        if (show) {
            startRetryText.setText(StringIds.retry);
            preTestLayout.setVisibility(View.GONE);
            inputModeLayout.setVisibility(View.VISIBLE);
        } else {
            startRetryText.setText(StringIds.start_test);
            inputModeLayout.setVisibility(View.GONE);
            preTestLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Option taps are ignored unless the current sub-state is a result state. The mode passed is
     * the index of the tapped option, from 1 to 4.
     */
    private void continueVibrationTest(int mode) {
        if(currentState instanceof VibrationResultState){
            ((VibrationResultState)currentState).continueTest(mode);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment VibrationTestFragment.
     */
    public static VibrationTestFragment newInstance() {
        return new VibrationTestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(LayoutIds.vibration_test, container, false);
        TextView skipTest = v.findViewById(ViewIds.txtSkipTest);
        TextView txtOption1 = v.findViewById(ViewIds.txtOption1);
        TextView txtOption2 = v.findViewById(ViewIds.txtOption2);
        TextView txtOption3 = v.findViewById(ViewIds.txtOption3);
        TextView txtOption4 = v.findViewById(ViewIds.txtOption4);
        startRetryText = v.findViewById(ViewIds.txtStartRetry);
        skipTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTest != null) {
                    // Clickability is turned off before the skip is reported, so a second tap
                    // cannot fail the test twice. Nothing here turns it back on. With no test
                    // selected, the tap does nothing.
                    skipTest.setClickable(false);
                    currentTest.testFailed("SKIPPED");
                }
            }
        });
        startRetryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a success state the button confirms the result, continues the test with true
                // and then hides itself. In any other state with an active test, it resets the
                // test.
                if(currentState instanceof VibrationSuccessState){
                    ((VibrationSuccessState)currentState).continueTest(true);
                    startRetryText.setVisibility(View.GONE);
                }else if (currentTest != null) {
                    currentTest.reset();
                }
            }
        });
        txtOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueVibrationTest(1);
            }
        });
        txtOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueVibrationTest(2);
            }
        });
        txtOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueVibrationTest(3);
            }
        });
        txtOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueVibrationTest(4);
            }
        });
        inputModeLayout = v.findViewById(ViewIds.linInputMode);
        preTestLayout = v.findViewById(ViewIds.linPreTest);
        // The input panel starts hidden, so the pre-test panel is what shows until a sub-state
        // switches the layout.
        inputModeLayout.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 265 is the request code sent when the denied state is entered. An empty result array,
        // which happens when the request is interrupted, is ignored and the pending state is kept.
        if (requestCode == 265 && grantResults.length > 0) {
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (pendingPermissionState != null) {
                pendingPermissionState.continueTest(granted);
            }
            // Cleared after delivery, so a later reply with the same code cannot reach a state
            // that has already moved on.
            pendingPermissionState = null;
        }
    }

    /**
     * The animator callbacks do nothing in this fragment.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onSubStatePreExecute(State2 state) {
        // The state is recorded before the visibility check. Taps and permission replies therefore
        // act on the latest state even when the layout is not updated.
        currentState = state;
        if (!isVisible()) {
            return;
        }
        if (state instanceof VibrationHardwareCheckState) {
            showRetryState(false);
        } else if (state instanceof VibrationResultState) {
            showRetryState(true);
        } else if (state instanceof VibrationStartState) {
            // nothing to prepare for the start state
        } else if (state instanceof VibrationPermissionDeniedState) {
            // Stored so that onRequestPermissionsResult can pass the grant result back to this
            // state.
            pendingPermissionState = (VibrationPermissionDeniedState) state;
            if (!isDetached()) {
                requestPermissions(new String[]{Manifest.permission.VIBRATE},
                        265);
            }
        }
    }

    @Override
    public void onSubStateFinished(State2 state) {

    }

    @Override
    public void onTestFinished(TestManager manager, HardwareTest test, TestOutcome outcome) {
        // Clearing the test turns later skip and retry taps into no-ops. Removing both listeners
        // before reporting stops further callbacks from reaching this fragment.
        currentTest = null;
        listener.getTestManager().removeListener(this);
        test.removeListener(this);
        listener.onTestFinished(test, outcome);
    }

    @Override
    protected String getHardwareName() {
        return "VIBRATION";
    }

    @Override
    public void onTestSelected(TestManager manager, HardwareTest test) {
        // The test is recorded before the manager starts, so callbacks fired during the start
        // already see it.
        currentTest = test;
        manager.startTest();
    }
}
