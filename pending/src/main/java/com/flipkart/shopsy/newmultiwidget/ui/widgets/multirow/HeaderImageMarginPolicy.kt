package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow

import app.ui.ImageComponent

class HeaderImageMarginPolicy {

    companion object {
        /**
         * True unless edgeToEdge is exactly false, so a null value also gives true.
         */
        fun showEdgeToEdgeHeaderImage(v: ImageComponent?): Boolean = v?.edgeToEdge != false
    }
}
