/*
 * Holds a list of Notification2 entries together with separate total and unread counts. The counts
 * are stored as given and are not computed from the list, so they can differ from its size.
 */
package notification.model;

import java.util.ArrayList;

public class NotificationResponse {

    public ArrayList<Notification2> notifications;

    /**
     * Both counts are primitive ints, so a count that was never set reads as 0.
     */
    public int total;
    public int unreadCount;

    public ArrayList<Notification2> getNotifications() {
        return notifications;
    }

    public int getTotal() {
        return total;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setNotifications(ArrayList<Notification2> notifications) {
        this.notifications = notifications;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }


}
