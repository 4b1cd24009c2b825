package com.flipkart.navigation.directions;

/**
 * Navigation arguments that open a screen for a result, delivered back under the request code.
 */
public interface ResultableNavArgs extends NavArgs {
    int getRequestCode();
}
