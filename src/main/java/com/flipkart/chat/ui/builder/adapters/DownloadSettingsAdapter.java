/*
 * Renders a list of download-setting labels, marking each one whose mapped download preference is
 * currently on with a tick and bold text. Row order comes from the values array, and valueMap
 * translates each label into the preference key that is looked up.
 */
package com.flipkart.chat.ui.builder.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.chat.persistence.Preferences;
import com.flipkart.chat.ui.builder.R;

import java.util.HashMap;

public class DownloadSettingsAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final String[] values;
    private final HashMap<String, Preferences.DownloadPreferences> valueMap;
    public static int selectedPosition = 0;

    public DownloadSettingsAdapter(Context context, HashMap<String, Preferences.DownloadPreferences> valueMap, String[] values) {
        // The -1 layout resource is never used by the base class because getView builds every row
        // itself.
        super(context, -1, values);
        this.context = context;
        this.values = values;
        this.valueMap = valueMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused.
        View rowView = inflater.inflate(R.layout.download_settings_layout, parent, false);

        TextView textView = (TextView) rowView
                .findViewById(R.id.auto_download_row_text);
        ImageView ivTick = (ImageView) rowView
                .findViewById(R.id.iv_download_tick);

        textView.setText(values[position]);

        // The preference is read on each getView call, so refreshing the list reflects changes
        // made elsewhere.
        if (Preferences.getDownloadValue(context, valueMap.get(values[position]))) {
            ivTick.setVisibility(View.VISIBLE);
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so unticked labels stay aligned
            // with ticked ones.
            ivTick.setVisibility(View.INVISIBLE);
            textView.setTypeface(null, Typeface.NORMAL);
        }

        return rowView;
    }
}
