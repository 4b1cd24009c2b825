/*
 * Static helpers that format prices, discounts and durations as plain or span-styled text, animate
 * a count badge, read and change the status bar's colour and light-icon flag, and bind CalloutData
 * text, size and colour onto a TextView with a fallback value. Two static fields are filled lazily
 * and then shared: a cached selectable-background resource id and a set of status codes that are
 * never reported, each built under a lock on the class. The rich-text binders share
 * getTextFromRichTextValue, applyTextColor and applyRichTextContent. getSystemInfo builds its
 * report through formatKeyValueLine.
 */
package com.flipkart.shopsy.utils;

import com.flipkart.shopsy.R;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.TextView;

import androidx.collection.ArraySet;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import device.DeviceInfo;
import cyvalor.CyvaLorItem;
import androidx.core.os.LocaleListCompat;
import app.log.Logger2;
import app.cart.model.NavigationData;
import app.ui.CalloutData;
import app.database.WidgetDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * ui utils that simplify task executed in various fragments/activities. or that make app look consistent
 */
public class AppUiUtils {

    /**
     * Tag passed to Logger2.error when a status bar colour string cannot be applied.
     */
    private static final String logTag = "U";
    /**
     * Created on the first shouldReportNetworkError call and only read after that.
     */
    private static ArraySet<Integer> noRetryStatusCodes;
    /**
     * DecimalFormat groups by the interval after the last separator only, so this groups by
     * threes: 1234567 becomes "1,234,567".
     */
    private static final DecimalFormat priceFormat = new DecimalFormat("#,##,###");
    /**
     * Zero means not yet resolved, so a lookup that resolves to 0 is tried again on the next call.
     */
    private static int selectableBackgroundResource = 0;

    private AppUiUtils() {}

    /**
     * The fallback colour is parsed first and passed as the default for parsing the preferred
     * colour.
     */
    private static void applyTextColor(TextView view, String preferredColor, String fallbackColor) {
        view.setTextColor(ColorUtils.parseColor(preferredColor, ColorUtils.parseColor(fallbackColor)));
    }

    /**
     * Returns true when the guided-nav lists differ by presence, by size, or by the GN_RANDOM_ID
     * at any position. A null WidgetDetails counts as a null list, so two nulls mean no change.
     */
    public static boolean hasGNDataChanged(WidgetDetails removed, WidgetDetails added) {
        List<CyvaLorItem> cyvaLorListRemoved = removed != null ? removed.getGuided_nav_list() : null;
        List<CyvaLorItem> cyvaLorListAdded = added != null ? added.getGuided_nav_list() : null;

        // Equal-size lists are compared position by position, so the same IDs in a different order
        // count as a change.
        if (cyvaLorListRemoved != null && cyvaLorListAdded != null && cyvaLorListRemoved.size() == cyvaLorListAdded.size()) {
            for (int i = 0; i < cyvaLorListRemoved.size(); i++) {
                String remID = cyvaLorListRemoved.get(i).metadata != null ?
                        (String) cyvaLorListRemoved.get(i).metadata.get("GN_RANDOM_ID") : null;
                String addID = cyvaLorListAdded.get(i).metadata != null ?
                        (String) cyvaLorListAdded.get(i).metadata.get("GN_RANDOM_ID") : null;
                // Null-aware equality: two null IDs match, while a null ID against a non-null ID
                // is a change.
                if (remID != null ? !remID.equals(addID) : addID != null) {
                    return true;
                }
            }
            return false;
        }

        // Reached when the sizes differ or one list is null; only both lists null gives false.
        if (cyvaLorListRemoved != null || cyvaLorListAdded != null) {
            return true;
        }
        return false;
    }

    /**
     * To put the requestId value in action params manually.
     */
    public static void addRequestIdToActionParamsExplicitly(NavigationData navigationData, String requestId) {
        // A null navigationData, or an extras map that rejects put, throws inside the try and is
        // only logged, so the request id is silently not added.
        try {
            if (navigationData.extras == null) {
                // A new one-entry map is created only when extras is absent; an existing map keeps
                // its other entries and has REQUEST_ID overwritten.
                Map<String, Object> extras = new LinkedHashMap<>(1);
                extras.put("REQUEST_ID", requestId);
                navigationData.extras = extras;

            } else {
                navigationData.extras.put("REQUEST_ID", requestId);
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * If neither value yields non-empty text, the view keeps whatever text it already had.
     */
    private static void applyRichTextContent(TextView view, CalloutData preferredValue, CalloutData fallbackValue) {
        String preferred = getTextFromRichTextValue(preferredValue);
        if (TextUtils.isEmpty(preferred)) {
            preferred = getTextFromRichTextValue(fallbackValue);
        }
        if (!TextUtils.isEmpty(preferred)) {
            view.setText(preferred);
        }
    }

    public static String formatPriceValue(int price) {
        // Zero returns "0" directly; any other value, negatives included, goes through the shared
        // grouping format.
        return price == 0 ? "0" : priceFormat.format(price);
    }

    /**
     * Double-checked lazy lookup: the first caller resolves the resource id under the class lock,
     * and later calls return the cached id without locking.
     */
    public static int getDefaultSelectableBackgroundResource(Context context) {
        if (selectableBackgroundResource == 0) {
            synchronized (AppUiUtils.class) {
                if (selectableBackgroundResource == 0) {
                    // resolves the app's selectable background attribute
                    TypedArray typedArray = context.obtainStyledAttributes(new int[]{ 2130969249 });
                    selectableBackgroundResource = typedArray.getResourceId(0, 0);
                    // The TypedArray is recycled right after the id is read, because it belongs to
                    // a shared pool.
                    typedArray.recycle();
                }
            }
        }
        return selectableBackgroundResource;
    }

    /**
     * Truncates the percentage toward zero: mrp 500 and finalPrice 375 give 125/500*100 = 25, so
     * "25% Off". Zero or negative results, as when finalPrice is at or above mrp, give "".
     */
    public static String getDiscount(double mrp, double finalPrice) {
        try {
            double diff = mrp - finalPrice;
            diff = diff / mrp;
            diff *= 100;
            // The cast drops the fraction, so 33.9 becomes 33. A NaN ratio, as from mrp and
            // finalPrice both 0, casts to 0 and yields "".
            int d = (int) diff;
            String offStr = d + "% Off";
            if (d > 0) {
                return offStr;
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns a string with the first value bold and enlarged, followed by the second value struck through.
     */
    public static SpannableString getHtmlString(String mrp, String finalPrice) {
        // Span indexes assume one space between the two parts: mrp "499" and finalPrice "999" make
        // "499 999", bold and enlarged over 0..3 and struck through over 4..7.
        int mrpLn = mrp.length();
        int finalPriceLn = finalPrice.length();

        SpannableString spannable = new SpannableString(mrp + " " + finalPrice);
        spannable.setSpan(new StrikethroughSpan(), mrpLn + 1, finalPriceLn + mrpLn + 1, 0);

        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, mrpLn, 0);
        spannable.setSpan(new RelativeSizeSpan(1.1f), 0, mrpLn, 0);

        return spannable;
    }

    /**
     * Returns string with styled  <mrp>(bold)  <finalPrice>(striked) <widgetFinalPrice>(colored, bold)
     */
    public static SpannableString getHtmlStringForPmu(String mrp, String finalPrice, String widgetFinalPrice, int color) {
        // For mrp "10", finalPrice "20" and widgetFinalPrice "8" the text is "10 20 8". totalLn is
        // 7, finalPricePosEnd is 5, the strike covers 3..5, and the coloured bold part covers
        // 6..7.
        int mrpLn = mrp.length();
        int finalPriceLn = finalPrice.length();
        int widgetFinalPriceLn = widgetFinalPrice.length();
        // The 2 counts the two separating spaces, so totalLn equals the full text length and is
        // used as the last span's end.
        int totalLn = widgetFinalPriceLn + finalPriceLn + mrpLn + 2;

        StringBuilder sb = new StringBuilder(totalLn);
        sb.append(mrp);
        sb.append(" ");
        sb.append(finalPrice);
        // Recorded before the second space so the strike ends exactly at the end of finalPrice.
        int finalPricePosEnd = sb.length();

        sb.append(" ");
        sb.append(widgetFinalPrice);

        SpannableString spannable = new SpannableString(sb);

        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, mrpLn, 0);
        spannable.setSpan(new RelativeSizeSpan(1.1f), 0, mrpLn, 0);

        spannable.setSpan(new StrikethroughSpan(), mrpLn + 1, finalPricePosEnd, 0);

        spannable.setSpan(new RelativeSizeSpan(1.1f), finalPricePosEnd + 1, totalLn, 0);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), finalPricePosEnd + 1, totalLn, 0);
        spannable.setSpan(new ForegroundColorSpan(color), finalPricePosEnd + 1, totalLn, 0);

        return spannable;
    }

    /**
     * Adds one to the given position, so 0 becomes 1; null gives -1. intValue keeps only the low
     * 32 bits of a larger long.
     */
    public static int getIntPositionFromLong(Long position) {
        if (position != null) {
            return position.intValue() + 1;
        } else {
            return -1;
        }
    }

    /**
     * Returns the language tag of the current keyboard subtype, or the given tag if it is unavailable.
     */
    public static String getKeyboardLocale(String localeTag, Context context) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        String locale = null;
        // getLanguageTag needs API level N, so older devices, a missing manager or no current
        // subtype all fall back to localeTag.
        if (im != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            InputMethodSubtype subtype = im.getCurrentInputMethodSubtype();
            locale = subtype != null ? subtype.getLanguageTag() : null;
        }
        return locale != null ? locale : localeTag;
    }

    /**
     * returns the language of the first locale in localeList
     */
    public static String getPrimaryLocaleLanguage(LocaleListCompat localeList) {
        // An empty list or a null first entry gives null instead of throwing.
        Locale locale =  localeList.isEmpty() || localeList.get(0) == null? null : localeList.get(0);
        return locale == null? null : locale.getLanguage();
    }

    /**
     * Builds a CalloutData carrying only colour and size; its text fields are left unset, so it
     * sets style without content.
     */
    public static CalloutData getRichTextValue(String textColor, int textSize) {
        CalloutData value = new CalloutData();
        value.textColor = textColor;
        value.textSize = textSize;
        return value;
    }

    public static String getStatusBarColor(Activity activity) {
        if (activity != null) {
            // The mask drops alpha and %06X pads to six uppercase hex digits, so 0xE5FF0000
            // becomes "#FF0000".
            return String.format("#%06X", (0xFFFFFF & activity.getWindow().getStatusBarColor()));
        }
        return null;
    }

    public static int getStatusBarThemeFlag(Activity activity) {
        if (activity.getWindow() != null) {
            // Returns the light-status-bar bit itself, non-zero when dark icons are on and 0
            // otherwise, not a boolean.
            return activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        return 0;
    }

    public static SpannableString getStrikedString(String text) {
        SpannableString spannable = new SpannableString(text);
        // The strike covers the whole text; an empty string gives an empty, unstyled span string.
        spannable.setSpan(new StrikethroughSpan(), 0, text.length(), 0);
        return spannable;
    }

    public static String getSystemInfo(Context context, boolean asHtml) {
        StringBuilder sysInfoStr = new StringBuilder();
        // A throw from any lookup stops the remaining lines, and the lines already added are still
        // returned.
        try {
            sysInfoStr.append(formatKeyValueLine("Device Id", DeviceInfo.getDeviceId(), asHtml));
            sysInfoStr.append(formatKeyValueLine("App Version Number", Integer.toString(DeviceInfo.getAppVersionNumber()), asHtml));
            sysInfoStr.append(formatKeyValueLine("App Version Name", DeviceInfo.getAppVersionName(), asHtml));
            sysInfoStr.append(formatKeyValueLine("Apk Type", context.getResources().getString(R.string.apk_type), asHtml));
            // The pattern has no explicit locale, so the timestamp uses the device's default
            // locale.
            sysInfoStr.append(formatKeyValueLine("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()), asHtml));
            sysInfoStr.append(formatKeyValueLine("Network Operator Name", NetworkUtils.getNetworkOperatorName(context), asHtml));
            sysInfoStr.append(formatKeyValueLine("Network Type", NetworkUtils.getNetworkTypeVerbose(context), asHtml));
            sysInfoStr.append(formatKeyValueLine("Architecture Type", System.getProperty("os.arch"), asHtml));
            sysInfoStr.append(formatKeyValueLine("Make", DeviceInfo.getManufacturer(), asHtml));
            sysInfoStr.append(formatKeyValueLine("Model", DeviceInfo.getModel(), asHtml));
            sysInfoStr.append(formatKeyValueLine("Os Name", DeviceInfo.getOsName(), asHtml));
            sysInfoStr.append(formatKeyValueLine("Os Version", DeviceInfo.getOsVersion(), asHtml));
            sysInfoStr.append(formatKeyValueLine("Device Form Factor", ScreenUtils.getScreenDpiString(), asHtml));
            sysInfoStr.append(formatKeyValueLine("Screen Width", String.valueOf(ScreenUtils.getScreenWidth(context)), asHtml));
            sysInfoStr.append(formatKeyValueLine("Screen Height", String.valueOf(ScreenUtils.getScreenHeight(context)), asHtml));
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        return sysInfoStr.toString();
    }

    /**
     * Empty or null text falls back to fallbackText, which may itself be null or empty.
     */
    public static String getTextFromRichTextValue(CalloutData value) {
        if (value == null) {
            return null;
        }
        String text = value.text;
        return TextUtils.isEmpty(text) ? value.fallbackText : text;
    }

    public static boolean isHomePage(String apiPageType) {
        // Constants sit on the left, so a null page type gives false.
        return "homepage".equals(apiPageType) ||
                "/reseller-homepage-store".equals(apiPageType);
    }

    /**
     * Lines are joined without any separator, so line breaks in the asset are dropped. A null
     * context or an IOException, including a missing file, returns "" and discards any partial
     * read.
     */
    public static String readConfigFromAssets(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        if (context == null) {
            return sb.toString();
        }

        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            while (line != null) {
                sb.append(line);
                line = reader.readLine();
            }
        } catch (IOException e) {
            Logger2.printStackTrace(e);
            sb = new StringBuilder();
        }

        return sb.toString();
    }

    /**
     * Returns false for the listed codes. Otherwise it returns true when context is null, or when
     * the network is available, so a null context skips the connectivity check.
     */
    public static boolean shouldReportNetworkError(int status, Context context) {
        // status codes that are never reported, created lazily once
        synchronized (AppUiUtils.class) {
            // Built once under the class lock; the contains call below runs outside the lock and
            // only reads the finished set.
            if (noRetryStatusCodes == null) {
                noRetryStatusCodes = new ArraySet<>(3);
                noRetryStatusCodes.add(-1);
                noRetryStatusCodes.add(900);
                noRetryStatusCodes.add(204);
            }
        }

        return !noRetryStatusCodes.contains(status) && (context == null || NetworkUtils.isNetworkAvailable(context));
    }

    /**
     * Converts string to integer, returning 0 if it cannot be parsed.
     */
    public static int convertStringToInt(String string) {
        // Null, blank, non-numeric or out-of-range input is logged and gives 0, which cannot be
        // told apart from a parsed "0".
        int value = 0;
        try {
            value = Integer.parseInt(string);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }

        return value;
    }

    /**
     * convert a time difference to string
     *
     * @param diffMilliSec time difference between 2 timestamps in millis
     */
    public static String timeDifferenceToString(long diffMilliSec) {
        // 90000 ms is 1 minute, giving "1 minute"; 7200000 ms is 120 minutes, which becomes 2
        // hours, giving "2 hours".
        TimeUnit time = TimeUnit.MILLISECONDS;
        long diff = time.toMinutes(diffMilliSec);
        StringBuilder sb = new StringBuilder();

        //since 0 minute leads to no string.
        if (diff == 0) {
            diff = time.toSeconds(diffMilliSec);
            sb.append(diff).append(" second");
        } else if (diff <= 60) {
            sb.append(diff).append(" minute");
        } else if (diff < 1440) {
            diff /= 60;
            sb.append(diff).append(" hour");
        } else if (diff < 525600) {
            //60*24
            diff /= 1440;
            sb.append(diff).append(" day");
        } else {
            //60*24*365
            diff /= 525600;
            sb.append(diff).append(" year");
        }

        // Only counts above one get a plural, so 0 reads "0 second".
        if (diff > 1) {
            //plural
            sb.append("s");
        }

        return sb.toString();
    }

    /**
     * Updates a count TextView from oldCount to newCount.
     */
    public static void updateCount(final int oldCount, final int newCount, final TextView cartCount) {
        // Uses style 2, the slower full turn.
        updateCount(oldCount, newCount, cartCount, 2);
    }

    /**
     * True only when both strings parse as "yyyy-MM-dd HH:mm:ss" and the first date is on or after
     * the second, so two equal strings give true. Null input or a parse failure gives false.
     */
    public static boolean validateLockinMemberShipActivateDates(String lockinMembershipActivateLatestDate, String lockinMembershipRemindLaterDate) {
        if (lockinMembershipActivateLatestDate == null || lockinMembershipRemindLaterDate == null) {
            return false;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date expiryDate = sdf.parse(lockinMembershipActivateLatestDate);
            Date remindLaterDate = sdf.parse(lockinMembershipRemindLaterDate);
            return (expiryDate != null && remindLaterDate != null && expiryDate.compareTo(remindLaterDate) >= 0);
        } catch (ParseException e) {
            Logger2.printStackTrace(e);
        }
        return false;
    }

    /**
     * Updates a count TextView from oldCount to newCount in specific animation style.
     */
    public static void updateCount(final int oldCount, final int newCount, final TextView cartCount, int style) {
        // Zero hides the view as INVISIBLE, which keeps its layout space, and skips any animation.
        if (cartCount == null) {
            return;
        }

        if (newCount == 0) {
            cartCount.setVisibility(View.INVISIBLE);
        } else {
            cartCount.setVisibility(View.VISIBLE);

            if (oldCount != newCount) {
                // Style 1 turns 180 to 360 degrees over 1000 ms; any other style turns a full 0 to
                // 360 over 2000 ms.
                final int duration = style == 1 ? 1000 : 2000;
                final ObjectAnimator flipAnimator = ObjectAnimator.ofFloat(cartCount, "rotationY", style == 1 ? 180f : 0f, 360f);
                flipAnimator.setDuration(duration);
                flipAnimator.setInterpolator(new DecelerateInterpolator());
                flipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The new number is shown only if a frame lands between 600 and 650 ms of
                        // play time, roughly when the view is edge-on. A frame can miss that
                        // window, so onAnimationEnd sets the text again if needed.
                        if (animation.getCurrentPlayTime() > 600 && animation.getCurrentPlayTime() < 650) {
                            cartCount.setText(Integer.toString(newCount));
                        }
                    }
                });

                flipAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Corrects the text if no update frame fell inside the swap window.
                        if (!cartCount.getText().equals(Integer.toString(newCount))) {
                            cartCount.setText(Integer.toString(newCount));
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                flipAnimator.start();
            } else {
                cartCount.setText(Integer.toString(newCount));
            }
        }
    }

    public static void changeStatusBarColor(Activity activity, String colorString) {
        if (activity != null) {
            try {
                // DrawableHelper gets the load-failure colour resource as a fallback; an
                // IllegalArgumentException from it is logged and the status bar is left unchanged.
                int color = DrawableHelper.getColor(activity, colorString, R.color.action_bar_load_failure_background);
                changeStatusBarColor(activity, color);
            } catch (IllegalArgumentException e) {
                Logger2.error(logTag, "Error setting status bar color " + colorString, e);
            }
        }
    }

    public static void changeStatusBarColor(Activity activity, int color) {
        // change color of the status bar

        if (activity != null) {
            Window window = activity.getWindow();
            // The colour's own alpha is replaced with 229 of 255, about 90 percent opacity.
            window.setStatusBarColor(Color.argb(229, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    /**
     * Checks the version name first and returns true on a match. It then checks the version
     * number, and either check is skipped when StringUtils.isNullOrEmpty reports its list as null
     * or empty.
     */
    public static boolean checkAppBlocking() {
        ArrayList<String> appBlockVersions = FlipkartApplication.getConfigManager().getBlockedAppVersions();
        if (!StringUtils.isNullOrEmpty(appBlockVersions)) {
            String currentVersion = AppPreferences.instance().getAppVersionName();
            if (!TextUtils.isEmpty(currentVersion) && appBlockVersions.contains(currentVersion)) {
                return true;
            }
        }
        //block by version number
        ArrayList<Integer> appBlockVersionNum = FlipkartApplication.getConfigManager().getBlockedAppVersionNumbers();
        if (!StringUtils.isNullOrEmpty(appBlockVersionNum)) {
            int currentVersionNum = AppPreferences.instance().getAppVersionNumber();
            return appBlockVersionNum.contains(currentVersionNum);
        }
        return false;
    }

    /**
     * An empty key or value drops the line completely, so getSystemInfo omits unknown fields. With
     * html, key "Make" and value "X" give "<b>Make</b> : X <br/>"; without it they give "Make : X
     * " and a newline.
     */
    private static String formatKeyValueLine(String key, String value, boolean html) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return "";
        }
        // Capacity is only a sizing hint and the builder grows as needed.
        StringBuilder line = new StringBuilder(key.length() + value.length() + 4 + (html ? 12 : 1));
        if (html) {
            line.append("<b>").append(key).append("</b>");
        } else {
            line.append(key);
        }
        line.append(" : ").append(value).append(" ").append(html ? "<br/>" : "\n");
        return line.toString();
    }

    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            // Setting or clearing just this bit keeps the other system UI flags; below API level M
            // both methods do nothing.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    public static void bindRichTextValue(TextView textView, CalloutData value) {
        if (value == null) {
            return;
        }

        // A null or zero size leaves the view's current size in place.
        if (value.textSize != null && value.textSize != 0) {
            textView.setTextSize(value.textSize);
        }

        applyTextColor(textView, value.textColor, null);
        // Passing null as preferred makes value the only text source.
        applyRichTextContent(textView, null, value);
    }

    /**
     * A null primary delegates to the single-value binder. Otherwise size, colour and text each
     * come from primary first and fall back to fallback's field.
     */
    public static void bindRichTextValue(TextView view, CalloutData primary, CalloutData fallback) {
        if (primary == null) {
            bindRichTextValue(view, fallback);
            return;
        }

        if (primary.textSize != null && primary.textSize != 0) {
            view.setTextSize(primary.textSize);
        } else {
            if (fallback.textSize != null && fallback.textSize != 0) {
                view.setTextSize(fallback.textSize);
            }
        }

        applyTextColor(view, primary.textColor, fallback.textColor);
        applyRichTextContent(view, primary, fallback);
    }
}
