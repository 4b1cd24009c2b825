/*
 * Returns device contacts to React Native as a serialised list of name and number pairs.
 * getContacts first checks READ_CONTACTS through PermissionResolver and rejects the promise if the
 * permission is missing. It then queries the contacts data table, optionally limited to rows of
 * one WhatsApp mime type and account type. Each row with both a display name and a DATA3 value
 * becomes a KeyValue, and the list is resolved as a serialised EntryList.
 */
package com.flipkart.shopsy.reactnative.nativemodules

import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import app.serialization.provider.JsonUtils2
import app.snapshot.EntryList
import app.snapshot.KeyValue
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule
import com.flipkart.shopsy.permissions.PermissionResolver
import com.flipkart.shopsy.permissions.PermissionType

class ReferralModule(val reactContext: ReactApplicationContext?, context: Context?) :
  BaseNativeModule(reactContext, context, "ReferralModule") {
  @ReactMethod
  fun getContacts(filterWhatsApp: Boolean, promise: Promise) {
    if (PermissionResolver.hasPermission(
        getContext(),
        PermissionType.READ_CONTACTS
      )
    ) {
      val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.Data.MIMETYPE,
        ACCOUNT_TYPE,
        ContactsContract.Data.DATA3
      )
      // When filterWhatsApp is false, both selection and its arguments are null, so every data row
      // of every mime type is returned.
      val selection: String? =
        if (filterWhatsApp) ContactsContract.Data.MIMETYPE + " =? and " + ACCOUNT_TYPE + "=?" else null
      val selectionArgs: Array<String>? = if (filterWhatsApp) arrayOf(
        "vnd.android.cursor.item/vnd.com.whatsapp.profile",
        "com.whatsapp"
      ) else null

      // reactContext is nullable. Without a content resolver the promise is rejected with an
      // error.
      val contentResolver: ContentResolver? = reactContext?.contentResolver
      if (contentResolver == null) {
        promise.reject(Throwable("Invalid context!"))
        return
      }
      val cursor = contentResolver.query(
        ContactsContract.Data.CONTENT_URI, projection,
        selection, selectionArgs, null
      )
      val contacts: MutableList<KeyValue> = ArrayList()
      if (cursor != null) {
        while (cursor.moveToNext()) {
          val keyValue = KeyValue()
          // Both columns are in the projection, so these lookups find valid indexes.
          val index = cursor.getColumnIndex(ContactsContract.Data.DATA3)
          val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
          val number = cursor.getString(index)
          val name = cursor.getString(nameIndex)

          // Rows missing either value are dropped, so the list can be shorter than the cursor.
          if (number != null && name != null) {
            keyValue.key = name
            // Example: a DATA3 value of "Message 12345" is stored as "12345". Text without that
            // prefix is kept as it is.
            keyValue.value = number.removePrefix("Message ")
            contacts.add(keyValue)
          }
        }
        // A null cursor skips this block, and the promise resolves with an empty list.
        cursor.close()
      }

      val entries = EntryList()
      entries.entries = contacts
      // The resolved value is a serialised string, not a structured map, so JavaScript receives
      // text to parse.
      promise.resolve(JsonUtils2.getSerializer(context).serialize(entries))
    } else promise.reject(Throwable("Permission not available!"))
  }

  companion object {
    private const val ACCOUNT_TYPE: String = "account_type"
    private const val MODULE_NAME: String = "ReferralModule"
  }
}
