/*
 * Launches ReactFailureActivity as an activity screen; the passed bundle is not attached to the
 * intent.
 */
package com.flipkart.shopsy.redux.navigation.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.flipkart.navigation.screen.ActivityScreen
import com.flipkart.shopsy.activity.ReactFailureActivity

class ReactFailureScreen : ActivityScreen() {
  override fun getType(): String {
    return "REACT_FAILURE"
  }

  override fun getIntent(context: Context, bundle: Bundle?): Intent {
    val intent = Intent(context, ReactFailureActivity::class.java)
    // NEW_TASK combined with CLEAR_TASK clears the existing task first, so the failure activity
    // becomes the only activity left in it.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    return intent
  }

}
