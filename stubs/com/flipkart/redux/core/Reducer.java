// Stand-in for the maker's redux library (com.flipkart.redux.core.Reducer).
package com.flipkart.redux.core;

public interface Reducer<S extends State, A extends Action> {
    S reduce(S state, A action);
}
