/*
 * Shows one review image, sized to the screen, with its review text overlaid, filled from the
 * multi-widget loaders. onCreateView binds the views and registers with a static observable shared
 * by every page. It then reads the page and image URLs from saved state or arguments and starts
 * the loaders. handleData unpacks the widget into an image URL and a review form, and updateScreen
 * reacts to the network state. The overlay switches between a truncated partial view and a
 * scrollable full view on tap, and tapping the image toggles the overlay on every registered page
 * at once.
 */
package com.flipkart.shopsy.newmultiwidget;

import app.ui.BaseComponent;

import app.model8.BaseEntity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.BrowseRatingView;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.PageDataCursor;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.wike.customviews.TruncateTextView;

import app.cart.model.NavigationData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.log.Logger2;
import app.model12.FormLayout;
import app.model12.Option;
import app.model12.TextNode;
import app.model8.ListSection;
import app.request2.ItemsRequest;
import wrapper.ValueWrapper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ImageReviewPagerFragment extends MultiWidgetBaseFragment implements Observer {

    LinearLayout partialReviewLayout;
    private BrowseRatingView fullRatingView;
    private TextView scrollableTextView, authorView, reviewTimeTextView, partialReviewTitle, reviewTitle;
    private TruncateTextView truncateTextView;
    private BrowseRatingView partialRatingView;
    TextView upvoteView, downVoteView;
    private LinearLayout fullReviewLayout;
    LinearLayout reviewContainer;
    ImageView defaultImage;
    private ImageView reposrtAbuseView;
    SubsamplingScaleImageView imageView;
    /**
     * Image URL from saved state, arguments or the loaded options node; it is saved back so a
     * recreated page can start loading the bitmap in onCreateView.
     */
    private String imageUrl;
    /**
     * Kept as fields so each vote button's click handler can clear the opposite vote's selection
     * and redraw it.
     */
    Option upVoteValue, downVoteValue;
    /**
     * Restored from saved state or the page_url argument and written back in onSaveInstanceState.
     */
    private String pageUri;

    // When set, the next onSaveInstanceState call is skipped
    private boolean avoidSaveState;
    OnImageClickListener onImageClickListener;

    // Review overlay visibility shared by all pages; tapping an image toggles it for every observer
    final static VisibilityObservable observableVisibility = new VisibilityObservable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_review_pager_fragment,
                container, false);
        partialReviewLayout = (LinearLayout) v.findViewById(R.id.par_layout);
        fullReviewLayout = (LinearLayout) v.findViewById(R.id.fr_layout);
        reviewContainer = (LinearLayout) v.findViewById(R.id.review_cont);
        defaultImage = (ImageView) v.findViewById(R.id.default_image);
        imageView = (SubsamplingScaleImageView) v.findViewById(R.id.image_view);
        // Starts fully transparent; bindReviewImageData fades it to opaque once the bitmap
        // arrives, so the default image shows until then.
        imageView.setAlpha(0.0f);
        truncateTextView = (TruncateTextView) v.findViewById(R.id.part_des_tv);
        partialRatingView = (BrowseRatingView) v.findViewById(R.id.pr_part_rating_tv);
        fullRatingView = (BrowseRatingView) v.findViewById(R.id.fr_br_rating_view);
        scrollableTextView = (TextView) v.findViewById(R.id.fr_text_view);
        // Lets the full review text scroll within the view's bounds.
        scrollableTextView.setMovementMethod(new ScrollingMovementMethod());
        authorView = (TextView) v.findViewById(R.id.pr_author_name_tv);
        reviewTimeTextView = (TextView) v.findViewById(R.id.pr_date_tv);
        upvoteView = (TextView) v.findViewById(R.id.pr_useful_action_textview);
        downVoteView = (TextView) v.findViewById(R.id.downvote_tv);
        reposrtAbuseView = (ImageView) v.findViewById(R.id.pr_report_abuse_button);
        partialReviewTitle = (TextView) v.findViewById(R.id.part_review_title_tv);
        reviewTitle = (TextView) v.findViewById(R.id.fr_review_title_tv);
        this.toolbar = v.findViewById(R.id.collapsing_toolbar);

        // Registered before any data is bound, so taps on another page's image also reach this
        // one; onDestroy unregisters it.
        observableVisibility.addObserver(this);

        // Runs before the loaders start, so a saved or passed image URL begins loading straight
        // away.
        processLocalExtras(savedInstanceState);

        lockOrUnlockDrawer();

        beginLoader(2);
        beginLoader(1);

        return v;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onImageClickListener = null;
        observableVisibility.deleteObserver(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (!avoidSaveState) {
            super.onSaveInstanceState(outState);
            if (!TextUtils.isEmpty(pageUri)) {
                outState.putString("page_url", pageUri);
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                outState.putString("imageUrl", imageUrl);
            }

        } else {
            avoidSaveState = false;
        }
    }

    private void processLocalExtras(Bundle savedInstanceState) {
        // Saved state is used only when it holds both keys; since each is saved only when
        // non-empty, a page whose pageUri was empty falls back to the fragment arguments here.
        if (savedInstanceState != null && savedInstanceState.containsKey("page_url") && savedInstanceState.containsKey("imageUrl")) {
            pageUri = savedInstanceState.getString("page_url");
            imageUrl = savedInstanceState.getString("imageUrl");

            if (!TextUtils.isEmpty(imageUrl)) {
                bindReviewImageData(imageUrl);
            }
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.containsKey("page_url")) {
                    pageUri = bundle.getString("page_url");
                }

                if (bundle.containsKey("imageUrl")) {
                    imageUrl = bundle.getString("imageUrl");

                    if (!TextUtils.isEmpty(imageUrl)) {
                        bindReviewImageData(imageUrl);
                    }
                }
            }
        }


    }



    /**
     * Splits the loaded request: the options wrapper carries a text node whose subtitle is used as
     * the image URL, and the items wrapper carries the form whose fields fill the review overlay.
     * A null wrapper or value is skipped.
     */
    void updateUI(ItemsRequest feedItemsPageValue) {
            ValueWrapper optionValueWrapper = feedItemsPageValue.items;
            ValueWrapper optionsWrapper = feedItemsPageValue.options;

            if (optionsWrapper != null) {
                TextNode textNode = (TextNode) optionsWrapper.value;

                if (textNode != null) {
                    imageUrl = textNode.subtitle;
                    bindReviewImageData(imageUrl);
                }
            }

            if (optionValueWrapper != null) {
                FormLayout feedItemsData = (FormLayout) optionValueWrapper.value;
                if (feedItemsData != null) {
                    bindUgcProductReviewValueData(feedItemsData);
                }
            }

    }

    /**
     * Returns the entries of the widget's data when it is a ListSection, and null for a null
     * widget, null data or any other data type.
     */
    public List<ValueWrapper<BaseComponent>> getWidgetDataList(WidgetDetails pageWidget) {
        ResponseDataEvent responseDataEvent = pageWidget != null ? pageWidget.getData_() : null;
        BaseEntity page = responseDataEvent != null ? responseDataEvent.data : null;
        if (page instanceof ListSection) {
            return ((ListSection) page).entries;
        }
        return null;
    }


    @Override
    public int getToolbarColor() {
        return 0;
    }


    @Override
    protected boolean shouldEnableNavigationView() {
        return false;
    }

    @Override
    protected void handleData(WidgetModelCursor data) {
        if (data != null && data.moveToFirst()) {
            processNetworkResponse(data.getWidget());
        } else {
            reviewContainer.setVisibility(View.GONE);
            partialReviewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only ItemsRequest payloads are rendered; any other data type, or a widget without data,
     * leaves the screen unchanged.
     */
    private void processNetworkResponse(WidgetDetails widgetDetails) {
        ResponseDataEvent responseData = widgetDetails != null ? widgetDetails.getData_() : null;
        if (responseData != null) {
            BaseEntity pageValue = responseData.data;

            if (pageValue instanceof ItemsRequest) {
                ItemsRequest feedItemsPageValue = (ItemsRequest) pageValue;
                updateUI(feedItemsPageValue);
            }
        }
    }

    /**
     * Both review views are filled before the shared visibility is applied, so a page created
     * while another page has hidden the overlay starts hidden too.
     */
    private void bindUgcProductReviewValueData(FormLayout feedItemsData) {
        setPartialReviewView(feedItemsData);
        setFullReviewView(feedItemsData);
        changeReviewContainerVisibility(observableVisibility.isVisible());
    }

    private void changeReviewContainerVisibility(boolean visible) {
        if (visible) {
            showReviewContainer();
        } else {
            hideReviewContainer();
        }
    }

    /**
     * The two review layouts are exclusive: each of these methods shows one and hides the other.
     */
    void showFullReview() {
        partialReviewLayout.setVisibility(View.GONE);
        fullReviewLayout.setVisibility(View.VISIBLE);
    }

    void showPartialReview() {
        fullReviewLayout.setVisibility(View.GONE);
        partialReviewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the full review from the form: width as the star rating, url as the title, token as
     * the body text, code as the author and type as the date line. The footer, header and body
     * wrappers drive the upvote, downvote and report buttons, and tapping the full view collapses
     * back to the partial one.
     */
    private void setFullReviewView(FormLayout feedItemsData) {
        setBrowseRatingView(fullRatingView, feedItemsData.width);
        reviewTitle.setText(feedItemsData.url);
        scrollableTextView.setText(feedItemsData.token);
        authorView.setText(feedItemsData.code);
        reviewTimeTextView.setText(feedItemsData.type);

        setUpVoteView(feedItemsData.footer);
        setDownVoteView(feedItemsData.header);
        setReportAbuseView(feedItemsData.body);
        fullReviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPartialReview();
            }
        });
    }

    /**
     * Draws the upvote count and selected state. A click acts only when navigation data exists and
     * the vote is not already selected: it dispatches the navigation and, for a logged-in session
     * only, marks the vote selected, shows index + 1 (41 becomes 42) and deselects a selected
     * downvote, restoring its plain count and icon. A logged-out click dispatches but changes
     * nothing on screen.
     */
    private void setUpVoteView(ValueWrapper<Option> optionValueWrapper) {
        if (optionValueWrapper != null) {
            upVoteValue = optionValueWrapper.value;

            final NavigationData navigationData = optionValueWrapper.navigationData;

            if (upVoteValue != null) {
                upvoteView.setText(getVoteCount(upVoteValue.index));
                int res = upVoteValue.selected ? R.drawable.review_up_vote_selected : R.drawable.review_up_vote;
                upvoteView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);

                upvoteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (navigationData != null && !upVoteValue.selected) {
                            dispatch(navigationData, new WidgetPageContext2(PageTypeUtils.ProductReviewFullScreenPage, null, null, null));
                            if (FlipkartApplication.getSessionManager().isLoggedIn()) {
                                upVoteValue.selected = true;
                                upvoteView.setText(getVoteCount(upVoteValue.index + 1));
                                upvoteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.review_up_vote_selected, 0, 0, 0);
                                if (null != downVoteValue && downVoteValue.selected) {
                                    downVoteValue.selected = false;
                                    downVoteView.setText(getVoteCount(downVoteValue.index));
                                    downVoteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.review_down_vote, 0, 0, 0);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Clamps negatives to zero before abbreviating, so -3 shows as 0.
     */
    String getVoteCount(int vote) {
        int count = vote > 0 ? vote : 0;
        return getRelativeNumber(String.valueOf(count));
    }

    /**
     * Abbreviates by digit count: more than 9 digits divides by a billion, more than 6 by a
     * million, more than 3 by a thousand, each rounded with Math.round. For example 1500 has 4
     * digits and becomes round(1.5) = 2, giving 2K; 2500000 gives 3M; 999 is returned unchanged. A
     * string that does not parse is logged and returned as is.
     */
    private String getRelativeNumber(String number) {
        String ret = number;
        try {
            if (!TextUtils.isEmpty(number)) {
                int nCount = number.length();
                if (nCount > 9) {
                    double nBillionsNum = Double.parseDouble(number);
                    long nRoundBillions = Math.round(nBillionsNum / 1000000000);
                    ret = nRoundBillions + "B";
                } else if (nCount > 6) {
                    double nMillionsNum = Double.parseDouble(number);
                    long nRoundMillions = Math.round(nMillionsNum / 1000000);
                    ret = nRoundMillions + "M";
                } else if (nCount > 3) {
                    double nThousandNum = Double.parseDouble(number);
                    long nRoundThousands = Math.round(nThousandNum / 1000);
                    ret = nRoundThousands + "K";
                }
            }
        } catch (NumberFormatException e) {
            Logger2.printStackTrace(e);
        }

        return ret;
    }

    /**
     * Mirrors setUpVoteView for the downvote: a logged-in click selects it with index + 1 and
     * clears a selected upvote.
     */
    private void setDownVoteView(final ValueWrapper<Option> optionValueWrapper) {
        if (optionValueWrapper != null) {
            downVoteValue = optionValueWrapper.value;

            final NavigationData navigationData = optionValueWrapper.navigationData;

            if (downVoteValue != null) {
                downVoteView.setText(getVoteCount(downVoteValue.index));
                int res = downVoteValue.selected ? R.drawable.review_down_vote_selected : R.drawable.review_down_vote;
                downVoteView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                downVoteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (navigationData != null && !downVoteValue.selected) {
                            dispatch(navigationData, new WidgetPageContext2(PageTypeUtils.ProductReviewFullScreenPage, null, null, null));
                            if (FlipkartApplication.getSessionManager().isLoggedIn()) {
                                downVoteValue.selected = true;
                                downVoteView.setText(getVoteCount(downVoteValue.index + 1));
                                downVoteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.review_down_vote_selected, 0, 0, 0);
                                if (null != upVoteValue && upVoteValue.selected) {
                                    upVoteValue.selected = false;
                                    upvoteView.setText(getVoteCount(upVoteValue.index));
                                    upvoteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.review_up_vote, 0, 0, 0);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The report button gets a listener only when the wrapper exists; the listener itself ignores
     * clicks when the navigation data is null.
     */
    private void setReportAbuseView(ValueWrapper<Option> optionValueWrapper) {
        if (optionValueWrapper != null) {
            final NavigationData navigationData = optionValueWrapper.navigationData;
            reposrtAbuseView.setOnClickListener(new ReportAbuseClickListener(this, navigationData));
        }
    }

    /**
     * Shares the rating and title fields with the full view but shows the body truncated; tapping
     * the layout expands to the full review.
     */
    private void setPartialReviewView(FormLayout feedItemsData) {
        setBrowseRatingView(partialRatingView, feedItemsData.width);
        partialReviewTitle.setText(feedItemsData.url);
        setTruncateTextView(feedItemsData.token);
        partialReviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullReview();
            }
        });
    }

    /**
     * Measures the text on a working layout and caps the visible lines at three: a five-line
     * review shows three lines with the read-more indicator, and a two-line review shows both
     * lines. The text never expands in place; a tap instead switches between the partial and full
     * layouts, depending on which is hidden.
     */
    private void setTruncateTextView(String value) {
        truncateTextView.setText(value);
        truncateTextView.setTruncatedIndicatorText(truncateTextView.getContext().getString(R.string.review_read_more));
        truncateTextView.setTruncatedIndicatorTextColor("#c2c2c2");
        truncateTextView.setIsExpandable(false);
        Layout layout = truncateTextView.createWorkingLayout(value);
        int numberOfLines = layout.getLineCount();
        int maxLines = numberOfLines >= 3 ? 3 : numberOfLines;
        truncateTextView.setMaxLines(maxLines);
        truncateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (partialReviewLayout.getVisibility() == View.GONE) {
                    showPartialReview();
                } else {
                    showFullReview();
                }
            }
        });

    }

    /**
     * Skips rating setup when the fragment has no context, as when it is not attached.
     */
    private void setBrowseRatingView(BrowseRatingView browseRatingView, int width) {
        Context context = getContext();
        if (context != null) {
            browseRatingView.setRatingViewWithAsset(context, width);
            browseRatingView.setTypeFont("RobotoMedium");
        }

    }

    /**
     * Loads the bitmap at the screen's width and height. On arrival the default image is hidden,
     * the zoomable view fades in over 300 ms and gets a click handler; a tap notifies the image
     * click listener and then toggles the shared overlay, and does neither when no listener is
     * set. Nothing loads for an empty URL or a missing context.
     */
    private void bindReviewImageData(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            FkRukminiRequest request = new FkRukminiRequest(imageUrl);
            Context context = getContext();
            if (context != null) {
                int width = ScreenUtils.getScreenWidth(context);
                int height = ScreenUtils.getScreenHeight(context);
                SatyabhamaProvider.getSatyabhama(context).with(context).loadBitmap(request).override(width, height).into(bitmap -> {
                    ImageSource imageSource = ImageSource.cachedBitmap(bitmap);
                    defaultImage.setVisibility(View.GONE);
                    imageView.setImage(imageSource);
                    imageView.animate().alpha(1.0f).setDuration(300);
                    imageView.setOnClickListener(view -> {
                        if (null != onImageClickListener) {
                            onImageClickListener.onImageClick();
                            observableVisibility.toggleVisibility();
                        }
                    });
                });
            }
        }

    }

    @Override
    protected void updateScreen(PageDataCursor data) {
        customizeStatusBar();
        if (data != null && data.moveToFirst()) {
            String state = data.getNetworkState();

            if (!TextUtils.isEmpty(state)) {
                switch (state) {
                    case "LOADING":
                        hideBottomError();
                        break;
                    case "LOADED":
                        hideBottomError();
                        break;
                    case "ERROR":
                        String errorMessage = data.getErrorMessage();
                        showBottomError(errorMessage);
                        break;
                }
            }

            baseImpressionId = data.getBaseImpressionId();
        }
    }


    @Override
    public void update(Observable observable, Object o) {
        changeReviewContainerVisibility(observableVisibility.isVisible());
    }

    /**
     * Holds the overlay flag for all pages and starts visible; toggleVisibility must call
     * setChanged first, because notifyObservers informs no one otherwise.
     */
    private static class VisibilityObservable extends Observable {

        private boolean visible = true;

        public boolean isVisible() {
            return visible;
        }

        public void toggleVisibility() {
            visible = !visible;
            setChanged();
            notifyObservers();
        }

        // Resets to visible once the last page stops observing
        @Override
        public synchronized void deleteObserver(Observer observer) {
            super.deleteObserver(observer);
            if (countObservers() == 0) {
                visible = true;
            }

        }
    }

    /**
     * Any failure while setting the status bar colour is logged and ignored.
     */
    private void customizeStatusBar() {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                activity.getWindow().setStatusBarColor(getResources().getColor(R.color.image_review_status_bar));
            }
        } catch (Exception ex) {
            Logger2.debug("not able to customize status bar color");
        }

    }

    /**
     * Visibility is switched on at animation start so the fade-in is seen, and the partial layout
     * is restored each time the overlay reappears.
     */
    private void showReviewContainer() {
        reviewContainer.animate().alpha(1f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                reviewContainer.setVisibility(View.VISIBLE);
                showPartialReview();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The view is set GONE only when the fade-out ends, so the fade plays before the container
     * leaves the layout.
     */
    private void hideReviewContainer() {
        reviewContainer.animate().alpha(0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                reviewContainer.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Sets the one-shot flag that onSaveInstanceState reads.
     */
    public void avoidSaveState() {
        avoidSaveState = true;
    }

    /**
     * Notified when the loaded image is tapped, just before the shared overlay visibility is
     * toggled.
     */
    public interface OnImageClickListener {

        void onImageClick();
    }


    @Override
    public String getScreenName() {
        // Fills SCREEN_NAME lazily through processExtras whenever it is requested while empty.
        if (TextUtils.isEmpty(SCREEN_NAME)) {
            processExtras();
        }
        return SCREEN_NAME;
    }
}
