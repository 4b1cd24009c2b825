/*
 * Adds no handlers of its own; DotLineView types get only the attribute handling inherited from
 * WrappableParser.
 */
package com.flipkart.shopsy.proteus.parser;

import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.shopsy.customviews.DotLineView;

public class DotLineViewParser<T extends DotLineView> extends WrappableParser<T> {
    public DotLineViewParser(Class possibleClass, Parser<T> generator) {
        super(possibleClass, generator);
    }
}
