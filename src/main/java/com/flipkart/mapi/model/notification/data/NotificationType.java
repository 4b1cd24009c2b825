package com.flipkart.mapi.model.notification.data;

import java.io.Serializable;

/**
 * Model read and written by NotificationTypeEnumAdapter.
 */
public class NotificationType implements Serializable {
}
