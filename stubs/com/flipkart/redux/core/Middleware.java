// Stand-in for the maker's redux library (com.flipkart.redux.core.Middleware): sees each action and passes it on through next.
package com.flipkart.redux.core;

public interface Middleware<S extends State, A extends Action> {
    void dispatch(A action, Store<S, A> store, Dispatcher<A> next);
}
