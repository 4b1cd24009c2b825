/*
 * Debug screen that collects a URL, a dev server IP address and a client id, restoring the last
 * values from a SharedPrefsPersistence store when the view is created. Pressing the button saves
 * all three, copies the IP into the default shared preferences under debug_http_host, asks for
 * overlay and storage permissions, and then passes the URL and client id to the host. The host
 * must implement OnFragmentInteractionListener, which onAttach enforces.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.flipkart.ultra.container.v2.R;
import com.flipkart.ultra.container.v2.db.persistence.SharedPrefsPersistence;

public class SelectMerchantFragment extends Fragment {
    public static final String ULTRA_URL = "ultra_url";
    public static final String IP_ADDRESS_KEY = "ip_address";
    public static final String CLIENT_ID_KEY = "client_id";
    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed does nothing while it is null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Requested together as one group whenever either is denied.
     */
    private String[] perms = {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request codes let the host tell the storage result from the overlay result.
     */
    public static final int PERMISSION_REQ_CODE = 1234;

    public static final int OVERLAY_PERMISSION_REQ_CODE = 1235;

    public SelectMerchantFragment() {
        // Required empty public constructor
    }

    /**
     * Check for overlay and storage permissions and request
     * from user, if not present
     */
    public void checkPerms() {
        // Both checks run only from API 23 on, where runtime permissions and the overlay setting
        // exist. The overlay screen is launched without waiting, so the storage loop still runs
        // right after.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!Settings.canDrawOverlays(getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getContext().getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            }
            for (String perm : perms){

                // The first denied entry triggers a request for the whole array and returns, so
                // one request is made per call.
                if(getActivity().checkSelfPermission(perm) == PackageManager.PERMISSION_DENIED){
                    requestPermissions(perms, PERMISSION_REQ_CODE);
                    return;
                }

            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails fast at attach time instead of silently losing clicks later.
            throw new RuntimeException(context
                + " must implement OnFragmentInteractionListener");
        }
    }

    public void onButtonPressed(String url, String clientId, String rnUrl) {
        if (mListener != null) {
            mListener.onClientSelected(url, clientId, rnUrl);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inf = inflater.inflate(R.layout.fragment_select_merchant,
            container, false);
        return inf;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Values read from this store are null until first saved, so fields are prefilled only
        // when a value exists.
        final SharedPrefsPersistence persistence=new SharedPrefsPersistence("ultra_select_merchant_debug", getActivity());
        String ultraUrl = persistence.getValue(ULTRA_URL);
        String ipString = persistence.getValue(IP_ADDRESS_KEY);
        String clientIdString = persistence.getValue(CLIENT_ID_KEY);
        final EditText clientId = (EditText) view.findViewById(R.id.edittext_client_id);
        final EditText ultraUrlEditText = (EditText) view.findViewById(R.id.edittext_ultra_url);
        Button button = (Button) view.findViewById(R.id.button_open_webview);
        final EditText ipAddressTextView = (EditText) view.findViewById(R.id.rn_dev_server_ip);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = ultraUrlEditText.getText().toString();
                persistence.setValue(ULTRA_URL,url);

                String ipAddress = ipAddressTextView.getText().toString();
                persistence.setValue(IP_ADDRESS_KEY,ipAddress);

                String clientIdValue = clientId.getText().toString();
                persistence.setValue(CLIENT_ID_KEY,clientIdValue);

                // apply() writes asynchronously, so the value may not be on disk yet when the
                // listener runs.
                PreferenceManager.getDefaultSharedPreferences(getContext()
                    .getApplicationContext()).edit().putString("debug_http_host",ipAddress).apply();

                // The permission requests do not block, so the host is notified right away
                // whatever the user later decides; rnUrl is always null from this path.
                checkPerms();
                onButtonPressed(url, clientIdValue, null);

            }
        });

        // Prefill happens after the click listener is set, but both run before any user input, so
        // order does not matter here.
        if (ultraUrl!=null){
            ultraUrlEditText.setText(ultraUrl);
        }

        if (ipString!=null){
            ipAddressTextView.setText(ipString);
        }

        if (clientIdString!=null){
            clientId.setText(clientIdString);
        }

    }

    public interface OnFragmentInteractionListener {
        void onClientSelected(String ultraUrl, String clientId, String rnUrl);
    }
}
