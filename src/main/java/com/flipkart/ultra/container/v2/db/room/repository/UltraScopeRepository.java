/*
 * Keeps each client's scope grants in the DB through UltraScopeDao and in step with the server
 * through ScopeNetworkLayer. get() returns a MediatorLiveData fed by the DAO and, in an executor
 * task, fetches scopes when the stored ones have expired; a success is inserted with an expiry at
 * least one hour ahead, a failure is posted as an error entity. The write paths also run on the
 * executor: deleteScopes revokes locally before asking the server to clear permissions,
 * postUltraScopes marks scopes dirty and granted then sends the dirty ones and clears their flags
 * on success, and postEmptyScopes sends an empty list. Each task returns early if its
 * CancellationSignal is already cancelled.
 */
package com.flipkart.ultra.container.v2.db.room.repository;

import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.ScopeNetworkLayer;
import com.flipkart.ultra.container.v2.db.model.scope.UltraScopeResponse;
import com.flipkart.ultra.container.v2.db.room.dao.UltraScopeDao;
import com.flipkart.ultra.container.v2.db.room.entity.UltraScopeEntity;
import com.flipkart.ultra.container.v2.helper.ScopeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The repository supports the following two use cases with {@link ScopeNetworkLayer} :
 *
 * 1) get() : tries to load the cached scopes AND fetches new scopes if the TTL has expired.
 * Clients can watch for {@link MediatorLiveData} to receive cached AND refreshed values
 *
 * 2) postUltraScopes() : marks the given scopes as dirty and granted in the DB, then posts
 * all dirty scopes through the network layer.
 *
 */

public class UltraScopeRepository implements UltraRepository<UltraScopeEntity> {

    private final ScopeNetworkLayer scopeNetworkLayer;
    private final UltraScopeDao ultraScopeDao;
    private final Executor executor;
    /**
     * One hour in milliseconds, the least time fetched scopes stay valid: a response ttl of 600000
     * is raised to 3600000.
     */
    public static final long MIN_VALID_TTL = 3600000L;
    /**
     * Serves the most recent clientId passed to get(); mediatorClientId and this field are
     * replaced together.
     */
    private MediatorLiveData<UltraScopeEntity> mediatorLiveData;
    private String mediatorClientId;

    public UltraScopeRepository(final ScopeNetworkLayer scopeNetworkLayer, final UltraScopeDao ultraScopeDao, final Executor executor) {
        this.scopeNetworkLayer = scopeNetworkLayer;
        this.ultraScopeDao = ultraScopeDao;
        this.executor = executor;
    }

    @Override
    public MediatorLiveData<UltraScopeEntity> get(final String clientId, final CancellationSignal cancellationSignal) {
        // Created on the first call and again whenever the clientId changes. Later calls with the
        // same clientId get the same LiveData.
        if(mediatorLiveData == null || !TextUtils.equals(clientId, mediatorClientId)) {
            // Held in a final local so the observer keeps writing into this instance even after
            // the field is reassigned for another client.
            final MediatorLiveData<UltraScopeEntity> mediator = new MediatorLiveData<>();
            mediatorLiveData = mediator;
            mediatorClientId = clientId;

            mediatorLiveData.addSource(ultraScopeDao.getScopesLiveData(clientId), new Observer<UltraScopeEntity>() {
                @Override
                public void onChanged(UltraScopeEntity ultraScopeEntity) {
                    // setValue is fine here because LiveData calls observers on the main thread.
                    mediator.setValue(ultraScopeEntity);
                }
            });
        }
        // Runs on every call, so even a reused mediator triggers a refresh once the stored scopes
        // expire.
        fetchScopesIfRequired(clientId, cancellationSignal);

        return mediatorLiveData;
    }

    /**
     * Reads the DAO synchronously on the caller's thread, unlike the other public methods, which
     * go through the executor.
     */
    public long getExpiryTime(String clientId) {
        return ultraScopeDao.getExpiryTime(clientId);
    }

    /**
     * Sends an empty scope list without reading or changing the DB, and hands resultListener
     * straight to the network layer, so its callbacks are not moved onto the executor.
     */
    public void postEmptyScopes(final String clientId,
                                final NetworkResultListener<String> resultListener,
                                final CancellationSignal signal) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (signal.isCanceled()) return;

                try {

                    scopeNetworkLayer.postScopesRequest(clientId, new ArrayList<Scope>(), resultListener, signal);

                } catch (SQLiteDatabaseCorruptException e) {
                    resultListener.onFailure(0, "DB corrupt, unable to mark scopes dirty");
                }
            }
        });

    }

    /**
     * Revokes locally first: every stored scope whose non-null name matches one in scopesToDelete
     * gets granted = false, the entity is written back, and only then is clearPermissionsRequest
     * sent, so the DB shows the revocation even if that request fails. isDirty is left unchanged.
     * For example, deleting [a] from stored [a granted, b granted] leaves [a revoked, b granted].
     */
    public void deleteScopes(final String clientId,
                             final Collection<Scope> scopesToDelete,
                             final NetworkResultListener<Boolean> resultListener,
                             final CancellationSignal signal) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (signal.isCanceled()) return;

                // The loops below edit the Scope objects of this entity in place; update() then
                // writes the whole entity back.
                UltraScopeEntity entity = ultraScopeDao.getScopes(clientId);
                List<Scope> dbScopes = entity.scopeList.scopes;
                for (Scope scope : scopesToDelete) {
                    for (Scope dbScope : dbScopes) {
                        if (dbScope.scope != null && dbScope.scope.equals(scope.scope)) {
                            dbScope.granted = false;
                        }
                    }
                }
                ultraScopeDao.update(entity);
                // resultListener is passed straight through rather than wrapped, as in
                // postEmptyScopes.
                scopeNetworkLayer.clearPermissionsRequest(clientId, scopesToDelete, resultListener, signal);
            }
        });
    }

    public void postUltraScopes(final String clientId,
                                final List<Scope> scopesToPost,
                                final NetworkResultListener<String> resultListener,
                                final CancellationSignal signal) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (signal.isCanceled()) return;

                try {
                    // Read on the executor thread; the same entity object is edited below and then
                    // handed to syncAllDirtyScopes.
                    UltraScopeEntity entity = ultraScopeDao.getScopes(clientId);

                    //Update Entity in DB
                    if (!scopesToPost.isEmpty()) {
                        List<Scope> dbScopes = entity.scopeList.scopes;
                        for (Scope scopeToPost : scopesToPost) {
                            for (Scope dbScope : dbScopes) {
                                // Matching is by scope name; a stored scope with a null name never
                                // matches, and every stored entry sharing the name is updated.
                                if (dbScope.scope != null && dbScope.scope.equals(scopeToPost.scope)) {
                                    dbScope.isDirty = true;
                                    dbScope.granted = true;
                                }
                            }
                        }
                        // Written only when something was marked, so an empty scopesToPost leaves
                        // the DB untouched.
                        ultraScopeDao.update(entity);
                    }

                    // Runs even for an empty scopesToPost, so such a call re-sends whatever is
                    // still dirty, for example scopes left dirty by an earlier failed sync.
                    syncAllDirtyScopes(clientId, entity, resultListener, signal);
                }catch (SQLiteDatabaseCorruptException e){
                    // Only DB errors thrown on this thread before the request are caught here; the
                    // success callback's later update runs in a separate task.
                    resultListener.onFailure(0, "DB corrupt, unable to mark scopes dirty");
                }
            }
        });
    }

    /**
     * 1) network request POST the current dirty scopes
     * 2) on success reset isDirty for each of those scopes and update the entity in the DB
     * 3) call resultListener.onSuccess or onFailure depending on
     *    the network request status
     */
    private void syncAllDirtyScopes(final String clientId,
                                    final UltraScopeEntity scopeEntity,
                                    final NetworkResultListener<String> resultListener,
                                    final CancellationSignal signal) {
        // Both lists come from the entity read before the request. On success the entity is read
        // again from the DB, so DB changes made in between are kept.
        final List<Scope> scopeList = scopeEntity.scopeList.scopes;
        // This snapshot of what is sent is also what the success path matches against when
        // clearing isDirty.
        final List<Scope> dirtyScopes = ScopeUtils.getDirtyScopes(scopeList);

        scopeNetworkLayer.postScopesRequest(clientId,
                dirtyScopes,
                new NetworkResultListener<String>() {
                    @Override
                    public void onFailure(final int failureCode, final String failureReason) {
                        // Both outcomes are relayed through the executor, so resultListener is
                        // called from there.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                resultListener.onFailure(failureCode, failureReason);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final int resultCode,
                                          final String result) {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Re-read rather than reusing scopeEntity, so grants changed in
                                // the DB while the request was in flight are not overwritten.
                                UltraScopeEntity latestEntity = ultraScopeDao.getScopes(clientId);
                                for (Scope dirtyScope : latestEntity.scopeList.scopes) {
                                    for (Scope dbScope : dirtyScopes) {
                                        // Clears isDirty only on stored scopes whose non-null name
                                        // appears in the sent list; all others keep their flag.
                                        if (dirtyScope.scope != null && dirtyScope.scope.equals(dbScope.scope)) {
                                            dirtyScope.isDirty = false;
                                        }
                                    }
                                }
                                // The DB is updated before resultListener hears of success, so the
                                // listener sees the flags already cleared.
                                ultraScopeDao.update(latestEntity);
                                resultListener.onSuccess(resultCode, result);
                            }
                        });
                    }
                },
                signal);
    }

    private boolean hasValidScopes(String clientId) {
        long currentTime = System.currentTimeMillis();
        // Validity is decided by the DAO from the current wall-clock time in milliseconds.
        return ultraScopeDao.hasValidScopes(clientId, currentTime);
    }

    /**
     * Fetches scopes from the network unless the scopes stored in the DB are still valid.
     * A failure is posted as an entity carrying the error.
     */
    private void fetchScopesIfRequired(final String clientId, final CancellationSignal signal) {
        // Captured before the task runs so an error from this fetch goes to the LiveData returned
        // for this clientId, even if a later get() replaces the field.
        final MediatorLiveData<UltraScopeEntity> target = mediatorLiveData;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked once before the DB query; after that the signal is only handed to the
                // network layer.
                if (signal.isCanceled()) return;

                if (!hasValidScopes(clientId)) {
                    scopeNetworkLayer.getScopesRequest(clientId, new NetworkResultListener<UltraScopeResponse>() {
                        @Override
                        public void onFailure(int failureCode, final String failureReason) {
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    UltraScopeEntity ultraScopeEntity = new UltraScopeEntity(clientId);
                                    ultraScopeEntity.error = failureReason;
                                    // The error entity is not stored, so it reaches only this
                                    // mediator and is replaced by the next DAO emission.
                                    target.postValue(ultraScopeEntity);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int resultCode, final UltraScopeResponse scopeResponse) {
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        UltraScopeEntity ultraScopeEntity = new UltraScopeEntity(clientId);
                                        // Example: ttl 7200000 gives expiresAt = now + 7200000,
                                        // while ttl 60000, zero or any negative ttl gives now +
                                        // 3600000.
                                        long validTtl = Math.max(scopeResponse.ttl, MIN_VALID_TTL);
                                        ultraScopeEntity.expiresAt = System.currentTimeMillis() + validTtl;
                                        // Inserting alone publishes the scopes, since the mediator
                                        // observes the DAO's LiveData for this clientId.
                                        ultraScopeEntity.scopeList = scopeResponse.scopeList;
                                        //persist the fetched scopes
                                        ultraScopeDao.insert(ultraScopeEntity);
                                    }catch (SQLiteDatabaseCorruptException exception){
                                        // Reuses the failure path, which posts an error entity in
                                        // another executor task; the code 0 is not used there.
                                        onFailure(0, "Unable to persist scopes due to DB error" );
                                    }
                                }
                            });
                        }
                    }, signal);
                }
            }
        });

    }
}
