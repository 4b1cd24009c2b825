/*
 * Builds a field that accepts either a mobile number or other text such as a username.
 * configureView inflates the mobile_edittext layout, starts from the device's default country and
 * wires up a country picker dialog. The picker's list comes from PhoneUtils.countriesByCode or,
 * when that is null, from CountryLoaderTask, which reads the country file off the main thread.
 * While the input is all digits, the text watcher shows the country code and its divider, and
 * getText prefixes the selected country's telephony code; any other input is returned lower-cased.
 * The dialog is built once and reused: its search box filters countries into filteredCountries,
 * which backs CountryAdapter, and tapping a row sets selectedCountry and dismisses the dialog.
 */
package com.flipkart.shopsy.customviews;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.PhoneUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import country.CountryCodeItem;

public class MobileEditText extends BaseMobileEditText
{
    /**
     * Tappable label showing the selected country as locale, a space, '+' and the telephony code;
     * the text watcher hides it unless the input is all digits.
     */
    protected TextView countryCodeView;
    /**
     * Country whose code getText prefixes; it starts as the device default and is replaced when a
     * picker row is tapped.
     */
    protected CountryCodeItem selectedCountry;
    /**
     * Full country list, filled from PhoneUtils.countriesByCode or by CountryLoaderTask; the
     * search filter reads it but never removes entries from it.
     */
    protected List<CountryCodeItem> countries;
    /**
     * Subset of countries matching the search box; CountryAdapter shows this list, so each rebuild
     * is followed by notifyDataSetChanged.
     */
    protected List<CountryCodeItem> filteredCountries;
    protected CountryAdapter countryAdapter;
    protected Dialog countryDialog;
    /**
     * Set by a picker tap when the chosen country's label differs, ignoring case, from
     * selectedCountryLabel.
     */
    protected boolean countryCodeChanged = false;
    protected View countryCodeDivider;
    /**
     * Background captured in configureView so that lockEditing(false) can restore it after a lock
     * has set a transparent color.
     */
    private Drawable defaultBackground;
    /**
     * Label of the country chosen in configureView; later picks do not update it, so
     * countryCodeChanged is always measured against the initial country.
     */
    protected String selectedCountryLabel;

    public MobileEditText(Context context)
    {
        super(context);
    }

    public MobileEditText(Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MobileEditText(Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public MobileEditText(Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void loadCountries()
    {
        // The picker stays untappable until CountryLoaderTask.onPostExecute makes it clickable
        // again, so the dialog cannot be opened while the list loads.
        countryCodeView.setClickable(false);
        final Context context       = countryCodeView.getContext().getApplicationContext();
        CountryLoaderTask task      = new CountryLoaderTask(context);
        // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of queuing
        // it on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Called from the dialog's dismiss listener so the next opening starts with an empty search
     * and the full list. It needs countryDialog to exist. Clearing the search box also fires the
     * search watcher, which refills the list and notifies the adapter; the explicit refill below
     * leaves filteredCountries equal to countries either way.
     */
    void resetCountryList()
    {
        EditText mSearch = (EditText)countryDialog.findViewById(R.id.et_filter);
        if (mSearch != null)
        {
            mSearch.setText("");
        }
        filteredCountries.clear();
        filteredCountries.addAll(countries);
    }

    /**
     * Attached to the inner field; on each change it toggles the clear button and the country code
     * and swaps the inner hint.
     */
    protected void addTextChangeListener(final AutoCompleteTextView editText)
    {
        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after)
            {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count)
            {
                // Empty text counts as not a number, so the country code hides when the field is
                // cleared; for example '98765' shows it and 'ab12' hides it.
                boolean isNumberLogin = false;
                if (!TextUtils.isEmpty(charSequence))
                {
                    isNumberLogin = isOnlyDigits(charSequence.toString());
                    clearButton.setVisibility(VISIBLE);
                }
                else
                {
                    clearButton.setVisibility(GONE);
                }
                handleCountryCodeView(isNumberLogin);

                // Any change makes the floating label visible; nothing in this watcher hides it
                // again.
                if(floatingLabel.getVisibility() != View.VISIBLE)
                {
                    floatingLabel.setVisibility(View.VISIBLE);
                }

                // The inner hint is blanked when the field becomes empty and set back to hint when
                // it holds text.
                if(charSequence.length() == 0) {
                    editText.setHint("");
                } else {
                    editText.setHint(hint);
                }
            }

            @Override
            public void afterTextChanged(final Editable editable)
            {

            }
        });
    }

    /**
     * Creates filteredCountries and countryAdapter, both of which CountryLoaderTask.onPostExecute
     * writes to. A load started earlier in configureView finishes on the main thread, after this
     * has run.
     */
    Dialog createCountryDialog()
    {
        AlertDialog.Builder countryDialogBuilder = new AlertDialog.Builder(getContext());
        filteredCountries = new ArrayList<>();
        // If StringUtils reports countries as non-empty, the list is copied now; otherwise a load
        // is started and the adapter begins empty.
        boolean preloadedResults = !StringUtils.isNullOrEmpty(countries);
        if (preloadedResults)
        {
            filteredCountries.addAll(countries);
        }
        countryAdapter = new CountryAdapter();
        if (!preloadedResults)
        {
            loadCountries();
        }
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.custom_country_selector_dialog, null);
        EditText mSearch = (EditText)layout.findViewById(R.id.et_filter);
        mSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
            {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
            {

            }

            @Override
            public void afterTextChanged(final Editable s)
            {
                // Each edit rebuilds filteredCountries from scratch. A blank query (after
                // trimming) shows every country; otherwise a country is kept when its full or
                // short name contains the query, ignoring case. For example, the query 'an' keeps
                // any country whose full or short name contains 'an'.
                if (s != null)
                {
                    String query = s.toString().trim();
                    filteredCountries.clear();
                    if (query.isEmpty())
                    {
                        if(countries!=null)
                            filteredCountries.addAll(countries);
                    }
                    else
                    {
                        query = query.toLowerCase();
                        if(countries!=null)
                        {
                            for (CountryCodeItem country : countries)
                            {
                                if (country.getCountryFullName().toLowerCase().contains(query) ||
                                        country.getCountryShortName().toLowerCase().contains(query))
                                {
                                    filteredCountries.add(country);
                                }
                            }
                        }
                    }
                    // Without this call the list view would keep showing the previous filter
                    // result.
                    countryAdapter.notifyDataSetChanged();
                }
            }
        });
        final ListView lvCountries = (ListView)layout.findViewById(R.id.my_dialog_list);
        lvCountries.setAdapter(countryAdapter);
        Button cancel = (Button)layout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // The guard makes a cancel tap do nothing when the dialog is no longer showing.
                if (countryDialog != null && countryDialog.isShowing())
                {
                    countryDialog.dismiss();
                }
            }
        });
        //setting view to dialog
        countryDialogBuilder.setView(layout);
        return countryDialogBuilder.create();
    }

    /**
     * Makes the field unfocusable and the picker untappable; getFocus reverses both.
     */
    public void cancelFocus()
    {
        editText.setFocusable(false);
        countryCodeView.setClickable(false);
    }

    @Override
    protected void configureView()
    {
        // The wrapper is inflated without a parent and is added with addView only at the end,
        // after every child and listener is wired.
        final LinearLayout mobileEditTextWrapper = (LinearLayout)LayoutInflater.from(getContext())
                .inflate(R.layout.mobile_edittext, null);
        editText = (AutoCompleteTextView)mobileEditTextWrapper.findViewById(R.id.et_mobile);
        defaultBackground = editText.getBackground();
        floatingLabel = (TextView)mobileEditTextWrapper.findViewById(R.id.tv_mobile_float_label);
        clearButton = (ImageButton)mobileEditTextWrapper.findViewById(R.id.mob_clear_button);
        underline = mobileEditTextWrapper.findViewById(R.id.underline);
        countryCodeDivider = mobileEditTextWrapper.findViewById(R.id.country_code_divider);
        focusInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.edit_text_anim_in);
        focusOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.edit_text_anim_out);
        clearButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                setText("");
                if(callback != null)
                {
                    callback.onTextCleared();
                }
            }
        });
        setFocusWatcher(editText, focusInAnimation, focusOutAnimation, clearButton);
        setHint(editText.getContext().getString(R.string.mobileno_hint));
        // The visible label and selectedCountryLabel use the same format; for example, locale 'XX'
        // and code '12' give 'XX +12'.
        selectedCountry = PhoneUtils.getDefaultDeviceMobileDataCountry();
        countryCodeView = (TextView)mobileEditTextWrapper.findViewById(R.id.tv_country_code);
        countryCodeView.setText(selectedCountry.getLocale() + " +" + selectedCountry.getCountryTelephonyCode());
        selectedCountryLabel = selectedCountry.getLocale() + " +" + selectedCountry.getCountryTelephonyCode();
        // A non-null static map is copied into a new list; otherwise countries starts empty and a
        // background load fills it.
        if (PhoneUtils.countriesByCode != null)
        {
            countries = new ArrayList<>(PhoneUtils.countriesByCode.values());
        }
        else
        {
            countries = new ArrayList<>();
            loadCountries();
        }
        // The dialog must be created after countries is set, because createCountryDialog copies
        // countries into filteredCountries.
        countryDialog = createCountryDialog();
        countryDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(final DialogInterface dialog)
            {
                resetCountryList();
            }
        });
        countryCodeView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                Context context = v.getContext();
                // A dialog can only be shown from a live Activity, so taps from any other context
                // or from a finishing Activity are ignored. A dialog that is already showing is
                // not shown again.
                if (context != null && context instanceof Activity && !((Activity)context).isFinishing())
                {
                    if (!countryDialog.isShowing())
                    {
                        countryDialog.show();
                    }
                }
            }
        });
        addTextChangeListener(editText);
        addView(mobileEditTextWrapper);

    }

    @Override
    public void customClearFocus()
    {
        editText.clearFocus();

        if(clearButton != null)
            clearButton.setVisibility(GONE);
    }

    public CountryCodeItem getCountrySelected()
    {
        return selectedCountry;
    }

    /**
     * Undoes cancelFocus, focuses the field and puts the cursor after its last character.
     */
    public void getFocus()
    {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        countryCodeView.setClickable(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    /**
     * @return if editText has only digits, Returns CountryCode+Mobile_No.
     * else returns the input in lower case
     */
    @Override
    public String getText()
    {
        String inputValue = "";
        if (editText != null && editText.getText() != null)
        {
            inputValue = editText.getText().toString().trim();
            if (isOnlyDigits(inputValue))
            {
                inputValue = PhoneUtils.prefixCountryTelephonyCode(inputValue, selectedCountry);
            }
            else
            {
                inputValue = inputValue.toLowerCase();
            }
        }
        return inputValue;
    }

    public void handleCountryCodeView(final boolean isMobile)
    {
        if (isMobile)
        {
            countryCodeView.setVisibility(View.VISIBLE);
            countryCodeDivider.setVisibility(VISIBLE);
        }
        else
        {
            countryCodeView.setVisibility(View.GONE);
            countryCodeDivider.setVisibility(GONE);
        }
    }

    public void hideCloseButton()
    {
        if(clearButton != null)
            clearButton.setVisibility(GONE);
    }

    public boolean isCountryCodeChanged()
    {
        return countryCodeChanged;
    }

    public boolean isEdittextFocused()
    {
        return editText.isFocused();
    }

    /**
     * Accepts only one or more ASCII digits 0-9. '' and '+91 98' give false, and the exception
     * thrown for a null input is caught and also gives false.
     */
    public boolean isOnlyDigits(final String input)
    {
        try
        {
            return input.matches("^[0-9]+$");
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Locking disables the picker, hides the divider and underline and makes the field background
     * transparent; unlocking restores each of these, using the saved defaultBackground.
     */
    public void lockEditing(boolean lockFlag)
    {
        if (lockFlag)
        {
            countryCodeView.setEnabled(false);
            countryCodeDivider.setVisibility(GONE);
            editText.setBackgroundColor(Color.TRANSPARENT);
            underline.setVisibility(GONE);
        }
        else
        {
            countryCodeView.setEnabled(true);
            countryCodeDivider.setVisibility(VISIBLE);
            editText.setBackground(defaultBackground);
            underline.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean requestFocus(final int direction, final Rect previouslyFocusedRect)
    {
        // Focus requests on the wrapper go to the inner field; direction and rect are not used.
        return editText.requestFocus();
    }

    public void setAdapter(ArrayAdapter<String> mobileLoginAutoCompleteAdapter)
    {
        editText.setAdapter(mobileLoginAutoCompleteAdapter);
    }

    @Override
    public void setClickable(boolean clickable)
    {
        // The clickable state is also pushed to the inner field and the picker.
        super.setClickable(clickable);
        editText.setClickable(clickable);
        countryCodeView.setClickable(clickable);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // Only the inner parts change; the wrapper's own enabled state is not touched here.
        editText.setEnabled(enabled);
        floatingLabel.setEnabled(enabled);
        clearButton.setEnabled(enabled);
        countryCodeView.setEnabled(enabled);
    }

    public void setError(String error)
    {
        editText.setError(error);
    }

    @Override
    public void setFocusable(boolean focusable)
    {
        editText.setFocusable(focusable);
        floatingLabel.setFocusable(focusable);
        clearButton.setFocusable(focusable);
        countryCodeView.setFocusable(focusable);
    }

    @Override
    public void setFocusableInTouchMode(boolean b)
    {
        floatingLabel.setFocusableInTouchMode(b);
        clearButton.setFocusableInTouchMode(b);
        countryCodeView.setFocusableInTouchMode(b);
        editText.setFocusableInTouchMode(b);
    }

    @Override
    public void setText(final String text)
    {
        // Non-empty text reaches the field only if PhoneUtils.isValidMobile accepts it. Otherwise
        // the field keeps its current text, yet the floating label is still set to hint and shown.
        if(editText != null)
        {
            if (!StringUtils.isNullOrEmpty(text))
            {
                if (PhoneUtils.isValidMobile(text))
                {
                    editText.setText(text);
                    editText.setSelection(text.length());
                    editText.dismissDropDown();
                }
                floatingLabel.setText(hint);
                if(floatingLabel.getVisibility() != View.VISIBLE)
                {
                    floatingLabel.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Clearing fires the watcher, which hides the country code for empty text; the
                // visibility saved first lets a code that was visible, together with its divider,
                // be shown again.
                int visibility = countryCodeView.getVisibility();
                editText.setText("");
                if (visibility == View.VISIBLE)
                {
                    countryCodeView.setVisibility(View.VISIBLE);
                    countryCodeDivider.setVisibility(VISIBLE);
                }
            }
            // Runs after every setText, so it hides the clear button even when the watcher has
            // just shown it.
            hideCloseButton();
        }
    }

    /**
     * Presents filteredCountries. Positions double as ids, so an item's id changes whenever the
     * filter does.
     */
    class CountryAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return filteredCountries.size();
        }

        @Override
        public CountryCodeItem getItem(final int position)
        {
            return filteredCountries.get(position);
        }

        @Override
        public long getItemId(final int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent)
        {
            View initView = convertView;
            if (initView == null)
            {
                // A row is inflated only when no recycled view is given. Text and click listener
                // are rebound on every call, because a recycled row still carries another country.
                initView = LayoutInflater.from(getContext()).inflate(R.layout.country_code_item, null);
            }
            final CountryCodeItem country = getItem(position);
            final TextView tvCountry = (TextView)initView.findViewById(R.id.country_name);
            // The row shows the full name with the short name in parentheses, and the telephony
            // code with a '+' prefix.
            final String countryName = country.getCountryFullName() + " (" + country.getCountryShortName() + ")";
            tvCountry.setText(countryName);
            final TextView tvCountryCode = (TextView)initView.findViewById(R.id.country_code);
            final String code = country.getCountryTelephonyCode();
            tvCountryCode.setVisibility(View.VISIBLE);
            tvCountryCode.setText("+" + code);

            initView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v)
                {
                    // A tap sets selectedCountry, relabels the picker, recomputes
                    // countryCodeChanged and dismisses the dialog, which in turn runs
                    // resetCountryList.
                    selectedCountry = country;
                    countryCodeView.setText(country.getLocale() + " +" + code);
                    countryCodeChanged = !(country.getLocale() + " +" + code).equalsIgnoreCase(selectedCountryLabel);
                    countryDialog.dismiss();
                }
            });
            return initView;
        }
    }

    /**
     * Reads the country list from the bundled file off the main thread, then fills the picker and
     * lets the country code be tapped.
     */
    private class CountryLoaderTask extends AsyncTask<Void, Void, Map<String, CountryCodeItem>>
    {
        private final Context context;

        CountryLoaderTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected Map<String, CountryCodeItem> doInBackground(Void... params)
        {
            // Runs on a worker thread; the returned map is handed to onPostExecute on the main
            // thread.
            return PhoneUtils.readMobileDataCountriesFromJSONFile(context);
        }

        @Override
        protected void onPostExecute(Map<String, CountryCodeItem> countriesByCode)
        {
            // Replaces countries and resets the filter to the full list even if a query is typed,
            // then makes the picker tappable again.
            countries.clear();
            countries.addAll(countriesByCode.values());
            filteredCountries.clear();
            filteredCountries.addAll(countries);
            countryAdapter.notifyDataSetChanged();
            countryCodeView.setClickable(true);
        }
    }
}
