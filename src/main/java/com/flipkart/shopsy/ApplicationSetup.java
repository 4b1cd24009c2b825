/*
 * Builds an ApplicationSetup for an Application through chained calls: newBuilder returns a
 * Builder, each enable method returns that same Builder so the toggles can be chained, and build
 * hands the Builder and the Application to the private constructor.
 */
package com.flipkart.shopsy;

import android.app.Application;

public class ApplicationSetup {

    public static Builder newBuilder() {
        return new Builder();
    }

    private ApplicationSetup(Builder builder, Application app) { }

    public static class Builder {

        public ApplicationSetup build(Application app) {
            return new ApplicationSetup(this, app);
        }

        public Builder enableStrictMode(boolean enable) {
            return this;
        }

        public Builder enableStetho(boolean enable) {
            return this;
        }

        public Builder enableFPS(boolean enable) {
            return this;
        }

        public Builder enableCrashReporting(boolean enable) {
            return this;
        }
    }
}
