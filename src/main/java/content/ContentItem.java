/*
 * Public-field data component: title, subtitle, image URL and tracking id strings, plus a Video
 * and a wrapped DetailedRecord.
 */
package content;

import wrapper.ValueWrapper;

import app.ui.BaseComponent;
import app.ui.DetailedRecord;
import app.ui.Video;

public class ContentItem extends BaseComponent {

    public String title;

    public String subtitle;

    public String imageUrl;

    public String trackingId;

    public Video pageInfo;
    public ValueWrapper<DetailedRecord> items;

}
