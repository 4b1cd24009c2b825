/*
 * Exposes coin earning information for a coin type as LiveData from the repository. When the
 * ViewModel is cleared, it cancels the CancellationSignal of the most recent query.
 */
package com.flipkart.ultra.container.v2.db.room.viewmodel;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.flipkart.ultra.container.v2.db.room.entity.UltraCoinInfoEntity;
import com.flipkart.ultra.container.v2.db.room.repository.UltraCoinInfoRepository;

public class UltraCoinInfoViewModel extends ViewModel {

    private final UltraCoinInfoRepository coinRepository;
    private CancellationSignal cancellationSignal;

    public UltraCoinInfoViewModel(UltraCoinInfoRepository coinRepository) {
        this.coinRepository = coinRepository;
    }

    public LiveData<UltraCoinInfoEntity> getUltraCoinEarningInformation(String coinType, CancellationSignal cancellationSignal) {
        // Only the latest signal is kept: a signal from an earlier call is overwritten and will
        // not be cancelled by onCleared.
        this.cancellationSignal = cancellationSignal;
        return coinRepository.get(coinType, cancellationSignal);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if(cancellationSignal != null)
            cancellationSignal.cancel();
    }

}
