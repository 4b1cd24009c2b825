// Stand-in for the maker's redux library (com.flipkart.redux.core.Store).
package com.flipkart.redux.core;

public interface Store<S extends State, A extends Action> {
    S getState();

    void dispatch(A action);
}
