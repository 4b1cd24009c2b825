package com.flipkart.mapi.client.utils.customadapter;

import operands.TapOperand;

public class TapOperandAdapter extends FlatOperandAdapter<TapOperand> {

  TapOperandAdapter() {
    super(TapOperand::new);
  }
}
