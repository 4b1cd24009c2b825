/*
 * Full-width untitled dialog listing auto-download options. Picking one stores the matching
 * Preferences.DownloadPreferences value, tells the listener which option text was chosen, and
 * hides the dialog. The option strings map by index to the three preference values, and the map is
 * built in onCreate before the list adapter receives it.
 */
package com.flipkart.chat.ui.builder.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flipkart.chat.persistence.Preferences;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.adapters.DownloadSettingsAdapter;

import java.util.HashMap;

public class DownloadDialog extends Dialog {

    HashMap<String, Preferences.DownloadPreferences> settingsMap;
    DownloadSettingsListener settingsListener;
    final String[] downloadOptions;

    public DownloadDialog(Context context, DownloadSettingsListener settingsListener, String[] options) {
        super(context);
        getWindow();
        // The window feature is requested before setContentView, which is the order Android
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.auto_download_dialog);
        this.settingsListener = settingsListener;
        downloadOptions = options;
    }

    /**
     * Requires at least three options: index 0 maps to DOWNLOAD_NONE, 1 to DOWNLOAD_WIFI and 2 to
     * DOWNLOAD_ALL. Fewer throws ArrayIndexOutOfBoundsException, and equal strings would share one
     * map key.
     */
    private void setSettingsMap() {
        settingsMap.put(downloadOptions[0], Preferences.DownloadPreferences.DOWNLOAD_NONE);
        settingsMap.put(downloadOptions[1], Preferences.DownloadPreferences.DOWNLOAD_WIFI);
        settingsMap.put(downloadOptions[2], Preferences.DownloadPreferences.DOWNLOAD_ALL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        settingsMap = new HashMap<>();

        ListView listView = (ListView) findViewById(R.id.auto_download_list);

        setSettingsMap();

        final DownloadSettingsAdapter listAdapter = new DownloadSettingsAdapter(getContext(), settingsMap, downloadOptions);

        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the options array; for example, tapping row 1 stores
                // DOWNLOAD_WIFI.
                Preferences.setDownloadValue(getContext(), settingsMap.get(downloadOptions[position]));
                settingsListener.onOptionClicked(downloadOptions[position]);
                listAdapter.notifyDataSetChanged();
                // hide() keeps the dialog created, so a later show() reuses this list rather than
                // running onCreate again.
                DownloadDialog.this.hide();
            }
        });
    }

    public interface DownloadSettingsListener {
        void onOptionClicked(String option);
    }

}
