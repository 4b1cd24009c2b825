/*
 * Static helpers for the chat UI. They convert dp to pixels using the current display, build
 * random lowercase strings, label a date as today, yesterday or a formatted date, and hold one
 * lazily created ImageLoader. getSharedByOnDateText builds on formatToYesterdayOrToday. It
 * compares that method's output with the localized today and yesterday strings to decide whether
 * to insert the "on" word, so both must read the same resources.
 */
package com.flipkart.chat.ui.builder.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.ui.builder.R;
import app.image.request.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class ChatUtils {

    /**
     * Shared across all callers; it stays null until getSatyabhama first runs.
     */
    private static ImageLoader satyabhama = null;

    private void ChatUtils() {

    }

    /**
     * Uses the default display's metrics. A null context gives 0. Results are truncated to int,
     * but anything under one pixel becomes 1. At density 1.5, dp 3 gives 4.5 and returns 4, while
     * dp 0 gives 0.0 and returns 1.
     */
    public static int dpToPx(int dp, Context context) {
        if (context != null) {
            final DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
            return (int) (px < 1.0f ? 1.0f : px);
        }
        return 0;
    }

    /**
     * Each character is drawn independently from the 26 lowercase letters with a fresh Random. A
     * length of 0 returns an empty string.
     */
    public static String randomString(int length) {
        final String characters = "abcdefghijklmnopqrstuvwxyz";

        Random rand = new Random();

        StringBuilder output = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            output.append(characters.charAt(rand.nextInt(characters.length())));
        }
        return output.toString();
    }

    /**
     * Compares both year and day-of-year in the default time zone, so the same day number in
     * another year is not matched. Yesterday is built with Calendar.add, which rolls across year
     * boundaries. Any other date is formatted as abbreviated month, day and four-digit year.
     */
    public static String formatToYesterdayOrToday(Date date, Context context) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy");
        String formattedDate = simpleDateFormat.format(date);
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String formattedString;
        if (dateCalendar.get(Calendar.YEAR) == (today.get(Calendar.YEAR)) &&
                dateCalendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            formattedString = context.getString(R.string.today);
        } else if (dateCalendar.get(Calendar.YEAR) == (yesterday.get(Calendar.YEAR)) &&
                dateCalendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            formattedString = context.getString(R.string.yesterday);
        } else {
            formattedString = formattedDate;
        }
        return formattedString;
    }

    /**
     * Result is display name + shared text + optional "on" text + lowercased date label. The "on"
     * text is added only when the label is an actual date, not today or yesterday. The name is
     * prepended after that check, so it always comes first.
     */
    public static String getSharedByOnDateText(MessageAndContact messageAndContact, Context context) {
        String onDateDisplay = formatToYesterdayOrToday(new Date(messageAndContact.getMessage().getCreationTime()), context);
        String sharedText = context.getString(R.string.shared);
        if (!onDateDisplay.equalsIgnoreCase(context.getString(R.string.today)) && !onDateDisplay.equalsIgnoreCase(context.getString(R.string.yesterday))) {
            sharedText += context.getString(R.string.on);
        }
        sharedText = messageAndContact.getContact().getDisplayName() + sharedText;
        sharedText += onDateDisplay.toLowerCase();
        return sharedText;
    }

    /**
     * Creates the loader on first use; the inner null check stops a second thread that waited on
     * the lock from creating another one.
     */
    public static ImageLoader getSatyabhama() {
        if (satyabhama == null) {
            synchronized (ChatUtils.class) {
                if (satyabhama == null) {
                    satyabhama = new ImageLoader();
                }
            }
        }
        return satyabhama;
    }

}
