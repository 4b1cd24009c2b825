/*
 * Turns a count of remaining seconds into countdown text in several styles: colored spannable
 * day/hr/min/sec text, a bold banner with an optional prefix and suffix, compact "01h 02m" strings
 * and an mm:ss wait string. Each formatter splits the seconds itself by dividing by 86400, 3600
 * and 60, and all but the mm:ss one clamp negatives to zero. getTimerValues feeds a fixed
 * four-slot array to getTimerAsTextNewFormat. The public serverTimeOffset, set by
 * setServerTimeStamp, is added to the device clock by getTimestampForDG.
 */
package com.flipkart.shopsy.utils;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.Arrays;

public class TimerFormatter {

  /**
   * Added to System.currentTimeMillis() by getTimestampForDG; volatile, so a value written on one
   * thread is seen by readers on other threads.
   */
  public static volatile long serverTimeOffset = 0;


  /**
   * Gives the range [startPos, endPos) of ssb both a text color and an absolute pixel size; the
   * exclusive flags keep text appended later at either edge from taking on this styling.
   */
  private static void applySpan(SpannableStringBuilder ssb,
      int startPos, int endPos, int color, int size) {
    ForegroundColorSpan colorSpan =
        new ForegroundColorSpan(color);
    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);

    ssb.setSpan(colorSpan, startPos, endPos,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(sizeSpan, startPos, endPos,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return;
  }

  /**
   * Left-pads single digits with a zero, so 7 gives "07", while 100 stays "100".
   */
  private static String padTwoDigits(int number) {
    String numberStr = String.valueOf(number);
    if (number < 10)
      numberStr = "0" + numberStr;
    return numberStr;
  }

  /**
   * Same padding for longs: 0 gives "00", 5 gives "05", 125 stays "125".
   */
  private static String padTwoDigitsLong(long number) {
    String numberStr;
    if (number == 0)
      numberStr = "00";
    else if (number < 10)
      numberStr = "0" + number;
    else
      numberStr = String.valueOf(number);
    return numberStr;
  }

  public static CharSequence getAnnouncementTimerText(long remainingSeconds) {
    String textFormatDay = "day";
    String textFormatHour = "hr";

    String textFormatDays = "days";
    String textFormatHours = "hrs";

    String textFormatMin = "min";
    String textFormatSec = "sec";


    SpannableStringBuilder ssb = new SpannableStringBuilder();

    if (remainingSeconds < 0) {
      remainingSeconds = 0;
    }

    int sec = 0;
    int min = 0;
    int hrs = 0;
    int days = 0;
    // Splits the seconds into whole days, hours, minutes and seconds by repeated division and
    // subtraction; for example, 90061 gives 1 day, 1 hr, 1 min and 1 sec.
    days = (int) (remainingSeconds / (86400L));
    remainingSeconds -= (86400L * days);
    hrs = (int) (remainingSeconds / (3600L));
    remainingSeconds -= (3600L * hrs);
    min = (int) (remainingSeconds / (60L));
    remainingSeconds -= (60L * min);
    sec = (int) remainingSeconds;

    // Plural only above one, so both 0 and 1 hours read "hr".
    String dayUnit = days > 1 ? textFormatDays : textFormatDay;
    String hourUnit = hrs > 1 ? textFormatHours : textFormatHour;

    Resources res = FlipkartApplication.getAppContext().getResources();
    int textColor = res.getColor(R.color.asm_red_shade);
    int timeTextSize = res.getDimensionPixelOffset(R.dimen.asm_size_timer_1);

    int suffixTextColor = res.getColor(R.color.asm_grey_shade);
    int suffixTextSize = res.getDimensionPixelOffset(R.dimen.asm_size_timer_2);

    String[] timeValues = new String[]{};
    String[] suffixValues = new String[]{};
    // Under a day the day column is dropped entirely; otherwise all four columns show, each padded
    // to two digits.
    if (days == 0) {
      timeValues = new String[]{padTwoDigits(hrs), padTwoDigits(min), padTwoDigits(sec)};
      suffixValues = new String[]{hourUnit, textFormatMin, textFormatSec};
    } else {
      timeValues = new String[]{padTwoDigits(days), padTwoDigits(hrs), padTwoDigits(min), padTwoDigits(sec)};
      suffixValues = new String[]{dayUnit, hourUnit, textFormatMin, textFormatSec};
    }

    // pos tracks ssb's length so each span covers exactly the text just appended: the number, one
    // space, the unit, then two spaces before the next column but none after the last, so 90061
    // yields "01 day  01 hr  01 min  01 sec".
    int pos = 0;
    for (int i = 0; i < timeValues.length; i++) {

      String unit = timeValues[i];

      ssb.append(unit);
      applySpan(ssb, pos, pos + (unit.length()), textColor, timeTextSize);
      ssb.append(" ");
      pos = pos + (unit.length()) + 1;

      String format = suffixValues[i];
      ssb.append(format);
      applySpan(ssb, pos, pos + (format.length()), suffixTextColor, suffixTextSize);

      if (i < timeValues.length - 1) {
        ssb.append(" ").append(" ");
        pos = pos + (format.length()) + 2;
      }

    }
    return ssb;
  }

  public static SpannableStringBuilder getBannerTimerText(long remainingSeconds,
      String prefixText, String suffixText) {
    String textFormatDay = "day";
    String textFormatHour = "hr";

    String textFormatDays = "days";
    String textFormatHours = "hrs";

    String spaceStr = " ";
    String colonStr = ":";

    SpannableStringBuilder ssb = new SpannableStringBuilder();

    if (remainingSeconds < 0) {
      remainingSeconds = 0;
    }

    int sec = 0;
    int min = 0;
    int hrs = 0;
    int days = 0;

    int maxUnitBinary = 0;

    String spaceUnit = "";
    String colonUnit = "";
    String dayUnit = "";
    String hourUnit = "";

    // From one day up, only days and hours appear, with word units and no padding; below a day,
    // hours, minutes and seconds appear zero-padded and joined by spaced colons.
    if (remainingSeconds >= 86400L) {
      days = (int) (remainingSeconds / (86400L));
      remainingSeconds -= (86400L * days);
      hrs = (int) (remainingSeconds / (3600L));
      dayUnit = days > 1 ? textFormatDays : textFormatDay;
      hourUnit = hrs > 1 ? textFormatHours : textFormatHour;
      spaceUnit = "";
      colonUnit = "";
      maxUnitBinary = 0;
    } else {
      hrs = (int) (remainingSeconds / (3600L));
      remainingSeconds -= (3600L * hrs);
      min = (int) (remainingSeconds / (60L));
      remainingSeconds -= (60L * min);
      sec = (int) remainingSeconds;
      hourUnit = colonStr;
      spaceUnit = spaceStr;
      colonUnit = colonStr;
      maxUnitBinary = 1;
    }

    String prefix = "";
    if (!TextUtils.isEmpty(prefixText)) {
      prefix = prefixText + " ";
      ssb.append(prefix);
    }

    if (days != 0) {
      ssb.append(String.valueOf(days)).append(spaceUnit)
          .append(" ").append(dayUnit).append(" ");
    }

    // With a day or more, zero hours are left out; below a day, maxUnitBinary forces hours to
    // print even at 0, as "00 : ".
    if (hrs >= 0 && (hrs != 0 || maxUnitBinary != 0)) {
      if (maxUnitBinary != 0 && hrs < 10) {
        ssb.append("0");
      }
      ssb.append(String.valueOf(hrs)).append("")
          .append(" ").append(hourUnit).append(" ");
    }

    // 3725 seconds build "01 : 02 : 05 ", while 90061 build "1 day 1 hr ".
    if (maxUnitBinary != 0) {
      if (min < 10) {
        ssb.append("0");
      }
      ssb.append(String.valueOf(min)).append("")
          .append(" ").append(colonUnit);
      ssb.append(" ");
      if (sec < 10) {
        ssb.append("0");
      }
      ssb.append(String.valueOf(sec)).append("")
          .append(spaceUnit);
    }

    // Bolds everything after the prefix, since prefixText.length()+1 covers the prefix plus its
    // trailing space; the suffix is appended afterwards, so it stays regular weight.
    ssb.setSpan(new StyleSpan(Typeface.BOLD) , TextUtils.isEmpty(prefixText) ? 0 : prefixText.length()+1,
        ssb.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    if (!TextUtils.isEmpty(suffixText)) {
      ssb.append(suffixText);
    }

    return ssb;
  }



  /**
   * Whole minutes and leftover seconds as mm:ss, so 125 gives "02:05"; negatives are not clamped,
   * and minutes beyond 99 print in full.
   */
  public static String getOtpWaitTimerText(long remainingSeconds) {
    String waitTime;
    long minutes = remainingSeconds / 60L;
    remainingSeconds -= (minutes * 60L);
    long seconds = remainingSeconds;
    waitTime = padTwoDigitsLong(minutes) + ":" + padTwoDigitsLong(seconds);
    return waitTime;
  }

  /**
   * Delegates with no prefix and with seconds dropped once an hour or more remains.
   */
  public static CharSequence getTimeRemainingText(long remainingSeconds, String suffixText) {
    return getTimerAsTextNewFormat(remainingSeconds, false, null, suffixText);
  }

  public static CharSequence getTimerAsTextNewFormat(long remainingSeconds,
      boolean showSecondsForDay, String prefixText, String suffixText) {
    StringBuilder builder = new StringBuilder();
    if (!TextUtils.isEmpty(prefixText)) {
      builder.append(prefixText);
      builder.append(" ");
    }
    // Slot i of getTimerValues pairs with letter i, and any slot still "00" is skipped, so 3725
    // seconds give "01h 02m " and zero seconds give only the prefix and suffix.
    String[] timers = {"d", "h", "m", "s"};
    String[] timerValues = getTimerValues(remainingSeconds, showSecondsForDay);
    for (int i = 0; i < timerValues.length; i++) {
      if (!timerValues[i].equals("00")) {
        builder.append(timerValues[i]);
        builder.append(timers[i]);
        builder.append(" ");
      }
    }
    if (!TextUtils.isEmpty(suffixText)) {
      builder.append(suffixText);
    }
    return builder.toString();
  }

  /**
   * Returns four two-digit strings for days, hours, minutes and seconds, each left as "00" when
   * its value is zero.
   */
  public static String[] getTimerValues(long remainingSeconds, boolean showSecondsForDay) {
    StringBuilder builder = new StringBuilder();
    String[] strings = new String[4];
    Arrays.fill(strings, "00");
    if (remainingSeconds < 0) {
      remainingSeconds = 0;
    }

    int sec = 0;
    int min = 0;
    int hrs = 0;
    int days = 0;

    // At an hour or more, seconds are computed only when showSecondsForDay is set; below an hour
    // they are always computed, so 90061 with false gives {"01","01","01","00"}.
    if (remainingSeconds >= 86400L) {
      days = (int) (remainingSeconds / (86400L));
      remainingSeconds -= (86400L * days);
      hrs = (int) (remainingSeconds / (3600L));
      remainingSeconds -= (3600L * hrs);
      min = (int) (remainingSeconds / (60L));
      if (showSecondsForDay) {
        remainingSeconds -= (60L * min);
        sec = (int) remainingSeconds;
      }
    } else if (remainingSeconds >= 3600L) {
      hrs = (int) (remainingSeconds / (3600L));
      remainingSeconds -= (3600L * hrs);
      min = (int) (remainingSeconds / (60L));
      if (showSecondsForDay) {
        remainingSeconds -= (60L * min);
        sec = (int) remainingSeconds;
      }
    } else {
      min = (int) (remainingSeconds / (60L));
      remainingSeconds -= (60L * min);
      sec = (int) remainingSeconds;
    }

    // The shared builder is cleared before each value; values of 100 or more keep three digits.
    if (days != 0) {
      builder.delete(0, builder.length());
      if (days < 10) {
        builder.append("0");
      }
      builder.append(days);
      strings[0] = builder.toString();
    }

    if (hrs != 0) {
      builder.delete(0, builder.length());
      if (hrs < 10) {
        builder.append("0");
      }
      builder.append(hrs);
      strings[1] = builder.toString();
    }

    if (min != 0) {
      builder.delete(0, builder.length());
      if (min < 10) {
        builder.append("0");
      }
      builder.append(min);
      strings[2] = builder.toString();
    }

    // Seconds are left out when both days and hours are shown, unless requested
    if (!((days != 0 && hrs != 0) && !showSecondsForDay)) {
      if (sec != 0) {
        builder.delete(0, builder.length());
        if (sec < 10) {
          builder.append("0");
        }
        builder.append(sec);
        strings[3] = builder.toString();
      }
    }

    return strings;

  }

  /**
   * Hours show only when nonzero and take in any days, while minutes and seconds always show
   * padded: 90061 gives "25h 01m 01s" and 65 gives "01m 05s".
   */
  public static String getASMTimerAsTextNewFormat(long remainingSeconds) {

    StringBuilder builder = new StringBuilder();
    if (remainingSeconds < 0) {
      remainingSeconds = 0;
    }

    //Calculate hours and mins
    int sec = 0;
    int min = 0;
    int hrs = 0;

    if (remainingSeconds >= 3600L) {
      hrs = (int) (remainingSeconds / (3600L));
      remainingSeconds -= (3600L * hrs);
      min = (int) (remainingSeconds / (60L));
      sec = (int) (remainingSeconds - (60L * min));

    } else {
      min = (int) (remainingSeconds / (60L));
      sec = (int) (remainingSeconds - (60L * min));

    }

    if (hrs != 0) {
      if (hrs < 10) {
        builder.append("0");
      }
      builder.append(hrs);
      builder.append("h");
      builder.append(" ");
    }

    if (min < 10) {
      builder.append("0");
    }
    builder.append(min);
    builder.append("m");
    builder.append(" ");

    if (sec < 10) {
      builder.append("0");
    }
    builder.append(sec);
    builder.append("s");

    return builder.toString();
  }

  /**
   * Device time in milliseconds plus the stored offset; until setServerTimeStamp is called the
   * offset is 0, so this equals the device clock.
   */
  public static long getTimestampForDG() {
    return System.currentTimeMillis() + TimerFormatter.serverTimeOffset;
  }

  /**
   * Replaces the offset with pageNavRespTs exactly as given.
   */
  public static void setServerTimeStamp(long pageNavRespTs, long requestResponseDiff) {
    serverTimeOffset = pageNavRespTs;
  }
}
