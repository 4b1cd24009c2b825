package com.flipkart.shopsy.wike.events;

/**
 * Told how a cart action ended: with its result, with an error, or cancelled. Only success must be handled.
 */
public abstract class CartActionCallback<T> {
    public abstract void onSuccess(T result);

    public void onError(Object error, T result) {
    }

    public void onCancel() {
    }
}
