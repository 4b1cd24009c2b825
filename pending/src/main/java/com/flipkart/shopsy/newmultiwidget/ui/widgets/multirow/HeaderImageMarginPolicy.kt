package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow

import app.ui.ImageValue

class HeaderImageMarginPolicy {

    companion object {
        /**
         * True unless edgeToEdgeDisabled is exactly true, so a null value also gives true.
         */
        fun showEdgeToEdgeHeaderImage(v: ImageValue?): Boolean = v?.edgeToEdgeDisabled != true
    }
}
