package com.flipkart.ultra.container.v2.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flipkart.ultra.container.v2.R;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;
import com.flipkart.ultra.container.v2.ui.helper.UltraStringUtils;

/**
 * Error fragment showing information on an error thrown by Ultra.
 * This is a very simple fragment
 */
public class UltraErrorFragment extends Fragment {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ERROR_MESSAGE_KEY = "error_message";
    private static final String SHOW_BACK_TO_MERCHANT = "back_to_merchant";
    private static final String MERCHANT_NAME = "merchant_name";
    private static final String THEME_KEY = "theme";

    // data
    private boolean showBackToMerchant;
    private String errorMessage;
    private String merchantName;
    private int theme;

    private ErrorInteractionListenerProvider errorInteractionListenerProvider;

    public UltraErrorFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param errorMessage     Error message to show on screen.
     * @param showBackToMerchant Whether back to merchant button should be shown.
     *                         This should be determined by caller based on state.
     * @param theme Resource ID of the theme to apply.
     * @param merchantName Name of the merchant shown on the back button.
     * @return A new instance of fragment UltraErrorFragment.
     */
    public static UltraErrorFragment newInstance(String errorMessage, int theme, boolean showBackToMerchant, String merchantName) {
        UltraErrorFragment fragment = new UltraErrorFragment();
        Bundle args = new Bundle();
        args.putString(MERCHANT_NAME, merchantName);
        args.putBoolean(SHOW_BACK_TO_MERCHANT, showBackToMerchant);
        args.putString(ERROR_MESSAGE_KEY, errorMessage);
        args.putInt(THEME_KEY, theme);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The provider may be null; the back-to-merchant click and the main-app label check for it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ParentFinder<ErrorInteractionListenerProvider> listenerProvider
            = new ParentFinder<>(this, ErrorInteractionListenerProvider.class);
        errorInteractionListenerProvider = listenerProvider.find();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            errorMessage = args.getString(ERROR_MESSAGE_KEY);
            showBackToMerchant = args.getBoolean(SHOW_BACK_TO_MERCHANT);
            merchantName = args.getString(MERCHANT_NAME);
            theme = args.getInt(THEME_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // The layout is inflated with the given theme, so its views pick up the theme's
        // attributes.
        LayoutInflater themedInflater = inflater
            .cloneInContext(new ContextThemeWrapper(getActivity(), theme));
        return themedInflater
            .inflate(R.layout.fragment_ultra_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView errorTextView
            = (TextView) view.findViewById(R.id.textview_error_description);
        errorTextView.setText(errorMessage);

        Button backToMerchant
            = (Button) view.findViewById(R.id.button_back_to_merchant);
        // The label is set even when the button is hidden. A null merchant name is formatted as
        // the text "null".
        backToMerchant.setText(
            getString(R.string.ultra_back_to_merchant, merchantName));
        // GONE also removes the button from layout; its click listener is still attached.
        if (!showBackToMerchant) {
            backToMerchant.setVisibility(View.GONE);
        }
        backToMerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a provider the click does nothing.
                if (errorInteractionListenerProvider != null) {
                    ErrorInteractionListener listener
                        = errorInteractionListenerProvider
                        .getErrorInteractionListener();
                    listener.onBackToMerchantClicked(UltraErrorFragment.this,
                        errorMessage);
                }
            }
        });

        Button backToMainApp
            = (Button) view.findViewById(R.id.button_back_to_app);
        // Without a provider the button keeps the text from the layout.
        if (errorInteractionListenerProvider != null) {
            backToMainApp.setText(getString(R.string.ultra_back_to_main_app,
                UltraStringUtils.getOverloadedString(
                    getActivity(),
                    errorInteractionListenerProvider
                        .getUltraActivityAdapterProvider()
                        .getUltraV2ActivityAdapter(),
                    R.string.ultra_project_name)));
        }
        backToMainApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorInteractionListenerProvider != null) {
                    ErrorInteractionListener listener = errorInteractionListenerProvider
                        .getErrorInteractionListener();
                    listener.onBackToMainAppClicked(UltraErrorFragment.this,
                        errorMessage);
                }
            }
        });

    }

    /**
     * Interaction listener for error fragment
     */
    public interface ErrorInteractionListener {
        /**
         * Callback invoked when user clicks on back to merchant
         *
         * @param fragment The error fragment that was clicked.
         * @param errorMessage Error message.
         */
        void onBackToMerchantClicked(UltraErrorFragment fragment,
            String errorMessage);

        /**
         * Callback invoked when user clicks back to main app
         *
         * @param fragment The error fragment that was clicked.
         * @param errorMessage Error message
         */
        void onBackToMainAppClicked(UltraErrorFragment fragment,
            String errorMessage);

    }

    /**
     * Supplies the click listener and the adapter provider used to build the main-app button
     * label.
     */
    public interface ErrorInteractionListenerProvider {
        ErrorInteractionListener getErrorInteractionListener();

        UltraActivityAdapterProvider getUltraActivityAdapterProvider();
    }
}
