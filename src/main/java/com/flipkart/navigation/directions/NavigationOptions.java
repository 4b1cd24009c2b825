package com.flipkart.navigation.directions;

/**
 * How a navigation is carried out; a primary navigation replaces what the host shows.
 */
public class NavigationOptions {
    private boolean primaryNavigation = true;

    public boolean isPrimaryNavigation() {
        return primaryNavigation;
    }

    public static class Builder {
        private final NavigationOptions options = new NavigationOptions();

        public Builder setPrimaryNavigation(boolean primaryNavigation) {
            options.primaryNavigation = primaryNavigation;
            return this;
        }

        public NavigationOptions build() {
            return options;
        }
    }
}
