// Stand-in for the VAST/VMAP ads SDK's OkHttp network layer (the SDK is served by no registry);
// the stand-in loader makes no requests, so it holds nothing.
package com.flipkart.madman.okhttp.extension;

import android.content.Context;

public final class OkHttpExtension {
    public static final class Builder {
        public OkHttpExtension build(Context context) {
            return new OkHttpExtension();
        }
    }
}
