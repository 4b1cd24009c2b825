/*
 * Gives callers access to the stored config for one client id. Reads go through the repository as
 * LiveData, while updates and deletes are passed straight to it. The client id is fixed at
 * construction, so each instance only ever queries that one client's config. The signal of the
 * latest read is cancelled when the ViewModel is cleared.
 */
package com.flipkart.ultra.container.v2.db.room.viewmodel;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.db.room.repository.UltraConfigRepository;

public class UltraConfigViewModel extends ViewModel {

    private final UltraConfigRepository configRepository;
    /**
     * Set once in the constructor and used as the key of every getUltraConfig query.
     */
    private final String requestClientId;
    private CancellationSignal cancellationSignal;

    public UltraConfigViewModel(UltraConfigRepository configRepository, String clientId) {
        this.configRepository = configRepository;
        this.requestClientId = clientId;
    }

    /*
     * Update the config that is stored in local DB.
     * */
    public void updateUltraConfig(UltraConfigEntity ultraConfig) {
        configRepository.updateConfig(ultraConfig);
    }

    /*
     * delete the config from the local DB.
     * */
    public void deleteUltraConfig(UltraConfigEntity ultraConfig) {
        configRepository.deleteConfig(ultraConfig);
    }

    /*
     * Get the UltraConfig from persistence layer.
     * */
    public LiveData<UltraConfigEntity> getUltraConfig(CancellationSignal cancellationSignal) {
        // Replaces any earlier signal, so onCleared cancels only the query started by the most
        // recent call.
        this.cancellationSignal = cancellationSignal;
        return configRepository.get(requestClientId,cancellationSignal);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if(cancellationSignal != null)
            cancellationSignal.cancel();
    }
}
