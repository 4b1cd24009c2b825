/*
 * Passes the given view class and type factory straight to its superclass and registers no
 * attribute handlers of its own.
 */
package com.flipkart.shopsy.proteus.parser;

import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.tutoriallibrary.view.TutorialAnchorContainer;

public class TutorialAnchorContainerParser extends f<TutorialAnchorContainer> {

    public TutorialAnchorContainerParser(Class viewClazz, d<TutorialAnchorContainer> typeFactory) {
        super(viewClazz, typeFactory);
    }
}
