/*
 * Contract for applying XML attributes from an AttributeSet to a view of type T.
 */
package com.flipkart.shopsy.sync;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface AttributeSetter<T extends View> {
    void setAttribute(T view, AttributeSet attrs, Context context);
}
