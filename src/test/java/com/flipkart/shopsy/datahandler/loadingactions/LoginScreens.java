package com.flipkart.shopsy.datahandler.loadingactions;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;

import com.flipkart.shopsy.config.AppPreferences;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

import start.StartApp;

/**
 * Drives the login dialog as a user would: starts the app through start.StartApp, types into the page's input widget and taps its button. The OTP the
 * stand-in sends is read from its log, where a phone would show the SMS.
 */
public final class LoginScreens {
    private static final Pattern SENT = Pattern.compile("OTP for \\S+ is (\\d+)");
    static volatile String lastOtp;

    static {
        Handler sms = new Handler() {
            @Override
            public void publish(LogRecord record) {
                Matcher m = SENT.matcher(String.valueOf(record.getMessage()));
                if (m.find()) {
                    lastOtp = m.group(1);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        sms.setLevel(Level.ALL);
        Logger.getLogger("server").addHandler(sms);
    }

    private LoginScreens() {
    }

    public static HomeFragmentHolderActivity start(String baseUrl) throws Exception {
        AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch = false; // a later launch: the first opens the language page
        return (HomeFragmentHolderActivity) StartApp.run(baseUrl, null);
    }

    public static Activity settle(Activity activity) throws Exception {
        return StartApp.settle(RuntimeEnvironment.getApplication(), activity);
    }

    /** The login step on screen, or null when the dialog is closed. */
    public static Fragment step(HomeFragmentHolderActivity home) {
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("login_v4_dialog");
        return dialog == null || !dialog.isAdded() ? null : dialog.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Types text into the step's field (the number after the country prefix, or the OTP) and taps its button. */
    public static void submit(HomeFragmentHolderActivity home, int field, String text) throws Exception {
        View page = step(home).requireView();
        TextView input = page.findViewById(field);
        input.setText(input.getText() + text);
        page.findViewById(R.id.button).performClick();
        settle(home);
    }

    public static void logIn(HomeFragmentHolderActivity home, String mobile, boolean rightOtp) throws Exception {
        submit(home, R.id.edt_input_field, mobile);
        String otp = lastOtp;
        submit(home, R.id.otpview, rightOtp ? otp : String.valueOf((Integer.parseInt(otp.substring(0, 1)) + 1) % 10) + otp.substring(1));
    }
}
