/*
 * Flat operand adapter whose reads build each operand as a new DismissalItem.
 */
package com.flipkart.mapi.client.utils.customadapter;

import item.DismissalItem;

public class DismissalOperandAdapter extends FlatOperandAdapter<DismissalItem> {

  DismissalOperandAdapter() {
    super(DismissalItem::new);
  }
}
