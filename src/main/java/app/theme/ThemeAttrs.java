/*
 * Holds fixed int identifiers for splash-screen theme attributes as public constants. They cover
 * the post-splash theme, icon, animation and background settings; nothing here computes or checks
 * them.
 */
package app.theme;

public final class ThemeAttrs {
    public static final int postSplashScreenTheme = 2130969167;
    public static final int splashScreenIconSize = 2130969302;
    public static final int windowSplashScreenAnimatedIcon = 2130969474;
    public static final int windowSplashScreenAnimationDuration = 2130969475;
    public static final int windowSplashScreenBackground = 2130969476;
    public static final int windowSplashScreenIconBackgroundColor = 2130969477;
}
