/*
 * Terminal state that passes the test as soon as it is entered.
 */
package com.flipkart.dallanex.tests.location.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

public class GpsPassedState implements State2 {

    @Override
    public void handle(HardwareTest test) {
        test.testPassed();
    }

}
