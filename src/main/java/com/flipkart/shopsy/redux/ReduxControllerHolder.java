package com.flipkart.shopsy.redux;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.State;
import com.flipkart.redux.lifecycle.ReduxController;
import com.flipkart.redux.lifecycle.ReduxViewModel;

/**
 * Gives access to the relevant {@link ReduxController}.
 *
 * @param <S> The class that extends {@link com.flipkart.redux.core.State}.
 * @param <A> The class that extends {@link com.flipkart.redux.core.Action}.
 * @param <T> The class that extends {@link ReduxViewModel} over S and A.
 */
public interface ReduxControllerHolder<S extends State, A extends Action, T extends ReduxViewModel<S, A>> {

    /**
     * Returns the controller typed to the same state, action and view model as the holder's store.
     */
    ReduxController<S, A, T> getReduxController();
}
