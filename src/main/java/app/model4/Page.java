/*
 * Shared visual element model: size, titles, label, url, view type, integer items, padding,
 * animation, and an image map read through Gson. width and height are primitives that default to
 * 0, while enabled and visible are boxed and null when unset. The action field holds a ViewType,
 * layout holds a Padding and style holds an Animation2.
 */
package app.model4;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import animation.Animation2;

import core.ViewType;

import java.util.List;

import java.util.Map;

public class Page extends BaseModel {
    public int width;
    public int height;
    public String title;
    public String subtitle;
    public String label;
    public ViewType action;
    public String url;
    public List<Integer> items;
    public Boolean enabled;
    public Boolean visible;
    public Padding layout;
    public Animation2 style;

    @SerializedName("imageMap")
    @Expose
    public Map<String, String> imageMap;
}
