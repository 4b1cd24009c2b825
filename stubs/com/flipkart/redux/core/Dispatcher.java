// Stand-in for the maker's redux library (com.flipkart.redux.core.Dispatcher).
package com.flipkart.redux.core;

public interface Dispatcher<A extends Action> {
    void dispatch(A action);
}
