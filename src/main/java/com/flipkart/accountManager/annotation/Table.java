/*
 * Marks a model class as a table; name is the SQL table name, and includeFields lets the builders
 * collect this class's columns.
 */
package com.flipkart.accountManager.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Table {
    boolean includeFields() default false;

    String name() default "";
}
