/*
 * Voice bottom sheet screen that reuses the multi-widget bottom sheet base but builds a
 * VoiceBottomSheetFragment from the bundle's action.
 */
package com.flipkart.shopsy.redux.navigation.screens

import android.os.Bundle
import com.flipkart.shopsy.voice.search.VoiceBottomSheetFragment

class VoiceBottomSheetScreen : MultiWidgetBottomSheetScreen() {

  override fun getType(): String = "VOICE_BOTTOM_SHEET"

  override fun getBottomSheetFragment(bundle: Bundle?): VoiceBottomSheetFragment? {
    bundle?.let {
      // A null bundle or a missing action falls through to null.
      ScreenArgsUtils.fetchMAPIAction(it)?.run { return VoiceBottomSheetFragment.newInstance(this) }
    }
    return null
  }

}
