/*
 * Holds allow and block lists for senders and bodies, a fromTime, and a key with its id; unset
 * lists are null.
 */
package sms;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model read and written by SmsFilterConfigAdapter.
 */
public class SmsFilterConfig implements Serializable {
    public ArrayList<String> bodyWhitelist;
    public ArrayList<String> senderWhitelist;
    public ArrayList<String> senderBlacklist;
    public ArrayList<String> bodyBlacklist;
    public long fromTime;
    public String key;
    public String keyid;
}
