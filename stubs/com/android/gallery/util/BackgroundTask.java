// Stand-in for the gallery utility library's background task: an AsyncTask with a shared pool
// executor that its callers run it on.
package com.android.gallery.util;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public static final Executor EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
}
