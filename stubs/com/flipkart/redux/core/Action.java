// Stand-in for the maker's redux library (com.flipkart.redux.core.Action): an action has a type.
package com.flipkart.redux.core;

public interface Action {
    String getType();
}
