/*
 * Hosts dialog content inside a bottom sheet that the user can drag away, tap around, or dismiss
 * through accessibility, and all three exits are gated by one cancelable flag. Each setContentView
 * overload goes through createContentLayout, which inflates the sheet frame, attaches the content,
 * creates the sheet behavior and wires the listeners. Until content is set, setCancelable only
 * stores the flag, while the listeners read it each time they fire. Hiding the sheet cancels the
 * dialog, and onStart moves a hidden sheet back to collapsed before it is shown again.
 */
package com.flipkart.shopsy.customviews.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class CustomBottomSheetDialog extends AppCompatDialog {

    /**
     * Shared by the behavior's hideable setting, the outside-tap listener and the accessibility
     * delegate; the listeners read it on each event, so later changes take effect without
     * rewiring.
     */
    boolean cancelable = true;
    /**
     * Null until a setContentView overload runs, which is why setCancelable and onStart check it
     * before use.
     */
    private CustomBottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    /**
     * Meaningful only once touchOutsideResolved is true; before that, isCanceledOnTouchOutside
     * replaces it with the theme's value.
     */
    private boolean canceledOnTouchOutside = true;
    private boolean touchOutsideResolved;

    public CustomBottomSheetDialog(Context context) {
        this(context, 0);
    }

    /**
     * A theme id of zero becomes the context theme's bottomSheetDialogTheme attribute if it
     * resolves, else the built-in default style; any non-zero id is returned unchanged, so the
     * one-argument constructor always lands in the zero branch.
     */
    private static int resolveTheme(Context context, int themeId) {
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(com.flipkart.shopsy.R.attr.bottomSheetDialogTheme, outValue, true)) {
                themeId = outValue.resourceId;
            } else {
                themeId = com.flipkart.shopsy.R.style.Theme_Design_BottomSheetDialog;
            }
        }
        return themeId;
    }

    public CustomBottomSheetDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
        // The title feature is dropped so the sheet layout is the only content in the window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Registered on the behavior in createContentLayout; slide progress is ignored and only the
     * hidden state acts.
     */
    private CustomBottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new CustomBottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Reaching the hidden state is treated as the user dismissing the sheet.
                    if (newState == CustomBottomSheetBehavior.STATE_HIDDEN) {
                        cancel();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {}
            };

    protected CustomBottomSheetDialog(
            Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.cancelable = cancelable;
    }

    /**
     * Builds the window content as container, then coordinator, then sheet frame. A layout id is
     * inflated only when no view is given, with the coordinator as parent but not attached, so the
     * root's layout params are resolved against it. The content goes into the sheet frame, with
     * params when given, and the returned container becomes the dialog's real content view.
     */
    private View createContentLayout(int layoutResId, View view, ViewGroup.LayoutParams params) {
        FrameLayout container =
                (FrameLayout)
                        View.inflate(getContext(), com.flipkart.shopsy.R.layout.bottom_sheet_dialog, null);
        CoordinatorLayout coordinator =
                container.findViewById(com.flipkart.shopsy.R.id.parent_coordinator);
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }

        FrameLayout bottomSheet =
                coordinator.findViewById(com.flipkart.shopsy.R.id.design_bottom_sheet);
        // A new behavior is taken from the sheet's coordinator layout params on each
        // setContentView call, replacing the earlier reference.
        bottomSheetBehavior = CustomBottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        // A dialog that cannot be cancelled gets a sheet that cannot be dragged to hidden, so the
        // callback's cancel path is not reached by dragging.
        bottomSheetBehavior.setHideable(cancelable);

        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        // A tap on the area around the sheet cancels the dialog when allowed
        coordinator
                .findViewById(com.flipkart.shopsy.R.id.touch_outside)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // All three conditions are checked at tap time, so a tap while the
                                // dialog is not showing, or after setCancelable(false), does
                                // nothing.
                                if (cancelable && isShowing() && isCanceledOnTouchOutside()) {
                                    cancel();
                                }
                            }
                        });
        // Handle accessibility events
        ViewCompat.setAccessibilityDelegate(
                bottomSheet,
                new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(
                            View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // The dismiss action is offered only while the dialog is cancelable, and
                        // this runs each time node info is built.
                        if (cancelable) {
                            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                            info.setDismissable(true);
                        } else {
                            info.setDismissable(false);
                        }
                    }

                    @Override
                    public boolean performAccessibilityAction(View host, int action, Bundle args) {
                        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                            cancel();
                            return true;
                        }
                        // Any other action, or dismiss while not cancelable, falls back to the
                        // default handling.
                        return super.performAccessibilityAction(host, action, args);
                    }
                });

        bottomSheet.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Consume the event and prevent it from falling through
                        return true;
                    }
                });

        return container;
    }

    /**
     * Resolved lazily on the first call by reading windowCloseOnTouchOutside from the dialog's
     * theme, with true when the attribute is absent, and then cached. A prior
     * setCanceledOnTouchOutside call marks the value resolved, so the theme is never read after
     * that.
     */
    boolean isCanceledOnTouchOutside() {
        if (!touchOutsideResolved) {
            TypedArray a =
                    getContext()
                            .obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
            canceledOnTouchOutside = a.getBoolean(0, true);
            // The TypedArray is recycled right after the single read, as the styled-attributes API
            // requires.
            a.recycle();
            touchOutsideResolved = true;
        }
        return canceledOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // On API 21 and later the window stops using a translucent status bar and draws the
            // system bar backgrounds itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Filling the screen in both directions lets the coordinator, and with it the
            // outside-tap area, cover the whole window while the sheet positions itself inside it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A sheet left hidden from an earlier cancel is collapsed, so showing again does not start
        // in the cancelling state.
        if (bottomSheetBehavior != null
                && bottomSheetBehavior.getState() == CustomBottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(CustomBottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Acts only on a real change; the behavior is updated if content already exists, otherwise
        // createContentLayout picks up the flag later.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Turning outside taps on also makes the dialog cancelable, because the outside-tap
        // listener requires both; turning them off leaves cancelable as it was.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        // Marks the value resolved so the lazy theme lookup cannot overwrite this explicit choice.
        touchOutsideResolved = true;
    }

    @Override
    public void setContentView(int layoutResId) {
        // Each overload wraps its content in the sheet layout before handing it to the base
        // dialog.
        super.setContentView(createContentLayout(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(createContentLayout(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(createContentLayout(0, view, layoutParams));
    }
}
