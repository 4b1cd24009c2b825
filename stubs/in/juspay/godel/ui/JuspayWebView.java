// Stand-in for the Juspay SDK's JuspayWebView.
package in.juspay.godel.ui;

import android.content.Context;
import android.webkit.WebView;

public class JuspayWebView extends WebView {
    public JuspayWebView(Context context) {
        super(context);
    }
}
