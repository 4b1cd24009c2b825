// Stand-in for the maker's redux library (com.flipkart.redux.core.ReduxStore): dispatches each action through
// the middlewares in order, then the reducer, and notifies the subscribers of the new state.
package com.flipkart.redux.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReduxStore<S extends State, A extends Action> implements Store<S, A> {
    public interface StateUpdateCallback<S> {
        void notifyStateUpdate(S state);
    }

    private final Reducer<S, A> reducer;
    private final Middleware<S, A>[] middlewares;
    private final List<StateUpdateCallback<S>> subscribers = new CopyOnWriteArrayList<>();
    private volatile S state;

    @SafeVarargs
    public ReduxStore(S initialState, Reducer<S, A> reducer, Middleware<S, A>... middlewares) {
        this.state = initialState;
        this.reducer = reducer;
        this.middlewares = middlewares;
    }

    @Override
    public S getState() {
        return state;
    }

    @Override
    public void dispatch(A action) {
        dispatchFrom(0, action);
    }

    private void dispatchFrom(final int index, A action) {
        if (index < middlewares.length) {
            middlewares[index].dispatch(action, this, next -> dispatchFrom(index + 1, next));
            return;
        }
        S newState;
        synchronized (this) {
            newState = reducer.reduce(state, action);
            state = newState;
        }
        for (StateUpdateCallback<S> subscriber : subscribers) subscriber.notifyStateUpdate(newState);
    }

    public void subscribe(StateUpdateCallback<S> callback) {
        subscribers.add(callback);
    }

    public void unsubscribe(StateUpdateCallback<S> callback) {
        subscribers.remove(callback);
    }
}
