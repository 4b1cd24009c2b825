/*
 * Contract implemented by the offer and scope repositories: get() returns a MediatorLiveData for
 * one clientId and takes a CancellationSignal.
 */
package com.flipkart.ultra.container.v2.db.room.repository;

import android.os.CancellationSignal;

import androidx.lifecycle.MediatorLiveData;

public interface UltraRepository<T> {
    MediatorLiveData<T> get(String clientId, CancellationSignal cancellationSignal);
}
