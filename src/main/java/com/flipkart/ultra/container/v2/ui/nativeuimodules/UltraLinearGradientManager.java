package com.flipkart.ultra.container.v2.ui.nativeuimodules;

import com.flipkart.reactuimodules.reusableviews.lineargradient.LinearGradientManager;

/**
 * The gradient view of the container's React Native pages.
 */
public class UltraLinearGradientManager extends LinearGradientManager {
}
