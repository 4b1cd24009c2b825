/*
 * Serves one client's offer as a MediatorLiveData fed by the offer stored through UltraOfferDao.
 * Each get() also schedules an executor task that asks OfferNetworkLayer for a fresh offer when
 * the DAO reports no valid one. A successful response is mapped to an entity that expires at least
 * 30 seconds ahead and inserted, so the new row reaches observers through the DAO source. A
 * network failure, or a corrupt-database error on insert, is posted straight to the mediator as an
 * entity carrying only the error text.
 */
package com.flipkart.ultra.container.v2.db.room.repository;

import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.core.interfaces.OfferNetworkLayer;
import com.flipkart.ultra.container.v2.db.model.offers.UltraOffersResponse;
import com.flipkart.ultra.container.v2.db.room.dao.UltraOfferDao;
import com.flipkart.ultra.container.v2.db.room.entity.UltraOfferEntity;

import java.util.concurrent.Executor;

public class UltraOfferRepository implements UltraRepository<UltraOfferEntity> {

    final OfferNetworkLayer offerNetworkLayer;
    final UltraOfferDao ultraOfferDao;
    final Executor executor;
    /**
     * Lower bound, in milliseconds, on an offer's lifetime: a response ttl of 5000 still gives an
     * expiry 30000 ms after the fetch.
     */
    private static final long MIN_VALID_TTL = 30000;
    /**
     * Shared by get() and fetchOffersIfRequired(); mediatorClientId records the client it was
     * built for, and both are replaced together.
     */
    MediatorLiveData<UltraOfferEntity> mediatorLiveData;
    private String mediatorClientId;

    public UltraOfferRepository(OfferNetworkLayer offerNetworkLayer, UltraOfferDao ultraOfferDao, Executor executor) {
        this.offerNetworkLayer = offerNetworkLayer;
        this.ultraOfferDao = ultraOfferDao;
        this.executor = executor;
    }

    @Override
    public MediatorLiveData<UltraOfferEntity> get(final String clientId, final CancellationSignal cancellationSignal) {

        // The mediator and its DAO source are created on the first call and again whenever the
        // clientId changes. Later calls with the same clientId return the same LiveData.
        if(mediatorLiveData == null || !TextUtils.equals(clientId, mediatorClientId)){
            // Kept in a final local so the observer below keeps posting into this mediator even
            // after the field is reassigned for another client.
            final MediatorLiveData<UltraOfferEntity> mediator = new MediatorLiveData<>();
            mediatorLiveData = mediator;
            mediatorClientId = clientId;

            mediatorLiveData.addSource(ultraOfferDao.getOffer(clientId), new Observer<UltraOfferEntity>() {
                @Override
                public void onChanged(UltraOfferEntity ultraOfferEntity) {
                    mediator.postValue(ultraOfferEntity);
                }
            });
        }

        // Runs on every call, including when the cached mediator is reused, so a repeated get()
        // can refresh an offer that has since expired.
        fetchOffersIfRequired(clientId, cancellationSignal);
        return mediatorLiveData;
    }

    private void fetchOffersIfRequired(final String clientId, final CancellationSignal cancellationSignal){
        // Captured now so error entities from this fetch reach the LiveData returned for this
        // clientId, even if a later get() for another client replaces the field.
        final MediatorLiveData<UltraOfferEntity> target = mediatorLiveData;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked only once, before the DB query; after that the signal is simply handed
                // to the network layer.
                if(cancellationSignal.isCanceled()){
                    return;
                }

                if(!isValidOffer(clientId)){
                    //Fetch offers if the saved offer has expired
                    offerNetworkLayer.fetchOffers(clientId, new NetworkResultListener<UltraOffersResponse>() {
                        @Override
                        public void onFailure(int failureCode, final String failureReason) {
                            // Both callbacks re-dispatch to the executor, so the DB write and the
                            // posts happen there rather than on the network layer's callback
                            // thread.
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    //Post an entity without offers that carries the error
                                    UltraOfferEntity ultraOfferEntity = new UltraOfferEntity(clientId);
                                    ultraOfferEntity.error = failureReason;
                                    // The error entity is not persisted, so it reaches only
                                    // observers of this mediator and is replaced by the next DAO
                                    // emission.
                                    target.postValue(ultraOfferEntity);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(int resultCode, final UltraOffersResponse response) {
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        // Inserting is enough to publish the offer, because the
                                        // mediator observes the DAO's LiveData for this clientId.
                                        UltraOfferEntity ultraOfferEntity = mapOfferResponseToEntity(clientId, response);
                                        //persist the fetched offers
                                        ultraOfferDao.insert(ultraOfferEntity);
                                    }catch (SQLiteDatabaseCorruptException exception){
                                        // Reuses this listener's failure path, which schedules
                                        // another executor task posting an error entity; the code
                                        // 0 is not used there.
                                        onFailure(0, "Unable to persist config due to DB error" );
                                    }
                                }
                            });
                        }
                    }, cancellationSignal);
                }
            }
        });
    }

    final boolean isValidOffer(String clientId){
        long currentTime = System.currentTimeMillis();
        return ultraOfferDao.hasValidOffer(clientId, currentTime);
    }

    final UltraOfferEntity mapOfferResponseToEntity(String clientId, UltraOffersResponse response){
        UltraOfferEntity offerEntity = new UltraOfferEntity(clientId);
        // Example: ttl 120000 gives expiresAt = now + 120000, while ttl 10000, zero or any
        // negative ttl gives now + 30000.
        long validTtl = Math.max(response.ttl, MIN_VALID_TTL);
        offerEntity.expiresAt = System.currentTimeMillis() + validTtl;
        offerEntity.offerList = response.offerList;
        offerEntity.showAtLaunch = response.showAtLaunch;
        offerEntity.merchantLogoUrl = response.merchantLogoUrl;
        offerEntity.fkLogoUrl = response.fkLogoUrl;
        return offerEntity;
    }

}
