/*
 * Source-only constants naming the two Ultra view kinds: React Native and web.
 */
package com.flipkart.ultra.container.v2.engine.views.types;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UltraViewTypes {

    String REACT_NATIVE = "REACT_NATIVE";
    String WEB_VIEW = "WEB";
}
