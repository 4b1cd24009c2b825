// Stand-in for the gallery utility library's background task under the short name some callers
// use (a_2, with its executor as h).
package com.android.gallery.util;

import java.util.concurrent.Executor;

public abstract class a_2<Params, Progress, Result> extends BackgroundTask<Params, Progress, Result> {
    public static final Executor h = EXECUTOR;
}
