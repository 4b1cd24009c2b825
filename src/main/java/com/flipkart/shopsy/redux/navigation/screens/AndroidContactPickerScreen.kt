package com.flipkart.shopsy.redux.navigation.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import com.flipkart.navigation.screen.ActivityScreen

/**
 * The system contact picker, limited to contacts with a phone number; the picked phone row's
 * uri comes back as the result data.
 */
class AndroidContactPickerScreen : ActivityScreen() {
  override fun getType(): String {
    return "ANDROID_CONTACT_PICKER"
  }

  override fun getIntent(context: Context, bundle: Bundle?): Intent {
    return Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
  }

}
