/*
 * Base fragment for test screens that finds the receiver of test status when it is attached,
 * trying the host activity first and then the parent fragment, and drops it when it is detached.
 * Subclasses supply the test and sub-state callbacks.
 */
package com.flipkart.dallanex.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import listeners.FragmentTestStatus;
import listeners.HardwareTestListener;
import app.hardware2.TestOutcome;
import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.StateListener;
import com.flipkart.dallanex.tests.State2;

public abstract class BaseTestFragment extends Fragment implements HardwareTestListener, StateListener {
    /**
     * Null before onAttach and after onDetach, so code that may run outside that window checks it
     * first.
     */
    protected FragmentTestStatus listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity and the parent fragment both qualify, the activity is used. If neither
        // does, attaching fails with an exception.
        if (context instanceof FragmentTestStatus) {
            listener = (FragmentTestStatus) context;
        } else if (getParentFragment() instanceof FragmentTestStatus) {
            listener = (FragmentTestStatus) getParentFragment();
        } else {
            throw new RuntimeException("Activity must implement FragmentTestStatus");
        }
    }

    @Override
    public abstract void onHardwareTestFinished(TestManager testManager, HardwareTest test, TestOutcome testOutcome);

    @Override
    public abstract void onHardwareTestSelected(TestManager testManager, HardwareTest test);

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches the old host after detach.
        listener = null;
    }

    @Override
    public abstract void onSubStatePreExecute(State2 subState);

    @Override
    public abstract void onSubStateFinished(State2 subState);
}
