/*
 * Generic layout model with identifying strings, a width, height and depth, an enabled flag and a
 * Flag-to-Boolean map. It also holds two wrapped lists, one of TextNode items and one of Node
 * components, and its primitive fields default to 0 or false when unset.
 */
package app.model12;

import app.ui.BaseComponent;

import java.util.List;
import java.util.Map;

import wrapper.ValueWrapper;
import app.document.Flag;

public class Layout2 extends BaseComponent {
    public String title;
    public String name;
    public String url;
    public String code;
    public String token;
    public int width;
    public int height;
    public int depth;
    public String type;
    public boolean enabled;
    public Map<Flag, Boolean> flags;
    public List<ValueWrapper<TextNode>> items;
    public List<ValueWrapper<Node>> components;

    public String created;
}
