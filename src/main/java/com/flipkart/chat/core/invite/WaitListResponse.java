/*
 * Empty type; its adapter only checks that the reply was a JSON object.
 */
package com.flipkart.chat.core.invite;

public class WaitListResponse {
}
