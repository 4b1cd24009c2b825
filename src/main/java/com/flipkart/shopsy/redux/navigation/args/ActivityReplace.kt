/*
 * Describes a replace navigation keyed by screen type and id, with optional args, that always
 * declines to use the current host for any screen.
 */
package com.flipkart.shopsy.redux.navigation.args

import android.os.Bundle
import com.flipkart.navigation.directions.typeargs.IDReplace
import com.flipkart.navigation.screen.Screen

class ActivityReplace : IDReplace {
  constructor(screenType: String, screenId: String) : super(screenType, screenId)

  constructor(screenType: String, screenId: String, args: Bundle) : super(screenType, screenId, args)

  override fun useCurrentHost(screen: Screen?): Boolean {
    return false
  }

}
