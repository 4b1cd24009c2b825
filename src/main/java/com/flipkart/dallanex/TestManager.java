/*
 * Drives a list of hardware tests in sequence and reports progress to listeners. A caller uses
 * start() to announce the test at currentIndex through onTestSelected, then startTest() to run it
 * with this manager passed in. The test reports back through onTestFinished, which stores a
 * result, advances currentIndex and notifies listeners, after which start() can be called again
 * for the next test. currentIndex, testState and results are shared across these calls, and
 * hasFinished() becomes true once there is one result per test.
 */
package com.flipkart.dallanex;

import app.hardware.TestFactory;

import listeners.HardwareTestListener;

import app.hardware2.HardwareTestResult;

import app.hardware2.TestOutcome;

import android.content.Context;
import android.text.TextUtils;

import com.flipkart.dallanex.tests.HardwareTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the hardware tests one after another and notifies the registered listeners.
 */
public class TestManager {
    /**
     * Backed by a ConcurrentHashMap, so listeners can be added or removed while a notification
     * loop iterates, without ConcurrentModificationException.
     */
    private final Set<HardwareTestListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<HardwareTestListener, Boolean>());
    private Context context;
    private ArrayList<HardwareTestResult> results=new ArrayList<>();
    private int currentIndex;
    private TestState testState;
    private List<HardwareTest> tests;

    public TestManager(Context context, List<HardwareTest> tests) {
        this.context = context;
        this.tests = tests;
        currentIndex=0;
        testState = TestState.WAITING;
    }

    public TestManager(Context context) {
        this.context = context;
        currentIndex=0;
        testState = TestState.WAITING;
        tests = new ArrayList<>();
    }

    public void addListener(HardwareTestListener listener) {

        listeners.add(listener);
    }

    public Context getContext() {
        return context;
    }

    public HardwareTest getCurrentTest() {
        // Returns null once every test has been passed, e.g. index 3 in a list of 3.
        return currentIndex<tests.size()?tests.get(currentIndex):null;
    }

    public ArrayList<HardwareTestResult> getResult() {
        return results;
    }

    /**
     * Linear search returning the first non-null test whose getHardware() equals the name; a null
     * or empty name always yields null.
     */
    public HardwareTest getTest(String hardware) {
        for (HardwareTest test : tests) {
            if(test!=null && !TextUtils.isEmpty(hardware) && hardware.equals(test.getHardware())) {
                return test;
            }
        }
        return null;
    }

    public TestState getTestState() {
        return testState;
    }

    public List<HardwareTest> getTests() {
        return tests;
    }

    public boolean hasFinished(){
        // Compares counts only, e.g. 2 results for 3 tests gives false.
        return results.size()==tests.size();
    }

    public void onTestFinished(HardwareTest test, TestOutcome outcome) {
        testState = TestState.FINISHED;
        results.add(new HardwareTestResult(test.getHardware(), outcome, test.getResultData()));
        currentIndex++;
        for (HardwareTestListener listener : listeners) {
            listener.onHardwareTestFinished(this, test, outcome);
        }
    }

    public void onTestSelected(HardwareTest test) {
        testState = TestState.WAITING;
        for (HardwareTestListener l : listeners) {
            l.onHardwareTestSelected(this, test);
        }
    }

    public void removeListener(HardwareTestListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only the list is replaced; currentIndex and results keep their values.
     */
    public void setTests(List<String> hardwareNames) {
        tests = TestFactory.getTestList(hardwareNames);
    }

    public void start() {
        // With no test left, the run ends without notifying listeners.
        if(currentIndex<tests.size()) {
            onTestSelected(tests.get(currentIndex));
        } else {
            onAllTestsDone();
        }
    }

    public boolean startTest() {
        if(currentIndex<tests.size()) {
            HardwareTest test = tests.get(currentIndex);
            testState = TestState.STARTED;
            prepareTest(test);
            // The test is expected to call onTestFinished on this manager when done; false is
            // returned when the index is already past the list.
            test.start(this);
            return true;
        } else {
            return false;
        }
    }

    private void onAllTestsDone() {
    }

    /**
     * State of the current test.
     */
    public enum TestState {
        WAITING, STARTED, FINISHED
    }

    private void prepareTest(HardwareTest test) {}
}
