package com.flipkart.navigation.directions.typeargs;

import com.flipkart.navigation.directions.NavArgs;

/**
 * Navigation arguments that name the screen by its registered type instead of by a URI; the
 * screen id tells one opened screen from another (for back navigation and tags).
 */
public interface TypeNavArgs extends NavArgs {
    String getScreenType();

    String getScreenId();
}
