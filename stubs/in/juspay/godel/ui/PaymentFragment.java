// Stand-in for the Juspay SDK's PaymentFragment: an empty web view; no payment gateway is reachable here, so no
// payment is ever completed and no result is reported.
package in.juspay.godel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import in.juspay.hypersdk.core.JuspayCallback;

public class PaymentFragment extends Fragment {
    private JuspayWebView webView;
    private JuspayWebViewClient webViewClient;
    private JuspayCallback juspayCallback;

    public void setJuspayCallback(JuspayCallback callback) {
        this.juspayCallback = callback;
    }

    public JuspayCallback getJuspayCallback() {
        return juspayCallback;
    }

    public void setWebViewClient(JuspayWebViewClient client) {
        this.webViewClient = client;
        if (webView != null) webView.setWebViewClient(client);
    }

    /** Null until the fragment's view is created. */
    public JuspayWebView getWebView() {
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new JuspayWebView(inflater.getContext());
        if (webViewClient != null) webView.setWebViewClient(webViewClient);
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView = null;
    }

    /** The user leaves the (never completed) payment: reported through the callback as a back press. */
    public void backPressHandler(boolean backPressed) {
        if (juspayCallback != null && backPressed) {
            juspayCallback.onResult(0, Activity.RESULT_CANCELED,
                    new Intent().putExtra("payload", "{\"realtime\":{\"back_pressed\":true}}"));
        }
    }
}
