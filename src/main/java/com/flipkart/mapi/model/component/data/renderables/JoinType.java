/*
 * Two-valued choice between AND and OR joining, with no extra state.
 */
package com.flipkart.mapi.model.component.data.renderables;

public enum JoinType {
    AND,
    OR
}
