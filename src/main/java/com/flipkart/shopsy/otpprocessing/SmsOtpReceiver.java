/*
 * Listens for incoming SMS broadcasts, keeps those from configured senders, extracts an OTP and
 * hands it to an OtpCallback. monitorIncomingSMS registers the receiver and starts a timer thread,
 * or returns "" at once without RECEIVE_SMS permission. If no matching message arrives within
 * timeoutDuration, the timer delivers null. onSmsReceived, onTimeout and deregister each
 * unregister the receiver. The shared smsHandled flag lets the timer skip onTimeout once a message
 * was handled or the instance was deregistered.
 */
package com.flipkart.shopsy.otpprocessing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;

import app.log.Logger2;

import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionType;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

public class SmsOtpReceiver {
    /**
     * Exact sender ids; when present they take precedence and senderRegex stays null.
     */
    List<String> senderIds;
    String senderRegex;
    private Context context;
    private OtpCallback callback;
    private SmsBroadcastReceiver receiver;
    private String oneTimePasswordRegex;
    /**
     * Written by message handling and deregister, read by timeoutThread; true makes the timer skip
     * onTimeout.
     */
    public boolean smsHandled;
    /**
     * One thread per instance: it sleeps timeoutDuration milliseconds, then calls onTimeout unless
     * a message was handled. An interrupt from onSmsReceived or deregister ends it quietly. A
     * Thread can be started only once, so monitorIncomingSMS works once per instance.
     */
    public final Thread timeoutThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(timeoutDuration);
                if (!smsHandled)
                    onTimeout();
            } catch (InterruptedException ex) {
                //ignore
            } catch (Exception e) {
                Logger2.printStackTrace(e);
                Logger2.debug("Incoming SMS e : " + e.getMessage());
            }
        }
    });
    /**
     * Milliseconds, read when the timer begins sleeping, so resetTimeoutDuration only matters
     * before monitorIncomingSMS.
     */
    Integer timeoutDuration;

    public SmsOtpReceiver(Context context, String senderIdsTxt, String senderRegex, String otpRegex, Integer timeoutDuration, OtpCallback callback) {
        this.context = context;
        // "AAA,BBB" gives [AAA, BBB]; only when this text is null or empty is senderRegex kept, so
        // at most one sender filter is set.
        if (!StringUtils.isNullOrEmpty(senderIdsTxt))
            senderIds = Arrays.asList(senderIdsTxt.split(","));
        else if (!StringUtils.isNullOrEmpty(senderRegex))
            this.senderRegex = senderRegex;
        oneTimePasswordRegex = otpRegex;
        this.timeoutDuration = timeoutDuration;
        this.callback = callback;
        // Created here but registered only in monitorIncomingSMS.
        receiver = new SmsBroadcastReceiver();
    }

    /*
     * Should be called when SMS is received.
     * Should parse sms according to the criteria
     * and return the matched code via the callback
     * passed to the constructor.
     */
    void onSmsReceived(String meassage) {
        // Marking the message handled and interrupting first lets the sleeping timer end without
        // calling onTimeout.
        smsHandled = true;
        timeoutThread.interrupt();

        if (receiver != null)
            receiver.unregister(context);

        // Newlines are removed so the regex sees one line; with no regex the whole flattened body
        // is returned as the OTP.
        String oneTimePassword = meassage.replaceAll("\n", "");
        if (oneTimePasswordRegex != null) {
            oneTimePassword = SmsOtpParser.parseSmsForOTP(oneTimePasswordRegex, oneTimePassword);
        }

        Logger2.debug("handling sms");
        if (callback != null) {
            callback.returnOtp(oneTimePassword);
        }
    }

    /**
     * When reached from timeoutThread, the null result is delivered on that background thread.
     */
    void onTimeout() {
        Logger2.debug("Time out happened");
        if (context != null && receiver != null) {
            receiver.unregister(context);
        }
        if (callback != null) {
            callback.returnOtp(null);
        }
    }

    /**
     * After this, the receiver is gone and onTimeout or onSmsReceived find no callback to call;
     * exceptions are only logged.
     */
    public void deregister() {
        try {
            if (receiver != null) {
                receiver.unregister(context);
            }
            receiver = null;
            callback = null;
            smsHandled = true;
            timeoutThread.interrupt();
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    public String getSenderRegex() {
        return senderRegex;
    }

    public void monitorIncomingSMS() {
        // Without permission the caller receives "" at once, not the null a timeout gives, and no
        // timer starts.
        if (PermissionResolver.hasPermission(context, PermissionType.RECEIVE_SMS)) {

            receiver.register(context);
            // Reset before the timer starts so a fresh run is not skipped.
            smsHandled = false;
            Logger2.debug("registered broadcast reciver");
            timeoutThread.start();
        } else {
            if (callback != null) {
                callback.returnOtp("");
            }
        }
    }

    public void resetTimeoutDuration(Integer timeMillis) {
        timeoutDuration = timeMillis;
    }


    class SmsBroadcastReceiver extends BroadcastReceiver {

        boolean registered;

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                Logger2.debug("reading sms");
                final Bundle bundle = intent.getExtras();
                if (bundle != null) {

                    final Object[] pdusObj = (Object[]) bundle.get("pdus");
                    // A long message arrives as several PDUs; bodies are joined in order and the
                    // sender comes from the first part.
                    final StringBuilder smsSender = new StringBuilder();
                    final StringBuilder smsBody = new StringBuilder();
                    final int count = pdusObj.length;
                    final SmsMessage[] smsMessages = new SmsMessage[count];
                    for (int i = 0; i < count; i++) {
                        final SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                        final String body = sms.getMessageBody();
                        if (smsSender.length() == 0)
                            smsSender.append(sms.getOriginatingAddress());
                        smsBody.append(body);
                    }

                    Logger2.debug("read messages" + smsSender);
                    if (senderIds != null) {
                        // A sender such as "AD-AAA" is split on "-" and "AAA" is compared; a
                        // sender without "-" throws, the catch below logs it and the message is
                        // ignored.
                        final String appenderId = smsSender.toString().split("-")[1];
                        if (senderIds.contains(appenderId)) {
                            Logger2.debug("Successfully Verified sms servers.");
                            onSmsReceived(smsBody.toString());
                            Logger2.debug("Successfully read sms and lived till here");
                        }
                    } else if (senderRegex != null && smsSender.toString().matches(senderRegex)) {
                        Logger2.debug("Successfully Verified sms servers.");
                        onSmsReceived(smsBody.toString());
                        Logger2.debug("Successfully read sms and lived till here");
                    }
                }
            } catch (Exception ex) {
                // Any failure drops the message; the receiver stays registered and the timer keeps
                // running.
                Logger2.error("SmsReceiver", "Exception smsReceiver " + ex);
            }
        }

        public void register(Context context) {
            if (context != null){
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
                context.registerReceiver(this, intentFilter);
                registered = true;
            }
        }

        /**
         * The registered flag guards unregisterReceiver, which throws for a receiver that is not
         * registered, so repeated calls from the three cleanup paths are allowed.
         */
        public void unregister(Context context) {
            if (context != null && registered) {
                context.unregisterReceiver(this);
            }
            registered = false;
        }

    }
}
