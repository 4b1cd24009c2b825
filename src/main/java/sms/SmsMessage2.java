package sms;

import java.io.Serializable;

/**
 * Model read and written by SmsMessageAdapter.
 */
public class SmsMessage2 implements Serializable {
    public String sender;
    public String body;
    public long timestamp;
}
