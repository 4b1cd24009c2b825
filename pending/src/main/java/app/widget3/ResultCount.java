package app.widget3;

import Mg.c_2;

/**
 * Holds a single count, which stays 0 until it is set.
 */
public class ResultCount {
    @c_2("count")
    public int count;

    public ResultCount() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
