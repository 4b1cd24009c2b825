// Stand-in for the Juspay SDK's JuspayWebViewClient.
package in.juspay.godel.ui;

import android.webkit.WebViewClient;

public class JuspayWebViewClient extends WebViewClient {
    public JuspayWebViewClient(JuspayWebView webView, PaymentFragment paymentFragment) {
    }
}
