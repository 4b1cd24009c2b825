/*
 * Marks model fields as table columns, read by reflection at runtime; GenericQueryBuilder turns
 * the name and constraint flags into CREATE, ALTER and INDEX statements.
 */
package com.flipkart.accountManager.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Column {
    boolean isHashField() default false;

    boolean isRequired() default false;

    boolean isUnique() default false;

    // GenericQueryBuilder joins every column with this flag into one table-level UNIQUE (a,b)
    // clause.
    boolean isUniqueInCombination() default false;

    boolean isPrimary() default false;

    boolean isAutoIncrement() default false;

    String name() default "";

    String mimeType() default "";

    boolean notifyIfChanged() default false;

    boolean isIndexed() default false;
}
