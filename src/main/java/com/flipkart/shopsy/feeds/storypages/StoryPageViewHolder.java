/*
 * Abstract story page that adds a caption overlay, a detail-view hand-off and gesture handling on
 * top of its base's player delegation. Captions appear only after setDetailViewProvider has
 * inflated the overlay, found the caption TextView, created the appear animation and detail stub,
 * and wired touch handling. bindStoryData then records the story, sends tracking info, lets the
 * subclass bind media through bindData, and binds the summary caption. A caption either carries
 * its action as a view tag, which a tap or an upward fling dispatches through the Dispatcher2
 * handler, or yields a detail Fragment from the provider. Subclass progress is converted to a
 * percentage for the ProgressListener.
 */
package com.flipkart.shopsy.feeds.storypages;

import wrapper.ValueWrapper;

import app.ui.CallOut;
import app.ui.CalloutData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.order.Wrapper;
import app.cart.model.NavigationData;
import app.callbacks.Dispatcher2;
import app.image.request.ImageRequestBuilder;
import app.media3.MediaItem;
import app.story2.ProgressListener;

import app.story2.DetailViewProvider;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.feeds.utils.WidgetTrackingManager;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.animation.AnimationAdapter;
import com.flipkart.stories.utils.GestureUtils;

public abstract class StoryPageViewHolder extends BaseStoryPageViewHolder implements
        View.OnClickListener, GestureDetector.OnGestureListener {

    @Override
    public View getDetailView() {
        // Hands out the stub view only when the last bindDetail prepared a detail Fragment;
        // otherwise returns null even though the stub exists.
        return detailPageView != null ? detailView : null;
    }

    /**
     * Optional tracking helper; every use checks it for null.
     */
    protected WidgetTrackingManager fdpAnalyticsHelper;

    public final LayoutInflater inflater;

    private ViewGroup container;
    private TextView captionView;
    private View overlayView;
    private View detailView;
    private View detailContainer;
    private ImageRequestBuilder imageRequestBuilder;

    private Animation appearAnimation;

    private DetailViewProvider detailViewProvider;
    /**
     * Story last passed to bindStoryData, possibly null; onDetailPageOpened reports it as a whole.
     */
    private ValueWrapper<Wrapper> currentStory;
    private Dispatcher2 romeActionHandler;
    /**
     * Fragment prepared for the current caption; it stays null when the caption opens a new page,
     * when preparing fails or when no provider is set, and that null also enables the fling-up
     * action.
     */
    private Fragment detailPageView;

    /**
     * True only while captionView holds a caption tag set by bindDetail; handleTouch uses it as
     * its gate.
     */
    private boolean detailTagged;
    private GestureDetector gestureDetector;

    /**
     * Reveals the caption when the animation actually starts, so it stays hidden through the start
     * offset after didDisappear made it INVISIBLE.
     */
    private Animation.AnimationListener animationListener = new AnimationAdapter() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (captionView != null) {
                captionView.setVisibility(View.VISIBLE);
            }
        }
    };
    private ProgressListener progressListener;
    private CalloutData richTextValue;

    @SuppressLint("ResourceType")
    public StoryPageViewHolder(ViewGroup container, LayoutInflater inflater, ImageRequestBuilder imageRequestBuilder) {
        super(container);
        this.inflater = inflater;
        this.container = container;
        this.imageRequestBuilder = imageRequestBuilder;
        // The caption style is built once from the blue_title_color resource at size 14 and reused
        // on every bind; reading a color through getString is why the constructor suppresses the
        // ResourceType lint.
        this.richTextValue = AppUiUtils.getRichTextValue(container.getResources().getString(R.color.blue_title_color), 14);
    }


    public static ViewGroup createRootView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, so the caller must add the returned view
        // itself.
        return (ViewGroup) inflater.inflate(R.layout.story_item_layout, container, false);
    }

    /**
     * Starts from a clean state (no tag, overlay shown, no Fragment), then picks one of three
     * outcomes: a new-page caption is tagged for click dispatch, other captions ask the provider
     * for a Fragment, and a null caption hides the overlay.
     */
    private void bindDetail(ValueWrapper<CallOut> caption) {
        if (captionView != null) {
            captionView.setTag(null); //setting to null in case this view was used already
            captionView.setClickable(false);
        }
        showOverlay();
        detailPageView = null;
        detailTagged = false;
        if (caption != null) {
            if (opensInNewPage(caption.navigationData)) {
                if (captionView != null) {
                    // Skipped when there is no captionView, leaving detailTagged false, so taps
                    // and flings stay inert.
                    captionView.setTag(caption);
                    detailTagged = true;
                }
            } else if (detailViewProvider != null) {
                // The result is stored even when null, so a failed prepare leaves no detail view
                // and hides the overlay.
                Fragment df = (detailPageView = detailViewProvider.prepareDetailView(container.getContext(), caption.navigationData));
                if (df == null) {
                    hideOverlay();
                }
            }
        } else {
            hideOverlay();
        }
    }

    private Animation createAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.tray_in);
    }

    private View inflateOverlay(ViewGroup parent) {
        // Inflated once and then reused across provider changes; it is not attached here, because
        // setDetailViewProvider adds it.
        if (overlayView == null) {
            overlayView = inflater.inflate(R.layout.story_caption_layout, parent, false);
        }
        return overlayView;
    }

    private void hideOverlay() {
        if (overlayView == null) return;
        overlayView.setVisibility(View.GONE);
    }

    private boolean handleTouch(View v, MotionEvent mv) {
        //consume touches only while the caption carries an action tag
        if (detailTagged && gestureDetector != null) {
            // Every event goes to the detector, which turns a tap into onSingleTapUp and a swipe
            // into onFling; returning true keeps the caption's own touch handling out.
            gestureDetector.onTouchEvent(mv);
            return true;
        }
        return false;
    }

    private boolean opensInNewPage(NavigationData url) {
        // The constant is on the left so that a missing "openNewPage" key, read as null, gives
        // false; only the exact value "INDEPENDENT" gives true.
        return url != null && "INDEPENDENT".equals(url.extras.get("openNewPage"));
    }

    private void showOverlay() {
        if (overlayView == null) return;
        overlayView.setVisibility(View.VISIBLE);
    }

    private void bindCaption(ValueWrapper<CallOut> caption) {

        // Without a provider no overlay exists, so the caption is not bound at all and only the
        // Fragment reference is cleared.
        if (detailViewProvider == null) {
            detailPageView = null;
            return;
        }

        if (captionView != null && caption != null && caption.value != null) {
            showOverlay();

            CallOut callOut = caption.value;
            AppUiUtils.bindRichTextValue(captionView, callOut.callout, this.richTextValue);
        } else {
            hideOverlay();
        }

        // Also runs for null captions, since resetViews passes null through this method; the icon
        // is sized from interstitial_cta_icon_size.
        ImageUtils.addDrawableToText(imageRequestBuilder, captionView,
                caption, container.getResources().getDimension(R.dimen.interstitial_cta_icon_size),
                1, null);
        // Runs last and decides the overlay's final visibility: it shows the overlay for any
        // non-null caption wrapper and hides it only for a null caption or a failed Fragment
        // prepare.
        bindDetail(caption);
    }

    /**
     * Called before the caption is bound, and only with a non-null wrapper, though the wrapper's
     * value may be null.
     */
    protected abstract void bindData(int position, ValueWrapper<Wrapper> wrapper, int storyItemPosition);

    public void bindStoryData(int position, ValueWrapper<Wrapper> storyContent, int type) {
        currentStory = storyContent;

        if (storyContent != null) {
            // Tracking info is attached to the container before the subclass binds, for every
            // non-null story.
            if (fdpAnalyticsHelper != null) fdpAnalyticsHelper.setTrackingInfo(storyContent.tracking, container , true);
            bindData(position, storyContent, type);
            if (storyContent.value != null) {
                bindCaption(storyContent.value.group.summary);
            } else {
                resetViews();
            }
        } else {
            resetViews();
        }
    }

    public void willAppear() {

    }

    public void didAppear() {
        if (captionView != null && appearAnimation != null) {
            // The caption fades in 300 ms after the page appears; this has an effect only when
            // setDetailViewProvider found a captionView, since the animation is created only then.
            appearAnimation.setStartOffset(300);
            appearAnimation.setAnimationListener(animationListener);
            captionView.startAnimation(appearAnimation);
        }
    }

    public void willDisappear() {

    }

    public void didDisappear() {
        if (captionView != null) {
            // INVISIBLE keeps the caption's layout space while hiding it until the next didAppear
            // animation.
            captionView.setVisibility(View.INVISIBLE);
        }
    }

    public long getCurrentProgress() {
        // Base pages report no progress; subclasses that play media override this.
        return 0L;
    }

    void reportProgress(long currentPosition, long total) {
        // Zero or negative values are dropped, which avoids a division by zero and a 0% report;
        // multiplying by 1f forces float math, so 2500 of 10000 gives 25.0.
        if (progressListener != null && total > 0 && currentPosition > 0) {
            progressListener.onProgress(currentPosition * 1f / total * 100);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        if (captionView != null) {
            // Tapping anywhere on the caption routes to onClick, which acts only if the caption
            // carries a ValueWrapper tag.
            onClick(captionView);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Either event can be null; in that case the fling is left unconsumed.
        if (e1 != null && e2 != null) {
            onFling(GestureUtils.getFlingDirection(e1, e2, velocityX, velocityY));
            return true;
        }
        return false;
    }

    public boolean onFling(int direction) {
        //without a detail view, an upward fling triggers the caption action
        if (detailPageView == null && direction == GestureUtils.FLING_UP) {
            if (captionView != null) {
                onClick(captionView);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // The instanceof test also rejects a null tag; in this class only bindDetail sets the tag,
        // always with a CallOut wrapper, which the unchecked cast relies on.
        if (view.getTag() instanceof ValueWrapper && romeActionHandler != null) {
            ValueWrapper<CallOut> tag = (ValueWrapper<CallOut>) view.getTag();
            if (tag != null && tag.value != null) {
                // Dispatches the caption's navigation with this page's position, then fires the
                // analytics event for the same tag.
                romeActionHandler.dispatch(view.getContext(), tag.navigationData, getPosition());
                if(fdpAnalyticsHelper != null) {
                    fdpAnalyticsHelper.fireDCCEvent(tag);
                }
            }
        }
    }

    /**
     * callback when the detailPageView is visible
     */
    public void onDetailPageOpened() {
        if (detailViewProvider != null && detailContainer != null) {
            // Places the prepared Fragment into the stub's child container, then fires the
            // analytics event for the whole story instead of the caption tag.
            detailViewProvider.addDetailView(detailPageView, detailContainer);
        }
        if(fdpAnalyticsHelper != null && currentStory != null) {
            fdpAnalyticsHelper.fireDCCEvent(currentStory);
        }
    }

    /**
     * callback when the detailPageView is invisible
     */
    public void onDetailPageClosed() {
    }

    protected void resetViews() {
        // Binding a null caption hides the overlay and clears the tag and detail state; with no
        // provider it only clears the Fragment reference.
        bindCaption(null);
    }

    /**
     * Replaces any previous overlay and, when a provider is given, sets up the caption overlay and detail view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setDetailViewProvider(DetailViewProvider detailsProvider) {
        detailViewProvider = detailsProvider;
        // Removing the overlay first keeps a repeat call from adding the same reused overlay view
        // a second time, since inflateOverlay returns the same instance.
        if (overlayView != null) container.removeView(overlayView);

        if (detailsProvider == null) return;

        overlayView = inflateOverlay(container);
        gestureDetector = new GestureDetector(overlayView.getContext(), this);
        container.addView(overlayView);
        // Looked up in the whole container and found in the overlay just added; if it is missing,
        // the animation, detail stub and touch wiring are skipped.
        captionView = (TextView) container.findViewById(R.id.story_caption);
        if (captionView != null) {
            appearAnimation = createAnimation(container.getContext());
            // Inflated with no parent; getDetailView hands it out and onDetailPageOpened fills its
            // detail_view_stub child.
            detailView = inflater.inflate(R.layout.detail_view_stub, null);
            detailContainer = detailView.findViewById(R.id.detail_view_stub);
            captionView.setOnTouchListener(this::handleTouch);
        }
    }

    public void releaseResources() {
    }

    public void releaseResourcesTemp() {

    }

    public void setFdpAnalyticsHelper(WidgetTrackingManager eventSender) {
        this.fdpAnalyticsHelper = eventSender;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setRomeActionHandler(Dispatcher2 romeActionHandler) {
        this.romeActionHandler = romeActionHandler;
    }

    @Override
    public abstract void changeSource(MediaItem item, boolean picturesEnabled);

    @Override
    public abstract void changeTrack(String lang) throws IllegalArgumentException;

    @Override
    public abstract Resources getResources();

    @Override
    public abstract void setSecure(boolean on);

    @Override
    public abstract void stop(boolean shouldReset);
}
