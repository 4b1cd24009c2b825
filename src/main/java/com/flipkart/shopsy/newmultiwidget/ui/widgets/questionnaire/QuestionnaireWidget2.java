/*
 * Shows a questionnaire as a paged widget: one page per question from an ArticleBlock, a
 * swipe/next toggle, and a result area with a title and an action button. bindData takes the block
 * out of the widget details, removes the widget when there are no questions, and creates the
 * QuestionnairePagerAdapter once. It then picks the page to show and calls onPositionChanged,
 * which refreshes navigation and the result area and may ask for the next question. Option
 * callbacks from the adapter are turned into NavigationData actions carrying the question's title
 * and the option id, passed to performAction. The flags firstBind, nextQuestionFetched,
 * resultsRequested and animationPending persist across binds until onViewRecycled resets them.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire;

import app.database.WidgetDetails;
import model2.ArticleBlock;
import app.model8.BaseEntity;
import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import app.model.page4.PageResponse;
import app.model.page4.RequestParams;
import app.model3.Questionnaire;
import app.ui.CalloutData;
import app.ui.DetailedRecord;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentEngagement;
import com.flipkart.shopsy.datagovernance.events.discovery.QuestionnaireEngagementMeta;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.viewabilitytracker.ViewabilityTracker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireWidget2  extends BaseWidget implements QuestionnairePagerAdapter.QuestionnaireCallback {

    private WidgetDetails widgetData;
    private List<ValueWrapper<PageResponse>> questions;
    private ArticleBlock questionnaireData;
    private Questionnaire savedState;
    private View.OnClickListener resultsClickListener, skipClickListener, errorClickListener, nextClickListener;
    /**
     * Index of the page the widget treats as current; onPageSelected reads it before updating it,
     * so it still names the page being left.
     */
    int currentPosition;
    /**
     * Set when the results button is tapped; the next bind that carries result navigation data
     * consumes it and opens the results.
     */
    boolean resultsRequested;
    DynamicHeightViewpager viewPager;
    QuestionnairePagerAdapter adapter;
    private LinearLayout resultContainer;
    private FrameLayout navigationContainer;
    private ImageView swipeToggle;
    private Button actionButton;
    private TextView titleView;
    private ProgressBar progressBar;
    private ViewPager.OnPageChangeListener pageChangeListener;
    ViewabilityTracker viewabilityTracker;
    private int strokeWidth;
    private AnimationSet slideAnimation;
    private boolean firstBind = true;
    /**
     * animationPending lets the navigation slide play only once per recycle; nextQuestionFetched
     * stops the next-question fetch being sent more than once for the same trailing page.
     */
    private boolean animationPending = true, nextQuestionFetched;


    /**
     * Set just before a programmatic page change so onPageSelected reports it as a button tap
     * rather than a swipe.
     */
    boolean navigatedByButton = false;


    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetData, widgetPageInfo, widgetHost);
        BaseEntity entity = widgetData.getData_() != null ? widgetData.getData_().data : null;
        questionnaireData = entity instanceof ArticleBlock ? (ArticleBlock) entity : null;
        this.widgetData = widgetData;

        // A missing block or an empty item list hides the widget and asks the host to remove it;
        // nothing else is bound.
        if (questionnaireData == null || StringUtils.isNullOrEmpty(questionnaireData.items)) {
            hideAndRemoveWidget();
            return;
        }
        questions = questionnaireData.items;

        final ProductPageData dataObject = widgetData.getWidget_attributes();
        ValueWrapper<WidgetHeader> widgetHeader = widgetData.getWidget_header();

        applyLayoutDetailsToWidget(widgetData.getLayout_details());
        bindDataToTitle(widgetHeader, dataObject, widgetHost);

        applyBackground(dataObject);
        updatePaging();
        // The results navigation fires only on a bind that follows a tap on the results button,
        // and the flag is cleared first so it fires once.
        if (resultsRequested && questionnaireData.target.viewResult != null && questionnaireData.target.viewResult.navigationData != null) {
            resultsRequested = false;
            performAction(questionnaireData.target.viewResult.navigationData, PageTypeUtils.HomePage, null);
        }
        savedState = widgetData.getTransient_state() instanceof Questionnaire ? (Questionnaire) widgetData.getTransient_state() : null;
        // The adapter is built once per widget instance; later binds only hand it new data and
        // saved state.
        if (adapter == null) {
            adapter = new QuestionnairePagerAdapter(this, this);
            viewPager.setAdapter(adapter);
        }
        adapter.setData(getContext(), questionnaireData, savedState);

        if (firstBind || savedState == null) {
            // A count of -1, or one at or past the page count, selects the last question; for
            // example, with 3 questions a count of -1 gives position 2, while a count of 1 with 4
            // pages gives position 1.
            currentPosition = questionnaireData.count == -1 || questionnaireData.count >= adapter.getCount() ? questions.size() - 1 : questionnaireData.count;
            firstBind = false;
        }
        // A saved state whose count is 1 keeps the fetched flag, so a rebind does not request the
        // next question again.
        if (savedState == null || savedState.count != 1) {
            nextQuestionFetched = false;
        }
        // Removing before adding keeps the single cached listener from being registered twice
        // across rebinds.
        viewPager.removeOnPageChangeListener(getPageChangeListener());
        viewPager.addOnPageChangeListener(getPageChangeListener());
        viewPager.setCurrentItem(currentPosition, true);
        adapter.updateShimmer(currentPosition);
        // Called directly because ViewPager does not report a selection when the current item does
        // not change, and the navigation and result views still need refreshing for this bind.
        onPositionChanged(currentPosition);

        showRootView();
    }

    private void updateTitle() {
        CalloutData calloutData = questionnaireData.target.resultText;
        if (calloutData == null || TextUtils.isEmpty(calloutData.text)) {
            titleView.setVisibility(View.GONE);
            return;
        }

        titleView.setText(calloutData.text);
        titleView.setTextColor(ColorUtils.parseColor(calloutData.textColor, Color.BLACK));
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindViewResultBtnData(Button actionButton, ProgressBar progressBar) {
        // With no saved state the score is 0, which shows the skip variant of the button.
        int score = savedState != null ? savedState.score : 0;
        updateActionButton(actionButton, progressBar, score);
    }

    private void updateActionButton(Button actionButton, ProgressBar progressBar, int score) {
        // The button and spinner are hidden when there is no result action or it has no title.
        if (questionnaireData.target.viewResult == null || questionnaireData.target.viewResult.value == null || TextUtils.isEmpty(questionnaireData.target.viewResult.value.title)) {
            actionButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            return;
        }

        int defaultElementColor = DrawableHelper.getColor(getContext(), R.color.view_more_text);
        ValueWrapper<DetailedRecord> actionData = questionnaireData.target.viewResult;

        // The record's code, description and label fields carry the background, stroke and text
        // colour strings; unparsable values fall back to the resource colour or white.
        int bgColor = ColorUtils.parseColor(actionData.value.code, defaultElementColor);
        int strokeColor = ColorUtils.parseColor(actionData.value.description, defaultElementColor);
        int textColor = ColorUtils.parseColor(actionData.value.label, Color.WHITE);

        // mutate() gives this button its own drawable state, so changing stroke and colour does
        // not alter other views that share the same background resource.
        GradientDrawable buttonBackground = (GradientDrawable) actionButton.getBackground().mutate();
        buttonBackground.setStroke(strokeWidth, strokeColor);
        buttonBackground.setColor(bgColor);

        // The navigation data is stored as the view tag so the skip handler's call to the
        // superclass click handling can act on the view it receives.
        actionButton.setTag(actionData.navigationData);
        actionButton.setTextColor(textColor);


        // A score of -1 offers results, or retry after a results request; 0 offers skip; 1 shows a
        // spinner and paints the text in the background colour with no click handler. Any other
        // value only applies colours and keeps the previous text and listener.
        switch (score) {
            case -1:
                if (resultsRequested) {
                    actionButton.setText(getContext().getResources().getString(R.string.snackbar_retry));
                } else {
                    actionButton.setText(actionData.value.title);
                }

                actionButton.setOnClickListener(getResultsClickListener());
                progressBar.setVisibility(View.GONE);
                break;

            case 0:
                actionButton.setText(actionData.value.title);
                // The skip case also tags the button with the widget's position and data key.
                actionButton.setTag(R.string.language_widget_info_tag, new WidgetInfo(widgetPageInfo.getWidgetPosition(), widgetPageInfo.getWidgetDataKey()));
                actionButton.setOnClickListener(getSkipClickListener());
                progressBar.setVisibility(View.GONE);
                break;

            case 1:
                actionButton.setTextColor(bgColor);
                actionButton.setOnClickListener(null);
                progressBar.getIndeterminateDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                progressBar.setVisibility(View.VISIBLE);
                break;
        }

        actionButton.setBackground(buttonBackground);
        actionButton.setVisibility(View.VISIBLE);
    }

    private void sendQuestionAction(String actionName, int qu_index, int op_index) {
        String questionId = null, optionId = null;
        PageResponse question = null;
        // Out-of-range question indexes leave questionId null, and the method then sends nothing.
        if (qu_index >= 0 && qu_index < questions.size()) {
            question = questions.get(qu_index).value;
            if (question != null) {
                // A question's title serves as its identifier in every action sent by this class.
                questionId = question.title;
            }
        }
        if (questionId != null && op_index >= 0 && qu_index < question.items.size()) {
            // An op_index of -1, as used by showResults, skips this lookup and sends a null option
            // id.
            RequestParams option = question.items.get(op_index).value;
            if (option != null) {
                optionId = option.id;
            }
        }

        if (!TextUtils.isEmpty(questionId)) {
            performQuestionAction(actionName, questionId, optionId);
        }
    }

    private void performQuestionAction(String actionName, String questionId, String optionId) {
        if (TextUtils.isEmpty(actionName) || TextUtils.isEmpty(questionId)) {
            return;
        }
        // The action name travels in the title field, and the ids go into extras, where optionId
        // may be null.
        NavigationData navigationData = new NavigationData();
        navigationData.title=actionName ;
        navigationData.header= "LOGIN_NOT_REQUIRED";

        navigationData.extras.put("screenId", String.valueOf(widgetData.getScreen_id()));
        navigationData.extras.put("widgetId", String.valueOf(widgetData.get_id()));

        navigationData.extras.put("questionId", questionId);
        navigationData.extras.put("optionId", optionId);
        performAction(navigationData, PageTypeUtils.HomePage, null);
    }

    @Override
    public void onOptionSelected(String questionId, int position, RequestParams option) {
        String actionString = AppAction.questionnaireSelectOption.toString();
        // Answering or unanswering clears a pending results request, so a later bind does not jump
        // to the results.
        resultsRequested = false;
        performQuestionAction(actionString, questionId, option.id);
        // Only selection plays the navigation slide; unselection does not.
        playNavigationAnimation();
    }

    @Override
    public void onOptionUnSelected(String questionId, int oId, RequestParams option) {
        String actionString = AppAction.questionnaireUnSelectOption.toString();
        resultsRequested = false;
        performQuestionAction(actionString, questionId, option.id);
    }

    @Override
    public void triggerNextQuestionFetchAction() {
        // The next-question request is anchored on the last loaded question, not the current page;
        // if that question's value is null, performQuestionAction drops the request.
        int qIndex = questions.size() - 1;
        String actionString = AppAction.questionnaireNextQuestion.toString();
        resultsRequested = false;
        performQuestionAction(actionString, questions.get(qIndex).value != null ? questions.get(qIndex).value.title : null, null);
    }

    @Override
    public void deleteUnSupportedQuestion(String questionId) {
        performQuestionAction(AppAction.questionnaireDeleteQuestion.toString(), questionId, null);
    }

    private View.OnClickListener getErrorClickListener() {
        if (errorClickListener == null) {
            errorClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.showErrorMessage(viewPager, currentPosition);
                    }
                }
            };
        }

        return errorClickListener;
    }

    private View.OnClickListener getNextClickListener() {
        if (nextClickListener == null) {
            nextClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        int index = viewPager.getCurrentItem();
                        index++;
                        // The flag must be set before setCurrentItem, because onPageSelected reads
                        // and clears it during that call.
                        navigatedByButton = true;
                        viewPager.setCurrentItem(index);
                    }
                }
            };
        }

        return nextClickListener;
    }


    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> widgetHeader, ProductPageData widgetAttributes) {
        ArticleBlock widgetData = data instanceof ArticleBlock ? (ArticleBlock) data : null;
        return widgetData != null && widgetData.items != null && !widgetData.items.isEmpty();

    }

    /**
     * Tapping the toggle then shows the adapter's error message for the current page instead of
     * moving on.
     */
    private void disableSwipeShowError() {
        viewPager.setAllowedSwipeDirection(-1);
        swipeToggle.setImageResource(R.drawable.questionnaire_swipe_disabled);
        swipeToggle.setOnClickListener(getErrorClickListener());
    }

    private void enableSwipeShowNext() {
        viewPager.setAllowedSwipeDirection(2);
        swipeToggle.setImageResource(R.drawable.questionnaire_swipe_enabled);
        swipeToggle.setOnClickListener(getNextClickListener());
    }

    private List<String> getAnsweredOptions(int qIndex) {
        List<String> answered = null;
        PageResponse question = null;
        // Returns null for an index past the list or a null question, so recordEngagement sends
        // nothing; a question with no selected option gives an empty list, which is still
        // recorded.
        if (qIndex < questions.size()) {
            question = questions.get(qIndex).value;
            if (question != null) {
                answered = new ArrayList<>(question.items.size());
                for (ValueWrapper<RequestParams> wrapper : question.items) {
                    if (wrapper.value != null && wrapper.value.selected) {
                        answered.add(wrapper.value.id);
                    }
                }
            }
        }
        return answered;
    }

    private ViewPager.OnPageChangeListener getPageChangeListener() {
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                private int vscroll_x = 0, vscroll_y = 0;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (viewabilityTracker != null) {
                        // The tracker takes deltas, so the last scroll offsets are kept and
                        // subtracted; for example, moving from scrollX 0 to 320 reports dx 320,
                        // and the next callback measures from 320.
                        int dx = viewPager.getScrollX() - vscroll_x;
                        int dy = viewPager.getScrollY() - vscroll_y;
                        vscroll_x = viewPager.getScrollX();
                        vscroll_y = viewPager.getScrollY();
                        viewabilityTracker.onViewScrolled(viewPager, dx, dy);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Button navigation wins over direction; otherwise a higher position counts as
                    // swipe next. For example, a swipe from page 1 to page 2 records SWIPE_NEXT
                    // for question 1.
                    int flow = navigatedByButton ? DiscoveryContentEngagement.INTERACTION_TYPE.NEXT_BTN : (position > currentPosition ? DiscoveryContentEngagement.INTERACTION_TYPE.SWIPE_NEXT : DiscoveryContentEngagement.INTERACTION_TYPE.SWIPE_PREVIOUS);
                    navigatedByButton = false;
                    recordEngagement(flow, currentPosition);
                    onPositionChanged(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
        }

        return pageChangeListener;
    }

    void onPositionChanged(int position) {
        currentPosition = position;
        if (adapter != null) adapter.updateShimmer(position);

        updateNavigationVisibility();
        updateResultView();
        int lastIndex = questions.size() - 1;

        // Only pages past the last question reach the checks below.
        if (currentPosition <= lastIndex) return;
        // A trailing page of view type 1 asks for the next question when the block says one
        // exists, once until the flag is reset; a type 2 page hides the whole result area.
        if (questionnaireData.target.hasNextQuestion && adapter.getViewType(currentPosition) == 1 && !nextQuestionFetched) {
            triggerNextQuestionFetchAction();
            nextQuestionFetched = true;
        } else if (adapter.getViewType(currentPosition) == 2) {
            // hide view result
            titleView.setVisibility(View.INVISIBLE);
            actionButton.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private boolean hasAnsweredOption(PageResponse question) {
        for (ValueWrapper<RequestParams> wrapper : question.items) {
            if (wrapper.value != null && wrapper.value.selected) {
                return true;
            }
        }

        return false;
    }

    private void updateNavigationVisibility() {

        int lastIndex = questions.size() - 1, visible;
        boolean disableSwipe = false;

        // Navigation shows when there is a later question, one to fetch, or a thank-you; for
        // example, at index 2 of 3 questions with neither of the others it is hidden.
        visible = questionnaireData.target.hasNextQuestion || questionnaireData.target.thankYou != null || currentPosition < lastIndex ? View.VISIBLE : View.GONE;
        if (currentPosition <= lastIndex) {
            PageResponse question = questions.get(currentPosition).value;
            // Cached questions never block swiping; a fresh question blocks it until one of its
            // options is selected.
            if (question != null && !question.cached) {
                disableSwipe = !hasAnsweredOption(question);
            }
        } else if (currentPosition > lastIndex) {
            visible = View.GONE;
        }
        if (visible == View.VISIBLE) {
            if (disableSwipe) {
                disableSwipeShowError();
            } else {
                enableSwipeShowNext();
            }

            navigationContainer.setVisibility(View.VISIBLE);
        } else {
            navigationContainer.setVisibility(View.GONE);
        }
    }

    private void playNavigationAnimation() {
        // A hidden navigation bar does not use up the one-time animation, so it can still play
        // after the bar appears.
        if (navigationContainer.getVisibility() != View.VISIBLE) return;

        if (animationPending) {
            navigationContainer.startAnimation(slideAnimation);
            animationPending = false;
        }
    }

    private View.OnClickListener getSkipClickListener() {
        if (skipClickListener == null) {
            skipClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flow 4 records the answers of the last question before the superclass click
                    // handling.
                    recordSkipEngagement(4);
                    QuestionnaireWidget2.super.onClick(v);
                }
            };
        }

        return skipClickListener;
    }

    private View.OnClickListener getResultsClickListener() {
        if (resultsClickListener == null) {
            resultsClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flow 5 is recorded, and resultsRequested is set before the action is sent so
                    // the rebind that follows can open the results or show the retry label.
                    recordSkipEngagement(5);
                    resultsRequested = true;
                    showResults();
                }
            };
        }

        return resultsClickListener;
    }

    /* Show questionnaire result */
    void showResults() {
        sendQuestionAction(AppAction.questionnaireViewResult.toString(), questions.size() - 1, -1);
    }

    /**
     * Records nothing when getAnsweredOptions returns null.
     */
    void recordEngagement(int flow, int qIndex) {
        List<String> answered = getAnsweredOptions(qIndex);
        if (answered != null) {
            recordContentEngagement(new TrackingParams(questions.get(qIndex).tracking), flow, new QuestionnaireEngagementMeta(answered));

        }
    }

    void recordSkipEngagement(int flow) {
        recordEngagement(flow, questions.size() - 1);

    }


    private void applyBackground(ProductPageData dataObject) {
        if (dataObject == null) return;

        int defaultBgColor = ContextCompat.getColor(getContext(), R.color.product_summary_rating_text);
        // The kind field carries the background colour string; an empty value uses the resource
        // default, and an unparsable one falls back to white.
        int bgColor = TextUtils.isEmpty(dataObject.kind) ? defaultBgColor : ColorUtils.parseColor(dataObject.kind, Color.WHITE);

        viewPager.setBackgroundColor(bgColor);
        rootView.setBackgroundColor(bgColor);
    }


    private void updatePaging() {
        // clear pager height cache
        viewPager.clearCalculatedHeight(widgetData.get_id());
        int rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.questionnaire_widget_right_margin);
        viewPager.setPageMargin(rightMargin);
    }



    private void updateResultView() {
        // The result area is hidden only when both the action button and the result text have
        // nothing to show.
        if ((questionnaireData.target.viewResult == null || questionnaireData.target.viewResult.value == null || TextUtils.isEmpty(questionnaireData.target.viewResult.value.title))
                && (questionnaireData.target.resultText == null || TextUtils.isEmpty(questionnaireData.target.resultText.text))) {
            resultContainer.setVisibility(View.GONE);
        } else {
            resultContainer.setVisibility(View.VISIBLE);
            bindViewResultBtnData(actionButton, progressBar);

            updateTitle();
        }
    }


    private void hideAndRemoveWidget() {
        rootView.setVisibility(View.GONE);
        removeWidget(widgetData.get_id(), widgetData.getScreen_id());
    }

    private void showRootView() {
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public View createView(ViewGroup parent) {

        Context context = parent.getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.questionnaire_widget_root_view, parent, false);
        setUpTitle(rootView);
        this.viewPager = (DynamicHeightViewpager) rootView.findViewById(R.id.questionnaire_view_pager);
        this.resultContainer = (LinearLayout) rootView.findViewById(R.id.result_container);
        this.titleView = (TextView) rootView.findViewById(R.id.title);
        this.actionButton = (Button) rootView.findViewById(R.id.btn_action);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        this.navigationContainer = (FrameLayout) rootView.findViewById(R.id.navigation_container);
        this.swipeToggle = (ImageView) rootView.findViewById(R.id.swipe_toggle);
        viewabilityTracker = ((FlipkartApplication) context.getApplicationContext()).getViewabilityTracker(context);

        strokeWidth = (int) getContext().getResources().getDimension(R.dimen.questionnaire_widget_stroke_width);
        float distance = getContext().getResources().getDimension(R.dimen.questionnaire_widget_distance);

        // The slide moves the bar by the dimension distance over 300 ms, then a second animation
        // offset by 300 ms moves it back by the same distance, for 600 ms in all. Passing false to
        // AnimationSet lets each animation keep its own interpolator.
        TranslateAnimation inAnim = new TranslateAnimation(0, distance, 0, 0);
        inAnim.setDuration(300);
        inAnim.setFillAfter(true);

        TranslateAnimation outAnim = new TranslateAnimation(0, distance * -1, 0, 0);
        outAnim.setDuration(300);
        outAnim.setStartOffset(300);
        slideAnimation = new AnimationSet(false);
        slideAnimation.addAnimation(inAnim);
        slideAnimation.addAnimation(outAnim);


        return rootView;
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Resetting these flags makes the next bind on a recycled view behave like a first bind:
        // it recomputes the position and can fetch and animate again.
        firstBind = true;
        nextQuestionFetched = false;
        resultsRequested = false;
        animationPending = true;
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

}
