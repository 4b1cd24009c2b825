/*
 * Reuses every announcement binding step but inflates the alternate announcement layout.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement

import com.flipkart.shopsy.R

class AnnouncementAltWidget : AnnouncementWidget ( ) {
  override val layout: Int
      get() = R.layout.announcement_alt_widget
}
