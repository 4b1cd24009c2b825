/*
 * Declares a method-only annotation, retained at run time so reflection can read it, whose one
 * value is a ViewModel subclass.
 */
package com.flipkart.ultra.container.v2.di.key;

import androidx.lifecycle.ViewModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ViewModelKey {
    Class<? extends ViewModel> value();
}
