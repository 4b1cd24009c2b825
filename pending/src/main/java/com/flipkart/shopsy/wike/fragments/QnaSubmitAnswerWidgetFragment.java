/*
 * Runs a widget-driven page where the user posts an answer to a product question. onCreate copies
 * productId, questionId, source, key_screen_name and hideAnswer from the fragment arguments and
 * builds the page context. The same argument keys feed the page id and the widget request data. On
 * the event bus, the fragment answers HideAnswerEvent and KeyScreenNameEvent by writing its stored
 * values into the event. BackPressEvent decides whether back presses go to widgets; mBackPress
 * holds that choice and is shared by handleBackPress, the BackPressEvent handler and showError.
 */
package com.flipkart.shopsy.wike.fragments;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.flipkart.layoutengine.builder.IdGenerator;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.models.PageContext;
import com.flipkart.mapi.model.models.PostAnswerPageContext;
import com.flipkart.mapi.model.models.WidgetData2;
import com.flipkart.mapi.model.models.WidgetPageRequestData;
import app.image.request.ImageRequestBuilder;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.wike.model.QnaWidgetPageContext;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.widgets.AnswerWidgetEvents;
import com.flipkart.shopsy.wike.widgetbuilder.widgets.NavigationWidgetEvents;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

public class QnaSubmitAnswerWidgetFragment extends WidgetFragment {

    /**
     * Bus event carrying whether back presses should keep going to widgets; a false value makes
     * this fragment finish the back navigation itself.
     */
    public static class BackPressEvent {
        private boolean backPressSelected;

        public BackPressEvent(boolean b) {
            this.backPressSelected = b;
        }

        public boolean isBackPressSelected() {
            return backPressSelected;
        }

        public void setBackPressSelected(boolean backPressSelected) {
            this.backPressSelected = backPressSelected;
        }
    }

    private ImageRequestBuilder satyabhamaBuilder;
    private String source;
    private String keyScreenName;
    private String questionId;
    private String productId;
    /**
     * While true, handleBackPress turns a back press into a BackPressWidgetEvent and consumes it.
     * It is set false by a false BackPressEvent or by showError.
     */
    private boolean mBackPress = true;
    /**
     * Stays false unless the arguments contain a "hideAnswer" entry.
     */
    private boolean hideAnswer = false;

    /**
     * Reads the arguments again on every call instead of using the fields set in onCreate, so it
     * needs non-null arguments.
     */
    private PageContext createPageContext() {
        return new PostAnswerPageContext(getArguments().getString("productId"), getArguments().getString("questionId"), getArguments().getString("source"));
    }

    @Override
    public Fragment createFragment() {
        return new QnaSubmitAnswerWidgetFragment();
    }

    @Override
    protected WidgetBuilder createWidgetBuilder(IdGenerator idGenerator) {
        // The draw, created and update hooks are left empty; the container passed in is whatever
        // getView() returns at the time of the call.
        return new WidgetBuilder(satyabhamaBuilder, getPageId(), widgetPageContext, getActivity(), (ViewGroup) getView(), eventBus, getActivity(), idGenerator) {
            @Override
            protected void onWidgetDraw(View view) {

            }

            @Override
            protected void onWidgetsCreated() {

            }

            @Override
            protected void onUpdateComplete() {

            }
        };
    }

    @Override
    protected WidgetPageContext createWidgetPageContext() {
        return new QnaWidgetPageContext(getActivity(), questionId, productId, source);
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.PostAnswer.name(), PageName.PostAnswer.name());
    }

    @Override
    protected String getPageId() {
        // Example: questionId "q1" gives "QnaPage-Answer/q1"; a missing key gives
        // "QnaPage-Answer/null" through string concatenation.
        return "QnaPage-Answer/" + getArguments().getString("questionId");
    }

    @Override
    public String getPageName() {
        return "qna-submit-answer";
    }

    @Override
    protected ToolbarState getToolbarState() {
        return null;
    }

    @Override
    protected WidgetPageRequestData getWidgetPageRequestData(String pageId, Map<String, WidgetData2> oldWidgetsData) {
        // Combines the page id, a freshly built PostAnswerPageContext and the previous widgets'
        // data with product-page tracking data.
        return new WidgetPageRequestData(pageId, createPageContext(), null,
                oldWidgetsData, OmnitureTracker.getTrackingRequestDataProductPage());
    }

    @Override
    public boolean handleBackPress() {
        // Consumes the press only when forwarding is on and a bus exists; returning false leaves
        // the default back handling to the caller.
        if (mBackPress && eventBus != null) {
            eventBus.post(new NavigationWidgetEvents.BackPressWidgetEvent());
            return true;
        }
        return false;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        // The drawer is locked only for this activity type, and not while the activity is already
        // finishing.
        if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing()) {
            HomeFragmentHolderActivity parentActivity = (HomeFragmentHolderActivity) activity;
            //Lock user from swiping to open drawer
            parentActivity.lockDrawer();
        }
    }

    @Override
    public void onBuildPageStart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        satyabhamaBuilder = SatyabhamaProvider.getSatyabhama(getContext()).with(this);

        Bundle args = getArguments();
        source = args.getString("source");
        keyScreenName = args.getString("key_screen_name");
        questionId = args.getString("questionId");
        productId = args.getString("productId");
        // Only overwrites the default when the key is present in the arguments.
        if (args.get("hideAnswer") != null) {
            hideAnswer = args.getBoolean("hideAnswer");
        }
        // Uses the same values that createWidgetPageContext would pass.
        widgetPageContext = new QnaWidgetPageContext(getActivity(), questionId, productId, source);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OmnitureTracker.sendPageView(getActivity(), PageName.PostAnswer.name(), PageType.PostAnswer);
        View root = inflater.inflate(R.layout.review_fragment_page, container, false);
        mLoadingProgressBar = root.findViewById(R.id.review_page_progress_loader);
        mContentContainer = root.findViewById(R.id.fragment_content_container);
        // The tint is applied only when the loader is a ProgressBar with an indeterminate
        // drawable; MULTIPLY blends the toolbar colour into it.
        Drawable drawable = mLoadingProgressBar instanceof ProgressBar ? ((ProgressBar) mLoadingProgressBar).getIndeterminateDrawable() : null;
        if (drawable != null)
            drawable.setColorFilter(getToolbarColor(), PorterDuff.Mode.MULTIPLY);

        return root;
    }

    @Subscribe
    public void onEvent(BackPressEvent backPressEvent) {
        // mBackPress is updated before onBackPressed is called, so any handleBackPress reached
        // during that navigation returns false instead of posting another widget event.
        mBackPress = backPressEvent.isBackPressSelected();
        if (!mBackPress && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Subscribe
    public void onEvent(AnswerWidgetEvents.HideAnswerEvent event) {
        // The event works as a reply: the poster reads the value this fragment writes into it.
        event.setHideAnswer(hideAnswer);
    }

    @Subscribe
    public void onEvent(AnswerWidgetEvents.KeyScreenNameEvent event) {
        // Hands the stored key_screen_name argument back to whichever widget posted the event.
        event.setKeyScreenName(keyScreenName);
    }

    @Override
    protected void showError(View root, int errorCode, View.OnClickListener listener, boolean shouldAddInLayout, ToolbarState toolbarState) {
        super.showError(root, errorCode, listener, shouldAddInLayout, toolbarState);
        // After an error page is shown, back presses are no longer sent to widgets.
        mBackPress = false;
    }
}
