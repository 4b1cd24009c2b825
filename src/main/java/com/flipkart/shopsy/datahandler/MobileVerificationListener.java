/*
 * Callback that receives the signup status type resolved for a mobile number.
 */
package com.flipkart.shopsy.datahandler;

import com.flipkart.shopsy.response.msignup.MSignupStatusResponseType;

public interface MobileVerificationListener {
     void mobileVerificationInPopup(MSignupStatusResponseType statusResponseType);
}
