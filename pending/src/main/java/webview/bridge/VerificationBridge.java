/*
 * Exposes one method to JavaScript in a WebView and passes its three arguments unchanged to the
 * fragment's login id verification.
 */
package webview.bridge;

import android.webkit.JavascriptInterface;

import com.flipkart.shopsy.fragments.WebViewFragment;

public class VerificationBridge {
    private WebViewFragment fragment;

    public VerificationBridge(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void performVerification(String action, String channel, String loginId) {
        fragment.doLoginIdVerification(action, channel, loginId);
    }
}
