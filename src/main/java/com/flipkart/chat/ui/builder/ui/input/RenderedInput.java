package com.flipkart.chat.ui.builder.ui.input;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used for annotating classes which extends
 * {@link Input} and can be adapted to UI
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RenderedInput {

    /**
     * Generators that render the annotated input. StringInput lists one.
     */
    Class<? extends ViewGenerator>[] generator();

    /**
     * View type constants from ViewGenerator.
     */
    int[] type();

}
