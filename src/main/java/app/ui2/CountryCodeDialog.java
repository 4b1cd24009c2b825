/*
 * Builds a list dialog from the country file each time showDialog runs. The tapped row's
 * CountryCodeItem goes to the listener.
 */
package app.ui2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.flipkart.shopsy.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import country.CountryCodeItem;

/**
 * Lists the countries of the bundled country file as "name (+code)" and hands the tapped one to
 * the listener given at construction.
 */
public class CountryCodeDialog {

    public interface OnCountryCodeSelected {
        void onCountryCodeSelected(CountryCodeItem item);
    }

    private final OnCountryCodeSelected listener;

    public CountryCodeDialog(OnCountryCodeSelected listener) {
        this.listener = listener;
    }

    public void showDialog(Context context) {
        // The map's values are copied into one list so the labels and the click handler share an
        // index. Tapping row 3 hands over countries.get(3).
        List<CountryCodeItem> countries = new ArrayList<>(PhoneUtils.readMobileDataCountriesFromJSONFile(context).values());
        String[] labels = new String[countries.size()];
        for (int i = 0; i < labels.length; i++) {
            // A country with code 44 shows as its full name followed by "(+44)".
            labels[i] = countries.get(i).getCountryFullName() + " (+" + countries.get(i).getCountryTelephonyCode() + ")";
        }
        new AlertDialog.Builder(context)
                .setItems(labels, (dialog, which) -> listener.onCountryCodeSelected(countries.get(which)))
                .show();
    }
}
