/*
 * Exposes a stored offer for an offer type as LiveData from the repository. When the ViewModel is
 * cleared, it cancels the signal of the most recent query.
 */
package com.flipkart.ultra.container.v2.db.room.viewmodel;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.flipkart.ultra.container.v2.db.room.entity.UltraOfferEntity;
import com.flipkart.ultra.container.v2.db.room.repository.UltraOfferRepository;

public class UltraOfferViewModel extends ViewModel {

    private final UltraOfferRepository offerRepository;
    private CancellationSignal cancellationSignal;

    public UltraOfferViewModel(UltraOfferRepository offerRepository) {
        this.offerRepository = offerRepository;
    }

    public LiveData<UltraOfferEntity> getUltraOffer(String offerType, CancellationSignal cancellationSignal) {
        this.cancellationSignal = cancellationSignal;
        // The stored signal is overwritten on each call, so only the last query's signal is
        // cancelled in onCleared.
        return offerRepository.get(offerType, cancellationSignal);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if(cancellationSignal != null)
            cancellationSignal.cancel();
    }

}
