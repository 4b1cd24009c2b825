package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

/**
 * COUNT frame: how many response frames answer the request named by the correlation id.
 */
public class CountFrame extends BaseFrame implements Serializable {

    private int count;

    public CountFrame() {
        super(FrameType.COUNT);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
