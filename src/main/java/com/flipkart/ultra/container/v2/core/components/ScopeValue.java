package com.flipkart.ultra.container.v2.core.components;

/**
 * The user's data behind a scope (name, email, phone ...), as held by the server or typed in the
 * editor form.
 */
public interface ScopeValue {
    boolean isEmpty();

    boolean isVerified();
}
