/*
 * Waits for either a changed proximity reading or a timeout. handle only stores the test context,
 * and subscribe then starts the analyzer and a 30-second timer on the main looper. A changed
 * reading passes the test, while the timer moves it to ProximityResultState. unsubscribe detaches
 * both.
 */
package com.flipkart.dallanex.tests.proximity.states;

import android.os.Handler;
import android.os.Looper;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;
import com.flipkart.dallanex.tests.proximity.helper.ProximityAnalyzer;

public class ProximityWaitState implements State2, ProximityAnalyzer.ProximityListener {

    private ProximityAnalyzer analyzer;
    private HardwareTest testContext;

    public ProximityWaitState(ProximityAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public void handle(HardwareTest testContext) {
        this.testContext = testContext;
    }

    @Override
    public void onProximityValueChanged() {
        if (testContext != null) {
            testContext.testPassed();
        }
    }
    private Handler handler;

    public void subscribe() {
        if (analyzer != null) {
            analyzer.subscribe(this);
        }
        // The null check keeps repeated subscribe calls from posting a second timeout.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(timeoutRunnable, 30000);
        }

    }

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (testContext != null) {
                testContext.execute(new ProximityResultState());
            }
        }
    };

    public void unsubscribe() {
        if (analyzer != null) {
            analyzer.unsubscribe();
        }
        if(handler!=null) {
            // Removing the runnable cancels a pending timeout, and clearing handler lets a later
            // subscribe post a fresh one.
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
    }
}
