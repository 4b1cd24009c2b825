/*
 * Forwards a TextView subclass and its type factory unchanged to the superclass, adding no
 * attribute handlers.
 */
package com.flipkart.shopsy.proteus.parser;

import android.widget.TextView;

import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;

public class WrappableTextViewParser<T extends TextView> extends f<T> {

    public WrappableTextViewParser(Class<? extends TextView> viewClass, d<T> typeFactory) {
        super(viewClass, typeFactory);
    }

}
