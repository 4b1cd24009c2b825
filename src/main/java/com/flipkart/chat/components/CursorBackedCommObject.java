/*
 * An empty abstract base extended by the cursor-read row classes; it declares no members.
 */
package com.flipkart.chat.components;

public abstract class CursorBackedCommObject {
}
