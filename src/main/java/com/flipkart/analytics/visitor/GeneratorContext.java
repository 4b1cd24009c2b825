package com.flipkart.analytics.visitor;

import java.util.Calendar;

/**
 * What a generator may use to make a visitor id: the current time.
 */
public class GeneratorContext {
    public Calendar getDateTimeManager() {
        return Calendar.getInstance();
    }
}
