package com.flipkart.mapi.client.utils.customadapter;

import operands.DismissalOperand;

public class DismissalOperandAdapter extends FlatOperandAdapter<DismissalOperand> {

  DismissalOperandAdapter() {
    super(DismissalOperand::new);
  }
}
