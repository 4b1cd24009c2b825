// Stand-in for the maker's redux library (com.flipkart.redux.lifecycle.ReduxViewModel): keeps the store for an
// activity's lifetime and publishes its states as LiveData.
package com.flipkart.redux.lifecycle;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.flipkart.redux.core.Action;
import com.flipkart.redux.core.ReduxStore;
import com.flipkart.redux.core.State;

public abstract class ReduxViewModel<S extends State, A extends Action> extends AndroidViewModel {
    private final MutableLiveData<S> stateLiveData = new MutableLiveData<>();
    private final ReduxStore.StateUpdateCallback<S> publisher = state -> {
        if (Looper.myLooper() == Looper.getMainLooper()) stateLiveData.setValue(state);
        else stateLiveData.postValue(state);
    };
    private ReduxStore<S, A> store;

    public ReduxViewModel(Application application) {
        super(application);
    }

    protected abstract ReduxStore<S, A> initializeStore();

    public synchronized ReduxStore<S, A> getStore() {
        if (store == null) {
            store = initializeStore();
            store.subscribe(publisher);
        }
        return store;
    }

    public LiveData<S> getStateLiveData() {
        getStore();
        return stateLiveData;
    }

    @Override
    protected void onCleared() {
        if (store != null) store.unsubscribe(publisher);
    }
}
