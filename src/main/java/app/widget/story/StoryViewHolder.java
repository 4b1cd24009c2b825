/*
 * Holds the image and title views of one story item, looked up once when the holder is created. It
 * also tags an item view for impression tracking: it always records the story index and the
 * widget's impression id, and it passes the story's tracking data to the widget only when that
 * data exists.
 */
package app.widget.story;

import app.model17.PageWrapperModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;

import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;

import wrapper.ValueWrapper;

public class StoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;

    public StoryViewHolder(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
    }

    public void sendContentImpressionEvent(TrackableWidget trackableWidget, ValueWrapper<PageWrapperModel> item,
                                                   int storyIndex, View itemView) {
       // Tagged before the null checks, so every call records the index and impression id, even
       // when the item or its tracking data is null.
       itemView.setTag(R.id.widget_info, new WidgetInfo(storyIndex, trackableWidget.getWidgetImpressionId()));

        // Skips the widget call when the item or its tracking data is missing.
        if (item!= null && item.tracking != null){
            trackableWidget.setTrackingInfo(item.tracking, itemView);
        }
    }
}
