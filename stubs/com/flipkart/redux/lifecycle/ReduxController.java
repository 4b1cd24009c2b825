// Stand-in for the maker's redux library (com.flipkart.redux.lifecycle.ReduxController): finds the activity's
// ReduxViewModel, dispatches to its store and delivers its states to lifecycle-bound observers.
package com.flipkart.redux.lifecycle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.State;
import com.flipkart.redux.core.Store;

import java.util.HashMap;
import java.util.Map;

public class ReduxController<S extends State, A extends Action, T extends ReduxViewModel<S, A>> {
    private final T viewModel;
    private final Map<Observer<S>, Observer<S>> observers = new HashMap<>();

    /** With skipCurrentState the observer sees only the states that come after subscribing. */
    public ReduxController(Class<T> viewModelClass, Observer<S> stateObserver, FragmentActivity activity,
                           LifecycleOwner owner, boolean skipCurrentState) {
        viewModel = new ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()))
                .get(viewModelClass);
        if (stateObserver != null) subscribe(owner, stateObserver, skipCurrentState);
    }

    public T getViewModel() {
        return viewModel;
    }

    public Store<S, A> getStore() {
        return viewModel.getStore();
    }

    public void dispatch(A action) {
        viewModel.getStore().dispatch(action);
    }

    public void subscribe(LifecycleOwner owner, final Observer<S> observer, boolean skipCurrentState) {
        final S current = skipCurrentState ? viewModel.getStore().getState() : null;
        Observer<S> wrapper = state -> {
            if (!skipCurrentState || state != current) observer.onChanged(state);
        };
        observers.put(observer, wrapper);
        viewModel.getStateLiveData().observe(owner, wrapper);
    }

    public void unsubscribe(Observer<S> observer) {
        Observer<S> wrapper = observers.remove(observer);
        if (wrapper != null) viewModel.getStateLiveData().removeObserver(wrapper);
    }
}
