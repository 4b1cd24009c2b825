/*
 * Extends ProductActions. Its constructor creates an InfinitySharedPreferencesManager for the
 * given Context, keeps no reference to it, and then calls initialize.
 */
package com.npaw.youbora.lib6.comm.transform.infinity;

import android.content.Context;

import com.npaw.youbora.lib6.persistence.sharedpreferences.InfinitySharedPreferencesManager;

import transform.ProductActions;

public class TimestampLastSentTransform extends ProductActions {

    public TimestampLastSentTransform(Context context) {
        new InfinitySharedPreferencesManager(context);
        initialize();
    }
}
