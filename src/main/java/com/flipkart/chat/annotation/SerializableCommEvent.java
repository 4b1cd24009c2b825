/*
 * A type-level annotation kept at runtime, so reflection can read its one required string value
 * from annotated classes.
 */
package com.flipkart.chat.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE})
public @interface SerializableCommEvent {
     String value();
}
