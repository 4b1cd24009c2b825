/*
 * Drives a login step that asks for either an OTP or a typed value (mobile number, email, text or
 * password), chosen from the bound WidgetData2's name. bindData subscribes to the host's shared
 * data holders, fills the title, subtitle, links and timer, then restoreInputState picks the OTP
 * or text input, preferring credentials saved earlier over the server data. Every edit goes
 * through one TextWatcher into publishCredentials, which writes a credentials map to the shared
 * holder. Enter/Done and parsed SMS OTPs write the same map with a submit marker. The OTP
 * countdown hides the resend and secondary links until it finishes, then records that in transient
 * data.
 */
package otplogin;

import app.model3.WidgetComponent;
import app.model3.LoginInputWidget;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;

import app.ui.CalloutData;
import app.ui.NewVersionComponentData;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;
import app.event.ResponseDataEvent;
import app.database.DataViewModel;
import app.database.WidgetDetails;
import app.analytics2.OmnitureTracker;
import app.ui2.CountryCodeDialog;
import country.CountryCodeItem;
import abtest.AbEventTracker;
import wrapper.ValueWrapper;
import app.widget4.WidgetData2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.flipkart.android.configmodel.FeatureFlag;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.otpview.OtpView;
import com.flipkart.shopsy.customviews.otpview.OtpViewListener;
import com.flipkart.shopsy.customviews.otpview.TruecallerOtpView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.MultiWidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.otpprocessing.SmsOtpParser;
import com.flipkart.shopsy.utils.LoginUtils;
import com.flipkart.shopsy.utils.TimerFormatter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

public class LoginOtpWidget extends BaseWidget implements OtpViewListener {
    /**
     * Separator shown between the country prefix and the number in the mobile field, and the
     * pattern that input text is split on to recover the prefix and the number.
     */
    private static final String COUNTRY_PREFIX_DIVIDER = " \u25be ";
    /**
     * Keys used in the shared data holders and the maps stored under them; the volatile holder
     * carries the smart-lock state and OTP state, the non-volatile one carries credentials.
     */
    private static final String SMART_LOCK_CREDENTIALS_KEY = "smart_lock_credentials";
    private static final String SMART_LOCK_IS_EMAIL = "is_email";
    private static final String SMART_LOCK_STATE_KEY = "smartLockState";
    private static final String SMART_LOCK_SHOW_SMART_LOCK = "showSmartLock";
    private static final String OTP_SMS_DATA = "sms_message";
    private static final String OTP_STATE_KEY = "otp_state";
    private static final String OTP_START_READ = "start_OTP_read";
    private static final String SHARED_CREDENTIALS_KEY = "shared_login_credentials";
    private static final String SCREEN_LOGIN_WITH_EMAIL = "LOGIN_V4_EMAIL";
    private static final String TEXT = "TEXT";
    private static final String EMAIL = "EMAIL";
    private static final String PASSWORD = "PASSWORD";
    private static final String MOBILE_NUMBER = "MOBILE_NUMBER";

    /**
     * Countdown running while the user waits for the OTP; null when none is running, which lets
     * startOtpCountdown create a new one.
     */
    private CountDownTimer otpTimer;
    private OtpView otpView;
    private TextInputEditText inputField;
    /**
     * Screen and widget ids saved in bindData so updateTransientData can write the finished-timer
     * state back for this widget.
     */
    private Long screenId;
    private Long widgetId;
    /**
     * Clickable span built once in createView and reused by setSubtitle for every callout link.
     */
    private ClickableSpan span;
    private ProgressBar timerProgress;
    private TextInputLayout textInput;
    private TextView subtitleText, titleText, resendText, secondaryLinkText, timerText, timerHintText, inlineError, truecallerButton;
    /**
     * Server data from the latest bindData; most helpers read it, and isMobileInput and
     * buildCredentialsMap depend on it rather than on restored data.
     */
    private WidgetData2 inputInfo;
    /**
     * Current country code, replaced by the server's trackingKey in showTextInput or by the
     * country picker, and saved to preferences on each change.
     */
    private String prefix = "+91";
    /**
     * Static, so it is created once and shared by every instance of this widget.
     */
    private static Typeface passwordFont;
    private View prefixViewContainer;

    /**
     * Inflates the layout, caches its views and wires the shared text watcher; rootView is set
     * here, so bindData must run after this.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View createView(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_login_otp, parent, false);
        // Lazily creates the shared password typeface on the first inflation only.
        if (passwordFont == null) {
            passwordFont = Typeface.create(getContext().getResources().getString(R.string.roboto_font_family), Typeface.NORMAL);
        }
        titleText = v.findViewById(R.id.login_screen_title);
        subtitleText = v.findViewById(R.id.login_screen_subtitle);
        truecallerButton = v.findViewById(com.flipkart.shopsy.R.id.truecaller_button);
        resendText = v.findViewById(R.id.tv_resend);
        secondaryLinkText = v.findViewById(R.id.tv_entry_link_secondary);
        otpView = v.findViewById(com.flipkart.shopsy.R.id.otpview);
        inputField = v.findViewById(R.id.edt_input_field);
        textInput = v.findViewById(R.id.input_field);
        timerHintText = v.findViewById(R.id.tv_timer_hint);
        timerProgress = v.findViewById(R.id.otpTimerProgressBar);
        timerText = v.findViewById(R.id.tv_otp_timer);
        inlineError = v.findViewById(com.flipkart.shopsy.R.id.inlineErrorMsg);

        prefixViewContainer = v.findViewById(com.flipkart.shopsy.R.id.prefixViewContainer);
        // Tapping the prefix area opens the country picker, whose result comes back through
        // onCountryCodeSelected.
        prefixViewContainer.setOnClickListener(this::onCountryCodeClicked);

        // A single watcher serves both the text field and the OTP view, so OTP digits are
        // published through the same path as typed values.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears a shown server error, both the layout error and the inline
                // message.
                if (textInput.isErrorEnabled()) {
                    textInput.setErrorEnabled(false);
                    inlineError.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputText = editable.toString();
                // For mobile input the field must always start with the prefix and divider; if the
                // user deletes into it, the text resets to, for example, "+91 ▾ " with the cursor
                // after it. The reset fires this watcher again, and the new text passes this
                // check.
                if (isMobileInput() && !inputText.startsWith(getCountryPrefixedText())) {
                    inputField.setText(getCountryPrefixedText());
                    Selection.setSelection(inputField.getText(), getCountryPrefixedText().length());
                    return;
                }
                // Splits a mobile value such as "+91 ▾ 12345" into prefix "+91" and text "12345".
                // Text without the divider, such as an OTP or an email, yields one part, so the
                // prefix is null and the whole text is published.
                String[] parts = inputText.split(COUNTRY_PREFIX_DIVIDER);
                String countryCodePrefix = parts.length > 1 ? parts[0] : null;
                String actualText = parts.length > 1 ? parts[1] : parts[0];
                publishCredentials(countryCodePrefix, actualText);
            }
        };

        // Clicks on the subtitle callout go to this widget's onClick, which reads navigation data
        // from the view's tag; the link is drawn without an underline.
        span = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                LoginOtpWidget.this.onClick(textView);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        inputField.addTextChangedListener(textWatcher);

        // The OTP view is also registered as the listener target via setOtpViewListener, and its
        // edits feed the same watcher.
        otpView.addTextChangedListener(textWatcher);
        otpView.setOtpViewListener(this);


        return this.rootView = v;

    }

    private void onCountryCodeClicked(View v) {
        showCountryCodePicker();
    }

    /**
     * Attached only in the no-error branch of showTextInput. consumeShowSmartLock runs on every
     * focus change, even on focus loss, unless truecaller is available, so the one-shot smart-lock
     * flag is spent the first time focus moves.
     */
    private void onInputFocusChanged(String inputType, View view, boolean isFocused) {
        boolean isTruecallerCVEnabled = isTruecallerAvailable();
        boolean showSmartLock = isTruecallerCVEnabled ? false : consumeShowSmartLock();      // consume the state.
        if (isFocused && widgetDataHolder instanceof MultiWidgetHost) {
            // On focus, the smart-lock picker starts for any non-password input when the flag was
            // set, asking for email credentials only when the input type is EMAIL.
            if (!"PASSWORD".equalsIgnoreCase(inputType) && showSmartLock) {
                final FlipkartBaseFragment.GoogleApiInteractor lock = ((MultiWidgetHost) widgetDataHolder).getGoogleAPIInteractor();
                if (lock != null) {
                    lock.startSmartLock("EMAIL".equalsIgnoreCase(inputType));
                }
            } else if (!showSmartLock && !isTruecallerCVEnabled) {
                // With no smart lock and no truecaller, the keyboard is requested after a 50 ms
                // post rather than inline.
                inputField.postDelayed(() -> focusInputFieldDelayed(), 50);
            }
        }
    }

    private void focusOtpView() {
        showKeyboard(otpView);
    }

    private void focusInputField() {
        showKeyboard(inputField);
    }

    private void focusInputFieldDelayed() {
        showKeyboard(inputField);
    }


    /**
     * Stores "+" plus the chosen telephony code and writes the bare prefix, such as "+44", into
     * the field; the watcher then sees no divider and rewrites it to "+44 ▾ ".
     */
    private void onCountryCodeSelected(CountryCodeItem item) {
        prefix = "+" + item.getCountryTelephonyCode();
        AppPreferences.instance().edit().saveInputWidgetPrefix(prefix);
        inputField.setText(prefix);
    }

    /**
     * Besides raising the keyboard, this is where the editor-action listener gets attached, so
     * Enter/Done handling starts with the first keyboard request for that view.
     */
    private void showKeyboard(EditText editText) {
        InputMethodManager imgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(editText, 0);
        editText.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Fires on an Enter key event or the IME Done action, splits the text the same way as the
     * watcher and submits unless auto-submit is disabled in config. Returning false leaves the
     * default IME handling in place.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            String textInfo = textView.getText().toString();
            String[] parts = textInfo.split(COUNTRY_PREFIX_DIVIDER);
            String countryCodePrefix = parts.length > 1 ? parts[0] : null;
            String actualText = parts.length > 1 ? parts[1] : parts[0];
            if (!FlipkartApplication.getConfigManager().disableAutoOtpSubmit()) {
                submitCredentials(buildCredentialsMap(countryCodePrefix, actualText));
            }
        }
        return false;
    }

    /**
     * Fills the field from smart-lock credentials only for non-password inputs, and only when the
     * credential kind matches: email credentials into an EMAIL input, non-email into a
     * MOBILE_NUMBER input. Other combinations are ignored.
     */
    private void onSmartLockCredentials(Map<String, String> credentials) {
        if (credentials != null) {
            String smartLockText = credentials.get(SMART_LOCK_CREDENTIALS_KEY);
            boolean isEmail = Boolean.parseBoolean(credentials.get(SMART_LOCK_IS_EMAIL));
            if (inputField != null && inputInfo != null && !inputInfo.name.equalsIgnoreCase("PASSWORD")) {
                if (isEmail && inputInfo.name.equalsIgnoreCase("EMAIL")) {
                    inputField.setText(smartLockText);
                } else if (!isEmail && inputInfo.name.equalsIgnoreCase("MOBILE_NUMBER")) {
                    // Strips a leading country prefix before re-adding it with the divider: with
                    // prefix "+91", "+9112345" splits on the escaped pattern "\+91" into "" and
                    // "12345", giving "+91 ▾ 12345" with the cursor at its end.
                    if (smartLockText.startsWith(getCountryPrefix())) {
                        String[] parts = smartLockText.split("\\" + getCountryPrefix());
                        smartLockText = parts.length > 1 ? parts[1] : parts[0];
                    }
                    smartLockText = getCountryPrefixedText() + smartLockText;
                    inputField.setText(smartLockText);
                    Selection.setSelection(inputField.getText(), smartLockText.length());
                }
            }
        }
    }

    /**
     * Handles every change under the OTP state key; maps without sms_message, such as the
     * start_OTP_read map that showOtpInput writes or the null written below, leave body empty and
     * do nothing.
     */
    private void onOtpSmsReceived(Map<String, String> smsData) {
        String body = null;
        if (smsData != null) {
            body = smsData.get(OTP_SMS_DATA);
        }
        if (!TextUtils.isEmpty(body)) {
            // Nothing is parsed until a regex has been stored in preferences.
            String regexOTP = AppPreferences.instance().getOTPRegex();
            if (regexOTP != null) {
                String otp = SmsOtpParser.parseSmsForOTP(regexOTP, body);
                if (!TextUtils.isEmpty(otp) && otpView != null) {
                    if (otpTimer != null) {
                        // Calls the timer's onFinish directly, which shows the resend links,
                        // cancels the timer and writes transient data, as if the countdown had
                        // ended.
                        otpTimer.onFinish();
                    }
                    // Setting the OTP text also publishes it through the shared watcher before the
                    // explicit submit below.
                    otpView.setText(otp);
                    if (!FlipkartApplication.getConfigManager().disableAutoOtpSubmit()) {
                        submitCredentials(buildCredentialsMap(getCountryPrefix(), otp));
                    }
                    OmnitureTracker.sendOTPAutoFilledTracking();
                    DataViewModel sharedVolatileDataHolder = getSharedDataHolder(true);
                    if (sharedVolatileDataHolder != null) {
                        // Clears the OTP state so the same SMS is not applied again; the resulting
                        // callback here finds no body.
                        sharedVolatileDataHolder.setData(OTP_STATE_KEY, null);
                    }
                }
            }
        }
    }

    private void onSmartLockCancelled(Map<String, String> credentials) {
        if (credentials != null && credentials.containsKey("smartLockCancelled")) {
            boolean smartLockCancelled = Boolean.parseBoolean(credentials.get("smartLockCancelled"));
            if (smartLockCancelled && inputField != null && inputInfo != null && !inputInfo.name.equalsIgnoreCase("PASSWORD")) {
                inputField.requestFocus();
                inputField.postDelayed(() -> focusInputField(), 50);
            }
        }
    }

    /**
     * Publishes on every edit. Empty text falls back to the server deepLink, so clearing the field
     * republishes the server value. Nothing is written when the host gives no shared holder or
     * inputInfo is unbound.
     */
    private void publishCredentials(String countryCodePrefix, String text) {
        if (TextUtils.isEmpty(text) && inputInfo != null) {
            text = inputInfo.deepLink;
        }
        DataViewModel viewModel = getSharedDataHolder(false);
        if (viewModel != null) {
            Map<String, String> credentials = buildCredentialsMap(countryCodePrefix, text);
            if (credentials != null) {
                viewModel.setData(SHARED_CREDENTIALS_KEY, credentials);
            }
        }
    }

    /**
     * Turns a saved credentials map back into WidgetData2 for restoreInputState. It returns null
     * when inputType is missing. inputLength must be numeric or parseInt throws, and a missing
     * length becomes 0, not null. Display fields come from the bound inputInfo.
     */
    private WidgetData2 buildInputData(Map<String, String> map) {
        WidgetData2 data = new WidgetData2();
        String type = map.get("inputType");
        if (type == null) {
            return null;
        }
        data.name = type;
        String countVal = map.get("inputLength");
        data.count = countVal != null ? Integer.parseInt(countVal) : 0;
        data.trackingKey = map.get("inputTextPrefix");
        String text = map.get("inputText");
        // Saved text becomes deepLink only if it is non-empty, inputInfo is bound, and trackingKey
        // is null or equals the saved prefix ignoring case. Otherwise deepLink falls back to the
        // server value below.
        if (!TextUtils.isEmpty(text) && inputInfo != null &&
                (inputInfo.trackingKey == null || inputInfo.trackingKey.equalsIgnoreCase(data.trackingKey))
                && (!type.equalsIgnoreCase("MOBILE_NUMBER") || !text.startsWith("+"))
        ) {
            // A saved mobile value that starts with "+" is not restored here, so the bare prefix
            // is never treated as a typed number.
            data.deepLink = text;
        }
        if (inputInfo != null) {
            data.subtitle = inputInfo.subtitle;
            data.banner = inputInfo.banner;
            data.productResource = inputInfo.productResource;
            data.altProductResource = inputInfo.altProductResource;
            data.rank = inputInfo.rank;
            data.primaryProduct = inputInfo.primaryProduct;
            data.priceInfo = inputInfo.priceInfo;
            if (TextUtils.isEmpty(data.deepLink)) {
                data.deepLink = inputInfo.deepLink;
            }
        }
        return data;
    }

    /**
     * Without a complete callout the plain subtitle is shown. Otherwise the callout is appended
     * after two spaces and made clickable, medium weight and 14sp: "Hi" plus "Edit" gives "Hi
     * Edit", spanning 3 to 8, the second space and "Edit".
     */
    private void setSubtitle(String subtitle, ValueWrapper<CalloutData> callout) {
        if (callout == null || callout.value == null || callout.navigationData == null || callout.value.text == null) {
            subtitleText.setText(subtitle);
            return;
        }
        String tempText = subtitle + " " + " " + callout.value.text;
        SpannableString ss = new SpannableString(tempText);
        ss.setSpan(span, subtitle.length() + 1, tempText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new TypefaceSpan(getContext().getResources().getString(R.string.roboto_font_family_medium)), subtitle.length() + 1, tempText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(14, true), subtitle.length() + 1, tempText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        subtitleText.setText(ss);
        // This 16sp size overrides the 14sp that bindTitle sets when a title exists, because
        // bindSubtitle runs after bindTitle.
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
        subtitleText.setHighlightColor(Color.TRANSPARENT);
        subtitleText.setClickable(true);
        // The tag is what onClick reads for tracking and what the base click handling receives.
        subtitleText.setTag(callout.navigationData);

        subtitleText.setLinkTextColor(ContextCompat.getColor(getContext(), com.flipkart.shopsy.R.color.event_color));
    }

    private boolean isMobileInput() {
        return inputInfo != null && "MOBILE_NUMBER".equals(inputInfo.name);
    }


    /**
     * Subscriptions are made before the data check, so they exist even when the view is hidden for
     * non-WidgetData2 data. restoreInputState runs last because it needs inputInfo and the link
     * and timer views already set up.
     */
    @Override
    public void bindData(@NonNull WidgetDetails details, @NonNull WidgetPageInfo widgetPageInfo, @NonNull WidgetHost widgetHost) {
        super.bindData(details, widgetPageInfo, widgetHost);
        ResponseDataEvent data = details.getData_();
        BaseEntity input = data != null ? data.data : null;
        WidgetComponent loginData = details.getTransient_state();
        subscribeToStates(widgetHost);



        if (!(input instanceof WidgetData2)) {
            rootView.setVisibility(View.GONE);
            return;
        }
        inputInfo = (WidgetData2) input;
        screenId = details.getScreen_id();
        widgetId = details.get_id();
        bindTitle(inputInfo);
        bindSubtitle(inputInfo);
        bindTruecallerButton();
        bindResendLink(inputInfo);
        bindSecondaryLink(inputInfo);
        updateTimerState(inputInfo, loginData);
        updateErrorState(inputInfo);
        // The country prefix control is shown only for MOBILE_NUMBER input.
        prefixViewContainer.setVisibility(isMobileInput() ? View.VISIBLE : View.GONE);
        restoreInputState();
    }

    /**
     * The countdown starts only when rank gives a length in seconds, no server error banner is
     * present, and the transient LoginInputWidget is not marked required. updateTransientData sets
     * that mark when a countdown ends, so a rebind after expiry keeps the timer hidden.
     */
    private void updateTimerState(WidgetData2 WidgetLoginWidgetData, WidgetComponent loginData) {
        boolean isResendLoginV2 = loginData instanceof LoginInputWidget ? ((LoginInputWidget) loginData).required : false;
        if (WidgetLoginWidgetData.rank != null && !isResendLoginV2 && WidgetLoginWidgetData.banner == null)
            startOtpCountdown(WidgetLoginWidgetData.rank);
        else {
            timerProgress.setVisibility(View.GONE);
            timerHintText.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
        }
    }

    /**
     * Read-and-reset: returns the stored showSmartLock flag and writes it back as false, so only
     * the first caller after it is set sees true; missing holder or state gives false.
     */
    private boolean consumeShowSmartLock() {
        DataViewModel sharedVolatileDataHolder = getSharedDataHolder(true);
        if (sharedVolatileDataHolder != null) {
            Map<String, String> map = sharedVolatileDataHolder.getData(SMART_LOCK_STATE_KEY);
            if (map != null) {
                boolean showSmartLock = Boolean.parseBoolean(map.get(SMART_LOCK_SHOW_SMART_LOCK));
                map.put(SMART_LOCK_SHOW_SMART_LOCK, String.valueOf(false));
                sharedVolatileDataHolder.setData(SMART_LOCK_STATE_KEY, map);
                return showSmartLock;
            }
        }
        return false;
    }


    /**
     * Shows the text field for one input type, sets its keyboard type and initial text, then
     * applies the error state. PASSWORD leaves the text as it is; the other types load deepLink.
     */
    private void showTextInput(String inputType, WidgetData2 inputInfo) {
        otpView.setVisibility(View.GONE);
        textInput.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(inputInfo.subtitle)) {
            textInput.setHint(inputInfo.subtitle);
            inputField.setContentDescription(inputInfo.subtitle);
        }

        switch (inputType) {
            case EMAIL:
                inputField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                inputField.setText(inputInfo.deepLink);
                break;
            case TEXT:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                inputField.setText(inputInfo.deepLink);
                break;
            case PASSWORD:
                inputField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                textInput.setPasswordVisibilityToggleEnabled(true);
                textInput.setPasswordVisibilityToggleContentDescription(R.string.action_password_show);
                inputField.setTypeface(passwordFont);
                break;

            case MOBILE_NUMBER:
                String currentText;
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                // A server prefix replaces the current one and is persisted, so a later country
                // pick can be overridden on the next bind that carries trackingKey.
                if (inputInfo.trackingKey != null) {
                    prefix = inputInfo.trackingKey;
                    AppPreferences.instance().edit().saveInputWidgetPrefix(prefix);
                }
                // Mobile text is the prefix, divider and any saved number, with the cursor at the
                // end; for example "+91 ▾ " plus "12345".
                currentText = getCountryPrefixedText();
                if(inputInfo.deepLink != null) {
                    currentText = currentText + inputInfo.deepLink;
                }
                inputField.setText(currentText);
                Selection.setSelection(inputField.getText(), currentText.length());
                break;

        }
        // With a server error the field is cleared and the error shown on the layout, with its
        // second child hidden when there is one; the focus listener that triggers smart lock is
        // attached only when there is no error.
        if (hasErrorText(inputInfo)) {
            if (inputField.getText() != null) {
                inputField.getText().clear();
                inputField.requestFocus();
            }
            textInput.setErrorEnabled(true);
            textInput.setError(inputInfo.banner.secondary.text);
            if (textInput.getChildCount() >= 2)
                textInput.getChildAt(1).setVisibility(View.GONE);
        } else {
            textInput.setErrorEnabled(false);
            inputField.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(inputType, v, hasFocus));
        }
        inputField.requestFocus();
    }

    /**
     * True when the A/B flag, defaulting to the config value, is on, or when the preference is
     * set.
     */
    private boolean isTruecallerAvailable() {
        return AbEventTracker.INSTANCE.getBooleanOrDefault(FeatureFlag.isTruecallerEnabled, FlipkartApplication.getConfigManager().isTruecallerLoginEnabled()) || AppPreferences.instance().isTruecallerEnabled();
    }

    /**
     * Shows the OTP boxes, raises the keyboard after a 50 ms post and colours the lines by state:
     * selected, highlighted and default.
     */
    private void showOtpInput(WidgetData2 inputInfo) {
        otpView.setVisibility(View.VISIBLE);
        textInput.setVisibility(View.GONE);
        otpView.requestFocus();
        otpView.postDelayed(() -> focusOtpView(), 50);
        otpView.setInputType(InputType.TYPE_CLASS_NUMBER);
        ColorStateList otpLineColors = new ColorStateList(
                new int[][]{
                        OtpView.SELECTED_STATE,
                        OtpView.HIGHLIGHT_STATE,
                        new int[]{},
                },
                new int[]{
                        ContextCompat.getColor(getContext(), com.flipkart.shopsy.R.color.event_color),
                        ContextCompat.getColor(getContext(), com.flipkart.shopsy.R.color.resend_link_color),
                        ContextCompat.getColor(getContext(), com.flipkart.shopsy.R.color.gray___2),
                }
        );
        otpView.setLineColor(otpLineColors);

        otpView.setErrorState(hasErrorText(inputInfo));
        // Uses six boxes when the server gives no length.
        otpView.setItemCount(inputInfo.count != null ? inputInfo.count : 6);
        // Writes start_OTP_read into the volatile OTP state and subscribes to that key, so an SMS
        // handed to the state later reaches onOtpSmsReceived.
        DataViewModel viewModel = getSharedDataHolder(true);
        if (viewModel != null) {
            final Map<String, String> stateMap = new HashMap<>();
            stateMap.put(OTP_START_READ, "true");
            viewModel.setData(OTP_STATE_KEY, stateMap);
            if (widgetDataHolder != null)
                viewModel.subscribe(widgetDataHolder, OTP_STATE_KEY, this::onOtpSmsReceived);
        }
    }

    /**
     * Sends action tracking for views tagged with navigation data, which covers the callout span
     * and both links, before the base class handles the click.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof NavigationData) {
            OmnitureTracker.sendActionTracking(((NavigationData) tag).headers);
        }
        super.onClick(view);
    }

    private void showTruecallerButton() {
        truecallerButton.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is set only when the holder is a TruecallerOtpView, which makes this cast hold
     * for the holder seen at bind time.
     */
    private void onTruecallerClicked(View view) {
        ((TruecallerOtpView) widgetDataHolder).clickOnLoginUsingTruecaller();
    }
    
    private void showCountryCodePicker() {
        new CountryCodeDialog(this::onCountryCodeSelected)
                .showDialog(getContext());
        OmnitureTracker.sendLoginCountryCodeClick();
    }

    @Override
    public void hideErrorView() {
        inlineError.setVisibility(View.GONE);
    }

    /**
     * Accepts only WidgetData2 payloads that also pass the base checks.
     */
    @Override
    public boolean validateData(@NonNull BaseEntity data, @Nullable ValueWrapper<WidgetHeader> header, ProductPageData productPageData) {
        return super.validateData(data, header, productPageData) && data instanceof WidgetData2;
    }

    /**
     * Hides resend while counting. When the config shows the password upfront, the secondary link
     * stays visible and the progress bar and hint are hidden; otherwise the reverse. A running
     * timer is kept, so rebinding does not restart it.
     */
    private void startOtpCountdown(int countTime) {
        resendText.setVisibility(View.GONE);

        if(!FlipkartApplication.getConfigManager().isShowPasswordUpfront()) {
            secondaryLinkText.setVisibility(View.GONE);
            timerProgress.setVisibility(View.VISIBLE);
            timerHintText.setVisibility(View.VISIBLE);
        } else {
            secondaryLinkText.setVisibility(View.VISIBLE);
            timerProgress.setVisibility(View.GONE);
            timerHintText.setVisibility(View.GONE);
        }
        timerText.setVisibility(View.VISIBLE);
        if (otpTimer == null) {
            // Ticks each second: a rank of 30 gives 30000 ms and labels built from 29, 28 and so
            // on down. On finish the links return, the timer is cleared and the finished state is
            // saved.
            otpTimer = new CountDownTimer(1000L * countTime, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerText.setText(TimerFormatter.getOtpWaitTimerText(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    resendText.setVisibility(View.VISIBLE);
                    secondaryLinkText.setVisibility(View.VISIBLE);
                    timerProgress.setVisibility(View.GONE);
                    timerHintText.setVisibility(View.GONE);
                    timerText.setVisibility(View.GONE);
                    cancelOtpCountdown();
                    updateTransientData();
                }
            }.start();
        }
    }

    /**
     * Stops the countdown so it no longer updates views that are being reused.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        cancelOtpCountdown();
    }

    /**
     * Nulling the field lets the next startOtpCountdown build a fresh timer.
     */
    private void cancelOtpCountdown() {
        if (otpTimer != null) {
            otpTimer.cancel();
            otpTimer = null;
        }
    }

    /**
     * Credentials from smart lock come through the non-volatile holder; smart-lock cancel state
     * and OTP state through the volatile one.
     */
    private void subscribeToStates(@NonNull WidgetHost host) {
        DataViewModel viewModel = getSharedDataHolder(false);
        if (viewModel != null) {
            viewModel.subscribe(host, SMART_LOCK_CREDENTIALS_KEY, this::onSmartLockCredentials);
        }
        viewModel = getSharedDataHolder(true);
        if (viewModel != null) {
            viewModel.subscribe(host, SMART_LOCK_STATE_KEY, this::onSmartLockCancelled);
            viewModel.subscribe(host, OTP_STATE_KEY, this::onOtpSmsReceived);
        }
    }

    /**
     * With an error banner the OTP text is cleared, the message shown and the countdown cancelled.
     * updateTimerState never starts one while a banner exists, so this stops a timer left from an
     * earlier bind.
     */
    private void updateErrorState(WidgetData2 inputInfo) {
        if (!hasErrorText(inputInfo)) {
            inlineError.setVisibility(View.GONE);
        } else {

            if (otpView.getText() != null) {
                otpView.getText().clear();
            }
            inlineError.setVisibility(View.VISIBLE);
            inlineError.setText(inputInfo.banner.secondary.text);
            cancelOtpCountdown();
        }
    }

    /**
     * Saved credentials win over server data so typed text survives a rebind; the name "OTP"
     * selects the OTP view and any other name the text input.
     */
    private void restoreInputState() {
        DataViewModel viewModel = getSharedDataHolder(false);
        Map<String, String> credentials = viewModel != null ? viewModel.getData(SHARED_CREDENTIALS_KEY) : null;
        if (credentials != null) {
            WidgetData2 data = buildInputData(credentials);
            if (data != null) {
                if ("OTP".equals(data.name)) {
                    showOtpInput(data);
                } else {
                    showTextInput(data.name, data);
                }
            }
        } else if (inputInfo != null) {
            if ("OTP".equals(inputInfo.name)) {
                showOtpInput(inputInfo);
            } else {
                showTextInput(inputInfo.name, inputInfo);
            }
        }
    }

    /**
     * The secondary link appears only when productResource has a value; its navigation data rides
     * on the tag for onClick.
     */
    private void bindSecondaryLink(WidgetData2 WidgetLoginWidgetData) {
        if (WidgetLoginWidgetData.productResource != null && WidgetLoginWidgetData.productResource.value != null) {
            secondaryLinkText.setText(WidgetLoginWidgetData.productResource.value.text);
            secondaryLinkText.setTag(WidgetLoginWidgetData.productResource.navigationData);
            secondaryLinkText.setOnClickListener(this);
            secondaryLinkText.setVisibility(View.VISIBLE);
        } else {
            secondaryLinkText.setVisibility(View.GONE);
        }
    }

    /**
     * Resend is hidden when its text is missing, or on a release build when it leads to the email
     * login screen.
     */
    private void bindResendLink(WidgetData2 WidgetLoginWidgetData) {
        if (WidgetLoginWidgetData.altProductResource == null || WidgetLoginWidgetData.altProductResource.value == null || WidgetLoginWidgetData.altProductResource.value.text == null || (isLoginEmailScreen(WidgetLoginWidgetData) && FlipkartApplication.isReleaseBuild)) {
            resendText.setVisibility(View.GONE);
        } else {
            resendText.setText(WidgetLoginWidgetData.altProductResource.value.text);
            resendText.setTag(WidgetLoginWidgetData.altProductResource.navigationData);
            resendText.setOnClickListener(this);
            resendText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subtitle text and an optional callout come from priceInfo; without text the subtitle is
     * hidden.
     */
    private void bindSubtitle(@NonNull WidgetData2 input) {
        NewVersionComponentData title = input.priceInfo != null ? input.priceInfo.text : null;
        if (title != null && !TextUtils.isEmpty(title.text)) {
            setSubtitle(input.priceInfo.text.text, input.priceInfo.suffixLink);
            subtitleText.setVisibility(View.VISIBLE);
        } else {
            subtitleText.setVisibility(View.GONE);
        }
    }

    /**
     * A present title makes the subtitle 14sp in title colour; without it the subtitle becomes the
     * header at 16sp.
     */
    private void bindTitle(WidgetData2 data) {
        NewVersionComponentData titleData = data.primaryProduct;
        if (titleData != null && !TextUtils.isEmpty(titleData.text)) {
            titleText.setText(data.primaryProduct.text);
            titleText.setVisibility(View.VISIBLE);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            subtitleText.setTextColor(ContextCompat.getColor(getContext(), com.flipkart.shopsy.R.color.title_color));
        } else {
            titleText.setVisibility(View.GONE);
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            subtitleText.setTextColor(ContextCompat.getColor(getContext(), com.flipkart.shopsy.R.color.second_header_title_color));
        }
    }

    /**
     * When the button is enabled but was dismissed on this page, it keeps its space as INVISIBLE
     * and appears after 300 ms. When it is not enabled, its visibility stays as the layout set it.
     */
    private void bindTruecallerButton() {
        if (widgetDataHolder instanceof TruecallerOtpView) {
            boolean truecallerEnabled = ((TruecallerOtpView) widgetDataHolder).enableLoginUsingTruecallerButton();
            boolean truecallerDismissed = ((TruecallerOtpView) widgetDataHolder).isTruecallerDismissedOnCurrentPage();
            if (truecallerEnabled && truecallerDismissed) {
                truecallerButton.setVisibility(View.INVISIBLE);
                truecallerButton.postDelayed(this::showTruecallerButton, 300);
            } else if (truecallerEnabled) {
                truecallerButton.setVisibility(View.VISIBLE);
            }
            truecallerButton.setOnClickListener(this::onTruecallerClicked);
        }
    }

    /**
     * Returns null when no input is bound. inputLength and inputTextPrefix are added only when
     * present, and inputType always comes from the bound inputInfo, not from restored data.
     */
    private Map<String, String> buildCredentialsMap(String prefix, String text) {
        Map<String, String> credentials = null;
        if (inputInfo != null) {
            credentials = new HashMap<>();
            if (inputInfo.count != null) {
                credentials.put("inputLength", inputInfo.count.toString());
            }
            if (prefix != null) {
                credentials.put("inputTextPrefix", prefix);
            }
            credentials.put("inputText", text);
            credentials.put("inputType", inputInfo.name);
        }
        return credentials;
    }

    /**
     * True only when the resend link's navigation extras carry the screen name LOGIN_V4_EMAIL.
     */
    private boolean isLoginEmailScreen(WidgetData2 data) {
        if (data.altProductResource != null && data.altProductResource.navigationData != null && data.altProductResource.navigationData.extras.get("screenName") instanceof String) {
            String screenName = (String) data.altProductResource.navigationData.extras.get("screenName");
            if (screenName != null && screenName.equals(SCREEN_LOGIN_WITH_EMAIL)) {
                return true;
            }
        }
        return false;
    }

    private String getCountryPrefix() {
        return prefix;
    }

    private String getCountryPrefixedText() {
        return getCountryPrefix() + COUNTRY_PREFIX_DIVIDER;
    }

    /**
     * Selects the volatile or non-volatile shared holder; with any host other than MultiWidgetHost
     * this returns null, and every publish, submit and subscription here is skipped.
     */
    private DataViewModel getSharedDataHolder(boolean isvolatile) {
        return widgetDataHolder instanceof MultiWidgetHost ? ((MultiWidgetHost) widgetDataHolder).getSharedVolatileDataHolder(isvolatile) : null;
    }


    /**
     * Writes the same map as publishCredentials under the same key, plus trigger_submit set to "1"
     * to mark it as a submit.
     */
    private void submitCredentials(Map<String, String> credentials) {
        DataViewModel viewModel = getSharedDataHolder(false);
        if (credentials != null && viewModel != null) {
            credentials.put("trigger_submit", "1");
            viewModel.setData(SHARED_CREDENTIALS_KEY, credentials);
        }
    }

    /**
     * Marks this widget's transient state as required, which updateTimerState reads on the next
     * bind to keep the countdown off.
     */
    private void updateTransientData() {
        LoginInputWidget data = new LoginInputWidget();
        data.required = true;
        if (widgetId != null && screenId != null)
            LoginUtils.updateLoginInputTransientData(getContext(), widgetId, screenId, data);
    }

    /**
     * An error counts only when the banner's secondary text is non-empty.
     */
    private static boolean hasErrorText(WidgetData2 data) {
        return data.banner != null && data.banner.secondary != null && !TextUtils.isEmpty(data.banner.secondary.text);
    }
}
