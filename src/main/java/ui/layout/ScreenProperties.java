/*
 * Plain holder of display properties for a screen element.
 */
package ui.layout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ScreenProperties {
    /**
     * If Gson is built to require Expose, this is the only field it reads or writes.
     */
    @Expose
    @SerializedName("imageMap")
    public Map<String, String> imageMap;
    public Boolean visible;
    public String label;
    public List<Integer> sizes;
    public String hint;
    public String source;
    public String target;
    public int width;
    public int height;


}
