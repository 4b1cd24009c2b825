/*
 * Supplies the pages of a questionnaire pager: one page per question in the block's items, then at
 * most one trailing page that is either a result, a next button or a loading shimmer. setData
 * stores the context, inflater and data, and it must run before any page is instantiated, because
 * instantiateItem uses the inflater. getViewType chooses each page's kind from its position and
 * the hasNextQuestion, showNextButton and resultData values, and instantiateItem inflates and
 * binds the matching layout. Option picks, next taps, unsupported questions and the result button
 * are passed to the QuestionnaireCallback, and option events carry the question title.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire;

import app.model3.Questionnaire;

import wrapper.ValueWrapper;

import app.model.page4.PageResponse;
import app.model.page4.RequestParams;
import app.model.page4.WidgetConfig;
import app.ui.CalloutData;
import app.ui.RangeRecord;
import model2.ArticleBlock;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.flipkart.shopsy.customviews.ViewPagerFixed;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.StringUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class QuestionnairePagerAdapter extends PagerAdapter {
    /**
     * Tag format for each question's error text view, so showErrorMessage can find it by position;
     * for example, position 2 gives "error_message_2".
     */
    private static final String ERROR_MESSAGE_FORMAT = "error_message_%s";
    QuestionnaireCallback callback;
    private Context                       context;
    private RangeRecord                   resultData;
    private List<ValueWrapper<PageResponse>> questions;
    private LayoutInflater                inflater;
    private boolean                       hasNextQuestion;
    private boolean                       showNextButton;
    private TrackableWidget               trackableWidget;
    /**
     * Shimmer views of the most recently instantiated loading page, which updateShimmer starts and
     * stops.
     */
    private List<ShimmerFrameLayout>      shimmerLayouts;

    QuestionnairePagerAdapter(QuestionnaireCallback callback, TrackableWidget trackableWidget) {
        this.callback = callback;
        this.trackableWidget = trackableWidget;
    }

    /**
     * The view is hidden when the data or its text is missing. Black is passed to
     * ColorUtils.parseColor as the fallback colour.
     */
    private void bindTextView(TextView tv, CalloutData data) {
        if (data != null && !TextUtils.isEmpty(data.text)) {
            tv.setText(data.text);
            tv.setTextColor(ColorUtils.parseColor(data.textColor, Color.BLACK));
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    private void deleteUnsupportedQuestion(String questionTitle) {
        if (callback != null) {
            callback.deleteUnSupportedQuestion(questionTitle);
        }
    }

    private String buildErrorTag(int pos) {
        return String.format(ERROR_MESSAGE_FORMAT, pos);
    }

    private View bindResultView(View view) {
        // Without start text the inflated view is returned unbound.
        if (resultData != null && resultData.start != null && !TextUtils.isEmpty(resultData.start.text)) {
            ImageView iv = view.findViewById(R.id.image);
            TextView tvTitle = view.findViewById(R.id.title);
            TextView tvSubtitle = view.findViewById(R.id.subtitle);
            Button btn = view.findViewById(R.id.btn_view_result);
            ProgressBar progressBar = view.findViewById(R.id.progress_view_result);
            if (resultData.parent != null) {
                iv.setVisibility(View.VISIBLE);
                // The image view's layout width is passed to ImageUtils.getRukminiUrl to build a
                // URL for that width.
                float rukminiWidth = iv.getLayoutParams().width;
                ImageUtils.loadImage(context, ImageUtils.getRukminiUrl(resultData.parent, rukminiWidth), iv);
            } else {
                iv.setVisibility(View.GONE);
            }
            bindTextView(tvTitle, resultData.start);
            bindTextView(tvSubtitle, resultData.end);
            // Without a callback, both the button and the progress bar are hidden.
            if (callback != null) {
                callback.bindViewResultBtnData(btn, progressBar);
            } else {
                progressBar.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);
            }
        }
        return view;
    }

    private void bindQuestionView(View view, int position) {
        // A type-0 page always has position below questions.size(), so this get stays in range.
        final ValueWrapper<PageResponse> bean = questions != null ? questions.get(position) : null;

        if (bean != null && bean.value != null) {

            Map<String, String> trackingInfo = bean.tracking;
            if (trackingInfo != null) {
                trackableWidget.setTrackingInfo(trackingInfo, view);
            }
            PageResponse question = bean.value;
            TextView tvTitle = view.findViewById(R.id.question_title);
            TextView tvErrorMessage = view.findViewById(R.id.error_message);
            tvErrorMessage.setTag(buildErrorTag(position));
            FrameLayout optionsContainer = view.findViewById(R.id.options);
            // meta is passed as the column count and hasMore as the multi-select flag. The factory
            // returns null for an unknown page type.
            QuestionnaireWidget widget = QuestionnaireWidgetFactory.create(context, question.pageType, question.meta, question.hasMore);
            // Empty items, an unknown type, or bindData returning false each report the question
            // title as unsupported, and the page is left with no options.
            if (StringUtils.isNullOrEmpty(question.items) ||
                    widget == null ||
                    !widget.bindData(question.items)) {
                deleteUnsupportedQuestion(question.title);
            } else {
                optionsContainer.addView(widget.getRootView());
                // Only OptionsBinder widgets can report selections, so only they get a listener
                // tied to this question's title.
                if (widget instanceof OptionsBinder) {
                    ((OptionsBinder)widget).setListener(new OptionSelectionListener(callback, question.title));
                }
                tvTitle.setText(question.url);

            }
        }
    }

    private void bindNextButton(View view) {
        Button btn = view.findViewById(R.id.btn_next);
        if (callback != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.triggerNextQuestionFetchAction();
                    }
                }
            });
        } else {
            btn.setVisibility(View.GONE);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Does nothing until a shimmer page has been instantiated. If the given position is the
     * loading page, every stored shimmer starts; otherwise the ones that are running stop.
     */
    void updateShimmer(int position) {
        if (shimmerLayouts != null && !shimmerLayouts.isEmpty()) {
            for (ShimmerFrameLayout frameLayout : shimmerLayouts) {
                if (getViewType(position) == 1) {
                    frameLayout.startShimmer();
                } else if (frameLayout.isShimmerStarted()) {
                    frameLayout.stopShimmer();
                }
            }
        }
    }

    @Override
    public int getCount() {
        if (questions != null) {
            int size = questions.size();
            // One trailing page is added when more questions remain or a result exists; for
            // example, 3 questions with hasNextQuestion give 4 pages. Null questions give 0 pages
            // even when a result exists.
            if (hasNextQuestion || resultData != null) {
                size++;
            }
            return size;
        } else {
            return 0;
        }

    }

    // 0: question, 1: loading shimmer, 2: result, 3: next button
    public int getViewType(int position) {
        // Past the questions, the result page is chosen only when no next question remains. With a
        // next question, the next button is shown if showNextButton is set and the shimmer
        // otherwise. Example: 3 questions, position 3, hasNextQuestion true and showNextButton
        // false give 1.
        int count = questions != null ? questions.size(): 0;
        if (position < count) {
            return 0;
        } else if (!hasNextQuestion && resultData != null) {
            return 2;
        } else if (hasNextQuestion && showNextButton) {
            return 3;
        } else{
            return 1;
        }
    }

    /**
     * block and block.target must be non-null, because both are read without checks.
     */
    void setData(Context context, ArticleBlock block, Questionnaire questionnaire) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        WidgetConfig config = block.target;
        resultData = config.thankYou;
        questions = block.items;
        hasNextQuestion = config.hasNextQuestion;
        // The next button is shown only when the questionnaire exists and its score is -1.
        // Otherwise the trailing page is a shimmer while more questions remain.
        showNextButton = (questionnaire != null && questionnaire.score == -1);
        // Together with POSITION_NONE, this rebuilds every page from the new data.
        notifyDataSetChanged();
    }

    /**
     * Has no effect when the page at that position is not currently attached to the pager, because
     * the tagged view is then not found.
     */
    public void showErrorMessage(ViewPagerFixed pager, int position) {
        TextView textView = pager.findViewWithTag(buildErrorTag(position));
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page counts as gone, so the pager destroys it and instantiates it again
        // on each data change.
        return POSITION_NONE;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View v = null;
        // The four view types are covered by the four cases, so v is set for every type
        // getViewType returns.
        switch (getViewType(position)) {
            case 0:
                v = inflater.inflate(R.layout.layout_questionnaire_wrapper, container, false);
                bindQuestionView(v, position);
                break;
            case 2:
                v = inflater.inflate(R.layout.layout_questionnaire_result_placeholder, container, false);
                bindResultView(v);
                break;
            case 3:
                v = inflater.inflate(R.layout.layout_questionnaire_next_placeholder, container, false);
                bindNextButton(v);
                break;
            case 1:
                v = inflater.inflate(R.layout.layout_questionnaire_shimmer, container, false);
                // A new list replaces the previous one, so only the latest shimmer page's views
                // are tracked.
                shimmerLayouts = new ArrayList<>(2);
                shimmerLayouts.add((ShimmerFrameLayout) v.findViewById(R.id.shimmer_0));
                shimmerLayouts.add((ShimmerFrameLayout) v.findViewById(R.id.shimmer_1));
        }
        if (v != null) {
            container.addView(v);
        }

        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view, because instantiateItem returns the view
        // itself.
        return object == view;
    }


    /**
     * Receives the page's actions; every option event carries the title of the question it belongs
     * to.
     */
    interface QuestionnaireCallback {
        void bindViewResultBtnData(Button btn, ProgressBar progressBar);

        void triggerNextQuestionFetchAction();

        void deleteUnSupportedQuestion(String questionTitle);

        void onOptionSelected(String questionTitle, int index, RequestParams params);

        void onOptionUnSelected(String questionTitle, int index, RequestParams params);
    }

    /**
     * Turns OptionsBinder's index-based events into callback calls that include the question
     * title. It ignores events when there is no callback.
     */
    private static class OptionSelectionListener implements OptionsBinder.OptionListener {

        QuestionnaireCallback callback;
        String questionTitle;

        OptionSelectionListener(QuestionnaireCallback callback, String questionTitle) {
            this.callback = callback;
            this.questionTitle = questionTitle;
        }

        @Override
        public void onOptionSelected(int index, RequestParams params) {
            if (callback != null) {
                callback.onOptionSelected(questionTitle, index, params);
            }
        }

        @Override
        public void onOptionUnSelected(int index, RequestParams params) {
            if (callback != null) {
                callback.onOptionUnSelected(questionTitle, index, params);
            }
        }
    }
}
