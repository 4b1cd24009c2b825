package ads.layout

/**
 * Configuration class for ad layout settings.
 *
 * Holds the view IDs and layout resource needed for ad display, including
 * skip button, click-through button, countdown timer, and layout.
 *
 * The configuration is built using the builder pattern.
 *
 */
class AdLayoutConfig : Any {

    /**
     * The layout is the one required value, taken by build() instead of a setter so a config can
     * never lack it.
     */
    val layoutToInflateId: Int
    /**
     * Each view ID stays null when its setter was never called, so users of the config must handle
     * a missing skip, countdown or click-through view.
     */
    var skipViewId: Int?
    var adCountDownViewId: Int?
    var clickThroughViewId: Int?

    private constructor(builder: Builder, layoutToInflateId: Int) {
        // Builder values are copied at build time, so later setter calls on the same builder do
        // not change a config already built.
        skipViewId = builder.skipViewId
        clickThroughViewId = builder.clickThroughViewId
        adCountDownViewId = builder.adCountDownViewId
        this.layoutToInflateId = layoutToInflateId
    }

    /**
     * Builder class for creating AdLayoutConfig instances.
     *
     * This builder follows the fluent interface pattern, allowing method chaining
     * for more readable configuration setup.
     */
    class Builder {
        /**
         * Null here means "not set" and is passed through to the config unchanged.
         */
        internal var skipViewId: Int? = null
        internal var clickThroughViewId: Int? = null
        internal var adCountDownViewId: Int? = null

        /**
         * Sets the view ID for the skip button in the ad layout.
         *
         * @param skipViewId The resource ID of the skip button view
         * @return This builder instance for method chaining
         */
        fun setSkipViewId(skipViewId: Int): Builder {
            this.skipViewId = skipViewId
            return this
        }

        /**
         * Sets the view ID for the click-through button in the ad layout.
         *
         * @param clickThroughViewId The resource ID of the click-through button view
         * @return This builder instance for method chaining
         */
        fun setClickThroughViewId(clickThroughViewId: Int): Builder {
            this.clickThroughViewId = clickThroughViewId
            return this
        }

        /**
         * Sets the view ID for the ad countdown timer in the ad layout.
         *
         * @param adCountDownViewId The resource ID of the countdown timer view
         * @return This builder instance for method chaining
         */
        fun setAdCountDownViewId(adCountDownViewId: Int): Builder {
            this.adCountDownViewId = adCountDownViewId
            return this
        }

        /**
         * Builds an AdLayoutConfig instance with the configured settings.
         *
         * @param layoutToInflateId The resource ID of the layout to inflate for ads
         * @return A new AdLayoutConfig instance with the specified configuration
         */
        fun build(
            layoutToInflateId: Int
        ): AdLayoutConfig {
            return AdLayoutConfig(this, layoutToInflateId)
        }
    }
}
