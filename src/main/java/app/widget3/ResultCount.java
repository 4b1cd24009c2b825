/*
 * Wraps a single count read from the JSON key count, with a plain getter and setter.
 */
package app.widget3;

import com.google.gson.annotations.SerializedName;

public class ResultCount {
    @SerializedName("count")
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
