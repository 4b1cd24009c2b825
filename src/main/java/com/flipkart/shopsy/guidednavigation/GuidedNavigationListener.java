/*
 * Callbacks given to registerTooltip: they hear tooltip show and hide, supply a TTS listener, and
 * may replace the builder before callbacks are attached.
 */
package com.flipkart.shopsy.guidednavigation;

import android.view.View;

import speech.TtsCallbackListener;

import com.flipkart.tooltip.TooltipBuilder;

public interface GuidedNavigationListener {

    void OnTooltipShown(View targetView);

    TtsCallbackListener getTTSEventListener(String uniqueId);

    TooltipBuilder getToolTipBuilder(TooltipBuilder builder);

    void onTooltipHidden();
}
