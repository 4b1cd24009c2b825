/*
 * Builds a video URL by replacing each {@width} placeholder in a template with a width chosen from
 * a comma-separated list of available widths. The choice is the largest width not above the
 * target, otherwise the smallest listed. With no list, the target width itself is used.
 */
package app.video;

import app.log.Logger2;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoUrlTemplate {
    private static final Pattern widthPlaceholderPattern = Pattern.compile("(\\{@width\\})");

    private static String replaceWidthPlaceholder(String template, int width) {
        Matcher matcher = widthPlaceholderPattern.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String match = matcher.group(0);
            switch (match) {
                case "{@width}":
                    // The replacement is only digits and possibly a minus sign, so
                    // appendReplacement finds no $ or backslash to interpret.
                    matcher.appendReplacement(sb, String.valueOf(width));
                    break;

                default:
                    matcher.appendReplacement(sb, match);
                    break;
            }
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    private static int[] parseSortedWidths(String availableWidths) {
        int[] parsedWidthsSorted = null;
        try {
            if (!TextUtils.isEmpty(availableWidths)) {
                // Whitespace is stripped first, so " 320, 640" parses; a trailing comma is
                // harmless because split drops trailing empty strings.
                String availableWidthsClean = availableWidths.replaceAll("\\s+", "");
                String []availableWidthsList = availableWidthsClean.split(",");
                int widthCount = availableWidthsList.length;
                if (widthCount > 0) {
                    parsedWidthsSorted = new int[widthCount];
                    for (int i = 0; i < widthCount; ++i) {
                        String widthStr = availableWidthsList[i];
                        parsedWidthsSorted[i] = Integer.parseInt(widthStr);
                    }
                    Arrays.sort(parsedWidthsSorted);
                }
            }
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        return parsedWidthsSorted;
    }

    public static String getRukminiVideoUrl(String template, int targetWidth, String availableWidths) {

        int[] widthsList = parseSortedWidths(availableWidths);

        int index = -1;
        int width;
        if (widthsList != null) {
            index = widthsList.length - 1;
        }
        // Example: widths "1280,320,640" sort to [320, 640, 1280]. A target of 700 walks down from
        // 1280 and stops at 640, while a target of 200 finds none and keeps the smallest, 320.
        width = (index >= 0) ? widthsList[0] : targetWidth;

        for (int i = index; i >= 0; --i) {
            int currentWidth = widthsList[i];
            if (currentWidth <= targetWidth) {
                width = widthsList[i];
                break;
            }
        }

        // Replace with our value
        return replaceWidthPlaceholder(template, width);
    }
}
