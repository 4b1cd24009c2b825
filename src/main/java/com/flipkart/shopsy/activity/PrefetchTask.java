package com.flipkart.shopsy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Background prefetch the home activity starts once; what it fetches is shown nowhere in the tree.
 */
class PrefetchTask extends AsyncTask<Void, Void, Void> {

    PrefetchTask(Activity activity, Context context) {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
