package com.flipkart.mapi.client.utils.customadapter;

import operands.VisibleOperand;

public class VisibleOperandAdapter extends FlatOperandAdapter<VisibleOperand> {

  VisibleOperandAdapter() {
    super(VisibleOperand::new);
  }
}
