/*
 * A tooltip model that also carries the operation listeners for its primary and secondary buttons.
 * It passes the builder to TooltipModel and exposes the listeners to package code through getters.
 */
package com.flipkart.shopsy.guidednavigation;

import com.flipkart.tooltip.TooltipBuilder;
import com.flipkart.tooltip.TooltipModel;

class CyvaLorTooltip extends TooltipModel {
    private GuidedOperationListener secondary;
    private GuidedOperationListener primary;
    CyvaLorTooltip(TooltipBuilder builder, GuidedOperationListener primaryButton,
                            GuidedOperationListener secondaryButton) {
        super(builder);
        this.primary = primaryButton;
        this.secondary = secondaryButton;
    }

    GuidedOperationListener getSecondary() {
        return secondary;
    }

    GuidedOperationListener getPrimary() {
        return primary;
    }
}
