package com.flipkart.shopsy.otpprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The OTP read out of an SMS with the regex the OTP request returned. */
@RunWith(RobolectricTestRunner.class)
public class SmsOtpParserTest {

    @Test
    public void takesTheFirstMatchAndNullWhenNothingOrABadRegexMatches() {
        assertEquals("482913", SmsOtpParser.parseSmsForOTP("(\\d{6})", "482913 is your OTP. Valid for 10 minutes, ref 1234567"));
        assertNull(SmsOtpParser.parseSmsForOTP("(\\d{6})", "Your OTP is 4829"));
        assertNull(SmsOtpParser.parseSmsForOTP("(\\d{6", "482913 is your OTP"));
    }
}
