// Stand-in for the maker's redux library (com.flipkart.redux.core.State): a state copies another's fields.
package com.flipkart.redux.core;

public interface State<S> {
    void sync(S other);
}
