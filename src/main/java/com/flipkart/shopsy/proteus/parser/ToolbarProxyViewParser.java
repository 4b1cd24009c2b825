/*
 * Adds no handlers of its own, so a proxy toolbar view gets only the base parser's attribute
 * handling for the given class.
 */
package com.flipkart.shopsy.proteus.parser;

import com.flipkart.layoutengine.c.ParserFactory;
import com.flipkart.layoutengine.c.BaseViewParser;
import com.flipkart.shopsy.wike.customviews.ToolbarProxyView;

public class ToolbarProxyViewParser<T extends ToolbarProxyView> extends BaseViewParser<T>  {

    public ToolbarProxyViewParser(Class<? extends T> classType, ParserFactory<T> parserFactory) {
        super(classType, parserFactory);
    }
}
