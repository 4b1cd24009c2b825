/*
 * Serves coin earning info for a client as live data backed by the database, and refetches from
 * the network when no unexpired row is stored. get binds a mediator to the DAO query for the
 * client id and starts the check, and the check, the callback work and the insert all run on the
 * shared executor. A successful fetch is inserted, and the DAO query then pushes the new row
 * through the mediator. Failures are not stored: an error entity is posted to the mediator that
 * was current when the fetch began.
 */
package com.flipkart.ultra.container.v2.db.room.repository;

import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.flipkart.ultra.container.v2.core.interfaces.CoinInfoNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.db.model.coinInfo.UltraCoinInfoResponse;
import com.flipkart.ultra.container.v2.db.room.dao.CoinInfoDao;
import com.flipkart.ultra.container.v2.db.room.entity.UltraCoinInfoEntity;

import java.util.concurrent.Executor;

/**
 * A {@link UltraRepository} implementation that provides coin earning information.
 */
public class UltraCoinInfoRepository implements UltraRepository<UltraCoinInfoEntity> {

    /**
     * Floor on the cache life of a fetched response, 30 000 ms.
     */
    private static final long MIN_VALID_TTL = DateUtils.SECOND_IN_MILLIS * 30;
    final CoinInfoDao coinInfoDao;
    final CoinInfoNetworkLayer coinInfoNetworkLayer;
    final Executor executor;
    /**
     * Created lazily by the first get and bound to that call's clientId. A later call with another
     * id creates a new source bound to the new id.
     */
    MediatorLiveData<UltraCoinInfoEntity> mediatorLiveData;
    String mediatorClientId;

    public UltraCoinInfoRepository(CoinInfoNetworkLayer coinInfoNetworkLayer, CoinInfoDao coinInfoDao, Executor executor) {
        this.coinInfoNetworkLayer = coinInfoNetworkLayer;
        this.coinInfoDao = coinInfoDao;
        this.executor = executor;
    }

    /**
     * If there is no cached coin info or the cached coin info has expired, then trigger network fetch for coin info.
     */
    private void fetchCoinInfoIfRequired(final String clientId, final CancellationSignal cancellationSignal) {
        // Captured now so a failure for this call reaches the live data this call returned, even
        // if a later get for another id has replaced the field.
        final MediatorLiveData<UltraCoinInfoEntity> target = mediatorLiveData;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Cancellation is checked only here, before the database check; once a fetch
                // starts, the signal is only handed to the network layer.
                if (!cancellationSignal.isCanceled()) {
                    if (!isValidInfo(clientId)) {
                        coinInfoNetworkLayer.fetchCoinEarningInformation(clientId, new NetworkResultListener<UltraCoinInfoResponse>() {
                            @Override
                            public void onSuccess(int statusCode, final UltraCoinInfoResponse result) {
                                // Mapping and insert run on the executor rather than inside the
                                // callback itself.
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            UltraCoinInfoEntity entity = mapCoinInfoResponseToEntity(clientId, result);
                                            coinInfoDao.insert(entity);
                                        } catch (SQLiteDatabaseCorruptException ex) {
                                            // A corrupt database is reported like a network
                                            // failure, so observers still get an error entity.
                                            onFailure(0, "Unable to persist Coin Information due to DB error");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int errorCode, final String errorMessage) {
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The error entity is only posted, never inserted, so it
                                        // does not replace any stored row.
                                        UltraCoinInfoEntity entity = new UltraCoinInfoEntity(clientId);
                                        entity.error = errorMessage;
                                        target.postValue(entity);
                                    }
                                });
                            }
                        }, cancellationSignal);
                    }
                }
            }
        });
    }

    final boolean isValidInfo(String clientId) {
        return coinInfoDao.hasValidInfo(clientId, System.currentTimeMillis());
    }

    /**
     * Maps the UltraCoinInfoResponse to {@link UltraCoinInfoEntity}.
     * If the ttl is greater than the threshold it will then be used else maintaining the threshold for the ttl.
     */
    final UltraCoinInfoEntity mapCoinInfoResponseToEntity(String clientId, UltraCoinInfoResponse result) {
        final UltraCoinInfoEntity ultraCoinInfoEntity = new UltraCoinInfoEntity(clientId);
        // The server ttl is read as milliseconds and raised to at least 30 000: ttl 5 000 gives 30
        // 000, while ttl 120 000 stays 120 000.
        long effectiveTtl = Math.max(result.ttl, MIN_VALID_TTL);
        long expiresAt = System.currentTimeMillis() + effectiveTtl;
        ultraCoinInfoEntity.expiresAt = expiresAt;
        ultraCoinInfoEntity.coinEarningInfoList = result.infos;
        ultraCoinInfoEntity.title = result.title;
        ultraCoinInfoEntity.tncText = result.tncText;
        ultraCoinInfoEntity.tncLink = result.tncLink;
        return ultraCoinInfoEntity;
    }

    @Override
    public MediatorLiveData<UltraCoinInfoEntity> get(String clientId, CancellationSignal cancellationSignal) {
        // TextUtils.equals treats two nulls as equal, so repeated calls with a null id reuse the
        // same mediator.
        if (mediatorLiveData == null || !TextUtils.equals(clientId, mediatorClientId)) {
            final MediatorLiveData<UltraCoinInfoEntity> liveData = new MediatorLiveData<>();
            mediatorLiveData = liveData;
            mediatorClientId = clientId;
            // Each DAO emission is reposted, so stored rows and posted error entities reach
            // observers through one live data.
            liveData.addSource(coinInfoDao.getAllCoinInfos(clientId), new Observer<UltraCoinInfoEntity>() {
                @Override
                public void onChanged(UltraCoinInfoEntity coinInfoEntity) {
                    liveData.postValue(coinInfoEntity);
                }
            });
        }
        // The check runs on every call, even when the mediator is reused; the live data is
        // returned before any fetch finishes.
        fetchCoinInfoIfRequired(clientId, cancellationSignal);
        return mediatorLiveData;
    }

}
