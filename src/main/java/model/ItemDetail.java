/*
 * Serializable item pairing an optional widget with title, subtitle, image, link and key-value
 * meta.
 */
package model;

import java.io.Serializable;

public class ItemDetail implements Serializable {
    public Widget widget;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String link;
    public KeyValue meta;
}
