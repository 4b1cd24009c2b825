/*
 * React Native module that shows Android toasts on the UI thread, optionally restyled from a
 * JavaScript options map. Each show method builds a new Toast, passes its view to styleToast,
 * applies any gravity and offsets, then shows it. getConstants gives JavaScript the duration and
 * gravity values to pass back into these methods, along with the option key names.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.MapBuilder;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.shopsy.utils.ScreenUtils;

import java.util.Map;

public class StyledToastModule extends BaseNativeModule {
    public static final String NAME = "StyledToastModule";
    private static final String DURATION_SHORT_KEY = "SHORT";
    private static final String DURATION_LONG_KEY = "LONG";
    private static final String BACKGROUND_COLOR = "bgColor";
    private static final String BACKGROUND_RADII = "bgRadii";
    private static final String BACKGROUND_PADDING = "bgPadding";
    private static final String TEXT_COLOR = "textColor";
    private static final String TEXT_SIZE = "textSize";
    private static final String GRAVITY_TOP_KEY = "TOP";
    private static final String GRAVITY_BOTTOM_KEY = "BOTTOM";
    private static final String GRAVITY_CENTER = "CENTER";

    public StyledToastModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, NAME);
    }

    /**
     * Changes only what the options name; anything missing keeps the toast's default look, and a
     * null view or null options leaves the toast untouched.
     */
    private void styleToast(Context context, View view, ReadableMap options) {

        if (view == null || options == null) {
            return;
        }

        // When a radius is given, the color string goes to DrawableHelper together with it and the
        // plain background-color branch below is skipped.
        if (options.hasKey(BACKGROUND_RADII)) {
            view.setBackground(DrawableHelper.getDrawableWithRadius(context, options.getInt(BACKGROUND_RADII), options.getString(BACKGROUND_COLOR)));
        } else if (options.hasKey(BACKGROUND_COLOR)) {
            try {
                view.setBackgroundColor(Color.parseColor(options.getString(BACKGROUND_COLOR)));
            } catch (IllegalArgumentException ignored) {
                // invalid color string, keep the default background
            }
        }

        if (options.hasKey(BACKGROUND_PADDING)) {
            // Padding arrives in dp and is converted to pixels once, then applied equally to all
            // four sides.
            int padding = ScreenUtils.dpToPx(context, options.getInt(BACKGROUND_PADDING));
            view.setPadding(padding, padding, padding, padding);
        }

        // The default toast layout holds its text in android.R.id.message; if the view has no such
        // child, the text options are ignored.
        TextView toastTextView = view.findViewById(android.R.id.message);

        if (null != toastTextView) {
            if (options.hasKey(TEXT_COLOR)) {
                try {
                    toastTextView.setTextColor(Color.parseColor(options.getString(TEXT_COLOR)));
                } catch (IllegalArgumentException ignored) {
                    // invalid color string, keep the default text color
                }
            }
            if (options.hasKey(TEXT_SIZE)) {
                // TextView.setTextSize with a single number treats it as scaled pixels, so the
                // value follows the user's font-size setting.
                toastTextView.setTextSize(options.getInt(TEXT_SIZE));
            }
        }
    }

    @Override
    public Map<String, Object> getConstants() {
        // SHORT and LONG are 0 and 1, the same values as Toast.LENGTH_SHORT and Toast.LENGTH_LONG,
        // so JavaScript can pass them straight through as duration. TOP and BOTTOM also center the
        // toast horizontally.
        final Map<String, Object> constants = MapBuilder.newHashMap();
        constants.put(DURATION_SHORT_KEY, 0);
        constants.put(DURATION_LONG_KEY, 1);
        constants.put(GRAVITY_TOP_KEY, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        constants.put(GRAVITY_BOTTOM_KEY, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        constants.put(GRAVITY_CENTER, Gravity.CENTER);
        // These entries export the option key names. styleToast looks options up by those strings,
        // and the numbers paired with them are not read anywhere in this module.
        constants.put(TEXT_SIZE, 19);
        constants.put(TEXT_COLOR, 23);
        constants.put(BACKGROUND_COLOR, 29);
        constants.put(BACKGROUND_RADII, 31);
        constants.put(BACKGROUND_PADDING, 37);
        return constants;
    }


    public void show(final String message, final int duration, final ReadableMap options) {
        // Toasts are created and shown on the UI thread, so the work is posted there and the
        // bridge call returns at once.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = getReactApplicationContext();
                Toast toast = Toast.makeText(context, message, duration);
                styleToast(context, toast.getView(), options);
                toast.show();
            }
        });
    }

    public void showWithGravity(final String message, final int duration, final int gravity, final ReadableMap options) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = getReactApplicationContext();
                Toast toast = Toast.makeText(context, message, duration);
                styleToast(context, toast.getView(), options);
                // Gravity is set after styling, with no offset, so the toast sits flush at the
                // chosen edge, for example top-center when TOP is passed.
                toast.setGravity(gravity, 0, 0);
                toast.show();
            }
        });
    }

    public void showWithGravityAndOffset(
            final String message,
            final int duration,
            final int gravity,
            final int xOffset,
            final int yOffset,
            final ReadableMap options) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = getReactApplicationContext();
                Toast toast = Toast.makeText(context, message, duration);
                styleToast(context, toast.getView(), options);
                // Offsets are handed to setGravity as given, in pixels, unlike bgPadding, which is
                // converted from dp.
                toast.setGravity(gravity, xOffset, yOffset);
                toast.show();
            }
        });
    }
}
