/*
 * Serves the Ultra config for one client as live data backed by the database, refetching from the
 * network when no unexpired row is stored. The constructor ties a single mediator to the DAO query
 * for the id it is given; get only checks and fetches on the executor and returns that same
 * mediator. Valid responses are mapped with a minimum cache life and inserted, after which the DAO
 * query delivers them, while invalid responses and database errors are posted as error entities.
 * deleteConfig and updateConfig run their DAO calls on the same executor.
 */
package com.flipkart.ultra.container.v2.db.room.repository;

import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.flipkart.ultra.container.v2.core.interfaces.ConfigNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.db.model.config.UltraConfigResponse;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatform;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatformList;
import com.flipkart.ultra.container.v2.db.room.dao.UltraConfigDao;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.helper.SupportedPlatformHelper;

import java.util.concurrent.Executor;

/**
 * A {@link UltraRepository} implementation that provides configuration for Ultra.
 */
public class UltraConfigRepository implements UltraRepository<UltraConfigEntity> {

    private static final String TAG = "UltraConfigRepository";
    /**
     * Floor on cache life, 30 000 ms, applied in mapConfigResponseToEntity.
     */
    private static final long MIN_VALID_TTL = DateUtils.SECOND_IN_MILLIS * 30;

    final UltraConfigDao ultraConfigDao;
    final ConfigNetworkLayer configNetworkLayer;
    final Executor executor;
    /**
     * Fixed for the repository's life and fed only by the config query for the constructor's id.
     */
    final MediatorLiveData<UltraConfigEntity> mediatorLiveData;

    public UltraConfigRepository(ConfigNetworkLayer configNetworkLayer, UltraConfigDao ultraConfigDao, Executor executor, String requestClientId) {
        this.configNetworkLayer = configNetworkLayer;
        this.ultraConfigDao = ultraConfigDao;
        this.executor = executor;
        mediatorLiveData = new MediatorLiveData<>();
        // Every DAO emission is reposted, so stored rows and error entities posted by fetches
        // reach observers on one live data.
        mediatorLiveData.addSource(ultraConfigDao.getConfig(requestClientId), new Observer<UltraConfigEntity>() {
            @Override
            public void onChanged(UltraConfigEntity configEntity) {
                mediatorLiveData.postValue(configEntity);
            }
        });
    }

    /**
     * Delete the configEntity from @UltraConfigDao
     *
     * @param ultraConfigEntity : {@link UltraConfigEntity} instance with clientId
     */
    public void deleteConfig(final UltraConfigEntity ultraConfigEntity) {
        // Runs off the caller's thread; the caller gets no signal of success or failure.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ultraConfigDao.delete(ultraConfigEntity);
                } catch (SQLiteDatabaseCorruptException ex) {
                    // Deletion failure is ignored
                }
            }
        });
    }

    /**
     * If there is no cached config or the cached config has expired, then trigger network fetch for config.
     */
    private void fetchConfigIfRequired(final String requestClientId, final CancellationSignal cancellationSignal) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Cancellation is checked once, before the database check; after that the signal
                // only goes to the network layer.
                if (!cancellationSignal.isCanceled()) {
                    if (!isValidConfig(requestClientId)) {
                        configNetworkLayer.fetchConfig(requestClientId, new NetworkResultListener<UltraConfigResponse>() {
                            @Override
                            public void onSuccess(int statusCode, final UltraConfigResponse result) {
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A response that fails validation is not stored and is
                                        // turned into an error entity instead.
                                        if (isValidConfigResponse(result)) {
                                            try {
                                                UltraConfigEntity entity = mapConfigResponseToEntity(requestClientId, result);
                                                ultraConfigDao.insert(entity);
                                            } catch (SQLiteDatabaseCorruptException ex) {
                                                // Database corruption on insert goes through the
                                                // same failure path as a network error.
                                                onFailure(0, "Unable to persist config due to DB error");
                                            }
                                        } else {
                                            onFailure(0, "Invalid config received");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int errorCode, final String errorMessage) {
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Both ids are set to the requested id, since an error
                                        // carries no id from the server; the entity is posted, not
                                        // inserted.
                                        UltraConfigEntity entity = new UltraConfigEntity(requestClientId, requestClientId);
                                        entity.error = errorMessage;
                                        mediatorLiveData.postValue(entity);
                                    }
                                });
                            }
                        }, cancellationSignal);
                    }
                }
            }
        });
    }

    private boolean isInvalidSupportedPlatformList(SupportedPlatformList supportedPlatformList) {
        // The selected supported platform must exist and use a React Native or Web view type.
        SupportedPlatform supportedPlatform = SupportedPlatformHelper.getSupportedPlatform(supportedPlatformList);
        // A null from the helper counts as invalid, as does any view type other than the two
        // constants, including a null type.
        if (supportedPlatform == null) {
            return true;
        }
        if ("REACT_NATIVE".equals(supportedPlatform.ultraViewType) || "WEB".equals(supportedPlatform.ultraViewType)) {
            return false;
        }
        return true;
    }

    /**
     * Asks the DAO whether the id has a row still valid at the current time in milliseconds.
     */
    final boolean isValidConfig(String requestClientId) {
        return ultraConfigDao.hasValidConfig(requestClientId, System.currentTimeMillis());
    }

    final boolean isValidConfigResponse(UltraConfigResponse ultraConfigResponse) {
        // TextUtils.isEmpty treats null and an empty string alike, and the first failing check
        // short-circuits, so the platform list is examined only when logo, title and clientId are
        // all present. Example: title "" makes the result false without calling the helper.
        return TextUtils.isEmpty(ultraConfigResponse.logo) || TextUtils.isEmpty(ultraConfigResponse.title) ||
            TextUtils.isEmpty(ultraConfigResponse.clientId) || isInvalidSupportedPlatformList(ultraConfigResponse.supportedPlatformList) ?
            false : true;
        // Ultra Config Response is valid only if logo, title and clientId are not empty
        // and it has a supported platform of a known view type.
    }

    /**
     * Maps the UltraConfigResponse to {@link UltraConfigEntity}.
     * If the ttl is greater than the threshold it will then be used else maintaining the threshold for the ttl.
     */
    final UltraConfigEntity mapConfigResponseToEntity(String requestClientId, UltraConfigResponse result) {
        // The entity keeps both the id that was asked for and the id the server sent back.
        final UltraConfigEntity ultraConfigEntity = new UltraConfigEntity(requestClientId, result.clientId);
        ultraConfigEntity.enableSSLChecks = result.enableSSLChecks;
        // ttl is taken as milliseconds: ttl 10 000 becomes 30 000, ttl 600 000 is kept, and
        // expiresAt is now plus that value.
        long effectiveTtl = Math.max(result.ttl, MIN_VALID_TTL);
        long expiresAt = System.currentTimeMillis() + effectiveTtl;
        ultraConfigEntity.expiresAt = expiresAt;
        ultraConfigEntity.logo = result.logo;
        ultraConfigEntity.menuItems = result.menuItems;
        ultraConfigEntity.permittedIntentUrl = result.permittedIntentUrl;
        ultraConfigEntity.permittedWebViewUrl = result.permittedWebViewUrl;
        ultraConfigEntity.primaryPermissionText = result.primaryPermissionText;
        ultraConfigEntity.secondaryPermissionText = result.secondaryPermissionText;
        ultraConfigEntity.showAllPermissions = result.showAllPermissions;
        ultraConfigEntity.showBackConfirmation = result.showBackConfirmation;
        ultraConfigEntity.showSplash = result.showSplash;
        ultraConfigEntity.supportedPlatformList = result.supportedPlatformList;
        ultraConfigEntity.title = result.title;
        // error is left null, so entities built here report isError as false.
        ultraConfigEntity.ultraDegrade = result.ultraDegrade;
        ultraConfigEntity.showOfferFlag = result.showOfferFlag;
        ultraConfigEntity.jsInterfaceWhitelist = result.jsInterfaceWhitelist;
        return ultraConfigEntity;
    }

    @Override
    public MediatorLiveData<UltraConfigEntity> get(final String requestClientId, CancellationSignal cancellationSignal) {
        // The fetch is queued and the mediator returned at once; the data it carries follows the
        // constructor's id, while this id only chooses what to check and fetch.
        fetchConfigIfRequired(requestClientId, cancellationSignal);
        return mediatorLiveData;
    }

    /**
     * Update the configEntity in @UltraConfigDao
     *
     * @param ultraConfigEntity : {@link UltraConfigEntity} instance with clientId
     */
    public void updateConfig(final UltraConfigEntity ultraConfigEntity) {
        // Like deleteConfig, runs on the executor and ignores a corrupt-database error.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ultraConfigDao.update(ultraConfigEntity);
                } catch (SQLiteDatabaseCorruptException ex) {
                    // Update failure is ignored
                }
            }
        });
    }
}
