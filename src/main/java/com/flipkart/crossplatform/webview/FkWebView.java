package com.flipkart.crossplatform.webview;

import android.content.Context;
import android.webkit.WebView;

import web.bridge.NativeBridge;

/**
 * The web view of a web VM, holding the bridge that tells the page its modules and initial props.
 */
public class FkWebView extends WebView {

    private final NativeBridge moduleManager;

    public FkWebView(Context context) {
        super(context);
        moduleManager = new NativeBridge(this);
    }

    public NativeBridge getModuleManager() {
        return moduleManager;
    }
}
