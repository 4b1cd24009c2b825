package com.flipkart.argos.gabby.v2;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HandlerContext {

    private static final Logger LOGGER = LoggerFactory.getLogger(HandlerContext.class);
    /**
     * Returned as is: handlers are registered by adding to this list, and list order is call
     * order.
     */
    private List<Handler> handlers = new ArrayList<>();

    // Handler chain processing as per order in which they were added
    public List<Handler> getHandlers() {
        return handlers;
    }

}
