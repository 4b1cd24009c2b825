/*
 * Runs a Redux action through an ordered list of middlewares and finally into the app dispatcher.
 * The constructor links the middlewares in array order and ends the list with a link that calls
 * appDispatcher.dispatch. A null array leaves only that terminal link. Each middleware receives a
 * next callback that hands the action, possibly changed, to the following link. A middleware that
 * never calls next stops the action there.
 */
package app.redux.dispatch;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.Dispatcher;
import com.flipkart.redux.core.Middleware;
import com.flipkart.redux.core.State;
import com.flipkart.redux.core.Store;

public class MiddlewareChain<S extends State, A extends Action> {

    private Link<Middleware<S, A>> chain;
    private Middleware<S, A>[] middlewares;


    public MiddlewareChain(Dispatcher<A> appDispatcher, Middleware<S, A>[] middlewares) {
        this.middlewares = middlewares;
        Link<Middleware<S, A>> actionBusLink = createTerminalLink(appDispatcher);
        if (middlewares != null) {
            chain = buildChain(middlewares, 0, actionBusLink);
        } else {
            chain = actionBusLink;
        }
    }

    /**
     * Builds from the end. For [m0, m1] it returns m0, then m1, then the terminal link, so the
     * recursion depth equals the number of middlewares.
     */
    private Link<Middleware<S, A>> buildChain(Middleware<S, A>[] middlewares, int index, Link<Middleware<S, A>> actionBusLink) {
        if (index == middlewares.length) {
            return actionBusLink;
        }
        Link next = buildChain(middlewares, index + 1, actionBusLink);
        return new Link<>(middlewares[index], next);
    }

    private void dispatchThrough(Link<Middleware<S, A>> chain, Store<S, A> store, A action) {
        chain.value.dispatch(action, store,
                dispatchedAction -> continueDispatch(chain, store, dispatchedAction));
    }

    /**
     * The terminal link has no next, so calling next from it does nothing.
     */
    private void continueDispatch(Link chain, Store store, Action action) {
        if (chain.next != null) {
            dispatchThrough(chain.next, store, (A) action);
        }
    }

    private Link<Middleware<S, A>> createTerminalLink(Dispatcher<A> appDispatcher) {
        // The terminal middleware ignores store and next and only forwards the action.
        return new Link<>((action, store, next) -> appDispatcher.dispatch(action), null);
    }

    public Middleware<S, A>[] getMiddleware() {
        return middlewares;
    }

    public void handleDispatch(Store<S, A> store, A action) {
        dispatchThrough(chain, store, action);
    }

    private static class Link<E> {
        E value;
        Link<E> next;

        Link(E value, Link<E> next) {
            this.value = value;
            this.next = next;
        }
    }
}
