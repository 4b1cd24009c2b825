/*
 * Shows a screen where the user writes a new product question, or edits an existing one, and sends
 * it to the QnA API. onCreate reads the arguments and picks the flow: a non-empty questionId means
 * edit, otherwise submit new. onViewCreated wires the views. The submit button sends action
 * "SUBMIT". The exit dialog can discard the text or save it as "DRAFT". A text watcher shows the
 * length message and strips trailing newlines. hitSubmitQuestionCall builds the request, flags the
 * source screen's cache for refresh and enqueues the call. Its callbacks then switch between the
 * write, success and error views. mBackPress, the text and the write view's visibility decide
 * whether a back press opens the discard dialog.
 */
package com.flipkart.shopsy.wike.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.session.Call2;
import app.network3.ResultCallback2;
import error.ErrorInfo;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.rome.datatypes.request.qna.QnaQuestionRequest;
import app.cart.model.ApiEnvelope;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.fragments.BaseFragment2;
import com.flipkart.shopsy.fragments.FacetValueFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.ScreenProvider;
import com.flipkart.shopsy.utils.AsyncRunner;

public class QnaSubmitQuestionFragment extends BaseFragment2 implements FacetValueFragment {

    /**
     * Indicates whether trying to submit new question or edit a question
     **/
    private enum SubmitFlow {
        SUBMIT_NEW_QUESTION, EDIT_QUESTION
    }

    /**
     * Inflated in onCreateView without a parent and used as the content of the lazily built
     * alertDialog; its exit and save buttons are wired in onViewCreated.
     */
    View dialogView;
    AlertDialog alertDialog;
    EditText questionBody;
    InputMethodManager inputMethodManager;
    TextView displayErrorMessage;
    LinearLayout viewWriteQuestion;
    LinearLayout viewSubmitSuccess;
    TextView submitSuccessQuestionTextview;
    Button submitQuestion;
    String productId;
    String source;
    String questionId;
    String keyScreenName;
    /**
     * Prefilled text from the "questionText" argument; showAlertDialog skips the dialog while the
     * text still equals it.
     */
    String savedQuestion;
    View errorView;
    View view;

    private SubmitFlow submitFlow = SubmitFlow.SUBMIT_NEW_QUESTION;
    /**
     * goBack clears this before calling onBackPressed, so the discard dialog is not offered again
     * during that navigation.
     */
    private boolean mBackPress = true;

    /**
     * Marks the source screen's cached data for a forced refresh
     */
    private void invalidateCacheForSourceScreen() {
        // Runs through AsyncRunner rather than inline. It sets force_refresh_data to 1 on the
        // screen URI built from keyScreenName. The update is skipped when the fragment has no
        // context, for example after it is detached.
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                ContentResolver resolver = null;
                if (null != context) {
                    resolver = context.getContentResolver();
                }

                if (null != resolver) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("force_refresh_data", 1);
                    resolver.update(ScreenProvider.ScreenUris.buildScreenUri(keyScreenName), contentValues, null, null);
                }
            }
        });

    }

    private QnaQuestionRequest qnaQuestionRequestBuilder(String action, String text) {
        QnaQuestionRequest qnaQuestionRequest = new QnaQuestionRequest();
        qnaQuestionRequest.productId = productId;
        qnaQuestionRequest.source = source;
        // A null text is sent as an empty string; productId and source come straight from the
        // arguments.
        qnaQuestionRequest.text = text != null ? text : "";
        qnaQuestionRequest.action = action;
        return qnaQuestionRequest;
    }

    @Override
    public Fragment createFragment() {
        return new QnaSubmitQuestionFragment();
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.PostQuestion.name(), PageName.PostQuestion.name());
    }

    void goBack() {
        // Does nothing once the fragment is detached. Clearing mBackPress first makes
        // handleBackPress return false, so the activity's back navigation goes through.
        if (!isAdded()) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            mBackPress = false;
            activity.onBackPressed();
        }
    }

    @Override
    public boolean handleBackPress() {
        // The dialog is offered only when forwarding is on, the text is non-empty and the write
        // view is visible, not the success or error state. Returns true only if the dialog was
        // actually shown; unchanged text falls through and the back press proceeds.
        if (mBackPress && questionBody != null && viewWriteQuestion != null && questionBody.getText().length() > 0 && viewWriteQuestion.getVisibility() == View.VISIBLE) {
            if (showAlertDialog()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    /**
     * The action is "SUBMIT" or "DRAFT". A submit needs more than 10 characters: 10 characters is
     * rejected with the length message, 11 is sent. A draft is sent at any length, even empty. The
     * edit flow calls editQnaQuestion with questionId; the new flow calls sendQnaQuestion.
     */
    void hitSubmitQuestionCall(final String action) {
        // Hit API only if edittext has > 10 Characters
        if ((questionBody != null && questionBody.getText().length() > 10) || "DRAFT".equals(action)) {
            String temp = questionBody != null ? questionBody.getText().toString() : "";
            // The sent text is kept so the success view shows what was submitted, even if the
            // field changes later.
            final String localMessage = temp;
            final QnaQuestionRequest qnaQuestionRequest = qnaQuestionRequestBuilder(action, temp);
            Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> call;
            if (SubmitFlow.EDIT_QUESTION.equals(submitFlow)) {
                call = FlipkartApplication.getMAPIHttpService().editQnaQuestion(questionId, qnaQuestionRequest);
            } else {
                call = FlipkartApplication.getMAPIHttpService().sendQnaQuestion(qnaQuestionRequest);
            }

            // Invalidation runs before the outcome is known, so the source screen is flagged even
            // when the call fails.
            invalidateCacheForSourceScreen();
            call.enqueue(new ResultCallback2<Object, Object>() {


                @Override
                public void onSuccess(Object o) {
                    // UI updates are skipped once the fragment has no context. Only SUBMIT results
                    // touch the UI; the draft path leaves the screen right away.
                    if (getContext() != null) {
                        if ("SUBMIT".equals(action) && viewWriteQuestion != null && viewSubmitSuccess != null && inputMethodManager != null && submitSuccessQuestionTextview != null && errorView != null) {
                            viewWriteQuestion.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            viewSubmitSuccess.setVisibility(View.VISIBLE);
                            // Shows the submitted text wrapped in double quotes.
                            submitSuccessQuestionTextview.setText("\"" + localMessage + "\"");
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> apiCall, ErrorInfo<ApiEnvelope<Object>> apiErrorClientError) {
                    if (getContext() != null) {
                        if ("SUBMIT".equals(action) && viewWriteQuestion != null && displayErrorMessage != null && inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                            // A server-supplied message is shown inline with the write view kept.
                            // Otherwise the write view is hidden and the generic error page offers
                            // a retry that resends "SUBMIT" with the current text.
                            if (apiErrorClientError.envelope != null && !TextUtils.isEmpty(apiErrorClientError.envelope.errorMessage)) {
                                showErrorMessage(apiErrorClientError.envelope.errorMessage);

                            } else {
                                viewWriteQuestion.setVisibility(View.GONE);
                                showError(getView(), apiErrorClientError.errorCode, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        hitSubmitQuestionCall("SUBMIT");
                                    }
                                }, false, ToolbarState.ProductInternalPage);
                            }
                        }
                    }
                }
            });
        } else {
            // showErrorMessage also re-enables the submit button that the click handler disabled.
            showErrorMessage(getString(R.string.qna_char_length_error_msg));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof HomeFragmentHolderActivity) {
            HomeFragmentHolderActivity parentActivity = (HomeFragmentHolderActivity) getActivity();
            //Lock user from swiping to open drawer
            parentActivity.lockDrawer();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        productId = bundle.getString("productId");
        source = bundle.getString("source");
        questionId = bundle.getString("questionId");
        keyScreenName = bundle.getString("key_screen_name");
        savedQuestion = getArguments().getString("questionText");

        // A null or empty questionId selects a new question; anything else edits that question.
        submitFlow = TextUtils.isEmpty(questionId) ? SubmitFlow.SUBMIT_NEW_QUESTION : SubmitFlow.EDIT_QUESTION;

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        OmnitureTracker.sendPageView(getActivity(), PageName.PostQuestion.name(), PageType.PostQuestion);
        view = inflater.inflate(R.layout.qna_post_question_layout, container, false);
        errorView = view.findViewById(R.id.error_layout);
        // Inflated with a null parent because it becomes the content view of a dialog, not part of
        // this layout.
        dialogView = inflater.inflate(R.layout.back_popup, null);

        return view;
    }

    @Override
    public void onViewCreated(final View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        questionBody = (EditText) root.findViewById(R.id.submit_question_edittext_body);
        if (questionBody != null) {
            if (!TextUtils.isEmpty(savedQuestion)) {
                questionBody.setText(savedQuestion);
            }
            questionBody.requestFocus();
        }


        ImageButton crossButton = (ImageButton) root.findViewById(R.id.submit_question_cross);
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputMethodManager != null && questionBody != null) {
                    inputMethodManager.hideSoftInputFromWindow(root.getWindowToken(), 0);
                    // Leaves directly when the text is empty or the dialog was not shown, such as
                    // when the fragment is detached or the text is unchanged. Otherwise the
                    // dialog's buttons decide.
                    if (questionBody.getText().length() <= 0 || !showAlertDialog()) {
                        goBack();
                    }
                }
            }
        });

        // Assigned after the cross listener is set; the listener reads the field at click time,
        // not when it is registered.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(questionBody, InputMethodManager.SHOW_IMPLICIT);
        }

        displayErrorMessage = (TextView) root.findViewById(R.id.submit_question_min_characters_textview);

        viewWriteQuestion = (LinearLayout) root.findViewById(R.id.submit_question_view_1_write);
        viewSubmitSuccess = (LinearLayout) root.findViewById(R.id.submit_question_view_2_success);
        submitSuccessQuestionTextview = (TextView) root.findViewById(R.id.submit_success_question_textview);

        if (viewWriteQuestion != null && viewSubmitSuccess != null) {
            viewWriteQuestion.setVisibility(View.VISIBLE);
            viewSubmitSuccess.setVisibility(View.GONE);
        }

        // All remaining wiring, including the submit button and the text watcher, happens only
        // when both the success view and dialogView exist.
        if (viewSubmitSuccess != null && dialogView != null) {
            Button doneButton = (Button) viewSubmitSuccess.findViewById(R.id.submit_success_done);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });

            submitQuestion = (Button) root.findViewById(R.id.submit_question_button);
            submitQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Relabelled and made unclickable to block repeat taps; showErrorMessage
                    // restores both.
                    submitQuestion.setText(R.string.qna_question_submitting);
                    submitQuestion.setClickable(false);
                    hitSubmitQuestionCall("SUBMIT");
                }
            });

            View exitBtn = dialogView.findViewById(R.id.popup_exit_view_button);
            View saveBtn = dialogView.findViewById(R.id.popup_save_view_button);

            exitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    goBack();
                }
            });

            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    // The draft request is sent and the screen is left immediately; its result is
                    // never shown, because the callbacks only update the UI for SUBMIT.
                    hitSubmitQuestionCall("DRAFT");
                    goBack();
                }
            });

            questionBody.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    int length = s.length();
                    if (displayErrorMessage != null) {
                        // Below 200 characters the message is hidden, and from 200 up it shows the
                        // maximum-length text. For example, 199 hides it and 200 shows it. The
                        // text itself is not cut.
                        if (length < 200) {
                            displayErrorMessage.setVisibility(View.GONE);
                        } else {
                            displayErrorMessage.setText(R.string.qna_max_chars_allowed);
                            displayErrorMessage.setVisibility(View.VISIBLE);
                        }
                    }
                    // Only the last character is checked, so pressing Enter adds no line. The
                    // delete fires afterTextChanged again, and that second pass ends on a
                    // non-newline character.
                    if (length > 0) {
                        int lastIndex = length - 1;
                        if (s.charAt(lastIndex) == '\n') {
                            s.delete(lastIndex, length);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }
            });
        }
    }

    /**
     * Returns false when the fragment is detached or the text equals savedQuestion. The dialog is
     * built once, reused on later calls, and closes when touched outside.
     */
    boolean showAlertDialog() {
        if (!isAdded()) {
            return false;
        }

        if (questionBody != null && questionBody.getText() != null && questionBody.getText().toString().equals(savedQuestion)) {
            return false;
        }

        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(dialogView);
            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);
        }
        alertDialog.show();

        return true;
    }

    /**
     * Puts the screen back into writing mode with submit re-enabled and shows the message inline;
     * if any of the four views is missing, nothing changes.
     */
    void showErrorMessage(String errorMessage) {
        if (errorView != null && viewWriteQuestion != null && displayErrorMessage != null && submitQuestion != null) {
            errorView.setVisibility(View.GONE);
            viewWriteQuestion.setVisibility(View.VISIBLE);
            submitQuestion.setText(R.string.qna_question_submit);
            submitQuestion.setClickable(true);
            displayErrorMessage.setText(errorMessage);
            displayErrorMessage.setVisibility(View.VISIBLE);
        }
    }
}
