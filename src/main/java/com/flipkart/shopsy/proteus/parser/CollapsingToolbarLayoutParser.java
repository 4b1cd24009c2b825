/*
 * Registers no handlers of its own; it only ties CollapsingToolbarLayout types to WrappableParser,
 * so they get the inherited attribute handling.
 */
package com.flipkart.shopsy.proteus.parser;

import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingToolbarLayoutParser<T extends CollapsingToolbarLayout> extends WrappableParser<T> {
    public CollapsingToolbarLayoutParser(Class<? extends T> possibleClass, Parser<T> generator) {
        super(possibleClass, generator);
    }
}
