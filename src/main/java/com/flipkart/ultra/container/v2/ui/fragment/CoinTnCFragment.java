/*
 * Shows terms-and-conditions content in a WebView inside a closable panel. The URL is stored in
 * the arguments by newInstance, read in onCreate and loaded when the view is built. The close
 * image forwards to a CoinEarningInfoListener, which onAttach resolves from the fragment's parents
 * before any view exists.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flipkart.ultra.container.v2.R;
import com.flipkart.ultra.container.v2.ui.fragment.listener.CoinEarningInfoListener;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;

public class CoinTnCFragment extends Fragment {

    public static final String TNC_LINK_KEY = "tnclink";
    private String tncLink;
    private CoinEarningInfoListener interactionListener;

    /**
     * Keeping the link in the arguments bundle rather than only in a field lets it survive the
     * system recreating the fragment.
     */
    public static CoinTnCFragment newInstance(String tncLink) {
        Bundle bundle = new Bundle();
        bundle.putString(TNC_LINK_KEY, tncLink);
        CoinTnCFragment fragment = new CoinTnCFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        interactionListener = new ParentFinder<>(this, CoinEarningInfoListener.class).find();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is not null-checked here, so the fragment has to be built through
        // newInstance or have arguments set before it is created.
        tncLink = getArguments().getString(TNC_LINK_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.coin_tnc_dialog, container, false);
        WebView tncWebView = view.findViewById(R.id.tnc_webview);
        ImageView closeImage = view.findViewById(R.id.close_offers_sheet);

        // JavaScript is enabled before loadUrl so that scripts on the page run on the first load.
        tncWebView.getSettings().setJavaScriptEnabled(true);
        tncWebView.loadUrl(tncLink);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactionListener.onCloseClick();
            }
        });
        return view;
    }
}
