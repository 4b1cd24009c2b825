/*
 * Binds a list of wrapped story pages into a RecyclerView, one inflated single-story layout per
 * item, showing each story's header label and a circular header image. The owner supplies the
 * list, screen id and widget id through setters, and getItemCount reports zero while no list is
 * set. Binding attaches a click handler that packs the widget id, screen id and bound index into
 * navigation data on the item view's tag, then hands the view to the story click listener. Binding
 * also has the view holder record an impression for the TrackableWidget.
 */
package app.widget.story;

import app.cart.model.NavigationData;

import app.model17.PageWrapperModel;

import app.ui.ImageComponent;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.StoriesWidget;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ScreenUtils;

import wrapper.ValueWrapper;

import java.util.HashMap;
import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter<StoryViewHolder> {
    private final StoriesWidget.StoryClickListener clickListener;
    private final TrackableWidget widget;
    /**
     * These default to 0 until the setters run, and are read only when a story is clicked.
     */
    private long screenId, widgetId;
    private List<ValueWrapper<PageWrapperModel>> stories;
    /**
     * Side length in pixels for every story image, computed once in the constructor.
     */
    private int imageSize;

    public StoryAdapter(Context context, StoriesWidget.StoryClickListener listener, TrackableWidget widget) {
        this.clickListener = listener;
        this.widget = widget;
        // Reads the story size dimension resource and passes it through dpToPx.
        imageSize = ScreenUtils.dpToPx(context, context.getResources().getDimension(R.dimen.feeds_story_size));
    }


    /**
     * Builds the navigation data for a tapped story and puts it on the holder's view tag before
     * notifying the listener, so the tag is already set when storyClicked receives that view.
     */
    private void openStory(int index, ValueWrapper<PageWrapperModel> item, StoryViewHolder holder, View itemView) {
        NavigationData navData = new NavigationData();
        navData.title = AppAction.storyTheaterPager.toString();
        // Sized for the three entries put next.
        navData.extras = new HashMap<>(3);
        navData.extras.put("widgetId", widgetId);
        navData.extras.put("screenId", screenId);
        // This is the position captured at bind time, while storyClicked below gets
        // getAdapterPosition() at click time, so the two can differ if items move after binding.
        navData.extras.put("index", index);
        navData.header = "LOGIN_NOT_REQUIRED";

        // Story tracking is copied into headers only when present, leaving headers unset
        // otherwise.
        if(item.tracking != null) {
            navData.headers = item.tracking;
        }
        holder.itemView.setTag(navData);

        clickListener.storyClicked(holder.itemView, holder.getAdapterPosition());
    }

    public void setTransientIndices(SparseIntArray transientIndices) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setStories is called.
        return stories != null ? stories.size() : 0;
    }

    public void setScreenId(long screenId) {
        this.screenId = screenId;
    }

    /**
     * Stores the list by reference, and no change notification is issued here.
     */
    public void setStories(List<ValueWrapper<PageWrapperModel>> stories) {
        this.stories = stories;
    }

    public void setWidgetId(long widgetId) {
        this.widgetId = widgetId;
    }

    /**
     * Only an item whose wrapped value is non-null gets its title, image, click handler and
     * impression event set; other items are left without them.
     */
    @Override
    public void onBindViewHolder(@NonNull StoryViewHolder holder, int position) {
        ValueWrapper<PageWrapperModel> item = stories.get(position);
        PageWrapperModel story = item.value;

        if (story != null) {
            Context context = holder.itemView.getContext();
            // When value is non-null, screen, header and its image must also be non-null.
            holder.title.setText(story.screen.header.label);
            ImageComponent image = story.screen.header.source;
            // The image is loaded only when it has a source and the URL helper returns a request;
            // otherwise the ImageView keeps whatever it already shows.
            if (image.source != null) {
                FkRukminiRequest rukminiUrl = ImageUtils.getSatyaUrl(context, image, 0, 0, imageSize);
                if (rukminiUrl != null) {
                    // The image is forced to imageSize by imageSize, with a corner radius of half
                    // that size, which draws a circle: a 120-pixel size gives a 60-pixel radius.
                    SatyabhamaProvider.getSatyabhama(context).with(context).load(rukminiUrl)
                            .override(imageSize, imageSize)
                            .withRoundedCorners(context, imageSize/2)
                            .into(holder.image);
                }
            }
            // The lambda captures the bound position and item, so a later click opens the story
            // that was bound here.
            holder.itemView.setOnClickListener((view) -> openStory(position, item, holder, view));
            holder.sendContentImpressionEvent(widget, item, position, holder.itemView);
        }
    }

    /**
     * Inflates without attaching to the parent, as a RecyclerView requires, because the adapter
     * adds the view itself.
     */
    @NonNull
    @Override
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_story, parent, false);
        return new StoryViewHolder(view);
    }
}
