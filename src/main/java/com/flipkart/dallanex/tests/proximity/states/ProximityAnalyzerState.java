/*
 * Creates a ProximityAnalyzer for the test's context and moves the test into ProximityWaitState
 * with it, without subscribing the analyzer here.
 */
package com.flipkart.dallanex.tests.proximity.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;
import com.flipkart.dallanex.tests.proximity.helper.ProximityAnalyzer;

public class ProximityAnalyzerState implements State2{
    @Override
    public void handle(HardwareTest testContext) {
        testContext.execute(new ProximityWaitState(new ProximityAnalyzer(testContext.getContext())));
    }
}
