/*
 * Contract to query and switch off the Truecaller bottom sheet.
 */
package com.flipkart.shopsy.customviews.otpview

interface TruecallerBottomsheetController {
    fun isTruecallerBottomsheetDisabled(): Boolean
    fun disableTruecallerBottomsheet()
}
