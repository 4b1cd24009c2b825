/*
 * Shows an editable settings screen for one stored config record and writes each edit back through
 * a view model. On attach it builds the view model from a factory supplied by a parent and
 * observes the config. Each emission replaces the cached record, fills the preference widgets from
 * it and registers this fragment as their listener. Each change updates the cached record by key
 * and saves the whole record, and the reset entry deletes it. Edits are refused until a non-null
 * record has arrived, and onCreate requires a client id argument.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.flipkart.ultra.container.v2.AppResources;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatform;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatformList;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraConfigViewModel;
import com.flipkart.ultra.container.v2.ui.callback.UltraViewModelFactoryProvider;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;

public class ConfigOverrideFragment extends PreferenceFragmentCompat implements Observer<UltraConfigEntity>,  Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Argument key for the client id; onCreate throws when it is absent.
     */
    private static final String CLIENT_ID = "bundle_client_id";
    private static final String KEY_RN = "react_native";
    private static final String KEY_WV = "webview";
    private static final String KEY_SHOW_SPLASH = "show_splash";
    private static final String KEY_SHOW_PERMISSIONS = "show_permissions";
    private static final String KEY_BACK_CONFIRMATION = "show_back_confirmation";
    private static final String KEY_TITLE = "title";
    private static final String KEY_LOGO = "logo";
    private static final String KEY_URL = "url";
    private static final String KEY_PERMITTED_URL = "permitted_url";
    private static final String KEY_ENABLE_SSL = "enable_ssl";

    public static final String KEY_RESET = "reset";

    /**
     * Last record delivered by the observer; it is null until the first emission or after a null
     * emission, and edits are refused while it is null.
     */
    private UltraConfigEntity currentConfig;

    private String clientId;
    private UltraConfigViewModel viewModel;

    public static ConfigOverrideFragment newInstance(String clientId) {
        Bundle args = new Bundle();
        args.putString(CLIENT_ID, clientId);

        ConfigOverrideFragment fragment = new ConfigOverrideFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        UltraViewModelFactoryProvider provider = new ParentFinder<>(this, UltraViewModelFactoryProvider.class).find();
        // The view model is scoped to this fragment's ViewModelStore and built with the factory
        // that the parent supplies.
        this.viewModel = ViewModelProviders.of(this, provider.getViewModelFactory()).get(UltraConfigViewModel.class);
        // With this fragment as lifecycle owner, values are delivered to onChanged only while it
        // is at least started, and the observer is removed when the fragment is destroyed.
        this.viewModel.getUltraConfig(new CancellationSignal()).observe(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        if (getArguments() != null) {
            clientId = getArguments().getString(CLIENT_ID);
        }

        // The check comes after reading the arguments, so a missing bundle and a missing key end
        // in the same exception.
        if (clientId == null) {
            throw new IllegalArgumentException("Client ID cannot be null");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Widget values are not set here; onChanged fills them once a config arrives.
        setPreferencesFromResource(AppResources.xml.config_preferences, rootKey);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false makes the preference framework discard the new value, so nothing is
        // shown or saved before a config has loaded.
        if (this.currentConfig == null) {
            return false;
        }
        // Each branch matches the key and, where given, the widget type, then casts newValue to
        // what that widget emits: String for text fields and Boolean for checkboxes.
        if (preference.getKey().equals(KEY_TITLE) && preference instanceof EditTextPreference) {
            this.currentConfig.title = ((String) newValue);
        } else if (preference.getKey().equals(KEY_LOGO) && preference instanceof EditTextPreference) {
            this.currentConfig.logo = (String) newValue;
        } else if (preference.getKey().equals(KEY_SHOW_SPLASH) && preference instanceof CheckBoxPreference) {
            this.currentConfig.showSplash = ((Boolean) newValue);
        } else if (preference.getKey().equals(KEY_SHOW_PERMISSIONS) && preference instanceof CheckBoxPreference) {
            this.currentConfig.showAllPermissions = (Boolean) newValue;
        } else if (preference.getKey().equals(KEY_URL)) {
            // The URL is stored only on the first platform; with a null or empty list the edit is
            // dropped, yet the record is still saved below and true is returned.
            SupportedPlatformList supportedPlatformList = this.currentConfig.supportedPlatformList;
            if (supportedPlatformList != null && supportedPlatformList.supportedPlatforms != null && supportedPlatformList.supportedPlatforms.size() > 0) {
                supportedPlatformList.supportedPlatforms.get(0).url = ((String) newValue);
                this.currentConfig.supportedPlatformList = supportedPlatformList;
            }
        } else if (preference.getKey().equals(KEY_WV)) {
            SupportedPlatformList supportedPlatformList = this.currentConfig.supportedPlatformList;
            if (supportedPlatformList != null && supportedPlatformList.supportedPlatforms != null && supportedPlatformList.supportedPlatforms.size() > 0) {
                SupportedPlatform supportedPlatform = supportedPlatformList.supportedPlatforms.get(0);
                // Checking sets the first platform's view type to WEB and unchecking sets it to
                // null; for example, unchecking webview after react native was chosen also clears
                // REACT_NATIVE, because both boxes share this one field.
                if (((boolean) newValue)) {
                    supportedPlatform.ultraViewType = "WEB";
                } else {
                    supportedPlatform.ultraViewType = null;
                }
                this.currentConfig.supportedPlatformList = supportedPlatformList;
            }
        } else if (preference.getKey().equals(KEY_RN)) {
            SupportedPlatformList supportedPlatformList = this.currentConfig.supportedPlatformList;
            if (supportedPlatformList != null && supportedPlatformList.supportedPlatforms != null && supportedPlatformList.supportedPlatforms.size() > 0) {
                SupportedPlatform supportedPlatform = supportedPlatformList.supportedPlatforms.get(0);
                // Mirrors the webview branch with REACT_NATIVE; checking one box does not change
                // the other widget, but the stored field keeps only the latest choice.
                if (((boolean) newValue)) {
                    supportedPlatform.ultraViewType = "REACT_NATIVE";
                } else {
                    supportedPlatform.ultraViewType = null;
                }
                this.currentConfig.supportedPlatformList = supportedPlatformList;
            }
        } else if (preference.getKey().equals(KEY_BACK_CONFIRMATION) && preference instanceof CheckBoxPreference) {
            this.currentConfig.showBackConfirmation = (Boolean) newValue;
        } else if (preference.getKey().equals(KEY_PERMITTED_URL) && preference instanceof EditTextPreference) {
            try {
                this.currentConfig.permittedWebViewUrl = (String) newValue;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Invalid regex : " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        } else if (preference.getKey().equals(KEY_ENABLE_SSL) && preference instanceof CheckBoxPreference) {
            this.currentConfig.enableSSLChecks = (Boolean) newValue;
        }

        // Runs for every key, including keys that match no branch, so the full cached record is
        // written back after each change.
        this.viewModel.updateUltraConfig(this.currentConfig);

        // Returning true lets the preference keep and persist the new value.
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Reset only acts once a config is loaded; returning false leaves the click unconsumed, so
        // the framework's default handling still runs.
        if (preference.getKey().equals(KEY_RESET) && currentConfig != null) {
            viewModel.deleteUltraConfig(currentConfig);
        }

        return false;
    }

    @Override
    public void onChanged(UltraConfigEntity config) {
        // The record is cached before the null check, so a null emission also blocks later edits.
        this.currentConfig = config;
        if (config == null) {
            return;
        }

        // findPreference results are cast without checks, so each key must exist in the preference
        // XML with the matching widget type.
        EditTextPreference title = (EditTextPreference) findPreference(KEY_TITLE);
        title.setText(config.title);
        title.setOnPreferenceChangeListener(this);

        EditTextPreference url = (EditTextPreference) findPreference(KEY_URL);
        CheckBoxPreference rn = (CheckBoxPreference) findPreference(KEY_RN);
        CheckBoxPreference wv = (CheckBoxPreference) findPreference(KEY_WV);
        rn.setOnPreferenceChangeListener(this);
        wv.setOnPreferenceChangeListener(this);
        // Each non-null platform overwrites the URL field, so with several platforms the last
        // one's URL is shown; boxes are only ever set checked here, so a type matching neither
        // leaves both as they were.
        if (config.supportedPlatformList != null) {
            for (SupportedPlatform supportedPlatform : config.supportedPlatformList.supportedPlatforms) {
                if (supportedPlatform != null) {
                    url.setText(supportedPlatform.url);
                    if ("REACT_NATIVE".equals(supportedPlatform.ultraViewType)) {
                        rn.setChecked("REACT_NATIVE".equals(supportedPlatform.ultraViewType));
                    }
                    if ("WEB".equals(supportedPlatform.ultraViewType)) {
                        wv.setChecked("WEB".equals(supportedPlatform.ultraViewType));
                    }
                }
            }
        }
        url.setOnPreferenceChangeListener(this);

        EditTextPreference logo = (EditTextPreference) findPreference(KEY_LOGO);
        logo.setText(config.logo);
        logo.setOnPreferenceChangeListener(this);

        EditTextPreference permittedUrlText = (EditTextPreference) findPreference(KEY_PERMITTED_URL);
        permittedUrlText.setText(config.permittedWebViewUrl);
        permittedUrlText.setOnPreferenceChangeListener(this);

        CheckBoxPreference showSplash = (CheckBoxPreference) findPreference(KEY_SHOW_SPLASH);
        showSplash.setChecked(config.showSplash);
        showSplash.setOnPreferenceChangeListener(this);

        CheckBoxPreference showPermissions = (CheckBoxPreference) findPreference(KEY_SHOW_PERMISSIONS);
        showPermissions.setChecked(config.showAllPermissions);
        showPermissions.setOnPreferenceChangeListener(this);

        CheckBoxPreference showBackConfirmation = (CheckBoxPreference) findPreference(KEY_BACK_CONFIRMATION);
        showBackConfirmation.setChecked(config.showBackConfirmation);
        showBackConfirmation.setOnPreferenceChangeListener(this);

        CheckBoxPreference enableSSL = (CheckBoxPreference) findPreference(KEY_ENABLE_SSL);
        enableSSL.setChecked(config.enableSSLChecks);
        enableSSL.setOnPreferenceChangeListener(this);

        Preference reset = findPreference(KEY_RESET);
        // Reset takes a click listener rather than a change listener, because it holds no value.
        reset.setOnPreferenceClickListener(this);
    }
}
