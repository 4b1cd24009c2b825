/*
 * One page of sync results: a cursor string and a list of push notifications.
 */
package sync.model;

import java.util.List;

import notificationdata.PushNotification;

public class SyncPage {
    public String cursor;
    public List<PushNotification> items;

}
