/*
 * Exposes one method to a WebView's JavaScript through @JavascriptInterface. It forwards the href
 * or phone, the title and the message unchanged to the fragment's doLoginIdVerification.
 */
package app.webview2;

import android.webkit.JavascriptInterface;

import com.flipkart.shopsy.fragments.WebViewFragment;

public class WebViewVerificationBridge {
    private WebViewFragment fragment;

    public WebViewVerificationBridge(WebViewFragment fragment){
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void performVerification(String hrefOrPhone, String title, String message){
        fragment.doLoginIdVerification(hrefOrPhone,title,message);
    }
}
