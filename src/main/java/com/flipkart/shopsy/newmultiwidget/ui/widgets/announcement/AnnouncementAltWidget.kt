package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement

/**
 * Binds exactly like AnnouncementWidget. Its layout must provide the same view ids.
 */
class AnnouncementAltWidget : AnnouncementWidget ( ) {
  override val layout: Int
      get() = 2131624065
}
