package com.flipkart.ultra.container.v2.engine.views.provider;

import com.flipkart.ultra.container.v2.engine.UltraRenderEngine;
import com.flipkart.ultra.container.v2.engine.views.UltraView;

/**
 * Implementations read every input from the builder's fields, which must be populated before the
 * call.
 */
public interface UltraViewProvider {

    /*
     * Throws exception if UltraView can not be created.
     */
    UltraView getUltraView(UltraRenderEngine.Builder builder) throws IllegalStateException;
}
