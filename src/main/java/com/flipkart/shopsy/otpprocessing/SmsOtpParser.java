/*
 * Pulls a one-time code out of an SMS body: it returns the first whole match of a caller-supplied
 * regular expression, or null on any failure.
 */
package com.flipkart.shopsy.otpprocessing;

import app.log.Logger2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsOtpParser
{

    public static String parseSmsForOTP(String otpExpression, String smsBody)
    {
        String otp = null;
        Logger2.debug("came for parsing otp " + otpExpression);

        try
        {
            Pattern p = Pattern.compile(otpExpression);
            Matcher m = p.matcher(smsBody);
            // The result of find is ignored. With no match, group() throws IllegalStateException,
            // and the catch turns that into null, just as it does for a bad pattern or a null
            // body.
            m.find();
            otp = m.group();
        }
        catch (Exception e)
        {
            Logger2.debug(e + "");
            otp = null;
        }
        return otp;
    }

}
