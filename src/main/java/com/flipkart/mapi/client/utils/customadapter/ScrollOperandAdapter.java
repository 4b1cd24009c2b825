package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.Gson;
import operands.ScrollOperand;

public class ScrollOperandAdapter extends FlatOperandAdapter<ScrollOperand> {

  ScrollOperandAdapter(Gson gson) {
    super(ScrollOperand::new);
  }
}
