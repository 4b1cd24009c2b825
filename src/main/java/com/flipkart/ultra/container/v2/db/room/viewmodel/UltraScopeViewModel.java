/*
 * Manages a client's scopes. Post and delete requests go straight to the repository along with a
 * result listener. getUltraScopes returns LiveData of the stored scopes and reuses it while a
 * cached expiry time lies in the future. That expiry is looked up on the injected executor, so the
 * cache becomes valid only after that background task writes cachedScopeExpiryTime. The LiveData,
 * its client id and the expiry are the state shared between calls, and the latest read's signal is
 * cancelled when the ViewModel is cleared.
 */
package com.flipkart.ultra.container.v2.db.room.viewmodel;

import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.db.room.entity.UltraScopeEntity;
import com.flipkart.ultra.container.v2.db.room.repository.UltraScopeRepository;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

public class UltraScopeViewModel extends ViewModel {

    private final UltraScopeRepository scopeRepository;
    private final Executor executor;
    private CancellationSignal cancellationSignal;
    /**
     * Epoch milliseconds after which the cached LiveData is fetched again. It starts at 0, so
     * nothing counts as cached until the first expiry lookup completes.
     */
    private long cachedScopeExpiryTime;
    private LiveData<UltraScopeEntity> scopeLiveData;
    private String cachedClientId;

    public UltraScopeViewModel(UltraScopeRepository scopeRepository, Executor executor) {
        this.scopeRepository = scopeRepository;
        this.executor = executor;
    }

    /**
     * The three write methods are synchronized on this ViewModel, so only one of them hands a
     * request to the repository at a time. getUltraScopes does not take this lock.
     */
    public synchronized void postUltraScopes(String clientId, List<Scope> scopeList, NetworkResultListener<String> listener, CancellationSignal cancellationSignal) {
        scopeRepository.postUltraScopes(clientId, scopeList, listener, cancellationSignal);
    }

    public synchronized void postEmptyScopes(String clientId, NetworkResultListener<String> listener, CancellationSignal cancellationSignal) {
        scopeRepository.postEmptyScopes(clientId, listener, cancellationSignal);
    }

    public synchronized void deleteScopes(String clientId, Collection<Scope> scopeToRemove, NetworkResultListener<Boolean> listener, CancellationSignal cancellationSignal) {
        scopeRepository.deleteScopes(clientId, scopeToRemove, listener, cancellationSignal);
    }

    private boolean cachedScopesValid() {
        // True only when a LiveData exists and the expiry lies strictly in the future. For
        // example, an expiry 1,000 ms after now keeps the cache, while an expiry equal to now does
        // not.
        return scopeLiveData != null && cachedScopeExpiryTime > System.currentTimeMillis();
    }

    public LiveData<UltraScopeEntity> getUltraScopes(String clientId, CancellationSignal cancellationSignal) {
        this.cancellationSignal = cancellationSignal;
        // The cache is keyed by clientId: a different clientId fetches again even while the cache
        // is valid.
        if(!cachedScopesValid() || !TextUtils.equals(clientId, cachedClientId)) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the executor, not the calling thread. Until it finishes,
                    // cachedScopeExpiryTime still holds its previous value, so a repeat call in
                    // that window fetches again if that value has already passed.
                    long expiryTime = scopeRepository.getExpiryTime(clientId);
                    // no stored expiry: cache for one hour
                    if(expiryTime == 0) expiryTime = System.currentTimeMillis() + (1 * 60 * 60 * 1000);
                    // The default works out as 1 * 60 * 60 * 1000 = 3,600,000 ms. A lookup that
                    // finds no stored expiry at time t therefore keeps the cache until t +
                    // 3,600,000.
                    cachedScopeExpiryTime = expiryTime;
                }
            });
            // The LiveData and its client id are replaced together, so the next call compares
            // against the client this LiveData belongs to. On a cache hit the stored signal still
            // changes, but the returned LiveData keeps the signal it was fetched with.
            scopeLiveData = scopeRepository.get(clientId, cancellationSignal);
            cachedClientId = clientId;
        }
        return scopeLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if(cancellationSignal != null)
            cancellationSignal.cancel();
    }

}
